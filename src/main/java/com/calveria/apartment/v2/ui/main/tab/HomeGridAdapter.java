/*
 * Backs a three-column home grid of shortcut entries taken from HomeShortcuts, which subclasses
 * turn into actions by implementing onItemClick. The list is rebuilt or edited by the public
 * methods, and the grid size is padded so that the last row is filled with blank, unclickable
 * cells. clearItems, reloadItems and setSingleItem notify the grid themselves, but reset and the
 * add/remove methods only change the list, so refresh must follow them before the grid shows the
 * change.
 */
package com.calveria.apartment.v2.ui.main.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.utils.AccountIconUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class HomeGridAdapter extends BaseAdapter {
    private Context mContext;

    private List<ShortcutItem> items;

    public HomeGridAdapter(Context context) {
        mContext = context;

        items = new ArrayList<>();
    }

    /**
     * 清空元素
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void reset() {
        items.clear();
        // Unlike reloadItems, this does not notify, so the grid keeps its old cells until refresh
        // or another notifying call.
        items.addAll(HomeShortcuts.getShortcuts());
    }

    public void reloadItems() {
        items.clear();
        // 重新生成快捷键
        items.addAll(HomeShortcuts.getShortcuts());
        notifyDataSetChanged();
    }

    public void setSingleItem() {
        items.clear();
        items.add(HomeShortcuts.getManagerShortcut());
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void removeCleanShortcut() {
        ShortcutItem cleanShortcut = HomeShortcuts.getCleanShortcut();
        // The contains check leaves the list untouched when the shortcut is absent, and remove
        // takes out only the first match.
        if (items.contains(cleanShortcut)) {
            items.remove(cleanShortcut);
        }
    }

    public void removeManagerShortcut() {
        ShortcutItem managerShortcut = HomeShortcuts.getManagerShortcut();
        if (items.contains(managerShortcut)) {
            items.remove(managerShortcut);
        }
    }

    public void removeOpenDoorShortcut() {
        ShortcutItem openDoorShortcut = HomeShortcuts.getOpenDoorShortcut();
        if (items.contains(openDoorShortcut)) {
            items.remove(openDoorShortcut);
        }
    }

    public void addOpenDoorShortcut() {
        ShortcutItem openDoorShortcut = HomeShortcuts.getOpenDoorShortcut();
        // The shortcut is appended at the end only if absent, so repeated calls never add a
        // duplicate.
        if (!items.contains(openDoorShortcut)) {
            items.add(openDoorShortcut);
        }
    }

    public void removeRepairShortcut() {
        ShortcutItem repairShortcut = HomeShortcuts.getRepairShortcut();
        if (items.contains(repairShortcut)) {
            items.remove(repairShortcut);
        }
    }

    public void removeCleanAndRepairShortcuts() {
        ShortcutItem cleanShortcut = HomeShortcuts.getCleanShortcut();
        if (items.contains(cleanShortcut)) {
            items.remove(cleanShortcut);
        }

        ShortcutItem repairShortcut = HomeShortcuts.getRepairShortcut();
        if (items.contains(repairShortcut)) {
            items.remove(repairShortcut);
        }
    }

    @Override
    public int getCount() {
        // 换算成3的倍数，补齐item
        return items.size() % 3 == 0 ? items.size() : (items.size()/3+1)*3;
    }

    @Override
    public Object getItem(int i) {
        // Padding positions past the real items have no data and return null.
        return i < items.size() ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled cell reuses its stored holder, so every field set below must be overwritten
        // for both real and padding positions.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_function, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (i < items.size()) {
            final ShortcutItem item = items.get(i);
            // When the lookup returns -1 the icon is not set, so the image view keeps whatever
            // image it already had.
            if (-1 != HomeShortcuts.getIconRes(item.getType())) {
                holder.img.setImageResource(HomeShortcuts.getIconRes(item.getType()));
            }

            holder.txt.setText(item.getName());
            // The listener captures this position's item, so rebinding a recycled cell replaces it
            // with the new item's listener.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(item);
                }
            });

        } else {
            // 补齐的项，只占位，不显示内容
            holder.img.setImageDrawable(null);
            // Text and click listener are cleared so a recycled cell does not show or react to a
            // previous item.
            holder.txt.setText("");
            holder.rootView.setOnClickListener(null);
        }

        // item 背景样式
        holder.rootView.setBackgroundDrawable(mContext.getResources().getDrawable(AccountIconUtils.getGridItemBackground(i, 3, getCount(), true)));
        return convertView;
    }

    /**
     * Called only for real items, because padding cells have their listener removed.
     */
    protected abstract void onItemClick(ShortcutItem item);

    /**
     * Fields are filled by the generated ViewBinding class that ButterKnife.bind creates for this
     * holder.
     */
    static class ViewHolder {
        @BindView(R.id.img) ImageView img;
        @BindView(R.id.txt) TextView txt;
        @BindView(R.id.root) LinearLayout rootView;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
