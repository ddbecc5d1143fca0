/*
 * Shows a refreshable list of AdviceRequestBean items for the current person and room, while
 * BaseListFragment runs the load and display cycle. loadList starts the request with the base
 * class's dataCallback, getType tells the parser which JSON shape to expect, and the adapter
 * renders each row.
 */
package com.calveria.apartment.v2.ui.home;

import com.google.gson.reflect.TypeToken;
import com.vallalin.saas.beans.ticket.request.AdviceRequestBean;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.refresh.BaseListFragment;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.UiUtils;

import java.lang.reflect.Type;
import java.util.List;
import com.calveria.common.widget.EmptyLayout;

public class AdviceHistotyFragment extends BaseListFragment<AdviceRequestBean> {
    @Override
    protected void loadList() {
        ApartmentApi.fetchRoomOrder(activity, AppPrefs.getPersonId(), AppPrefs.getRoomId(), dataCallback);
    }

    @Override
    protected RefreshListAdapter<AdviceRequestBean> createAdapter() {
        return new AdviceHistoryAdapter(this);
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose to erasure.
        return new TypeToken<ApiResult<List<AdviceRequestBean>>>() {
        }.getType();
    }

    @Override
    protected void showEmptyView() {
        // Switches the shared empty layout to its no-data state, with a feedback-specific message.
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_feedback));
    }
}
