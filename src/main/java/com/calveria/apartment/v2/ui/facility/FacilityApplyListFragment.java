/*
 * Shows a paged list of one category's facilities for a room. It uses the room and category from
 * the arguments that FacilityApplyFragment writes. Each page request sends those values together
 * with paging parameters. The list reloads from the start whenever a RefreshFacilityListEvent of
 * the same category arrives.
 */
package com.calveria.apartment.v2.ui.facility;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.FacalityInfo;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.refresh.BasePageFragment;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.vendor.refresh.inner.PageData;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请设施列表页面
 */
public class FacilityApplyListFragment extends BasePageFragment<FacalityInfo> {

    private String roomId;
    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomId = getArguments().getString("room_id");
        type = getArguments().getInt("facility_type");
    }


    @Override
    protected void loadPage() {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        // The category is sent as the decimal string of the int argument, so category 2 becomes
        // "2".
        params.put("categoryId", String.valueOf(type));
        params.put("isPage", "1");
        params.put("pageSize", "20");
        // currentPage is kept by the base class, and isPage plus pageSize ask the server for pages
        // of 20 items.
        params.put("page", String.valueOf(currentPage));
        ApartmentApi.fetchFilteredList(activity, params, dataCallback);
    }

    @Override
    protected RefreshListAdapter<FacalityInfo> createAdapter() {
        return new FacilityApplyAdapter(this, type);
    }

    @Override
    protected Type getType() {
        // The TypeToken keeps the generic types so that the response can be parsed as ApiResult of
        // PageData of FacalityInfo.
        return new TypeToken<ApiResult<PageData<FacalityInfo>>>() {
        }.getType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.RefreshFacilityListEvent event) {
        // Only the list of the submitted category reloads, and lists of the other categories
        // ignore the event.
        if (event.getType() == this.type) {
            startLoading();
        }
    }
}
