/*
 * A refreshable list of the user's shared-resource usage records. loadList requests them for the
 * person and room saved in AppPrefs and hands the base class's dataCallback, which parses the
 * reply with the Gson type from getType and fills a DeviceListAdapter. Tapping a row converts its
 * record with DeviceInfoHelper.toDeviceInfo and opens the device operation page. Three EventBus
 * handlers, delivered on the main thread, each restart loading.
 */
package com.calveria.apartment.v2.ui.home.device;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.QueueShareResourceUsageVo;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.home.device.bean.DeviceInfo;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.refresh.BaseListFragment;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDeviceServiceListFragment extends BaseListFragment<QueueShareResourceUsageVo> {

	@Override
	protected void loadList() {

		ApartmentApi.fetchRoomBill(activity, AppPrefs.getPersonId(), AppPrefs.getRoomId(), dataCallback);

	}

	@Override
	protected RefreshListAdapter<QueueShareResourceUsageVo> createAdapter() {
		return new DeviceListAdapter(this);
	}

	@Override
	protected Type getType() {
		// The anonymous TypeToken subclass keeps the full generic type at runtime, which a plain
		// class literal would lose.
		return new TypeToken<ApiResult<List<QueueShareResourceUsageVo>>>() {
		}.getType();
	}

	@Override
	protected void configureListView(ListView listView) {
		listView.setDividerHeight(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// The row comes from the adapter itself, so it must be a QueueShareResourceUsageVo or the
		// cast fails.
		QueueShareResourceUsageVo resource = (QueueShareResourceUsageVo) parent.getAdapter().getItem(position);
		DeviceInfo device = DeviceInfoHelper.toDeviceInfo(resource);
		PageNavigator.openDeviceOperation(activity, device);
	}

	/**
	 * Reached through DeviceInfoHelper.postRefreshSharedDevices; like the two handlers below, it
	 * reloads the whole list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refresh(Event.RefreshSharedDeviceListEvent event) {
		startLoading();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refresh(Event.RefreshSharedDeviceOperaionStateEvent event) {
		startLoading();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshShareDevicesByPush(Event.RefreshDeviceByPush event) {
		startLoading();
	}

}
