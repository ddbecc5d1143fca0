/*
 * Shows a shared device the user is currently using, counts down the remaining use time, and lets
 * the user end the use early after a confirmation. newInstance stores the DeviceInfo in the
 * arguments. loadData reads it back along with the person and room ids, and bindDevice fills the
 * views and starts the countdown. The end-use request and the countdown-finish query both report
 * back through DeviceInfoHelper's posted refresh or state-switch events, or by closing the
 * activity. bindDevice registers this fragment as the countdown's finish listener, and
 * onDeviceAction and onDestroyView cancel that countdown.
 */
package com.calveria.apartment.v2.ui.home.device.deviceoperations;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.QueueShareResourceUsageVo;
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
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

public class EndUsingFragment extends BaseFragment implements DeviceActionCallback, CountDownTimeTextView.FinishListener {

    @BindView(R.id.info)
    TextView mInfo;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.countdown)
    CountDownTimeTextView mCountDownTimeTextView;
    @BindView(R.id.deviceTimeChooser)
    DeviceTimeChooser mDeviceTimeChooser;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Set in loadData. requestEndUse and onFinish read its device id, so they rely on loadData
     * having run first.
     */
    private DeviceInfo deviceInfo;
    private String personId;
    private String roomId;

    /**
     * The "device_info" key must match the one loadData reads. Otherwise getParcelable returns
     * null and bindDevice fails on the first getter.
     */
    public static EndUsingFragment newInstance(DeviceInfo deviceInfo) {
        EndUsingFragment fragment = new EndUsingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("device_info", deviceInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_using;
    }

    @Override
    protected void loadData() {
        // The ids come from stored preferences on each load and are sent with every request this
        // screen makes.
        personId = AppPrefs.getPersonId();
        roomId = AppPrefs.getRoomId();
        deviceInfo = getArguments().getParcelable("device_info");
        bindDevice(deviceInfo);
    }

    private void bindDevice(DeviceInfo deviceInfo) {
        // The chooser shows the time already set for this use (getHasSetSecond rather than a
        // default), with its info views hidden and its seekbar locked, so the user cannot change
        // it here.
        mDeviceTimeChooser.hideInfoViews();
        mDeviceTimeChooser.bind(personId, roomId, deviceInfo.getDeviceId(), deviceInfo.getRoute(), deviceInfo.getMaxSecond(), deviceInfo.getHasSetSecond(), deviceInfo.getUsedSecond(), deviceInfo.getPriceInfo());
        mDeviceTimeChooser.setCanMoveSeekbar(false);
        if (activity.getTitleBar() != null)
            activity.getTitleBar().setTitleText(deviceInfo.getDeviceName());//设备名
        mBtnSubmit.setText(DeviceInfoHelper.routeActionText(deviceInfo.getRoute()));
        // Any earlier countdown is cancelled before the new time is set. The remaining time is in
        // seconds and is scaled to milliseconds, so 90 s remaining becomes 90000.
        mCountDownTimeTextView.cancelCountDown();
        mCountDownTimeTextView.setCountDownTime(deviceInfo.getRemainingUsingTime() * 1000);
        // The chooser's own timer is stopped before the countdown view starts, so only the
        // countdown runs on this screen.
        mDeviceTimeChooser.stopTimer();
        mCountDownTimeTextView.start();
        mTitle.setText(StringUtils.toString(deviceInfo.getDetailInfo().tdName));
        // The format fills in the number of people queued after this user, and highlightSpace then
        // styles the resulting text in mInfo.
        DeviceInfoHelper.highlightSpace(mInfo, String.format(UiUtils.getString(R.string.device_after_you_has_wait), deviceInfo.getQueueSize()));

        // Once this listener is set, onFinish runs when the countdown ends.
        mCountDownTimeTextView.setOnCountDownFinishListener(this);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Nothing is sent until the user accepts the dialog. Only the accept button reaches
        // requestEndUse.
        DialogUtil.showConfirmDialog(activity, UiUtils.getString(R.string.device_if_enduse),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestEndUse();
                    }
                });
    }

    /**
     * Ends the current use after confirmation. On success the device list is told to refresh and
     * the screen closes. On a refused request or an ApiError, a device state switch is posted
     * instead. Other network errors only go to showError.
     */
    private void requestEndUse() {
        PageNavigator.showLoading(activity);
        ApartmentApi.endShareResUse(activity, personId, roomId, deviceInfo.getDeviceId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleResponse((ApiResult<QueueShareResourceUsageVo>) response);
            }

            protected void handleResponse(ApiResult<QueueShareResourceUsageVo> response) {
                // The loading indicator is dismissed first, so it is gone in both the success and
                // the refusal branch.
                PageNavigator.dismissLoading();
                if (response.isSuccess()) {
                    DeviceInfoHelper.postRefreshSharedDevices();
                    UiUtils.toastText(activity, UiUtils.getString(R.string.device_enduse_success));
                    // After a successful end the device list is refreshed and this screen closes,
                    // so the user does not stay on a finished use.
                    activity.finish();
                } else {
                    DeviceInfoHelper.postSwitchSharedDeviceState();
                    UiUtils.toastText(activity, response.getMessage());
                }
            }

            @Override
            protected void onError(VolleyError error) {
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
        // Called when the countdown reaches zero. The device's state is queried from the server
        // instead of assuming the use has ended.
        ApartmentApi.querySharedResSpec(activity, personId, roomId, deviceInfo.getDeviceId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleResponse((ApiResult<QueueShareResourceUsageVo>) response);
            }

            protected void handleResponse(ApiResult<QueueShareResourceUsageVo> response) {
                PageNavigator.dismissLoading();
                if (response.isSuccess()) {
                    DeviceInfo deviceInfo1 = DeviceInfoHelper.toDeviceInfo(response.getData());
                    // If the response data cannot be turned into a DeviceInfo, nothing further
                    // happens and the screen stays as it is.
                    if (deviceInfo1 != null) {
                        // Only the route ENDUSE combined with zero remaining time offers a retry
                        // of requestEndUse. For example, ENDUSE with 0 s left opens the retry
                        // dialog, while ENDUSE with 30 s left, or any other route, refreshes the
                        // list and closes the screen.
                        if (deviceInfo1.getRoute() == DeviceInfo.DeviceRoute.ENDUSE && deviceInfo1.getRemainingUsingTime() == 0) {
                            DialogUtil.showConfirmOptional(activity, UiUtils.getString(R.string.device_end_use_failed),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestEndUse();
                                        }
                                    });
                        } else {
                            DeviceInfoHelper.postRefreshSharedDevices();
                            activity.finish();
                            UiUtils.showToastRes(R.string.device_your_use_time_has_finished);
                        }
                    }
                } else {
                    UiUtils.showToast(response.getMessage());
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }
        });
    }

    @Override
    public void onDeviceAction() {
        mCountDownTimeTextView.cancelCountDown();
    }

    @Override
    public void onDestroyView() {
        // Both timers are stopped as the view goes away, so neither keeps ticking or calls
        // onFinish against a destroyed view.
        mCountDownTimeTextView.cancelCountDown();
        mDeviceTimeChooser.stopTimer();
        super.onDestroyView();
    }
}
