/*
 * Lists the user's book-flow records in a paged, refreshable list. loadPage requests one page of
 * book flows for the stored person id and hands the reply to the base class's dataCallback.
 * getType tells how that reply is parsed, and BookInfoAdapter renders the rows.
 */
package com.calveria.apartment.v2.ui.banlance;

import com.google.gson.reflect.TypeToken;
import com.calveria.apartment.v2.bean.BookInfo;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.refresh.BasePageFragment;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.vendor.refresh.inner.PageData;

import java.lang.reflect.Type;
import java.util.HashMap;

public class AccountDetailFragment extends BasePageFragment<BookInfo> {


    @Override
    protected RefreshListAdapter<BookInfo> createAdapter() {
        return new BookInfoAdapter(this);
    }

    @Override
    protected Type getType() {
        // Gson type of the whole response: ApiResult wrapping a PageData of BookInfo.
        return new TypeToken<ApiResult<PageData<BookInfo>>>() {
        }.getType();
    }

    @Override
    protected void loadPage() {
        HashMap<String, String> map = new HashMap<>();
        // The page number comes from the base class. Rows per page are fixed at 20, and
        // bookFlowType and entrance are sent as fixed values.
        map.put("page", "" + currentPage);
        map.put("isPage", "1");
        map.put("pageSize", String.valueOf(20));
        map.put("customerId", AppPrefs.getPersonId());
        map.put("bookFlowType", "6");
        map.put("entrance", "0");
        ApartmentApi.fetchBookFlows(activity, map, dataCallback);
    }

}
