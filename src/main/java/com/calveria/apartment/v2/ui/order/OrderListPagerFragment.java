/*
 * Paged list of paid bills for the stored person. loadPage sends one map request per page, Gson
 * parses the reply as ApiResult<PageData<OrderInfo>>, and OrderListAdapter renders the rows.
 */
package com.calveria.apartment.v2.ui.order;

import com.google.gson.reflect.TypeToken;
import com.calveria.apartment.v2.bean.OrderInfo;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.refresh.BasePageFragment;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.vendor.refresh.inner.PageData;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 已缴账单（分页），点击账单查看详情
 */
public class OrderListPagerFragment extends BasePageFragment<OrderInfo> {

    /**
     * 已缴账单不区分云间与普通账单，两种情况是同一个列表
     */
    public static OrderListPagerFragment newInstance(boolean isYunjian) {
        return new OrderListPagerFragment();
    }

    @Override
    protected RefreshListAdapter<OrderInfo> createAdapter() {
        return new OrderListAdapter(this);
    }

    @Override
    protected Type getType() {
        // The TypeToken subclass keeps the generic type, so each page is parsed into typed
        // OrderInfo objects.
        return new TypeToken<ApiResult<PageData<OrderInfo>>>() {
        }.getType();
    }

    @Override
    protected void loadPage() {
        HashMap<String, String> params = new HashMap<>();
        // The query asks for paid items with their bills, for a resident payer. isPage "1"
        // together with page and pageSize asks for currentPage in pages of 20.
        params.put("payerId", AppPrefs.getPersonId());
        params.put("includeBills", "true");
        params.put("queryType", "paid");
        params.put("operatorType", "resident");
        params.put("page", String.valueOf(currentPage));
        params.put("isPage", "1");
        params.put("pageSize", "20");
        ApartmentApi.postMapRequest(activity, params, dataCallback);
    }
}
