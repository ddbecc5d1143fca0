/*
 * Shows a paged list of the current person's rental workflow tasks and turns each row action into
 * a network call or a page navigation. The base paging fragment calls loadPage, getType and
 * createAdapter, and the adapter forwards row taps to rentListener. Network actions show a loading
 * indicator and call ApartmentApi with the stored person id. They dismiss the indicator on both
 * outcomes, and on a zero error code they either post RefreshRentListEvent or open a page. That
 * event and a new-message event reload the list from the first page, while a successful payment
 * event closes the hosting activity.
 */
package com.calveria.apartment.v2.ui.rentdate;

import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.ContractRentBean;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.rentdate.bean.WorkFlowTaskBean;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BasePageFragment;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.PageData;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.calveria.common.widget.EmptyLayout;

public class RentListFragment extends BasePageFragment<WorkFlowTaskBean> {

    /**
     * Set on the adapter; each method receives the task of the row that was acted on. The cancel
     * handlers share one pattern. A non-zero error code toasts the server message, or a fixed
     * retry text when that message is empty. A zero code broadcasts a refresh and then toasts
     * success.
     */
    private RentTaskAdapter.RentListener rentListener = new RentTaskAdapter.RentListener() {

        @Override
        public void onCancelContract(final WorkFlowTaskBean task) {
            PageNavigator.showLoading(activity);
            // Both ids go through String.valueOf, so the request carries the task id and room id
            // as decimal strings.
            ApartmentApi.submitRoomRequest(activity, AppPrefs.getPersonId(), String.valueOf(task.getTaskId()), String.valueOf(task.getRoomId()), new JsonResponseCallback() {
                @Override
                protected void onSuccess(Object obj) {
                    // The response arrives as Object and is cast to ApiResult<String>; the generic
                    // part of that cast is unchecked.
                    handleResult((ApiResult<String>) obj);
                }

                @Override
                protected void onError(VolleyError error) {
                    // Errors must dismiss the loading indicator too, or it would stay over the
                    // page after a failed request.
                    PageNavigator.dismissLoading();
                    PageNavigator.showError(error);
                }

                protected void handleResult(ApiResult<String> result) {
                    PageNavigator.dismissLoading();
                    if (result.getErrorCode() != 0) {
                        if (StringUtils.isEmpty(result.getMessage()))
                            UiUtils.showToast(UiUtils.getString(R.string.cancel_order_failed_retry));
                        else {
                            UiUtils.showToast(result.getMessage());
                        }
                    } else {
                        // Posting the event, rather than refreshing directly, makes
                        // refreshRentByHerself below reload this list from its first page, along
                        // with any other subscriber.
                        EventBus.getDefault().post(new Event.RefreshRentListEvent());
                        UiUtils.showToast(UiUtils.getString(R.string.cancel_order_success));
                    }
                }

            });

        }

        // Follows the same request and result flow as onCancelContract and uses the same
        // cancel-order messages, but sends only the task id.
        @Override
        public void onCancelLook(final WorkFlowTaskBean task) {
            PageNavigator.showLoading(activity);
            String personId = AppPrefs.getPersonId();
            ApartmentApi.fetchTaskDetail(activity, personId, String.valueOf(task.getTaskId()), new JsonResponseCallback() {
                @Override
                protected void onSuccess(Object obj) {
                    handleResult((ApiResult<String>) obj);
                }

                @Override
                protected void onError(VolleyError error) {
                    PageNavigator.dismissLoading();
                    PageNavigator.showError(error);
                }

                protected void handleResult(ApiResult<String> result) {
                    PageNavigator.dismissLoading();
                    if (result.getErrorCode() != 0) {
                        if (StringUtils.isEmpty(result.getMessage()))
                            UiUtils.showToast(UiUtils.getString(R.string.cancel_order_failed_retry));
                        else {
                            UiUtils.showToast(result.getMessage());
                        }
                    } else {
                        EventBus.getDefault().post(new Event.RefreshRentListEvent());
                        UiUtils.showToast(UiUtils.getString(R.string.cancel_order_success));
                    }
                }

            });

        }

        // Identifies the booking by the id of the task's rent book bean rather than the task id,
        // and reports with the booking-specific texts.
        @Override
        public void onCancelBook(final WorkFlowTaskBean task) {
            PageNavigator.showLoading(activity);
            ApartmentApi.cancelBooking(activity, AppPrefs.getPersonId(), String.valueOf(task.getRentBookBean().getId()), new JsonResponseCallback() {
                @Override
                protected void onSuccess(Object obj) {
                    handleResult((ApiResult<String>) obj);
                }

                @Override
                protected void onError(VolleyError error) {
                    PageNavigator.dismissLoading();
                    PageNavigator.showError(error);
                }

                protected void handleResult(ApiResult<String> result) {
                    PageNavigator.dismissLoading();
                    if (result.getErrorCode() != 0) {
                        if (StringUtils.isEmpty(result.getMessage()))
                            UiUtils.showToast(UiUtils.getString(R.string.cancel_book_faliled_retry));
                        else {
                            UiUtils.showToast(result.getMessage());
                        }
                    } else {
                        EventBus.getDefault().post(new Event.RefreshRentListEvent());
                        UiUtils.showToast(UiUtils.getString(R.string.cancel_book_success));
                    }
                }

            });
        }

        // Sends the id of the task's contract and reports with the sign-cancel texts; the rest
        // matches the other cancel handlers.
        @Override
        public void onCheckout(final WorkFlowTaskBean task) {
            PageNavigator.showLoading(activity);
            ApartmentApi.fetchContractDetail(activity, AppPrefs.getPersonId(), String.valueOf(task.getContractRentBean().getId()), new JsonResponseCallback() {
                @Override
                protected void onSuccess(Object obj) {
                    handleResult((ApiResult<String>) obj);
                }

                @Override
                protected void onError(VolleyError error) {
                    PageNavigator.dismissLoading();
                    PageNavigator.showError(error);
                }

                protected void handleResult(ApiResult<String> result) {
                    PageNavigator.dismissLoading();
                    if (result.getErrorCode() != 0) {
                        if (StringUtils.isEmpty(result.getMessage()))
                            UiUtils.showToast(UiUtils.getString(R.string.cancel_sign_failed_retry));
                        else {
                            UiUtils.showToast(result.getMessage());
                        }
                    } else {
                        EventBus.getDefault().post(new Event.RefreshRentListEvent());
                        UiUtils.showToast(UiUtils.getString(R.string.cancel_sign_success));
                    }
                }

            });

        }

        // Opens the rent detail page for the task's room, passing a label built from the room
        // register data. No request is made and no loading indicator is shown.
        @Override
        public void onBook(boolean book, WorkFlowTaskBean task) {
            String address = AccountIconUtils.buildRoomLabel(task.getRoomRegisterVo());
            PageNavigator.openRentDetailWithAddress(activity, StringUtils.toString(task.getRoomId()), address);
        }

        @Override
        public void onDirectSign(boolean customSign, final WorkFlowTaskBean task) {
            // The page opens only from onAuthPassed, so nothing happens here unless
            // AccountIconUtils reports the account check as passed.
            AccountIconUtils.runIfAuthenticatedOrAuthing(activity, new AccountIconUtils.OnAuthPassedListener() {
                @Override
                public void onAuthPassed() {
                    PageNavigator.openRentDetailSimple(activity, StringUtils.toString(task.getRoomId()));
                }
            });
        }

        @Override
        public void onSign(final WorkFlowTaskBean task) {
            AccountIconUtils.runIfAuthenticatedOrAuthing(activity, new AccountIconUtils.OnAuthPassedListener() {
                @Override
                public void onAuthPassed() {
                    // The task is stored in UnoContext before navigating; onDestroy clears it
                    // again.
                    UnoContext.setWorkFlowTask(task);
                    PageNavigator.openSignDirect(activity);
                }

            });
        }

        @Override
        public void onPayDeposit(WorkFlowTaskBean task) {
            // An empty order id on the booking shows a notice dialog instead of opening the bill
            // page.
            if (StringUtils.isEmpty(task.getRentBookBean().getOrderId()))
                DialogUtil.showNotice(activity, activity.getString(R.string.get_wrong_order));
            else
                openOrderById(task.getRentBookBean().getOrderId());
        }

        @Override
        public void onPayBill(WorkFlowTaskBean task) {
            // The contract's order id is an Integer, which is unboxed to int when it is passed to
            // openOrderById.
            Integer orderId = task.getContractRentBean().getOrderId();
            if (StringUtils.isEmpty(orderId))
                DialogUtil.showNotice(activity, activity.getString(R.string.get_wrong_order));
            else
                openOrderById(orderId);
        }

        // Requests the signing data for the task's contract. On a zero error code, it opens that
        // data in the contract browser, titled with the sign-contract text.
        @Override
        public void onSignContract(final WorkFlowTaskBean task) {
            PageNavigator.showLoading(activity);
            ApartmentApi.getContractUrl(activity, AppPrefs.getPersonId(), String.valueOf(task.getContractRentBean().getId()), new JsonResponseCallback() {
                @Override
                protected void onSuccess(Object obj) {
                    handleResult((ApiResult<String>) obj);
                }

                @Override
                protected void onError(VolleyError error) {
                    PageNavigator.dismissLoading();
                    PageNavigator.showError(error);
                }

                protected void handleResult(ApiResult<String> result) {
                    PageNavigator.dismissLoading();
                    // Unlike the cancel handlers, this one catches a null result and reports it
                    // with the retry text.
                    if (result == null) {
                        UiUtils.showToast(UiUtils.getString(R.string.get_wrong_data_retry));
                        return;
                    }
                    if (result.getErrorCode() == 0) {
                        // Only the contract id is copied into a fresh ContractRentBean. That bean
                        // and the task are both placed in UnoContext before the browser opens.
                        ContractRentBean contractRentBean = new ContractRentBean();
                        contractRentBean.setId(task.getContractRentBean().getId());
                        UnoContext.setContractRent(contractRentBean);

                        UnoContext.setWorkFlowTask(task);
                        PageNavigator.openContractBrowser(activity, result.getData(), UiUtils.getString(R.string.sign_contract));


                    } else {
                        if (StringUtils.isEmpty(result.getMessage())) {
                            UiUtils.showToast(UiUtils.getString(R.string.get_wrong_data_retry));
                        } else {
                            UiUtils.showToast(result.getMessage());
                        }
                    }
                }

            });

        }

        @Override
        public void onSeeContract(WorkFlowTaskBean task) {
            PageNavigator.showLoading(activity);
            // Same flow as onSignContract, except that success opens result.getData() in a plain
            // titled browser and stores nothing in UnoContext.
            ApartmentApi.fetchContractRecord(activity, AppPrefs.getPersonId(), StringUtils.toString(task.getContractRentBean().getId()), new JsonResponseCallback() {
                @Override
                protected void onSuccess(Object obj) {
                    handleResult((ApiResult<String>) obj);
                }

                @Override
                protected void onError(VolleyError error) {
                    PageNavigator.dismissLoading();
                    PageNavigator.showError(error);
                }

                protected void handleResult(ApiResult<String> result) {
                    PageNavigator.dismissLoading();
                    if (result == null) {
                        UiUtils.showToast(UiUtils.getString(R.string.get_wrong_data_retry));
                        return;
                    }
                    if (result.getErrorCode() == 0) {
                        PageNavigator.openBrowserWithTitle(activity, result.getData(), UiUtils.getString(R.string.contact_preview));

                    } else {
                        if (StringUtils.isEmpty(result.getMessage())) {
                            UiUtils.showToast(UiUtils.getString(R.string.get_wrong_data_retry));
                        } else {
                            UiUtils.showToast(result.getMessage());
                        }
                    }
                }

            });

        }

    };


