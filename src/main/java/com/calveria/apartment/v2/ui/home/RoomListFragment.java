/*
 * Lists the tenant's rooms in a refreshable list. Picking a room saves it as the current room in
 * AppPrefs, posts a sticky refresh event and closes the activity. The other adapter callbacks open
 * the contract, rent and checkout pages by room id. The list reloads on two EventBus events. When
 * the network is up but AppPrefs marks the server as not alive, the cached room list is shown and
 * pull-to-refresh is turned off.
 */
package com.calveria.apartment.v2.ui.home;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.TenantRoomBean;
import com.calveria.apartment.v2.cache.RoomListCache;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.refresh.BaseListFragment;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.calveria.common.widget.EmptyLayout;

public class RoomListFragment extends BaseListFragment<TenantRoomBean> {
    /**
     * All preferences are written before the event is posted, so any subscriber reading AppPrefs
     * sees the new room. The event is sticky, so subscribers that register later still get it.
     */
    private void switchToRoom(TenantRoomBean room) {
        AppPrefs.setRoomId(String.valueOf(room.getRoomId()));
        // The short address, from formatRoomAddress with false, is saved and shown in the toast.
        // The full address, with true, is saved separately.
        String roomName = AccountIconUtils.formatRoomAddress(room, false);
        AppPrefs.setRoomName(roomName);
        AppPrefs.setRoomFullName(AccountIconUtils.formatRoomAddress(room, true));
        AppPrefs.setOrgId(StringUtils.toString(room.getOrgId()));

        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new Event.RefreshRoomEevent());

        UiUtils.showToast(UiUtils.getString(R.string.switch_to) + roomName);
        // The activity is closed after the toast, so the user goes back to the screen that opened
        // the room list.
        activity.finish();
    }

    @Override
    protected void loadList() {
        // The response goes to the base class's dataCallback, which parses it with the type from
        // getType.
        ApartmentApi.fetchTicketTypes(activity, AppPrefs.getPersonId(), dataCallback);
    }

    @Override
    protected RefreshListAdapter<TenantRoomBean> createAdapter() {
        // The current room id from AppPrefs is passed in, so the adapter knows which room is the
        // current one.
        TenantRoomAdapter adapter = new TenantRoomAdapter(this, AppPrefs.getRoomId());
        adapter.setListener(new TenantRoomAdapter.TenantRoomListener() {
            @Override
            public void onRoomSelected(TenantRoomBean tenantRoomBean) {
                switchToRoom(tenantRoomBean);
            }

            @Override
            public void onLookForClicked(String roomId) {
                PageNavigator.openContractDetail(activity, roomId);
            }

            @Override
            public void onExtendClicked(TenantRoomBean tenantRoomBean) {
                PageNavigator.openRentDetail(activity, StringUtils.toString(tenantRoomBean.getRoomId()));
            }

            @Override
            public void onCheckoutClicked(String roomId) {
                PageNavigator.openCheckout(activity, roomId);
            }
        });
        return adapter;
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse the
        // ApiResult wrapper around the room list.
        return new TypeToken<ApiResult<List<TenantRoomBean>>>() {
        }.getType();
    }

    @Override
    protected void showEmptyView() {
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_rooms));
    }

    /**
     * Both events run on the main thread and call onRefresh, which reloads through loadList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRoomList(Event.RefreshRoomListEvent event) {
        onRefresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshByANewMsg(Event.ANewsHasCommingInEvent event) {
        onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start, so the title bar's right text and its click target match this page
        // each time it is shown.
        activity.getTitleBar().setRightText(UiUtils.getString(R.string.title_fragment_checkin_guide));

        activity.getTitleBar().getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openCheckinGuide(activity);
            }
        });
    }

    @Override
    protected boolean autoRefresh() {
        // Uses the cache only when the network is up and AppPrefs marks the server as not alive.
        // It returns false after filling the list from cache. Every other case returns true,
        // including no network at all.
        if (SystemUtils.isNetworkAvailable() && !AppPrefs.isServerAlive()) {
            refreshLayout.setEnabled(false);
            refreshLayout.setRefreshing(false);
            loadCachedRooms();
            return false;
        } else {
            return true;
        }
    }

    private void loadCachedRooms() {
        // The cached list goes straight to the adapter, with no network request.
        List<TenantRoomBean> list = RoomListCache.getRoomList();
        mAdapter.setItems(list);
    }
}
