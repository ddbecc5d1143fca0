/*
 * Lists staff for the room id passed in the page arguments. loadData reads the id after the base
 * class setup, and loadList then sends it to the API. Tapping a staff member opens a call dialog
 * only when the staff member has a mobile number, and shows a toast otherwise.
 */
package com.calveria.apartment.v2.ui.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.StaffBean;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.refresh.BaseListFragment;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.lang.reflect.Type;
import java.util.List;
import com.calveria.common.widget.EmptyLayout;

public class StaffListFragment extends BaseListFragment<StaffBean> {
    private String roomId;

    @Override
    protected void loadData() {
        super.loadData();
        // Assumes the host activity is a SimpleBackActivity. The id is read under the
        // "key_room_id" key.
        roomId = ((SimpleBackActivity) activity).getPageArgs().getString("key_room_id");

        // An empty or missing room id only changes the empty layout's error type. loadList still
        // passes roomId as it is.
        if (StringUtils.isEmpty(roomId)) {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    protected void loadList() {
        // Sends whatever roomId loadData stored, so loadData must run before the first loadList
        // for the id to be set.
        ApartmentApi.fetchCustomerDetail(activity, roomId, dataCallback);
    }

    @Override
    protected RefreshListAdapter<StaffBean> createAdapter() {
        StaffAdapter staffAdapter = new StaffAdapter(this);

        return staffAdapter;
    }

    @Override
    protected Type getType() {
        // The anonymous subclass keeps the generic type, so the response parses as an ApiResult
        // holding a list of StaffBean.
        return new TypeToken<ApiResult<List<StaffBean>>>() {
        }.getType();
    }

    @Override
    protected void showEmptyView() {
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_staffs));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the ListView's own adapter, so position is resolved by whatever
        // adapter the list holds.
        StaffBean bean = (StaffBean) parent.getAdapter().getItem(position);
        // A null or empty mobile number shows the no-contact toast instead of the call dialog.
        if (!StringUtils.isEmpty(bean.getMobile())) {
            DialogUtil.showCallStaff(activity, bean);
        } else {
            UiUtils.showToast(UiUtils.getString(R.string.no_staff_s_contact));
        }
    }

    @Override
    protected void configureListView(ListView listView) {
        // Zero divider height removes the ListView's built-in dividers between staff rows.
        listView.setDividerHeight(0);
    }
}