    @Override
    protected void loadPage() {
        // The response goes to the base class's dataCallback.
        ApartmentApi.queryPersonByDefault(activity, AppPrefs.getPersonId(), dataCallback);
    }

    @Override
    protected RefreshListAdapter<WorkFlowTaskBean> createAdapter() {
        // The adapter receives this fragment and rentListener, so row actions come back to the
        // handlers above.
        RentTaskAdapter adapter = new RentTaskAdapter(this);
        adapter.setOnRentListener(rentListener);
        return adapter;
    }

    @Override
    protected Type getType() {
        // An anonymous TypeToken subclass keeps the generic arguments that erasure would drop.
        // This gives Gson the full ApiResult<PageData<WorkFlowTaskBean>> type of a page response.
        return new TypeToken<ApiResult<PageData<WorkFlowTaskBean>>>(){}.getType();
    }

    @Override
    protected void showEmptyView() {
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_rent));
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this event on the main thread, which the list view
     * calls below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRentByHerself(final Event.RefreshRentListEvent event) {
        // Scrolls to the top and resets currentPage to FIRST_PAGE before onRefresh. The reload is
        // therefore requested from the first page rather than from whatever page was last reached.
        mListView.smoothScrollToPosition(0);
        currentPage = FIRST_PAGE;
        onRefresh();
    }

    @Override
    protected void configureListView(ListView listView) {
        // Converts 16 dp to pixels, because setDividerHeight takes pixels.
        listView.setDividerHeight(UiUtils.dpToPx(16));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeSuccess(final Event.PayEvent event){
        // Only a successful payment closes the hosting activity; a failed one leaves the list
        // open.
        if (event.isPaySuccess()){
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the task stored by onSign and onSignContract, so it does not outlive this
        // fragment in UnoContext.
        UnoContext.setWorkFlowTask(null);
    }

    private void openOrderById(int orderId) {
        // The id is turned into a string for AccountIconUtils, which opens the bill submission
        // page.
        AccountIconUtils.openBillSubmission(activity, StringUtils.toString(orderId));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshByANewMsg(final Event.ANewsHasCommingInEvent event) {
        // A new-message event reloads the list exactly as RefreshRentListEvent does.
        mListView.smoothScrollToPosition(0);
        currentPage = FIRST_PAGE;
        onRefresh();
    }

}
