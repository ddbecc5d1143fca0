/*
 * Lets the user apply to move out of a room on a chosen date, which defaults to today. loadData
 * reads the room id from the host's page arguments and builds a picker that updates both
 * checkoutDate and the date button's label. Submitting shows a loading indicator and sends the
 * date through requestRoomService. On success it posts sticky refresh events and shows a result
 * dialog that closes the page; on failure it toasts or shows the error. The generated binding
 * class assigns mDate and forwards clicks to onClick.
 */
package com.calveria.apartment.v2.ui.rent;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.widget.pickerview.TimePickerView;
import com.calveria.apartment.v2.widget.pickerview.view.WheelTime;
import com.calveria.common.dialog.CommonDialog;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.Date;

/**
 * 申请撤房
 */

public class CheckOutFragment extends BaseFragment {

    /**
     * Package-private so the generated binding class can assign it.
     */
    @BindView(R.id.date)
    Button mDate;
    private TimePickerView datePicker;
    private String roomId;
    /**
     * Starts at construction time, so submitting without picking a date sends that moment.
     */
    private Date checkoutDate;

    public CheckOutFragment() {
        checkoutDate = new Date();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_checkout;
    }

    @Override
    protected void loadData() {
        // The host must be a SimpleBackActivity, since the room id comes from its page arguments
        // under "key_room_id".
        roomId = ((SimpleBackActivity) activity).getPageArgs().getString("key_room_id");
        mDate.setText(DateUtils.formatNow("yyyy\u5e74M\u6708d\u65e5"));
        //选时间
        datePicker = new TimePickerView(activity, WheelTime.Type.YEAR_MONTH_DAY, new Date(), null);
        datePicker.setTime(new Date());
        datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                checkoutDate = date;
                mDate.setText(DateUtils.format(date, "yyyy\u5e74M\u6708d\u65e5"));
            }
        });
    }

    @OnClick({R.id.date, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date:
                datePicker.show();
                break;
            case R.id.submit:
                submitCheckout();
                break;
        }
    }

    private void submitCheckout() {
        PageNavigator.showLoading(activity);
        ApartmentApi.requestRoomService(activity, AppPrefs.getPersonId(), roomId,
                DateUtils.formatDefault(checkoutDate),
                new JsonResponseCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        onCheckoutResult((ApiResult<String>) o);
                    }

                    protected void onCheckoutResult(ApiResult<String> result) {
                        PageNavigator.dismissLoading();
                        // Error code 0 counts as success. The events are posted sticky, so
                        // subscribers that register later still receive the latest one. The dialog
                        // shows the server's message, or a default text when that message is
                        // empty.
                        if (result.getErrorCode() == 0) {
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new Event.RefreshRoomEevent());
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new Event.RefreshRoomListEvent());
                            showResultDialog(StringUtils.isEmpty(result.getMessage()) ?
                                    getString(R.string.apply_checkout_success_wait_2_handler)
                                    : result.getMessage());
                        } else {
                            // On failure only a toast appears; the page stays open, so the user
                            // can submit again.
                            UiUtils.showToast(StringUtils.isEmpty(result.getMessage()) ? getString(R.string.apply_checkout_falid) : result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(VolleyError error) {
                        PageNavigator.dismissLoading();
                        // For an ApiError, an empty response code selects a fixed resource
                        // message; otherwise the error's own message is shown. Either way the
                        // dialog closes the page. Other errors are shown through
                        // PageNavigator.showError and leave the page open.
                        if (error instanceof ApiError) {
                            showResultDialog(StringUtils.isEmpty(((ApiError) error).getResponseCode()) ?
                                    getString(R.string.has_received_receips_wait_2_manager) :
                                    error.getMessage());

                        } else {
                            PageNavigator.showError(error);
                        }
                    }
                });
    }

    /**
     * 显示结果提示，确认或取消后关闭页面
     */
    private void showResultDialog(String message) {
        final CommonDialog d = new CommonDialog(activity, R.style
                .dialog_common);
        d.setTitle(UiUtils.getString(R.string.info_notice));
        d.setMessage(message);
        d.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        });
        // Cancelling the dialog, for example with the back key, also finishes the page, just as
        // the confirm button does.
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                activity.finish();
            }
        });
        d.show();
    }
}
