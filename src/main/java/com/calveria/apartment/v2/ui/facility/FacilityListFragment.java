/*
 * Shows a room's facilities in groups. It fetches the fixed order list for the person and room and
 * builds the group list: the order group always comes first, and the standard configuration group
 * follows only when it has items. The groups are handed to FacilityGroupAdapter together with the
 * room number. A new adapter is set on every successful load, and any RefreshFacilityListEvent,
 * whatever its category, triggers a reload.
 */
package com.calveria.apartment.v2.ui.facility;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.FacalityInfo;
import com.calveria.apartment.v2.bean.FacilityListInfo;
import com.calveria.apartment.v2.bean.FacilityWrapInfo;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.calveria.common.widget.EmptyLayout;

public class FacilityListFragment extends BaseRefreshFragment {

    private String personId;
    private String roomId;
    /**
     * Both lists are replaced on each successful load and may be null when the server omits them.
     */
    private List<FacalityInfo> standardConfigList;
    private List<FacalityInfo> orderList;
    private ListView mListView;
    private FacilityGroupAdapter adapter;

    @Override
    protected void loadData() {
        // getPageArgs must return a bundle here. The keys carry a key_ prefix, unlike the keys the
        // apply screens use.
        Bundle bundle = ((SimpleBackActivity) activity).getPageArgs();
        personId = bundle.getString("key_person_id");
        roomId = bundle.getString("key_room_id");
    }

    @Override
    protected void onRefresh() {
        loadList();
    }

    @Override
    protected View createContentView() {
        View view = inflateLayout(R.layout.fragment_facility_list);
        mListView = (ListView) view.findViewById(R.id.list_view);
        return view;
    }

    private void loadList() {
        ApartmentApi.fetchFixedOrderList(activity, personId, roomId, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object obj) {
                handleResult((ApiResult<FacilityListInfo>) obj);
            }

            protected void handleResult(ApiResult<FacilityListInfo> result) {
                setRefreshing(false);
                if (result.isSuccess() && result.getData() != null) {
                    standardConfigList = result.getData().estateStandardConfigList;
                    // Reading the order list requires estateOrderVoPageVo to be non-null in the
                    // response.
                    orderList = result.getData().estateOrderVoPageVo.list;
                    // The empty layout is hidden on success even when both groups are empty,
                    // because an empty order group is still shown.
                    mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                    // the order group is always shown, even when empty
                    List<FacilityWrapInfo> res = new ArrayList<>();
                    if (orderList != null && !orderList.isEmpty()) {
                        // The second argument is 1 for the order group and 0 for the standard
                        // configuration group.
                        res.add(new FacilityWrapInfo(orderList, 1));
                    } else {
                        // For example, with no orders and two standard items the list holds an
                        // empty order group and then the two-item configuration group. With
                        // neither, it holds only the empty order group.
                        res.add(new FacilityWrapInfo(new ArrayList<FacalityInfo>(), 1));
                    }

                    if (standardConfigList != null && !standardConfigList.isEmpty()) {
                        res.add(new FacilityWrapInfo(standardConfigList, 0));
                    }

                    // The room number is read from rommVo, so the response must include it.
                    adapter = new FacilityGroupAdapter(activity, res, result.getData().rommVo.roomNo);
                    mListView.setAdapter(adapter);
                } else {
                    // A failure reported by the server also shows the network error layout,
                    // together with the server's message.
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    UiUtils.showToast(result.getMessage());
                }
            }

            @Override
            protected void onError(VolleyError e) {
                setRefreshing(false);
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                // For errors the message comes from ErrorMessages.showError, not from a toast
                // built here.
                ErrorMessages.showError(e);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.RefreshFacilityListEvent event) {
        startLoading();
    }
}
