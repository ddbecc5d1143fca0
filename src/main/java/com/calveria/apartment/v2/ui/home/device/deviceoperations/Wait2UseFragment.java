/*
 * Shows a shared device whose turn has come for this user, counting down the time left to start
 * using it. bindDevice sets up the chooser and a countdown of the remaining wait window, and
 * registers this fragment as the countdown's finish listener. onClick checks the chosen minutes
 * and, after confirmation, requestStartUse sends the start request. When the countdown ends,
 * onFinish offers a dialog that refreshes the device list and closes the screen. onDeviceAction
 * and onDestroyView cancel the countdown.
 */
package com.calveria.apartment.v2.ui.home.device.deviceoperations;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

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
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.widget.CountDownTimeTextView;
import com.calveria.common.util.UiUtils;

public class Wait2UseFragment extends BaseFragment implements DeviceActionCallback, CountDownTimeTextView.FinishListener {

    @BindView(R.id.countdown)
    CountDownTimeTextView mCountDownTimeTextView;
    @BindView(R.id.deviceTimeChooser)
    DeviceTimeChooser mDeviceTimeChooser;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Set in loadData. requestStartUse reads its device id.
     */
    private DeviceInfo deviceInfo;
    private String personId;
    private String roomId;

    /**
     * The "device_info" key must match the one loadData reads.
     */
    public static Wait2UseFragment newInstance(DeviceInfo deviceInfo) {
        Wait2UseFragment fragment = new Wait2UseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("device_info", deviceInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_wait2use;
    }

    @Override
    protected void loadData() {
        personId = AppPrefs.getPersonId();
        roomId = AppPrefs.getRoomId();
        deviceInfo = getArguments().getParcelable("device_info");
        bindDevice(deviceInfo);
    }


    private void bindDevice(DeviceInfo deviceInfo) {
        // The chooser is seeded with the time already set (getHasSetSecond), and its seekbar is
        // left movable.
        mDeviceTimeChooser.bind(personId, roomId, deviceInfo.getDeviceId(), deviceInfo.getRoute(), deviceInfo.getMaxSecond(), deviceInfo.getHasSetSecond(), deviceInfo.getUsedSecond(), deviceInfo.getPriceInfo());
        if (activity.getTitleBar() != null)
            activity.getTitleBar().setTitleText(deviceInfo.getDeviceName());//设备名
        mBtnSubmit.setText(DeviceInfoHelper.routeActionText(deviceInfo.getRoute()));

        mCountDownTimeTextView.cancelCountDown();
        // The countdown length is the total wait window minus the time already waited, in seconds,
        // scaled to milliseconds. For example, 300 s total with 120 s waited gives 180 s, which is
        // 180000 ms.
        mCountDownTimeTextView.setCountDownTime((deviceInfo.getTotalWait4UseTime() - deviceInfo.getHasWait4UseTime()) * 1000);
        // The earlier countdown is cancelled and the chooser's timer stopped before this countdown
        // starts, so only one timer runs here.
        mDeviceTimeChooser.stopTimer();
        mCountDownTimeTextView.start();

        mCountDownTimeTextView.setOnCountDownFinishListener(this);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // The minutes are read when the button is tapped and captured as final for the dialog, so
        // the request sends the value chosen at that moment.
        final int minutes = mDeviceTimeChooser.getMinute();
        // Zero or negative minutes only show a notice, and no request is sent.
        if (minutes <= 0)
            DialogUtil.showNotice(activity, UiUtils.getString(R.string.device_choose_use_time));
        else {
            DialogUtil.showConfirmDialog(activity, UiUtils.getString(R.string.device_if_start_use),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestStartUse(minutes);
                        }
                    });
        }
    }

    /**
     * Starts use after confirmation. Success, refusal and ApiError all post a device state switch
     * so the parent reloads. Other network errors only go to showError.
     */
    private void requestStartUse(int minutes) {
        PageNavigator.showLoading(activity);
        ApartmentApi.startUse(activity, personId, roomId, deviceInfo.getDeviceId(), minutes, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleResponse((ApiResult<QueueShareResourceUsageVo>) response);
            }

            protected void handleResponse(ApiResult<QueueShareResourceUsageVo> response) {
                // The loading indicator is dismissed before branching, so it closes in both cases.
                PageNavigator.dismissLoading();
                if (response.isSuccess()) {
                    DeviceInfoHelper.postSwitchSharedDeviceState();
                    UiUtils.toastText(activity, UiUtils.getString(R.string.device_start_use_success));
                } else {
                    DeviceInfoHelper.postSwitchSharedDeviceState();
                    UiUtils.toastText(activity, response.getMessage());
                }
            }

            @Override
            protected void onError(VolleyError error) {
                // An ApiError also posts a state switch. Other network errors only dismiss the
                // loading indicator and show the error.
                if (error instanceof ApiError) {
                    DeviceInfoHelper.postSwitchSharedDeviceState();
                }
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }
        });
    }


    @Override
    public void onFinish() {
        DialogUtil.showConfirmOptional(activity, UiUtils.getString(R.string.device_rerange_your_order), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DeviceInfoHelper.postRefreshSharedDevices();
                activity.finish();
            }
        });
    }


    @Override
    public void onDeviceAction() {
        mCountDownTimeTextView.cancelCountDown();
    }

    @Override
    public void onDestroyView() {
        // Both timers are stopped as the view is torn down, so neither keeps running or calls
        // onFinish afterwards.
        mCountDownTimeTextView.cancelCountDown();
        mDeviceTimeChooser.stopTimer();
        super.onDestroyView();
    }
}
