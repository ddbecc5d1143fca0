/*
 * Lists the signed-in person's rented rooms for prepaid recharge; each row offers a charge action
 * and a history action. loadList first requires a stored room id, then asks the server whether
 * power billing is allowed for the person and room. Only a true answer fetches the rooms into the
 * base class's dataCallback, which parses them with the type from getType. EventBus events refresh
 * the list after a successful payment, a new message or an explicit request, and ClosePreListEvent
 * finishes the host activity.
 */
package com.calveria.apartment.v2.ui.prepay;

import android.content.DialogInterface;

import com.google.gson.reflect.TypeToken;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.TenantRoomBean;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.refresh.BaseListFragment;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.calveria.common.widget.EmptyLayout;

public class PrepayFragment extends BaseListFragment<TenantRoomBean> {
    @Override
    public void onStart() {
        super.onStart();
        activity.getTitleBar().setRightDrawable(UiUtils.getDrawable(R.mipmap.ic_question));
    }

    @Override
    public boolean handleRefresh() {
        PageNavigator.openHelp(activity);
        return true;
    }

    @Override
    protected void loadList() {
        // With no room id stored, the spinner stops, no request is made, and the dialog finishes
        // the activity when it is confirmed.
        if (StringUtils.isEmpty(AppPrefs.getRoomId())){
            refreshLayout.setRefreshing(false);
            DialogUtil.showConfirmOptional(activity, UiUtils.getString(R.string.u_have_not_check_in), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            }, true);
            return;
        }
        ApartmentApi.fetchContractBillPower(activity, AppPrefs.getPersonId(), AppPrefs.getRoomId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((ApiResult) o);
            }

            protected void handleResponse(ApiResult<Boolean> response) {
                if (response.isSuccess()) {
                    // A null answer is treated like false and shows the no-permission message
                    // instead of the room list.
                    if (response.getData() != null && response.getData()) {
                        ApartmentApi.fetchCustomerRooms(activity, AppPrefs.getPersonId(), dataCallback);
                    } else {
                        refreshLayout.setRefreshing(false);
                        showNoAuthEmpty();
                    }
                }
            }

            @Override
            protected void onError(VolleyError error) {
                // The refresh spinner and the loading indicator are both cleared before the error
                // message is shown.
                refreshLayout.setRefreshing(false);
                PageNavigator.dismissLoading();
                UiUtils.showToast(ErrorMessages.getErrorMessage(error));
            }
        });
    }

    @Override
    protected RefreshListAdapter<TenantRoomBean> createAdapter() {
        RoomListAdapter adapter = new RoomListAdapter(this);
        adapter.setActionListener(new RoomListAdapter.RoomActionListener() {
            @Override
            public void onCharge(TenantRoomBean bean) {
                // Both ids come from the row and are converted with StringUtils.toString.
                PageNavigator.openPrepayCharge(activity, StringUtils.toString(bean.getUserId()), StringUtils.toString(bean.getSvcCenterId()));
            }

            @Override
            public void onHistory(TenantRoomBean bean) {
                // History combines the stored person id with the row's room id.
                PageNavigator.openPrepayHistory(activity, AppPrefs.getPersonId(), StringUtils.toString(bean.getRoomId()));
            }
        });
        return adapter;
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken keeps the full generic type, so the response parses into a list
        // of TenantRoomBean inside ApiResult.
        return new TypeToken<ApiResult<List<TenantRoomBean>>>() {
        }.getType();
    }

    @Override
    protected void showEmptyView() {
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_pre_accounts));
    }

    /**
     * Uses the same NODATA layout as showEmptyView, with a message about missing prepaid
     * permission instead of missing accounts.
     */
    private void showNoAuthEmpty(){
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_auth_precharge));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRoomList(Event.RefreshRoomListEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeSuccess(Event.PayEvent event) {
        // Only successful payments refresh the list, such as the event chargeByBalance posts.
        if (event.isPaySuccess()) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshByANewMsg(Event.ANewsHasCommingInEvent event) {
        onRefresh();
    }

    /**
     * Posted when the user leaves the charge success dialog for the device page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(Event.ClosePreListEvent event) {
        activity.finish();
    }
}
