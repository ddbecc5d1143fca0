/*
 * Shows an existing rent booking and lets the user turn it into a signing request. loadData takes
 * the work flow task from UnoContext once and fills the text views from its booking bean and
 * amounts. Tapping submit sends signFromBooking with the booking id. On a successful response the
 * returned contract is stored in UnoContext, a RefreshRentListEvent is posted, and the code
 * branches on the ticket status. CONFIRM fetches a contract URL and opens it in a browser. CREATE
 * shows a dialog saying the request is waiting to be handled. The loading indicator shown before
 * the request stays up across the nested contract-URL call.
 */
package com.calveria.apartment.v2.ui.rent;

import android.content.DialogInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.ContractRentBean;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.constant.ContractRequestStatus;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.rentdate.bean.WorkFlowTaskBean;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

public class SignDetailFragment extends BaseFragment {

    @BindView(R.id.text)
    TextView mText;  //月交租金 周期天
    @BindView(R.id.tv_indate)
    TextView mTvIndate;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_outdate)
    TextView mTvOutdate;
    @BindView(R.id.rentMoney)
    TextView mRentMoney;
    @BindView(R.id.wifiMoney)
    TextView mWifiMoney;
    @BindView(R.id.depositeMoney)
    TextView mDepositeMoney;
    @BindView(R.id.serviceMoney)
    TextView mServiceMoney;
    /**
     * Set by loadData and read again by onClick. It stays null when UnoContext holds no task, and
     * then a submit tap returns without sending anything.
     */
    private WorkFlowTaskBean workFlowTask;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_detail;
    }

    @Override
    protected void loadData() {
        // With no task, the views keep whatever text the layout gives them.
        workFlowTask = UnoContext.getWorkFlowTask();
        if (workFlowTask != null) {
            bindDetails(workFlowTask);
        }
    }

    private void bindDetails(WorkFlowTaskBean workFlowTask) {
        // The start time arrives as yyyy-MM-dd text. It is parsed and shown in the Chinese
        // year-month-day pattern, where M and d drop leading zeros, so month 03 shows as 3.
        mTvIndate.setText(DateUtils.format(DateUtils.parse(workFlowTask.getRentBookBean().getStartTime(), "yyyy-MM-dd"), "yyyy年M月d日"));
        // The end time is re-rendered in the same pattern and then placed into the format_daoqi
        // template.
        mTvOutdate.setText(String.format(UiUtils.getString(R.string.format_daoqi),
                DateUtils.format(DateUtils.parse(workFlowTask.getRentBookBean().getEndTime(), "yyyy-MM-dd"), "yyyy年M月d日")));
        // The term text is converted to an int before it goes into the format_geyue template.
        mTvInfo.setText(String.format(UiUtils.getString(R.string.format_geyue),
                StringUtils.toInt(workFlowTask.getRentBookBean().getRentTerm())));
        mText.setText(AccountIconUtils.formatPaymentCycle(workFlowTask.getRentBookBean().getPayTerm()));
        // The rent, deposit, service and wifi amounts all take the same path: formatMoney first,
        // then the format_yuan template.
        mRentMoney.setText(String.format(UiUtils.getString(R.string.format_yuan), StringUtils.formatMoney(workFlowTask.getRentAmt())));
        mDepositeMoney.setText(String.format(UiUtils.getString(R.string.format_yuan), StringUtils.formatMoney(workFlowTask.getDispositAmt())));
        mServiceMoney.setText(String.format(UiUtils.getString(R.string.format_yuan), StringUtils.formatMoney(workFlowTask.getServiceCharge())));
        mWifiMoney.setText(String.format(UiUtils.getString(R.string.format_yuan), StringUtils.formatMoney(workFlowTask.getWifiFee())));
    }

    @OnClick(R.id.submit)
    public void onClick() {
        // This check runs before showLoading, so a missing task or an empty booking id never
        // leaves the loading indicator on screen.
        if (workFlowTask == null ||
                StringUtils.isEmpty(workFlowTask.getRentBookBean().getId())) return;
        // From here on, the callbacks below are responsible for dismissing the indicator.
        PageNavigator.showLoading(activity);
        ApartmentApi.signFromBooking(activity, StringUtils.toString(workFlowTask.getRentBookBean().getId())
                , new JsonResponseCallback() {

                    @Override
                    protected void onSuccess(Object response) {
                        // The callback hands over an untyped object, which is cast to the result
                        // type expected from this call.
                        handleContractResult((ApiResult<ContractRentBean>) response);
                    }

                    protected void handleContractResult(ApiResult<ContractRentBean> result) {
                        // The code acts only on a non-null result whose error code is 0.
                        if (result != null && result.getErrorCode() == 0) {
                            ContractRentBean contract = result.getData();
                            // The contract is kept in UnoContext so other pages can read it after
                            // this one closes.
                            UnoContext.setContractRent(contract);
                            /*
                             签约申请提交完成, 通知上一页面刷新列表
                             */
                            EventBus.getDefault().post(new Event.RefreshRentListEvent());
                            // For CONFIRM the loading stays visible, because a second request for
                            // the contract URL follows. The nested callback dismisses it.
                            if (ContractRequestStatus.CONFIRM.getCode().equals(contract.getTicketStatus())) {
                                //需要立即签约, 获取合同
                                ApartmentApi.getContractUrl(activity, AppPrefs.getPersonId(), contract.getId() + "",
                                        new JsonResponseCallback() {

                                            @Override
                                            protected void onSuccess(Object response) {
                                                // This call's response carries the contract URL as a
                                                // String.
                                                handleContractResult((ApiResult<String>) response);
                                            }

                                            protected void handleContractResult(ApiResult<String> result) {
                                                // The loading is dismissed first, because either
                                                // branch below ends the flow.
                                                PageNavigator.dismissLoading();
                                                if (result != null && result.getErrorCode() == 0) {
                                                    // The contract opens under the sign_contract title,
                                                    // and this page is then finished so that back does
                                                    // not return to it.
                                                    PageNavigator.openContractBrowser(activity, result.getData(), UiUtils.getString(R.string.sign_contract));
                                                    activity.finish();
                                                } else {
                                                    //显示失败提示
                                                    DialogUtil.showConfirmOptional(activity, UiUtils.getString(R.string.fetch_contract_failed_retry),
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    // Confirming the failure dialog posts another list
                                                                    // refresh and then closes the page.
                                                                    EventBus.getDefault().post(new Event.RefreshRentListEvent());
                                                                    activity.finish();
                                                                }
                                                            }
                                                    );
                                                }
                                            }

                                            @Override
                                            protected void onError(VolleyError error) {
                                                PageNavigator.dismissLoading();
                                                // A network failure on the URL request gets the same
                                                // retry-failed dialog and close behaviour as an
                                                // unsuccessful result.
                                                DialogUtil.showConfirmOptional(activity, UiUtils.getString(R.string.fetch_contract_failed_retry), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        EventBus.getDefault().post(new Event.RefreshRentListEvent());
                                                        activity.finish();
                                                    }
                                                });
                                            }
                                        }
                                );
                            } else if (ContractRequestStatus.CREATE.getCode().equals(contract.getTicketStatus())
                                    ) {
                                // For CREATE the request has been accepted but still waits to be
                                // handled. The page closes once the user confirms.
                                PageNavigator.dismissLoading();
                                //等待处理
                                DialogUtil.showConfirmOptional(activity, UiUtils.getString(R.string.sign_success_wait_2_handler), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EventBus.getDefault().post(new Event.RefreshRentListEvent());
                                        activity.finish();
                                    }
                                });
                            } else {
                                // For any other status the only action is to hide the loading, and
                                // the page stays open.
                                PageNavigator.dismissLoading();
                            }
                        }
                    }

                    @Override
                    protected void onError(VolleyError error) {
                        // The loading is hidden before either of the error paths below runs.
                        PageNavigator.dismissLoading();
                        // An ApiError carries a message to show, and the page closes after it.
                        // Other errors go to PageNavigator.showError and the page stays open.
                        if (error instanceof ApiError) {
                            DialogUtil.showConfirmOptional(activity, error.getMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.finish();
                                }
                            });
                        } else PageNavigator.showError(error);
                    }
                });
    }
}
