/*
 * Shows the room's private devices as a four-column grid and switches a device on or off when it
 * is tapped. The list arrives in a FillPrivateDeviceListTabsEvent that DeviceFragment posts after
 * its own request, and is copied into the list handed to the adapter. A tap sends a start request
 * for a device that is off, or a lock command for one that is on, while a loading dialog shows.
 * The tapped bean's flag flips only when the server reports success.
 */
package com.calveria.apartment.v2.ui.home.device;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.vallalin.saas.beans.apartment.AptTargetDeviceBean;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.ResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevicePrivateGridFragment extends BaseFragment
{

    private GridView gridView;
    private View titleContainer;
    private TextView mTitle;
    private PrivateDeviceAdapter adapter;
    /**
     * Created here and never reassigned, because the adapter was given this very list object.
     */
    private List<AptTargetDeviceBean> devices = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_switch;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        gridView = (GridView) contentView.findViewById(R.id.gridview);
        titleContainer = contentView.findViewById(R.id.titleContainer);
        mTitle = (TextView) contentView.findViewById(R.id.name);
        adapter = new PrivateDeviceAdapter(activity, gridView, devices);

        // The title stays hidden until an event brings a non-empty list.
        titleContainer.setVisibility(View.GONE);
        mTitle.setText(R.string.private_device);
        gridView.setNumColumns(4);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
            {
                final AptTargetDeviceBean bean = (AptTargetDeviceBean) parent.getAdapter().getItem(position);
                togglePower(position, bean);
            }
        });
    }

    private void updateDevices(List<AptTargetDeviceBean> devices)
    {
        // The list is cleared and refilled in place rather than reassigned, so the adapter keeps
        // the same list object.
        this.devices.clear();
        this.devices.addAll(devices);
        adapter.notifyDataSetChanged();
    }

    private void togglePower(final int position, final AptTargetDeviceBean bean)
    {
        // A device that is off gets requestRoomStart; on success its flag is set to true.
        if (!bean.getPowerOn())  // switch on
        {
            PageNavigator.showLoading(activity);
            ApartmentApi.requestRoomStart((Context) activity, AppPrefs.getPersonId(),
                    AppPrefs.getRoomId(), bean.getId(), (ResponseCallback) new JsonResponseCallback()
                    {

                        @Override
                        public void onSuccess(Object o)
                        {
                            handleResponse((ApiResult<AptTargetDeviceBean>) o);
                        }

                        public void handleResponse(ApiResult<AptTargetDeviceBean> response)
                        {
                            PageNavigator.dismissLoading();
                            // A failed answer leaves the bean's flag as it was; an empty server
                            // message is replaced by a generic retry-later text.
                            if (!response.isSuccess())
                            {
                                UiUtils.showToast(StringUtils.isEmpty(response.getMessage()) ? getString(R.string.error_happened_then_retry_later) : response.getMessage());
                            } else {
                                // Local state flips only after the server confirms it; the bean
                                // captured at tap time is updated.
                                bean.setPowerOn(true);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        protected void onError(VolleyError error)
                        {
                            // The loading dialog is dismissed on both the success and error paths,
                            // so it does not stay up after a failure.
                            PageNavigator.dismissLoading();
                            PageNavigator.showError(error);
                        }
                    });
        }

        // A device that is on gets fetchLockCommand; on success its flag is set to false.
        if (bean.getPowerOn())  // switch off
        {
            PageNavigator.showLoading(activity);
            ApartmentApi.fetchLockCommand((Context) activity, AppPrefs.getPersonId(),
                    AppPrefs.getRoomId(), bean.getId(), (ResponseCallback) new JsonResponseCallback()
                    {

                        @Override
                        public void onSuccess(Object o)
                        {
                            handleResponse((ApiResult<AptTargetDeviceBean>) o);
                        }

                        public void handleResponse(ApiResult<AptTargetDeviceBean> response)
                        {
                            PageNavigator.dismissLoading();
                            if (!response.isSuccess())
                            {
                                UiUtils.showToast(StringUtils.isEmpty(response.getMessage()) ? getString(R.string.error_happened_then_retry_later) : response.getMessage());
                            } else
                            {
                                bean.setPowerOn(false);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        protected void onError(VolleyError error)
                        {
                            PageNavigator.dismissLoading();
                            PageNavigator.showError(error);
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(Event.FillPrivateDeviceListTabsEvent event)
    {
        List<AptTargetDeviceBean> list = event.getDeviceList();
        // A null or empty list only hides the title, and the grid keeps whatever devices it showed
        // before.
        if (list == null || list.isEmpty())
        {
            titleContainer.setVisibility(View.GONE);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
            updateDevices(event.getDeviceList());
        }
    }

}
