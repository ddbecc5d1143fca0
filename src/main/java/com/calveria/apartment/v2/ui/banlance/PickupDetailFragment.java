/*
 * Shows a fixed list built from the R.array.otherType string array. Each row inflates
 * item_pickup_detail_list and writes only the array entry into its name view; the person and date
 * views keep whatever the layout provides. loadData fills typeNames before creating the adapter,
 * because getCount and getView read that array.
 */
package com.calveria.apartment.v2.ui.banlance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.BaseFragment;

/**
 * @title 提现明细
 */

public class PickupDetailFragment extends BaseFragment {

    @BindView(R.id.listview)
    ListView mListview;

    private DetailAdapter adapter;
    /**
     * Filled in loadData. The adapter's item count is this array's length.
     */
    private String[] typeNames;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_listview_divider;
    }

    @Override
    protected void loadData() {
        typeNames = activity.getResources().getStringArray(R.array.otherType);
        adapter = new DetailAdapter();
        mListview.setAdapter(adapter);
    }

    private class DetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return typeNames.length;
        }

        @Override
        public Object getItem(int position) {
            return typeNames[position];
        }

        @Override
        public long getItemId(int position) {
            // Items have no separate ids, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated with no parent and their views cached in a ViewHolder tag;
            // recycled rows reuse that tag instead of calling findViewById again.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_pickup_detail_list, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.tv_address);
                holder.person = (TextView) convertView.findViewById(R.id.tv_person);
                holder.date = (TextView) convertView.findViewById(R.id.tv_each);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(typeNames[position]);

            return convertView;
        }
    }

    /**
     * Holds the three row views. Only name is written; person and date are looked up but never
     * set.
     */
    private static class ViewHolder {
        TextView person;
        TextView date;
        TextView name;
    }
}
