/*
 * Shows the current room's main door keys in a list and offers a button that opens the room's
 * other keys on a separate screen. loadData reads the person and room ids from AppPrefs, builds
 * the adapter, shows a loading state, calls loadLocks and starts door-lock polling through
 * PageNavigator. loadLocks either reads the cached RoomInfo or asks ApartmentApi.bindOperatorArea,
 * and both paths end in showLocks. showLocks updates the list, footer, empty state and next
 * button, and passes the locks to the BLE setup only the first time. A SendRefreshRoomLocksEvent
 * delivered to this subscriber runs loadLocks again.
 */
package com.calveria.apartment.v2.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.RoomInfo;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.cache.RoomInfoCache;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.AppSystemUtils;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.apartment.v2.vendor.bledoorlock.DoorLockController;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.base.lib.TitleBar;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.EmptyLayout;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorLockListActivity extends BaseActivity {

    private ListView mListView;
    private DoorlockPrivilegeAdapter lockAdapter;
    private EmptyLayout errorLayout;
    private TextView nextButton;
    private TextView footerView;
    private String personId;
    private String roomId;

    /**
     * Set after the first non-null showLocks, so a retry or event-driven reload refreshes the
     * views but does not run AppSystemUtils.initBleLocksIfNeeded again.
     */
    private boolean locksDispatched = false;//已分发过


    @Override
    protected int getLayoutId() {
        return R.layout.activity_doorlock_listview;
    }

    @Override
    protected boolean showLeftButton() {
        return true;
    }

    @Override
    protected void onSetupTitleBar(TitleBar titleBar) {
        titleBar.getTitleCtv().setTextColor(UiUtils.getColor(R.color.main_text));
        titleBar.getTitleCtv().setText(R.string.choose_doorlock);
        titleBar.setLeftDrawable(UiUtils.getDrawable(R.drawable.nav_back_bg));
        titleBar.getLeftCtv().setTextColor(UiUtils.getColor(R.color.nav_back_text));
    }

    @Override
    protected void initViews() {
        mListView = ((ListView) findViewById(R.id.listview));
        nextButton = (TextView) findViewById(R.id.next);
        // The ListView itself is disabled here, and nothing in this class turns it back on.
        mListView.setEnabled(false);
        errorLayout = (EmptyLayout) findViewById(R.id.error_layout);
    }

    @Override
    protected void loadData() {
        footerView = (TextView) LayoutInflater.from(this).inflate(R.layout.lock_footer, null);
        // The footer is added before setAdapter in loadData; older platform versions reject
        // addFooterView after an adapter is set.
        mListView.addFooterView(footerView);
        // personId and roomId are assigned inline here, and loadLocks and the next-button click
        // read these fields, so loadLocks must run after this line.
        mListView.setAdapter(lockAdapter = new DoorlockPrivilegeAdapter(this, personId = AppPrefs.getPersonId(), roomId = AppPrefs.getRoomId()));
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadLocks();
        PageNavigator.startDoorLockPolling(this);
    }

    private void showLocks(final RoomInfo.Locks locks) {

        // A null Locks leaves every view as it was; loadLocks relies on this when nothing is
        // cached.
        if (locks != null) {

            if (locks.getMajorKeys() != null && !locks.getMajorKeys().isEmpty()) {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                lockAdapter.setPrivileges(locks.getMajorKeys());
                // The footer is hidden when the short room name is empty, but when it is shown it
                // displays the separate full-name preference.
                if (StringUtils.isEmpty(AppPrefs.getRoomName())) {
                    footerView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                    footerView.setText(AppPrefs.getRoomFullName());
                }
            } else {
                errorLayout.setErrorType(EmptyLayout.NODATA);
                errorLayout.setErrorMessage(UiUtils.getString(R.string.no_doorlocks));
            }
            if (locks.getOtherKeys() != null && !locks.getOtherKeys().isEmpty()) {
                // While the other-keys button is visible, the error layout gets a 52dp bottom
                // margin so both fit in the frame.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) errorLayout.getLayoutParams();
                lp.setMargins(0, 0, 0, UiUtils.dpToPx(52));
                errorLayout.setLayoutParams(lp);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click captures this call's locks, so after a reload a tap opens the
                        // other keys from the newest showLocks.
                        PageNavigator.openDoorLockOther(DoorLockListActivity.this, personId, roomId, locks.getOtherKeys());
                    }
                });
            } else {
                nextButton.setVisibility(View.GONE);
            }

            if (!locksDispatched) {
                AppSystemUtils.initBleLocksIfNeeded(this, locks, true);
                locksDispatched = true;
            }

        }
    }

    @Override
    protected void initListeners() {
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadLocks();
            }
        });
    }

    private void loadLocks() {
        // The cache is used only when the network is up but the server is flagged as not alive.
        // Every other case sends a request, including when no network is reported.
        if (SystemUtils.isNetworkAvailable() && !AppPrefs.isServerAlive()) {
            RoomInfo roomInfo = RoomInfoCache.getRoomInfo(roomId);
            if (roomInfo != null) {
                // 读取缓存锁数据
                showLocks(roomInfo.getLocks());
            } else {
                // With no cached room, showLocks gets null and returns without changing the views,
                // so the error layout is shown for retry.
                showLocks((RoomInfo.Locks)null);
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        } else {
            ApartmentApi.bindOperatorArea(this, personId, roomId, new JsonResponseCallback() {
                                      @Override
                                      public void onSuccess(Object rsp) {
                                          // This is an unchecked cast; the callback is expected to
                                          // deliver an ApiResult whose data is a RoomInfo.
                                          handleResponse((ApiResult<RoomInfo>) rsp);
                                      }

                                      public void handleResponse(ApiResult<RoomInfo> response) {
                                          if (response.isSuccess() && response.getData() != null) {
                                              // The room is cached under roomId before it is
                                              // shown, so a later run through the cache branch
                                              // sees these locks. The event then lets other
                                              // subscribers refresh with the same Locks.
                                              RoomInfoCache.saveRoomInfo(roomId, response.getData());
                                              RoomInfo.Locks locks = response.getData().getLocks();
                                              showLocks(locks);
                                              EventBus.getDefault().post(new Event.RefreshRoomLocksEvent(locks));
                                          } else {
                                              // A failed result or one without data gets the same
                                              // error state as a network error, and tapping the
                                              // error state retries.
                                              errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                          }
                                      }

                                      @Override
                                      protected void onError(final VolleyError error) {
                                          errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                          ErrorMessages.showError(error);
                                      }
                                  }
            );
        }
    }

    @Override
    protected void onDestroy() {
        DoorLockController.getInstance().initContext(this);
        super.onDestroy();
    }

    /**
     * 刷新锁列表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blelockTimeout(Event.SendRefreshRoomLocksEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, which loadLocks needs because it
        // changes views.
        loadLocks();
    }


    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // The platform calls onUserInteraction for each touch, key or trackball event, so every
        // interaction stores the current time, formatted by DateUtils, under this person's id.
        AppPrefs.setDoorlockFinger(personId, DateUtils.formatDefault(new Date()));
    }

}
