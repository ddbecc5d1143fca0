/*
 * A rating screen for one work-flow task. loadData takes the task from UnoContext and the row
 * index from the page arguments, then shows room, start time and handler. The user picks stars
 * (default 5) and writes up to 200 characters, with a live remaining count. Submit sends
 * addFlowComment. On success a dialog marks the task as commented, posts
 * RefreshServiceListByNewHerselfEvent with the index so the list replaces that row, and finishes
 * the activity. onDestroy clears the shared task.
 */
package com.calveria.apartment.v2.ui.service;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.rentdate.bean.WorkFlowTaskBean;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.widget.RatingBar;
import com.calveria.common.dialog.CommonDialog;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.SimpleTextWatcher;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:  评价当前服务
 */

public class ServiceRateFragment extends BaseFragment {

    private WorkFlowTaskBean task;
    private int mIndex;
    /**
     * Starts at 5, is shown on the bar in initViews, is updated by the rating listener, and is
     * sent unchanged on submit.
     */
    private int rating = 5;

    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.person)
    TextView mPerson;
    @BindView(R.id.ratingbar)
    RatingBar mRatingbar;
    @BindView(R.id.et_info)
    EditText mEtInfo;
    @BindView(R.id.tv_clear)
    TextView mTvClear;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_rate;
    }

    @Override
    protected void initViews(View view) {
        mRatingbar.setStar(rating);
        // The counter starts at the same 200 as the length filter. The watcher shows 200 minus the
        // text length, so 37 typed characters show 163.
        mTvClear.setText(String.valueOf(200));
        // The filter caps input at 200 characters, so the remaining count shown by the watcher
        // cannot drop below 0.
        mEtInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        mEtInfo.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                mTvClear.setText(String.valueOf(200 - s.length()));
            }
        });
    }

    @Override
    protected void loadData() {
        // The task is null when the list did not set it first. The labels then stay unset, and
        // submitRate returns without sending.
        task = UnoContext.getWorkFlowTask();
        if (task != null) {
            mAddress.setText(AccountIconUtils.buildRoomLabel(task.getRoomRegisterVo()));
            mDate.setText(String.format(UiUtils.getString(R.string.info_time),
                    DateUtils.format(task.getServiceRequestBean().getStartTime(), "yyyy-MM-dd HH:mm")));
            String handlerName = StringUtils.toString(task.getHandlerName());
            mPerson.setText(UiUtils.getString(R.string.info_waiter) + handlerName);
        }
        // Assumes the host is a SimpleBackActivity. mIndex stays 0 when there are no page args.
        Bundle bundle = ((SimpleBackActivity) this.activity).getPageArgs();
        if (bundle != null) {
            // This is the list position passed by ServiceListFragment, posted back so the right
            // row is replaced.
            mIndex = bundle.getInt("index");
        }
    }

    @Override
    protected void initListeners() {
        mRatingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int RatingCount) {
                rating = RatingCount;
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitRate();
                break;
            case R.id.tv_clear:
                clearInput();
                break;
        }
    }

    //评价
    private void submitRate() {
        // Without a task there is nothing to rate, so no request or loading indicator is started.
        if (task == null) {
            return;
        }
        PageNavigator.showLoading(activity);
        // Sends the flow instance id, the current star count and the comment text as typed.
        ApartmentApi.addFlowComment(activity, AppPrefs.getPersonId(), task.getServiceRequestBean().getFlowInstanceId(), rating,
                mEtInfo.getText().toString(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object result) {
                handleResult((ApiResult) result);
            }

            protected void handleResult(ApiResult<String> result) {
                PageNavigator.dismissLoading();
                // A null result or a non-zero code only dismisses the loading indicator and shows
                // nothing further.
                if (result != null && 0 == result.getErrorCode()) {
                    CommonDialog dialog = new CommonDialog(activity, R.style.dialog_common);
                    dialog.setTitle(UiUtils.getString(R.string.info_notice));
                    dialog.setMessage(UiUtils.getString(R.string.thx_4_feedback));
                    dialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The comment flag is set on the shared task object before the event,
                            // so the row swapped in by the list already shows it as rated. The
                            // activity finishes only after that.
                            task.getApply().setIsComment(1);
                            EventBus.getDefault().post(new Event.RefreshServiceListByNewHerselfEvent(mIndex, task));
                            dialog.dismiss();
                            activity.finish();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }
        });
    }

    //清空当前输入
    private void clearInput() {
        // With empty input no dialog is shown and nothing changes.
        if (!StringUtils.isEmpty(mEtInfo.getText().toString())) {
            CommonDialog dialog = new CommonDialog(activity, R.style.dialog_common);
            dialog.setTitle(UiUtils.getString(R.string.info_notice));
            dialog.setMessage(UiUtils.getString(R.string.info_clear_text));
            dialog.setNegativeButton(UiUtils.getString(R.string.do_cancel), null);
            dialog.setPositiveButton(UiUtils.getString(R.string.clear), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Clearing fires the text watcher, which resets the counter to 200.
                    mEtInfo.getText().clear();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the task that ServiceListFragment stored, so it is not reused after this screen.
        UnoContext.setWorkFlowTask(null);
    }
}
