/*
 * Lets the user join the queue for a shared device, choosing how many minutes to use it for.
 * bindDevice fills the time chooser with the device's default use time and shows how many people
 * are ahead and the estimated wait. onClick checks that a time was chosen and asks for
 * confirmation, and requestQueue sends the request with those minutes. The outcome is reported by
 * posting a device state switch through DeviceInfoHelper; this screen does not close itself.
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
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.UiUtils;

public class StartQueueFragment extends BaseFragment {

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
     * Filled by loadData. requestQueue reads its device id.
     */
    private DeviceInfo deviceInfo;
    private String personId;
    private String roomId;

    /**
     * Uses the same "device_info" key that loadData reads back.
     */
    public static StartQueueFragment newInstance(DeviceInfo deviceInfo) {
        StartQueueFragment fragment = new StartQueueFragment();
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
        bindDevice(deviceInfo);
    }

    private void bindDevice(DeviceInfo deviceInfo) {
        // Unlike the end-use screen, the chooser starts from getDefaultUseSecond and keeps a
        // movable seekbar, so the user can pick the time.
        mDeviceTimeChooser.bind(personId, roomId, deviceInfo.getDeviceId(), deviceInfo.getRoute(), deviceInfo.getMaxSecond(), deviceInfo.getDefaultUseSecond(), deviceInfo.getUsedSecond(), deviceInfo.getPriceInfo());
        if (activity.getTitleBar() != null)
            activity.getTitleBar().setTitleText(deviceInfo.getDeviceName());//设备名
        mBtnSubmit.setText(DeviceInfoHelper.routeActionText(deviceInfo.getRoute()));
        mImg.setImageResource(R.mipmap.device_queue);
        // The extra line is made visible here because it carries the wait estimate.
        mExtra.setVisibility(View.VISIBLE);
        // The format fills in the number of people queued ahead of this user.
        DeviceInfoHelper.highlightSpace(mInfo, String.format(UiUtils.getString(R.string.device_before_you_has_wait), deviceInfo.getQueueSize()));
        // The total wait is in seconds and is shown in whole minutes by integer division. For
        // example, 150 s becomes 2, and anything under 60 s becomes 0.
        DeviceInfoHelper.highlightSpace(mExtra, String.format(UiUtils.getString(R.string.device_estimate_time), deviceInfo.getTotalWaitInQueueTime()/60));
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // The minutes are read when the button is tapped and captured as final for the dialog
        // callback, so later seekbar moves do not change what is sent.
        final int minutes = mDeviceTimeChooser.getMinute();
        // Zero or negative minutes only show a notice, and no request is sent.
        if (minutes <= 0)
            DialogUtil.showNotice(activity, "请选择设备使用时间");
        else
            DialogUtil.showConfirmDialog(activity, UiUtils.getString(R.string.device_if_queue),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestQueue(minutes);
                        }
                    });
    }

    private void requestQueue(int minutes) {
        PageNavigator.showLoading(activity);
        //排队
        ApartmentApi.startQueue(activity, personId, roomId, deviceInfo.getDeviceId(), minutes, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleResponse((ApiResult<QueueShareResourceUsageVo>) response);
            }

            protected void handleResponse(ApiResult<QueueShareResourceUsageVo> response) {
                // The loading indicator is dismissed before either branch, so it never stays up
                // after a reply.
                PageNavigator.dismissLoading();
                if (response.isSuccess()) {
                    // Success and refusal both post a state switch, so the host screen reloads the
                    // device's current state either way, with only the toast text differing.
                    DeviceInfoHelper.postSwitchSharedDeviceState();
                    UiUtils.toastText(activity, UiUtils.getString(R.string.device_queue_success));
                } else {
                    DeviceInfoHelper.postSwitchSharedDeviceState();
                    UiUtils.toastText(activity, response.getMessage());
                }
            }

            @Override
            protected void onError(VolleyError error) {
                // Only an ApiError also posts a state switch. Other network errors just dismiss
                // the loading indicator and show the error.
                if (error instanceof ApiError) {
                    DeviceInfoHelper.postSwitchSharedDeviceState();
                }
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }
        });
    }
}
