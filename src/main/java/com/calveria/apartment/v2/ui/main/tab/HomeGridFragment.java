/*
 * Runs the home tab: a pull-to-refresh screen with an ad banner, a grid of shortcuts and a grid of
 * the tenant's major door keys. A refresh fetches the room list and picks the stored room, or the
 * first one. It saves that room in AppPrefs and posts a RefreshHomeListCatalogEvent. It then loads
 * ads, rebuilds the service shortcuts, queries the clean and repair ticket types in a background
 * task, and last loads room info, whose locks feed applyLocks. The fields roomType and doorKeys
 * are shared by these callbacks and by the event handlers, so applyLocks needs roomType to be set
 * first, either by a refresh or by restoreRoomFromCache. When logged out the screen is reset and
 * refreshing is turned off, and when the network is up but the server is flagged not alive, the
 * cached room list and room info are used instead.
 */
package com.calveria.apartment.v2.ui.main.tab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallalin.saas.beans.ticket.config.TicketServiceBean;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.ADBean;
import com.calveria.apartment.v2.bean.ADType;
import com.calveria.apartment.v2.bean.DoorlockPrivilegeBean;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.LockInfo;
import com.calveria.apartment.v2.bean.RoomInfo;
import com.calveria.apartment.v2.bean.RoomStatusInfo;
import com.calveria.apartment.v2.bean.ServiceResult;
import com.calveria.apartment.v2.bean.TDoorKeysOfPersonItemBean;
import com.calveria.apartment.v2.bean.TenantRoomBean;
import com.calveria.apartment.v2.cache.RoomInfoCache;
import com.calveria.apartment.v2.cache.RoomListCache;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.loginregister.BooleanTask;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.utils.AppSystemUtils;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.bledoorlock.DoorLockController;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.ApiUrls;
import com.calveria.apartment.v2.vendor.net.volley.ApiRequest;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.net.volley.core.toolbox.RequestQueueHolder;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.widget.HeaderBannerView;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.util.json.JsonParser;
import com.calveria.common.widget.WrapedScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeGridFragment extends BaseRefreshFragment implements AdapterView.OnItemClickListener
{

    /**
     * Top ad banner. showBanners replaces its list, and the click listener reads that list back by
     * position.
     */
    private HeaderBannerView bannerView;
    private LinearLayout lockHeader;
    private LinearLayout topContainer;
    /**
     * Room list from the last successful fetchTicketTypes call, replaced on each refresh.
     */
    private List<TenantRoomBean> rooms = new ArrayList<>();
    private HomeGridAdapter homeGridAdapter;
    /**
     * Type of the selected room as a string. The values "1" and "2" send applyLocks down its short
     * paths. It is set in onRefresh and restoreRoomFromCache.
     */
    private String roomType;
    /**
     * Keys handed to the door key chooser when the type 0 shortcut is tapped. applyLocks fills it
     * only when the room has other keys but no major keys.
     */
    private ArrayList<TDoorKeysOfPersonItemBean> doorKeys = new ArrayList<>();
    private HomeLockGridAdapter lockGridAdapter;
    /**
     * Created on the first room status and reused afterwards.
     */
    private HomeNoticeDialog lockStatusDialog;
    /**
     * Holds the clean and repair ticket queries. It is created in initViews, so those queries need
     * initViews to have run first.
     */
    private RequestQueueHolder requestTracker;

    public static HomeGridFragment newInstance(String lastRoomId)
    {
        HomeGridFragment fragment = new HomeGridFragment();
        Bundle bundle = new Bundle();
        // StringUtils.toString is applied to lastRoomId before it is stored under the "lastRoomId"
        // key.
        bundle.putString("lastRoomId", StringUtils.toString(lastRoomId));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected void initViews(View root)
    {
        // bannerView is assigned in createContentView, so it must already be set when the listener
        // below is attached.
        super.initViews(root);

        this.requestTracker = new RequestQueueHolder();

        bannerView.setOnClickBannerListener(new HeaderBannerView.BannerClickListener()
        {
            @Override
            public void onBannerClick(int position)
            {
                List<ADBean> list = bannerView.getList();

                // Guards against a position left over from an older list, for example position 2
                // arriving after three ads were replaced by one.
                if(list == null || list.isEmpty() || position >= list.size())
                {
                    return;
                }

                ADBean ad = list.get(position);
                String link = ad.link;

                if(StringUtils.isEmpty(link))
                {
                    return;
                }

                if(!link.startsWith("http"))
                {
                    link = "http://" + link;
                }

                PageNavigator.openBrowserWithTitle(activity, link, ad.title);
            }
        });

    }

    @Override protected void onRefresh()
    {
        // Shows the spinner when the refresh is started by code rather than by a pull gesture.
        if(!refreshLayout.isRefreshing())
        {
            refreshLayout.setRefreshing(true);
        }

        final String personId = AppPrefs.getPersonId();

        ApartmentApi.fetchTicketTypes(activity, personId, new JsonResponseCallback()
        {
            @Override protected void onSuccess(Object data)
            {
                handleResponse((ApiResult) data);
            }

            @Override protected void onError(VolleyError error)
            {
                setRefreshing(false);

                ErrorMessages.showError(error);
                // Posting a null list with an empty id and name tells listeners that no room is
                // selected.
                postRefreshEvent(null, "", "");

                resetHome();
            }

            protected void handleResponse(ApiResult<List<TenantRoomBean>> response)
            {
                if(!response.isSuccess())
                {
                    setRefreshing(false);
                    UiUtils.showToast(response.getMessage());

                    return;
                }

                RoomListCache.saveRoomList(response.getData());
                if(rooms != null)
                {
                    rooms.clear();
                }
                rooms = response.getData();

                // With no rooms, the stored room id is cleared, ads load with no room, the grids
                // reset, and listeners get the empty event.
                if(rooms == null || rooms.isEmpty())
                {
                    AppPrefs.setRoomId("");
                    setRefreshing(false);
                    loadAds("");
                    resetHome();
                    doorKeys.clear();
                    postRefreshEvent(null, "", "");
                    return;
                }

                String roomId = AppPrefs.getRoomId();
                // The guard above ensures the list is not empty, which findRoom's fallback to the
                // first room depends on.
                TenantRoomBean room = findRoom(rooms, roomId);
                String foundId = StringUtils.toString(room.getRoomId());
                String foundName = AccountIconUtils.formatRoomAddress(room, false);

                roomType = StringUtils.toString(room.getRoomType());

                postRefreshEvent(rooms, foundId, foundName);

                // Prefs are rewritten only when the selection changed. For example, if the stored
                // id is no longer in the list, the first room's id, name, full name and org id are
                // saved.
                if(!roomId.equals(foundId))
                {
                    AppPrefs.setRoomId(foundId);
                    AppPrefs.setRoomName(foundName);
                    AppPrefs.setRoomFullName(AccountIconUtils.formatRoomAddress(room, true));
                    AppPrefs.setOrgId(StringUtils.toString(room.getOrgId()));
                }

                loadAds(foundId);
                // applyServiceResult runs before requestServices because its return value picks
                // which ticket queries run.
                ServiceResult serviceResult = applyServiceResult(room);
                requestServices(foundId, foundName, serviceResult.getValue());
                // Room info loads last, and its callbacks are the ones that end the spinner on the
                // success path.
                loadRoomInfo(personId, foundId);
            }
        });
    }

    /**
     * Every outcome stops the spinner. A failed or empty response falls back to applyLocks(null),
     * which hides the major keys.
     */
    private void loadRoomInfo(String personId, final String roomId)
    {
        ApartmentApi.getRoomInfo(activity, personId, roomId, new JsonResponseCallback()
        {
            @Override protected void onSuccess(Object data)
            {
                handleResponse((ApiResult) data);
            }

            @Override protected void onError(VolleyError error)
            {
                setRefreshing(false);
                applyLocks(null);
            }

            protected void handleResponse(ApiResult<RoomInfo> response)
            {
                setRefreshing(false);

                if(!response.isSuccess() || response.getData() == null)
                {
                    applyLocks(null);
                    return;
                }

                doorKeys.clear();
                // Caching the room info lets restoreRoomFromCache rebuild the locks when the
                // server is flagged not alive.
                RoomInfoCache.saveRoomInfo(roomId, response.getData());

                applyLocks(response.getData().getLocks());
                showRoomStatus(response.getData().getLockedOrPowerCut());
            }
        });
    }

    /**
     * Room types "1" and "2" only toggle the major key grid and then set the shortcut grid to a
     * single item or clear it. Other types also add or remove the open-door shortcut. doorKeys is rebuilt
     * from scratch on every call.
     */
    private void applyLocks(RoomInfo.Locks locks)
    {
        doorKeys.clear();

        if(roomType.equals("1"))
        {
            if(locks != null && locks.getMajorKeys() != null && !locks.getMajorKeys().isEmpty())
            {
                showMajorKeys(locks.getMajorKeys());
            }
            else
            {
                hideMajorKeys();
            }

            homeGridAdapter.setSingleItem();

            return;
        }
        else if(roomType.equals("2"))
        {
            if(locks != null && locks.getMajorKeys() != null && !locks.getMajorKeys().isEmpty())
            {
                showMajorKeys(locks.getMajorKeys());
            }
            else
            {
                hideMajorKeys();
            }

            homeGridAdapter.clearItems();

            return;
        }

        // Rooms of any other type drop the manager shortcut before the lock-specific changes
        // below.
        homeGridAdapter.removeManagerShortcut();
        homeGridAdapter.refresh();

        // Since && binds tighter than ||, this matches a null locks object, or both key lists null
        // or empty. For example, an empty major list with a null other list is hidden here.
        if(locks == null || (locks.getMajorKeys() == null || locks.getMajorKeys().isEmpty()) && (locks.getOtherKeys() == null || locks
                .getOtherKeys().isEmpty()))
        {
            hideMajorKeys();

            // The open-door item is removed only while a room id is stored. With no room the grid keeps its
            // current items.
            if(!TextUtils.isEmpty(AppPrefs.getRoomId()))
            {
                homeGridAdapter.removeOpenDoorShortcut();
                homeGridAdapter.refresh();
            }

            return;
        }

        // Only other keys are present, so the open-door shortcut is shown and its chooser gets
        // those keys through doorKeys.
        if((locks.getMajorKeys() == null || locks.getMajorKeys().isEmpty()) && (locks.getOtherKeys() != null && !locks.getOtherKeys().isEmpty
                ()))
        {
            hideMajorKeys();

            homeGridAdapter.addOpenDoorShortcut();
            homeGridAdapter.refresh();

            doorKeys.addAll(locks.getOtherKeys());

            return;
        }

        // Major keys are shown in their own grid, so the open-door shortcut is removed and
        // doorKeys stays empty.
        if(locks.getMajorKeys() != null && !locks.getMajorKeys().isEmpty())
        {
            showMajorKeys(locks.getMajorKeys());
            homeGridAdapter.removeOpenDoorShortcut();
            homeGridAdapter.refresh();
        }

        // Reached only when major keys exist.
        AppSystemUtils.initBleLocksIfNeeded(activity, locks, false);
    }

    /**
     * Shows the key grid with the normal header background. hideMajorKeys swaps in the selected
     * background and empties the grid.
     */
    private void showMajorKeys(List<DoorlockPrivilegeBean> keys)
    {
        topContainer.setVisibility(View.VISIBLE);
        lockHeader.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_door_head_normal));

        lockGridAdapter.setLocks(keys);
    }

    private void hideMajorKeys()
    {
        topContainer.setVisibility(View.GONE);
        lockHeader.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_door_head_selected));
        lockGridAdapter.clear();
    }

    private void showRoomStatus(RoomStatusInfo statusInfo)
    {
        if(lockStatusDialog == null)
        {
            lockStatusDialog = HomeNoticeDialog.create(activity);
        }

        // While the dialog is open, a newer status is dropped rather than replacing what the user
        // sees.
        if(lockStatusDialog.isShowing())
        {
            return;
        }

        lockStatusDialog.update(statusInfo);
    }

    /**
     * Rebuilds the service shortcuts from the room. CLEAN removes repair, REPAIR removes clean,
     * NONE removes both, and any other result keeps both.
     */
    private ServiceResult applyServiceResult(TenantRoomBean room)
    {
        // Resetting first makes each room's removals start from the adapter's reset state, so a
        // previous room's removals do not pile up.
        homeGridAdapter.reset();

        ServiceResult serviceResult = AccountIconUtils.resolveServiceResult(room);

        if(serviceResult == ServiceResult.CLEAN)
        {
            homeGridAdapter.removeRepairShortcut();
        }
        else if(serviceResult == ServiceResult.REPAIR)
        {
            homeGridAdapter.removeCleanShortcut();
        }
        else if(serviceResult == ServiceResult.NONE)
        {
            homeGridAdapter.removeCleanAndRepairShortcuts();
        }

        return serviceResult;
    }

    /**
     * Returns the room whose id matches seekingId, or the first room when the id is empty or not
     * found. beans must not be empty, because get(0) on an empty list throws
     * IndexOutOfBoundsException, and both callers check for this.
     */
    private TenantRoomBean findRoom(List<TenantRoomBean> beans, String seekingId)
    {
        if(!StringUtils.isEmpty(seekingId))
        {
            for(TenantRoomBean bean : beans)
            {
                String foundRoomId = StringUtils.toString(bean.getRoomId());

                if(seekingId.equals(foundRoomId))
                {
                    return bean;
                }
            }
        }

        return beans.get(0);
    }

    private void postRefreshEvent(List<TenantRoomBean> beans, String resultId, String resultName)
    {
        EventBus.getDefault().post(new Event.RefreshHomeListCatalogEvent(beans, resultId, resultName));
    }

    @Override protected View createContentView()
    {
        View content = inflateLayout(R.layout.view_home_content);
        bannerView = (HeaderBannerView) content.findViewById(R.id.banner);

        // 2.34375 is 750 / 320, matching the "_750_320" image size suffix on the next line.
        bannerView.setRatio(2.34375f);
        bannerView.setImgPixel("_750_320");
        showPlaceholderBanner();

        WrapedScrollGridView gridView = (WrapedScrollGridView) content.findViewById(R.id.gridView);
        lockHeader = (LinearLayout) content.findViewById(R.id.lock_header);
        TextView tvMore = (TextView) content.findViewById(R.id.tv_more);
        topContainer = (LinearLayout) content.findViewById(R.id.topContainer);

        gridView.setAdapter(homeGridAdapter = new HomeGridAdapter(activity)
        {
            @Override protected void onItemClick(ShortcutItem item)
            {
                // Type 0 is the door key shortcut. A logged-out user is offered login, and a
                // logged-in user gets the key chooser with the current doorKeys.
                if(item.getType() == 0)
                {
                    if(!AppPrefs.isLoggedIn())
                    {
                        DialogUtil.showConfirmOptional(activity, activity.getString(R.string.login_first), new DialogInterface
                                .OnClickListener()
                        {
                            @Override public void onClick(DialogInterface dialog, int which)
                            {
                                PageNavigator.openLogin(activity);
                            }
                        });
                    }
                    else
                    {
                        DoorLockController.getInstance().showKeyChooser(HomeGridFragment.this, AppPrefs.getPersonId(), doorKeys);
                    }
                }
                else
                {
                    HomeShortcuts.performAction(HomeGridFragment.this, item.getType());
                }
            }
        });

        homeGridAdapter.reloadItems();

        WrapedScrollGridView lockgrid = (WrapedScrollGridView) content.findViewById(R.id.lockgrid);
        lockgrid.setAdapter(lockGridAdapter = new HomeLockGridAdapter(activity)
        {
            @Override protected void onLockClicked(LockInfo lockInfo)
            {
                DoorLockController.getInstance().unlockIfEffective(activity, lockInfo);
            }
        });

        tvMore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                HomeShortcuts.performOpenDoor(HomeGridFragment.this);
            }
        });

        // The major key area stays hidden until showMajorKeys receives keys.
        topContainer.setVisibility(View.GONE);
        lockgrid.setFocusable(false);
        gridView.setFocusable(false);

        return content;
    }

    /**
     * An empty list is ignored, so the banner keeps whatever it showed before.
     */
    private void showBanners(List<ADBean> adBeen)
    {
        if(adBeen.isEmpty())
        {
            return;
        }

        bannerView.setList(adBeen);
    }

    /**
     * An error or an unsuccessful response leaves the banner as it is. A successful response with
     * no ads shows the placeholder.
     */
    private void loadAds(String roomId)
    {
        ApartmentApi.fetchPositionRooms(activity, ADType.Home, new JsonResponseCallback()
        {
            @Override protected void onSuccess(Object data)
            {
                handleResponse((ApiResult) data);
            }

            protected void handleResponse(ApiResult<List<ADBean>> response)
            {
                if(response.isSuccess())
                {
                    if(response.getData() == null || response.getData().isEmpty())
                    {
                        showPlaceholderBanner();
                        return;
                    }

                    showBanners(response.getData());
                }
            }

            @Override protected void onError(VolleyError error)
            {
            }
        }, roomId);
    }

    /**
     * Runs off the main thread with params {roomId, serviceResult} and only enqueues the ticket
     * queries. A result that matches none of the three values starts no query.
     */
    private class RoomServiceTask extends BooleanTask
    {
        @Override protected Object doInBackground(Object[] params)
        {
            return runService((String[]) params);
        }

        protected Boolean runService(String... strings)
        {
            String roomId = strings[0];
            String result = strings[1];

            if(ServiceResult.CLEAN.getValue().equals(result))
            {
                requestCleanTicket(roomId);
            }
            else if(ServiceResult.REPAIR.getValue().equals(result))
            {
                requestRepairTicket(roomId);
            }
            else if(ServiceResult.DEFAULT.getValue().equals(result))
            {
                requestCleanTicket(roomId);
                requestRepairTicket(roomId);
            }
            return true;
        }
    }

    @Override
    protected boolean needLogin()
    {
        return false;
    }

    /**
     * Logging out disables pull-to-refresh and resets the screen. Logging in starts a load and
     * then defers to the base class.
     */
    @Override
    protected void onUserChanged()
    {
        if(!AppPrefs.isLoggedIn())
        {
            refreshLayout.setEnabled(false);
            resetHome();
        }
        else
        {
            super.startLoading();
            super.onUserChanged();
        }
    }

    /**
     * Returns true only when logged in and not in the "network up, server not alive" state. For
     * example, with no network at all it still returns true.
     */
    @Override
    protected boolean autoRefresh()
    {
        if(!AppPrefs.isLoggedIn())
        {
            refreshLayout.setEnabled(false);
            refreshLayout.setRefreshing(false);

            return false;
        }

        // With a network but a server flagged not alive, the cached room and locks are shown
        // instead of a fetch.
        if(SystemUtils.isNetworkAvailable() && !AppPrefs.isServerAlive())
        {
            refreshLayout.setEnabled(false);
            refreshLayout.setRefreshing(false);
            restoreRoomFromCache();
            return false;
        }

        return true;
    }

    /**
     * Follows the room-selection part of onRefresh using RoomListCache and RoomInfoCache, but
     * loads no ads or services.
     */
    private void restoreRoomFromCache()
    {
        List<TenantRoomBean> cachedRooms = RoomListCache.getRoomList();

        // Without a cached room the current screen stays unchanged.
        if(cachedRooms == null || cachedRooms.isEmpty())
        {
            return;
        }

        TenantRoomBean room = findRoom(cachedRooms, AppPrefs.getRoomId());
        String foundId = StringUtils.toString(room.getRoomId());
        String foundName = AccountIconUtils.formatRoomAddress(room, false);

        roomType = StringUtils.toString(room.getRoomType());

        postRefreshEvent(cachedRooms, foundId, foundName);

        // Null when loadRoomInfo never succeeded for this room id.
        RoomInfo info = RoomInfoCache.getRoomInfo(foundId);

        if(info != null)
        {
            applyLocks(info.getLocks());
        }
        else
        {
            applyLocks(null);
        }
    }

    /**
     * Runs a shortcut action for a tapped grid item. Any exception from the cast or the action is
     * caught and dropped.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        try
        {
            ShortcutItem item = (ShortcutItem) adapterView.getAdapter().getItem(i);
            Integer actionId = item.getType();
            HomeShortcuts.performAction(this, actionId);
        }
        catch(Exception e)
        {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void force2GetRoomService(Event.Force2GetRoomServiceEvent event)
    {
        // Ads reload even for an empty room id, while the service queries need a room id.
        loadAds(event.getRoomId());
        if(!StringUtils.isEmpty(event.getRoomId()))
        {
            requestServices(event.getRoomId(), event.getRoomName(), event.getServiceResult());
        }
    }

    private void requestServices(String roomId, String roomName, String serviceResult)
    {
        new RoomServiceTask().execute(new String[]{roomId, serviceResult});
    }

    /**
     * Asks the server for the room's clean ticket types. A success with data stores it as JSON in
     * AppPrefs, a success with no data clears it, and errors keep the old value.
     */
    private void requestCleanTicket(String roomId)
    {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("ticketType", "1031001");

        ApiRequest apiRequest = new ApiRequest(1, ApiUrls.serviceQueryRoomUrl, params, new JsonResponseCallback()
        {
            @Override
            protected void onSuccess(Object data)
            {
                handleResponse((ApiResult) data);
            }

            @Override
            protected void onError(VolleyError error)
            {}

            protected void handleResponse(ApiResult<List<TicketServiceBean>> response)
            {
                if(response.isSuccess())
                {
                    if(response.getData() != null && !response.getData().isEmpty())
                    {
                        AppPrefs.setRoomCleanType(JsonParser.toJson(response.getData()));
                    }
                    else
                    {
                        AppPrefs.clearRoomCleanType();
                    }
                }
            }
        });

        requestTracker.add(apiRequest);
    }


    /**
     * Like requestCleanTicket, but with the repair ticket type and the repair prefs entry.
     */
    private void requestRepairTicket(String roomId)
    {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("ticketType", "1031002");

        ApiRequest apiRequest = new ApiRequest(1, ApiUrls.serviceQueryRoomUrl, params, new JsonResponseCallback()
        {

            @Override protected void onSuccess(Object data)
            {
                handleResponse((ApiResult) data);
            }

            @Override protected void onError(VolleyError error)
            {
            }

            protected void handleResponse(ApiResult<List<TicketServiceBean>> response)
            {
                if(response.isSuccess())
                {
                    if(response.getData() != null && !response.getData().isEmpty())
                    {
                        AppPrefs.setRoomRepaireType(JsonParser.toJson(response.getData()));
                    }
                    else
                    {
                        AppPrefs.clearRoomRepaireType();
                    }
                }
            }
        });

        requestTracker.add(apiRequest);

    }

    /**
     * Uses the same gating as autoRefresh: nothing happens when logged out, and the cache is used
     * when the server is flagged not alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(Event.RefreshRoomEevent event)
    {
        if(!AppPrefs.isLoggedIn())
        {
            return;
        }

        if(SystemUtils.isNetworkAvailable() && !AppPrefs.isServerAlive())
        {
            restoreRoomFromCache();
            return;
        }

        startLoading();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshByANewMsg(Event.ANewsHasCommingInEvent event)
    {
        if(!AppPrefs.isLoggedIn())
        {
            return;
        }

        startLoading();
    }

    /**
     * A login check stops the spinner and disables pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshByANewMsg(Event.LoginCheckEvent event)
    {
        refreshLayout.setEnabled(false);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Rebuilds the lock grids from locks sent by another screen, using the current roomType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRoomLocks(Event.RefreshRoomLocksEvent event)
    {
        applyLocks(event.getRoomLocks());
    }

    @Override public void onDestroy()
    {
        super.onDestroy();

        // Any exception while stopping the banner's auto scroll is ignored so that destruction can
        // finish.
        try
        {
            bannerView.stopAutoScroll();
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Puts the banner, shortcut grid and key area back to their initial state.
     */
    private void resetHome()
    {
        showPlaceholderBanner();
        resetHomeGrid();
        resetLockList();
    }

    /**
     * Shows a single local drawable image when no ads are available.
     */
    private void showPlaceholderBanner()
    {
        ADBean ad = new ADBean();
        ad.picUrl = "drawable://2130903044";

        List<ADBean> adBeens = new ArrayList<>();
        adBeens.add(ad);
        showBanners(adBeens);
    }

    private void resetHomeGrid()
    {
        homeGridAdapter.reloadItems();
    }

    private void resetLockList()
    {
        hideMajorKeys();
        // The open-door item comes back so the door key shortcut is present again after the reset.
        homeGridAdapter.addOpenDoorShortcut();
    }
}
