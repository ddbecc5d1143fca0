/*
 * Lists the shared devices grouped by category, with one row per category and a nested grid of
 * that category's devices. The categories arrive in a FillShareDeviceListTabsEvent posted by
 * DeviceFragment and are copied into the list the adapter holds. Tapping a device in a nested grid
 * opens its operation page with the tapped DeviceInfo.
 */
package com.calveria.apartment.v2.ui.home.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.QueueShareResourceUsageCategoryVo;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.home.device.bean.DeviceInfo;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceShareListFragment extends BaseFragment {

    private ShareGroupAdapter adapter;
    private List<QueueShareResourceUsageCategoryVo> shareDevices;
    private LayoutInflater mInflater;

    private ListView mListView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    protected void initViews(View contentView) {
        mListView = (ListView) contentView.findViewById(R.id.id_stickynavlayout_innerscrollview);
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    protected void loadData() {

        // The list and the adapter are created here; refreshAll needs both to exist before its
        // first event.
        shareDevices = new ArrayList<>();
        adapter = new ShareGroupAdapter(shareDevices);
        mListView.setAdapter(adapter);
    }


    /**
     * One row per category; each row's view holder is reused, but a new nested grid adapter is
     * built on each bind.
     */
    private class ShareGroupAdapter extends BaseAdapter {

        List<QueueShareResourceUsageCategoryVo> tdList;

        public ShareGroupAdapter(List<QueueShareResourceUsageCategoryVo> tdList) {
            this.tdList = tdList;
        }

        @Override
        public int getCount() {
            return tdList.size();
        }

        @Override
        public Object getItem(int position) {
            return tdList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // New rows get a ViewHolder stored as their tag, and recycled rows take it back, which
            // spares the findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.view_device_group2, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.txt = (TextView) convertView.findViewById(R.id.title);
                holder.gridView = (GridView) convertView.findViewById(R.id.gridview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final QueueShareResourceUsageCategoryVo category = tdList.get(position);
            holder.txt.setText(StringUtils.toString(category.getResTypeName()));
            // Keeps the nested grid from taking focus inside the list row.
            holder.gridView.setFocusable(false);
            // Built fresh on every bind, so a recycled row shows the current category's devices.
            PublicDeviceAdapter sardApt = new PublicDeviceAdapter(activity, holder.gridView, category.getResList());
            holder.gridView.setAdapter(sardApt);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The nested adapter's items are read as DeviceInfo; this position is the
                    // grid's, not the outer row's.
                    DeviceInfo sqvo = (DeviceInfo) parent.getAdapter().getItem(position);
                    openDeviceInfo(sqvo);
                }
            });

            return convertView;
        }
    }

    private void openDeviceInfo(DeviceInfo devInfo) {
        PageNavigator.openDeviceOperation(activity, devInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(Event.FillShareDeviceListTabsEvent event) {
        // The list is replaced in place because the adapter was given this list object in
        // loadData.
        shareDevices.clear();
        shareDevices.addAll(event.getDeviceList());
        adapter.notifyDataSetChanged();
    }


    private static class ViewHolder {
        ImageView icon;
        TextView txt;
        GridView gridView;
    }
}
