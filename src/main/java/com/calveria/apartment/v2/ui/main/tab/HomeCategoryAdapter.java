/*
 * Supplies the rows of the room-switching popup list: each row shows a room's formatted address
 * and gets the checked background when it is the selected room. setRooms and setSelectedRoomId run
 * their updates on the UI thread of the Activity passed as context, then relayout the list and
 * notify observers; setRooms also writes the room count into the given TextView. The context must
 * therefore be an Activity.
 */
package com.calveria.apartment.v2.ui.main.tab;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.TenantRoomBean;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryAdapter extends BaseAdapter {
    private List<TenantRoomBean> mRooms;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Empty means no room chosen yet, in which case the first row is highlighted.
     */
    private String selectedRoomId;
    private ListView listView;
    private TextView textView;

    public HomeCategoryAdapter(Context context, ListView listView, TextView textView) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mRooms = new ArrayList<>();
        this.textView = textView;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return mRooms == null ? 0 : mRooms.size();
    }

    @Override
    public Object getItem(int i) {
        return getRoom(i);
    }

    public TenantRoomBean getRoom(int i) {
        // Throws for an index outside 0 to getCount() - 1.
        return mRooms == null ? null : mRooms.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Reused rows carry their ViewHolder as tag, so views are looked up only when a row is
        // first inflated.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_home_category, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        TenantRoomBean room = mRooms.get(position);
        viewHolder.categoryBctv.setText(AccountIconUtils.formatRoomAddress(room, false));

        if (StringUtils.isEmpty(selectedRoomId)) {
            viewHolder.container.setBackgroundColor(position == 0 ? mContext.getResources().getColor(R.color.popupwindow_itembg_checked) : mContext.getResources().getColor(R.color.popupwindow_itembg_pressed));
        } else {
            // Rows match by roomId text: with selectedRoomId "12" and rooms 7 and 12, only the
            // second row gets the checked color.
            viewHolder.container.setBackgroundColor(StringUtils.toString(room.getRoomId()).equals(selectedRoomId) ? mContext.getResources().getColor(R.color.popupwindow_itembg_checked) : mContext.getResources().getColor(R.color.popupwindow_itembg_pressed));
        }
        return convertView;
    }

    public void setRooms(final List<TenantRoomBean> rooms) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null and empty both clear the list; otherwise the rooms are copied into mRooms,
                // so later adds or removals on the caller's list do not reach the adapter.
                if (rooms == null || rooms.isEmpty()) {
                    mRooms.clear();
                } else {
                    mRooms.clear();
                    mRooms.addAll(rooms);
                }
                // The count shown is the size after the update, 0 when the list was cleared.
                textView.setText(mContext.getString(R.string.home_info, mRooms.size()));
                listView.requestLayout();
                notifyDataSetChanged();
            }
        });
    }

    public void setSelectedRoomId(final String roomId) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectedRoomId = roomId;
                listView.requestLayout();
                notifyDataSetChanged();
            }
        });
    }


    static class ViewHolder {
        @BindView(R.id.ctv_item_home_category)
        TextView categoryBctv;
        @BindView(R.id.container)
        RelativeLayout container;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
