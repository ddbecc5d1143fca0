/*
 * Backs the grid of major door locks, padding the lock list with blank cells up to a multiple of
 * three, the column count passed when choosing cell backgrounds. A real cell shows the lock name
 * in dark text when the lock is effective. Otherwise the name is shown in red with an extra string
 * appended. Tapping a real cell hands the subclass's onLockClicked a LockInfo built from the
 * current person and room ids.
 */
package com.calveria.apartment.v2.ui.main.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.DoorlockPrivilegeBean;
import com.calveria.apartment.v2.bean.LockInfo;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class HomeLockGridAdapter extends BaseAdapter
{
    private Context mContext;
    private List<DoorlockPrivilegeBean> lockList;

    public HomeLockGridAdapter(Context context)
    {
        this.mContext = context;
        lockList = new ArrayList<>();
    }

    /**
     * The list is copied into lockList. locks must not be null, since ArrayList.addAll(null)
     * throws NullPointerException.
     */
    public void setLocks(List<DoorlockPrivilegeBean> locks)
    {
        lockList.clear();
        lockList.addAll(locks);
        notifyDataSetChanged();
    }

    public void clear()
    {
        lockList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // Rounds up to whole rows of three. For example, 4 locks gives (4 / 3 + 1) * 3 = 6 cells,
        // two of them blank, and 0 locks gives 0.
        return lockList.size() % 3 == 0 ? lockList.size() : (lockList.size() / 3 + 1) * 3;
    }

    @Override
    public Object getItem(int position)
    {
        // Padding positions are past the end of lockList and give null.
        return position < lockList.size() ? lockList.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder;

        if(convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_lock, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions at or past lockList.size() are padding cells.
        if(position < lockList.size())
        {
            final DoorlockPrivilegeBean lockItem = lockList.get(position);

            // An effective flag of null counts as not effective.
            if(lockItem.getEffective() != null && lockItem.getEffective())
            {
                holder.txt.setTextColor(UiUtils.getColor(R.color.text_dark));
                holder.txt.setText(StringUtils.toString(lockItem.getTdName()));
            }
            else
            {
                String text = StringUtils.toString(lockItem.getTdName() + " ", UiUtils.getString(R.string.has_lose_effective));
                holder.txt.setTextColor(UiUtils.getColor(R.color.red));
                holder.txt.setText(text);
            }

            holder.rootView.setOnClickListener(new View.OnClickListener()
            {
                @Override public void onClick(View v)
                {
                    // The person and room ids are read when the tap happens, not when the cell is
                    // bound.
                    onLockClicked(new LockInfo(AppPrefs.getPersonId(), AppPrefs.getRoomId(), lockItem));
                }
            });
        }
        else
        {
            // A recycled view may still carry a real lock's text and listener, so padding cells
            // must clear both.
            holder.txt.setText("");
            holder.rootView.setOnClickListener(null);
        }

        // The background depends on the cell's position among all getCount cells, padding
        // included.
        holder.rootView.setBackgroundDrawable(mContext.getResources().getDrawable(AccountIconUtils.getGridItemBackground(position,3,getCount(),false)));
        return convertView;
    }

    protected abstract void onLockClicked(LockInfo lockInfo);

    /**
     * Holds the item views, bound by ButterKnife.bind.
     */
    static class ViewHolder
    {
        @BindView(R.id.txt)
        TextView txt;
        @BindView(R.id.root)
        LinearLayout rootView;


        public ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }

}
