/*
 * Lists the rooms the current customer follows as a paged list, drawn by RoomListAdapter. loadPage
 * requests one page through ApartmentApi.fetchCustomerList, passing the inherited dataCallback,
 * and getType tells Gson the shape of that response. Tapping a row stores the chosen room in
 * UnoContext and opens its detail page; an empty result shows a no-data message.
 */
package com.calveria.apartment.v2.ui.main.tab;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.vallalin.saas.beans.room.RoomRegisterVo;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.search.RoomListAdapter;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.refresh.BasePageFragment;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.vendor.refresh.inner.PageData;
import com.calveria.common.util.UiUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import com.calveria.common.widget.EmptyLayout;

/**
 * 我的收藏
 */

public class MyFollowsFragment extends BasePageFragment<RoomRegisterVo> {
    @Override
    protected RefreshListAdapter<RoomRegisterVo> createAdapter() {
        return new RoomListAdapter(this);
    }

    @Override
    protected void loadPage() {
        HashMap<String, String> params = new HashMap<>();
        // currentPage comes from BasePageFragment and is sent as text. The page size is fixed at
        // 20.
        params.put("page", currentPage + "");
        params.put("pageSize", String.valueOf(20));
        // The list is filtered by the logged-in person's id, sent as customerId.
        params.put("customerId", AppPrefs.getPersonId());
        // These three flags ask for tags, pictures and prices to be returned with each room.
        params.put("selectTags", "true");
        params.put("selectPictures", "true");
        params.put("selectRoomPrices", "true");
        ApartmentApi.fetchCustomerList(activity, params, dataCallback);
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the nested generic type at runtime, so Gson can
        // parse the body as ApiResult of PageData of RoomRegisterVo.
        return new TypeToken<ApiResult<PageData<RoomRegisterVo>>>() {
        }.getType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The row is looked up by position through the parent's adapter, and a null item is
        // ignored.
        RoomRegisterVo vo = (RoomRegisterVo) parent.getAdapter().getItem(position);
        if (vo != null) {
            // The room reaches the next page only through UnoContext, since openHouseDetailWeb
            // receives just the activity.
            UnoContext.setRoomRegisterVo(vo);
            PageNavigator.openHouseDetailWeb(activity);
        }
    }

    @Override
    protected void showEmptyView() {
        // An empty result shows the no-data state with the no_hours message.
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_hours));
    }
}
