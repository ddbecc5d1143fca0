/*
 * Drives the start-use screen for one device. It reads the DeviceInfo handed in by newInstance,
 * binds the time chooser and static texts, and on submit asks the server to start use for the
 * chosen number of minutes. loadData fills personId and roomId from AppPrefs before updateViews
 * runs, because the chooser and the later API call both need them. Each start request shows a
 * loading view that both callback paths dismiss, and each reply ends with a toast or an error
 * page.
 */
package com.calveria.apartment.v2.ui.home.device.deviceoperations;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallalin.saas.beans.shareresource.QueueShareResourceUsageVo;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.home.device.DeviceInfoHelper;
import com.calveria.apartment.v2.ui.home.device.DeviceTimeChooser;
import com.calveria.apartment.v2.ui.home.device.bean.DeviceInfo;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.UiUtils;

public class DirectCanUseFragment extends BaseFragment {
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.info)
    TextView mInfo;
    @BindView(R.id.extra)
    TextView mExtra;
    @BindView(R.id.deviceTimeChooser)
    DeviceTimeChooser mDeviceTimeChooser;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Set in loadData from the arguments and read again by startUse for the device id.
     */
    private DeviceInfo deviceInfo;
    private String personId;
    private String roomId;

    /**
     * The "device_info" key must match the one loadData reads back.
     */
    public static DirectCanUseFragment newInstance(DeviceInfo deviceInfo) {
        DirectCanUseFragment fragment = new DirectCanUseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("device_info", deviceInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_ope_simple;
    }

    @Override
    protected void loadData() {
        personId = AppPrefs.getPersonId();
        roomId = AppPrefs.getRoomId();
        deviceInfo = getArguments().getParcelable("device_info");
        updateViews(deviceInfo);
    }

    private void updateViews(DeviceInfo deviceInfo) {
        // The chooser gets the ids, route, limits and price here; onClick later asks it for the
        // chosen minutes.
        mDeviceTimeChooser.bind(personId, roomId, deviceInfo.getDeviceId(), deviceInfo.getRoute(),
                deviceInfo.getMaxSecond(), deviceInfo.getDefaultUseSecond(), deviceInfo.getUsedSecond(),
                deviceInfo.getPriceInfo());

        // The host may have no title bar, in which case the device name is not shown.
        if (activity.getTitleBar() != null) {
            activity.getTitleBar().setTitleText(deviceInfo.getDeviceName());
        }

        mBtnSubmit.setText(DeviceInfoHelper.routeActionText(deviceInfo.getRoute()));

        mImg.setImageResource(R.mipmap.device_canuser);
        mInfo.setText(R.string.device_nobody_wait_can_direct_use);
        // INVISIBLE rather than GONE keeps the extra line's space in the shared device_ope_simple
        // layout, which EndQueueFragment fills.
        mExtra.setVisibility(View.INVISIBLE);
    }


    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Final so the dialog listener below can capture the value.
        final int minute = mDeviceTimeChooser.getMinute();
        // Zero or negative minutes never reach the server; the user is told to set an estimated
        // time instead.
        if (minute <= 0) {
            DialogUtil.showNotice(activity, UiUtils.getString(R.string.device_set_estimate_time));
        } else {
            DialogUtil.showConfirmDialog(activity, UiUtils.getString(R.string.device_if_start_use), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startUse(minute);
                }
            });
        }
    }

    private void startUse(int minute) {
        PageNavigator.showLoading(activity);
        ApartmentApi.startUse(activity, personId, roomId, deviceInfo.getDeviceId(),
                minute, new JsonResponseCallback() {
                    @Override
                    protected void onSuccess(Object response) {
                        // Unchecked cast: the callback's response is treated as an ApiResult of
                        // usage records.
                        handleResult((ApiResult<QueueShareResourceUsageVo>) response);

                    }

                    protected void handleResult(ApiResult<QueueShareResourceUsageVo> response) {
                        PageNavigator.dismissLoading();
                        if (response.isSuccess()) {
                            // The same state-switch post runs whether the server accepted or
                            // rejected the request; only the toast differs.
                            DeviceInfoHelper.postSwitchSharedDeviceState();
                            UiUtils.toastText(activity, UiUtils.getString(R.string.device_start_use_success));
                        } else {
                            DeviceInfoHelper.postSwitchSharedDeviceState();
                            UiUtils.toastText(activity, response.getMessage());
                        }
                    }

                    @Override
                    protected void onError(VolleyError error) {
                        // Only ApiError triggers the state-switch post; other VolleyError types
                        // just dismiss loading and show the error.
                        if (error instanceof ApiError) {
                            DeviceInfoHelper.postSwitchSharedDeviceState();
                        }
                        PageNavigator.dismissLoading();
                        PageNavigator.showError(error);
                    }
                });
    }
}
