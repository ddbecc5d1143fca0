/*
 * Hosts the main screen. It routes any push message carried in the launching or a later intent to
 * the device page or the message center. Setup in initViews starts location lookup, wires the
 * bottom navigation to the first tab, schedules an update check, fetches new announcements and
 * starts door-lock polling. The location listener saves the first non-empty city and then stops
 * lookup. Back presses use a two-press exit guarded by a timed flag, and EventBus events on the
 * main thread resync push tags or re-initialise the door-lock controller with this activity.
 */
package com.calveria.apartment.v2.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.AnnouncementBean;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.MessageBean;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.main.nav.NavFragment;
import com.calveria.apartment.v2.ui.main.nav.NavigationButton;
import com.calveria.apartment.v2.ui.main.nav.RoomRefreshListener;
import com.calveria.apartment.v2.utils.PushTagManager;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.apartment.v2.vendor.bledoorlock.DoorLockController;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.vendor.update.UpdateChecker;
import com.calveria.common.core.location.LocationHelper;
import com.calveria.common.core.location.LocationInfo;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity
        implements NavFragment.NavigationListener {
    private NavFragment navFragment;
    private LocationHelper locationHelper;
    /**
     * True only during the 1500 ms window after a first back press; a second press inside it exits
     * the app.
     */
    private boolean backPressed = false;

    @Override
    protected boolean useCustomTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent(), true);
    }

    @Override
    protected void initViews() {
        locationHelper = new LocationHelper(UiUtils.getContext());
        locationHelper.startLocation();

        setupNavigation();

        // Skipped entirely when offline; the 500 ms delay runs the update check after this setup
        // instead of during it.
        if (SystemUtils.isNetworkAvailable()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAppUpdate();
                }
            }, 500);
        }

        checkAnnouncements();
        PageNavigator.startDoorLockPolling(this);
        onLayoutReady();
    }

    private void onLayoutReady() {

    }

    private void checkAnnouncements() {
        // Only announcements newer than the stored timestamp are requested, so each is shown once.
        ApartmentApi.fetchNoticeByTimestamp(this, AppPrefs.getAnnouncementTimestamp(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleAnnouncements((ApiResult<List<AnnouncementBean>>) response);
            }

            protected void handleAnnouncements(ApiResult<List<AnnouncementBean>> response) {
                if (response.isSuccess()) {
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        // The server time is saved in seconds, so 86,400,500 ms becomes "86400",
                        // and that is the lower bound for the next fetch.
                        AppPrefs.setAnnouncementTimestamp(response.getTime().getTime() / 1000 + "");
                        PageNavigator.openAnnouncements(MainActivity.this, new Gson().toJson(response.getData()));
                    }
                }
            }

            // Network errors are ignored; the stored timestamp stays, so the same announcements
            // are requested next launch.
            @Override
            protected void onError(VolleyError error) {

            }
        });
    }

    private void checkAppUpdate() {
        UpdateChecker checker = new UpdateChecker(this, false);
        checker.checkUpdate();
    }

    @Override
    protected void initListeners() {
        locationHelper.setOnLocationGetListener(new LocationHelper.OnLocationGetListener() {
            @Override
            public void onLocationGet(LocationInfo info) {
                // Lookup continues until a result with a non-empty city arrives, then stops to
                // avoid further updates.
                if (!StringUtils.isEmpty(info.getCity())) {
                    AppPrefs.setLocatedCity(info.getCity());
                    locationHelper.stopLocation();//停止获取地址
                }
            }
        });
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // The intent may carry announcements as a JSON array under "datas"; when the extra is
        // absent, Gson returns null and nothing opens.
        String datas = intent.getStringExtra("datas");
        List<AnnouncementBean> list = new Gson().fromJson(datas, new TypeToken<List<AnnouncementBean>>() {
        }.getType());
        if (list != null && !list.isEmpty()) {
            PageNavigator.openAnnouncements(this, datas);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent, false);
    }

    private void handleIntent(Intent intent, boolean isBackgroundRun) {
        if (intent == null) return;
        MessageBean messageBean = intent.getParcelableExtra("newIntent");
        if (null != messageBean) {
            String topic = messageBean.getTopic();
            // Message topics decide the target page; an empty topic, or any topic not listed
            // below, opens nothing.
            if (StringUtils.isEmpty(topic)) return;
            switch (topic) {
                // Queue availability and timeout topics open the device page; reminder and
                // shared-resource queue topics open the message center.
                case "/CHOTEL/QUEUE/AVAILABLE":
                case "/CHOTEL/QUEUE/WAITTIMEOUT":
                case "/CHOTEL/QUEUE/USETIMEOUT":
                    PageNavigator.openDevice(this);
                    break;
                case "/CAPT/NOTICE/REMIND/CUSTOMER":
                case "/CAPT/FEE/REMIND":
                case "/CAPT/CUSTOMER/REMIND/IDNOCHANGE":
                    PageNavigator.openMessageCenter(this);
                    break;
                case "/CAPT/MSG/SHARE_RESOURCE/QUEUE_SOON_CAN_USE":
                case "/CAPT/MSG/SHARE_RESOURCE/QUEUE_CAN_USE":
                case "/CAPT/MSG/SHARE_RESOURCE/QUEUE_WAIT_TIME_OUT":
                case "/CAPT/MSG/SHARE_RESOURCE/QUEUE_WAIT_TIME_UPDATE":
                case "/CAPT/MSG/SHARE_RESOURCE/USE_SOON_TIME_OUT":
                case "/CAPT/MSG/SHARE_RESOURCE/USE_TIME_OUT":
                    PageNavigator.openMessageCenter(this);
                    break;
            }
        }
    }


    private void setupNavigation() {
        FragmentManager manager = getSupportFragmentManager();
        // NavFragment is declared in the layout, so it exists once the content view is set; it
        // then swaps tab fragments into main_container.
        navFragment = (NavFragment) manager.findFragmentById(R.id.fag_nav);
        navFragment.setup(this, manager, R.id.main_container, this);
        navFragment.selectTab(0);
    }

    @Override
    public void onNavSelected(NavigationButton item) {
        // Tabs whose fragment implements RoomRefreshListener are told each time they are selected,
        // so they can reload their data.
        Fragment fragment = item.getFragment();
        if (fragment != null) {
            if (fragment instanceof RoomRefreshListener) {
                ((RoomRefreshListener) fragment).onTabSelected();
            }
        }
    }

    @Override
    public boolean handleBack() {
        // The first press shows the exit hint and arms the flag, and a delayed task clears it
        // after 1500 ms. A second press while armed exits. Either way the press is consumed.
        if (!backPressed) {
            backPressed = true;
            UiUtils.showToastRes(R.string.comm_hint_exit);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 1500);
        } else {
            setFinishing(true);
            UnoContext.getInstance().exit();
        }
        return true;
    }

    //刷新jpush标签
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshJpush(Event.RefreshJpushTagsEvent event) {
        PushTagManager.getInstance(this).syncTagsAndAlias();
    }

    @Override
    protected void onDestroy() {
        locationHelper.onDestroy();
        DoorLockController.getInstance().initContext(this);
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blelockTimeout(Event.WaitingDialogHasTimeoutEvent event) {
        DoorLockController.getInstance().initContext(this);
    }

}
