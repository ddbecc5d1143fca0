package com.calveria.apartment.v2.ui.search;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.vallalin.saas.beans.room.RoomRegisterVo;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.ui.PageNavigator;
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
 * 按筛选条件分页列出房源：地图找房里点中小区后的房源列表，以及搜索结果页的列表。筛选条件由宿主通过 applyFilters 给出，
 * 给出之前不加载。
 */
public class SearchHouseListFragment extends BasePageFragment<RoomRegisterVo> implements FilterCallback {

    private HashMap<String, String> filters;

    @Override
    public void applyFilters(HashMap<String, String> filter) {
        filters = new HashMap<>(filter);
        // 视图还没建好时，由 autoRefresh 在建好后加载
        if (refreshLayout != null) {
            startLoading();
        }
    }

    /**
     * 遮罩即列表上的加载层
     */
    @Override
    public void setMaskVisible(boolean visible) {
        if (mEmptyLayout != null) {
            mEmptyLayout.setErrorType(visible ? 2 : 0);
        }
    }

    @Override
    protected boolean autoRefresh() {
        return filters != null;
    }

    @Override
    protected boolean needLogin() {
        return false;
    }

    @Override
    protected RefreshListAdapter<RoomRegisterVo> createAdapter() {
        return new RoomListAdapter(this);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ApiResult<PageData<RoomRegisterVo>>>() {
        }.getType();
    }

    @Override
    protected void loadPage() {
        HashMap<String, String> params = new HashMap<>(filters);
        params.put("page", "" + currentPage);
        params.put("pageSize", String.valueOf(20));
        ApartmentApi.listRoomsWithDetails(activity, params, dataCallback);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RoomRegisterVo vo = (RoomRegisterVo) parent.getAdapter().getItem(position);
        if (vo != null) {
            UnoContext.setRoomRegisterVo(vo);
            PageNavigator.openHouseDetailWeb(activity);
        }
    }

    @Override
    protected void showEmptyView() {
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_houses));
    }
}
