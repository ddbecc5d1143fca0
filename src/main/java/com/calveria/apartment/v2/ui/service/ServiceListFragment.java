/*
 * A paged list of work-flow task records built on BasePageFragment. loadData maps the
 * "service_type" argument to a status string, and loadPage sends that status with the person and
 * room ids to fetch each page. The adapter's listener routes cancel, rate and pay actions. After a
 * cancel here, or a rating in ServiceRateFragment, a RefreshServiceListByNewHerselfEvent is posted
 * and one row is replaced in place. UnoContext's shared work-flow task carries the tapped row to
 * the rate page and is cleared in onDestroy, while other events trigger a full reload.
 */
package com.calveria.apartment.v2.ui.service;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.rentdate.bean.WorkFlowTaskBean;
import com.calveria.apartment.v2.utils.AccountIconUtils;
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

/**
 * Description:  报修记录列表页
 */

public class ServiceListFragment extends BasePageFragment<WorkFlowTaskBean> {

    /**
     * Stays -1 when the fragment has no arguments, which loadData maps to status "1".
     */
    private int mType = -1;
    private WorkFlowTaskAdapter adapter;
    private String serviceStatus;

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without "service_type" gives
            // type 0 and status "2", not the "1" of the -1 default.
            mType = bundle.getInt("service_type");
        }
        // Type 0 sends status "2", type 1 sends "3", and any other value (including the -1
        // default) sends "1". loadPage passes this status to the server query.
        if (mType == 0) {
            serviceStatus = "2";
        } else if (1 == mType) {
            serviceStatus = "3";
        } else {
            serviceStatus = "1";
        }

        // The title is changed only for types 0 and 1, and only when the host activity has a title
        // bar.
        if ((1 == mType || mType == 0) && activity.getTitleBar() != null) {//历史维修记录页面显示
            activity.getTitleBar().setTitleText(R.string.history_mark);
        }
    }

    private void cancelOrder(int position) {
        // position must index the adapter's current items. task is captured as final so the
        // callback marks this same object after the request returns.
        final WorkFlowTaskBean task = adapter.getItems().get(position);
        PageNavigator.showLoading(activity);
        ApartmentApi.submitRoomRequest(activity, AppPrefs.getPersonId(), String.valueOf(task.getTaskId()), String.valueOf(task.getRoomId()), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object result) {
                // Unchecked cast: the callback is expected to deliver an ApiResult whose payload
                // is a String.
                handleResult((ApiResult<String>) result);
            }

            protected void handleResult(ApiResult<String> result) {
                PageNavigator.dismissLoading();
                // On a non-zero error code the row is left as it is, and the server message is
                // shown, or a fixed retry text when that message is empty.
                if (result.getErrorCode() != 0) {
                    if (StringUtils.isEmpty(result.getMessage())) {
                        UiUtils.showToast(UiUtils.getString(R.string.cancel_order_failed_retry));
                    } else {
                        UiUtils.showToast(result.getMessage());
                    }
                } else {
                    // On success the task is marked cancelled locally, and the event lets
                    // refreshServiceByHerself swap the row at the same position instead of
                    // reloading the page.
                    task.setBusinessStatus("1035005");
                    task.setBusinessStatusDesc(UiUtils.getString(R.string.has_cancelled));
                    EventBus.getDefault().post(new Event.RefreshServiceListByNewHerselfEvent(position, task));
                    UiUtils.showToast(UiUtils.getString(R.string.cancel_order_success));
                }
            }

            @Override
            protected void onError(VolleyError error) {
                // The loading indicator is dismissed on the error path as well as in handleResult,
                // so it never stays up after the request ends.
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }
        });
    }

    @Override
    protected void loadPage() {
        // dataCallback comes from the base class and parses each page with the type from getType.
        ApartmentApi.fetchCustomerRoomsFiltered(activity, AppPrefs.getPersonId(), AppPrefs.getRoomId(), serviceStatus, dataCallback);
    }

    @Override
    protected RefreshListAdapter<WorkFlowTaskBean> createAdapter() {
        // Kept in a field because cancelOrder and the event handlers read and change its items
        // list directly.
        adapter = new WorkFlowTaskAdapter(this);

        adapter.setListener(new WorkFlowTaskAdapter.ActionListener() {
            @Override
            public void cancel(int position) {
                cancelOrder(position);
            }

            @Override
            public void estimateService(int position) {//评价
                // The rate page reads this shared task in its loadData, so it must be set before
                // opening. The position goes along so that page can post it back with its event.
                UnoContext.setWorkFlowTask((WorkFlowTaskBean) adapter.getItem(position));
                PageNavigator.openServiceRate(activity, position);
            }

            @Override
            public void payOrder(String url) {
                AccountIconUtils.openBillSubmission(activity, StringUtils.toString(url));
            }
        });
        return adapter;
    }

    @Override
    protected void configureListView(ListView view) {
        view.setDividerHeight(UiUtils.dpToPx(16));
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, so the response parses as
        // ApiResult<PageData<WorkFlowTaskBean>>.
        return new TypeToken<ApiResult<PageData<WorkFlowTaskBean>>>() {
        }.getType();
    }

    @Override
    protected void showEmptyView() {
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_service));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared task so a later screen does not pick up a stale selection.
        UnoContext.setWorkFlowTask(null);
    }

    /**
     * 用户取消或评价之后刷新对应条目
     *
     * @param event 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshServiceByHerself(Event.RefreshServiceListByNewHerselfEvent event) {
        // Remove then add at the same index replaces one row. For example, with 10 items and index
        // 3, the list drops to 9 and returns to 10 with the new task at 3. The index must be valid
        // in the current list.
        this.adapter.getItems().remove(event.getIndex());
        this.adapter.getItems().add(event.getIndex(), event.getRequest());
        this.adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshByANewMsg(Event.ANewsHasCommingInEvent event) {
        // A new message triggers a full reload through the base class.
        startLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRentByHerself(Event.RefreshRentListEvent event) {
        mListView.smoothScrollToPosition(0);
        // The page counter is reset before onRefresh so the reload starts from the first page,
        // matching the scroll back to the top.
        this.currentPage = FIRST_PAGE;
        onRefresh();
    }
}
