/*
 * Edits the end time of one door lock grant, taken from UnoContext.getCurrentLock, which
 * DoorLockAuthFragment sets before opening the modify page. The start time is shown but disabled.
 * The end time is chosen in a TimePickerView and checked against the start, and timeValid carries
 * that check to the submit button. Submitting sends the grant id and the shown end time through
 * fetchPrivilegeDetail. On error code 0 it returns RESULT_OK, which DoorLockAuthFragment reloads
 * on for request 8003.
 */
package com.calveria.apartment.v2.ui.home.lockauth;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveria.apartment.v2.bean.DoorlockPrivilegeBean;
import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.ResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.widget.pickerview.TimePickerView;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.UiUtils;

import java.util.Date;

public class DoorLockAuthModifyFragment extends BaseFragment{

    private CheckBox nameCheckBox;
    private LinearLayout endTimeLayout;
    private TextView startTimeView;
    private TextView endTimeView;
    private Button resetButton;
    private Button btnOK;
    private TimePickerView timePicker;

    private DoorlockPrivilegeBean privilege;
    /**
     * Starts true, so the stored end time can be submitted without picking; only a rejected pick
     * sets it false, and reset sets it back to true.
     */
    private boolean timeValid = true;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_modify;
    }

    @Override
    protected void initViews(View mRootView) {
        nameCheckBox = (CheckBox) mRootView.findViewById(R.id.cb);
        endTimeLayout = (LinearLayout) mRootView.findViewById(R.id.ly_endTime);
        startTimeView = (TextView) mRootView.findViewById(R.id.txt_startTime);
        endTimeView = (TextView) mRootView.findViewById(R.id.txt_endTime);
        resetButton = (Button) mRootView.findViewById(R.id.btn_reset);
        btnOK = (Button) mRootView.findViewById(R.id.btn_submit);

        // initListeners is called here, after every view it uses has been found.
        initListeners();
    }

    @Override
    protected void loadData() {
        // The color goes back to the hint color, so a reset also clears the red left by a rejected
        // pick.
        endTimeView.setTextColor(activity.getResources().getColor(R.color.hint_color));
        // Precondition: a current lock must be set in UnoContext, since privilege is used right
        // away.
        privilege = UnoContext.getCurrentLock();
        nameCheckBox.setText(privilege.getTdName());
        startTimeView.setEnabled(false);
        startTimeView.setText(privilege.getStartTime());
        endTimeView.setText(privilege.getEndTime());
    }

    @Override
    protected void initListeners() {
        endTimeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap builds a new picker from the current date and the grant's stored end
                // time parsed by DateUtils, then sets it to the current date.
                timePicker = new TimePickerView(activity, new Date(), DateUtils.parseDefault(privilege.getEndTime()));
                timePicker.setTime(new Date());
                timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Each pick first clears the old error state, then the new text is
                        // compared with the start text through DateUtils.isBefore.
                        endTimeView.setTextColor(activity.getResources().getColor(R.color.hint_color));
                        timeValid = true;
                        endTimeView.setText(DateUtils.formatShort(date));
                        // When isBefore(start, end) is false, the end turns red, a toast explains
                        // why, and timeValid blocks submission.
                        if (!DateUtils.isBefore(startTimeView.getText().toString(), endTimeView.getText().toString())) {
                            endTimeView.setTextColor(activity.getResources().getColor(R.color.red));
                            UiUtils.showToast(UiUtils.getString(R.string.choose_time_errror_with_start_smaller_end));
                            timeValid = false;
                        }
                    }
                });
                timePicker.show();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset reads the grant from UnoContext again and restores both time texts and the
                // hint color; only the end time can have changed.
                loadData();
                timeValid = true;
                UiUtils.showToast(UiUtils.getString(R.string.reset_success));
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is refused while the last pick stands rejected.
                if(!timeValid) {
                    UiUtils.showToast(UiUtils.getString(R.string.choose_time_error_retry));
                } else {
                    PageNavigator.showLoading(activity);
                    // The end time is sent as the text in endTimeView: either the stored value or
                    // the formatShort result of the last pick.
                    ApartmentApi.fetchPrivilegeDetail((Context) activity, AppPrefs.getPersonId(), privilege.getId(), endTimeView.getText().toString(), (ResponseCallback) new JsonResponseCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            handleResult((ApiResult<DoorlockPrivilegeBean>) response);
                        }
                        public void handleResult(ApiResult<DoorlockPrivilegeBean> result) {
                            PageNavigator.dismissLoading();
                            // A non-zero code keeps the page open and shows the server message;
                            // code 0 sets RESULT_OK before finishing, so the caller receives it.
                            if (result.getErrorCode() != 0) {
                                UiUtils.showToast(UiUtils.getString(R.string.modify_failed_with) + result.getMessage());
                            } else {
                                UiUtils.showToast(UiUtils.getString(R.string.modify_success));
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        }

                        @Override
                        protected void onError(VolleyError error) {
                            PageNavigator.dismissLoading();
                            PageNavigator.showError(error);
                        }
                    });
                }
            }
        });
    }
}
