/*
 * A grid adapter for shared devices. The constructor converts every server record into a
 * DeviceInfo with DeviceInfoHelper.toDeviceInfo and keeps its own list, and getView and getItem
 * use those objects. Each cell shows the title and a status label whose text, background and
 * colour come from the DeviceInfo.
 */
package com.calveria.apartment.v2.ui.home.device;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.QueueShareResourceUsageVo;
import com.calveria.apartment.v2.ui.home.device.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class PublicDeviceAdapter extends BaseAdapter {
	private Context context;
	private List<DeviceInfo> devices = new ArrayList<DeviceInfo>();
	private GridView gridView;

	@Override
	public Object getItem(int i) {
		return getDevice(i);
	}

	public PublicDeviceAdapter(Context context, GridView gridView, List<QueueShareResourceUsageVo> resources) {
		this.context = context;
		this.gridView = gridView;
		// Conversion happens once here; later changes to the passed list do not reach the grid.
		for (QueueShareResourceUsageVo resource : resources) {
			DeviceInfo device = DeviceInfoHelper.toDeviceInfo(resource);
			devices.add(device);
		}
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	public DeviceInfo getDevice(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		PublicDeviceViewHolder holder;
		if (view == null) {
			holder = new PublicDeviceViewHolder();
			view = View.inflate(context, R.layout.device_public_item, null);
			holder.container = (LinearLayout) view.findViewById(R.id.itemContainer);
			holder.statusText = (TextView) view.findViewById(R.id.status);
			holder.title = (TextView) view.findViewById(R.id.title);
			view.setTag(holder);
		} else {
			holder = (PublicDeviceViewHolder) view.getTag();
		}

		// getDrawable must return a drawable resource id and getTextColor a colour value, since
		// they go straight to setBackgroundResource and setTextColor.
		DeviceInfo d = devices.get(position);
		holder.title.setText(d.getTitle());
		holder.statusText.setText(d.getInfo());
		holder.statusText.setBackgroundResource(d.getDrawable());
		holder.statusText.setTextColor(d.getTextColor());
		return view;
	}

	public class PublicDeviceViewHolder {
		LinearLayout container;
		TextView title;
		TextView statusText;
	}

}
