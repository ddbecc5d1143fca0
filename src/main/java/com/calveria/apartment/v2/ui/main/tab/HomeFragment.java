/*
 * Runs the home tab: a title naming the current room that opens a popup for switching rooms, a
 * HomeGridFragment child below it, and a floating device window served by DeviceFloatService. Room
 * lists arrive as RefreshHomeListCatalogEvent and set up the title; picking a room stores it in
 * AppPrefs and posts RefreshRoomEevent. That event, the device events, the logout and user-change
 * broadcasts and initViews all call refreshFloatState, which asks the server for the room's bill
 * and starts or stops the service from the answer. The visible flag, set in onResume and onPause,
 * decides whether the bound service may show its window.
 */
package com.calveria.apartment.v2.ui.main.tab;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.vallalin.saas.beans.shareresource.QueueShareResourceUsageVo;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.TenantRoomBean;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.home.device.floatwindow.DeviceFloatService;
import com.calveria.apartment.v2.ui.introduce.IntroduceHomeDialog;
import com.calveria.apartment.v2.ui.main.nav.RoomRefreshListener;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements RoomRefreshListener {
    private AppCompatCheckedTextView titleView;
    private PopupWindow popupWindow;
    private ListView mListView;
    private HomeCategoryAdapter categoryAdapter;
    /** 标示页面可见性 */
    private boolean visible = true;
    /**
     * Both registered actions refresh the floating window; logout also drops the room title and
     * its popup.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.calveria.apartment_.LOGOUT".equals(intent.getAction())) {
                resetTitle();
            }
            refreshFloatState();
        }
    };
    /**
     * Non-null exactly while this fragment has asked to bind the service; startFloatService binds
     * only when it is null.
     */
    private ServiceConnection serviceConnection;
    public Intent serviceIntent;
    /**
     * Set once the bind completes and cleared by stopFloatService; show and dismiss calls are
     * skipped while it is null.
     */
    public DeviceFloatService floatService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(View view) {
        IntentFilter filter = new IntentFilter("com.calveria.apartment_.LOGOUT");
        filter.addAction("com.calveria.apartment_.USER_CHANGE");
        // Registered on the activity, so onDestroy must unregister it there.
        activity.registerReceiver(receiver, filter);

        titleView = (AppCompatCheckedTextView) view.findViewById(R.id.tv_title);

        view.findViewById(R.id.ly_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openMessageCenter(activity);
            }
        });

        // resetTitle needs titleView found above, and the popup must exist before bindTitle can
        // let a tap open it.
        resetTitle();
        initPopupWindow();

        addGridFragment();

        if (AppPrefs.isIntroduceHome()) {
            IntroduceHomeDialog.create(activity).show();
        }

        // Checks the stored room at start-up instead of waiting for the first event.
        refreshFloatState();
    }

    private void initPopupWindow() {
        if (popupWindow == null) {

            View contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_home_category, null);
            mListView = (ListView) contentView.findViewById(R.id.listview);
            AppCompatTextView tvIndo = (AppCompatTextView) contentView.findViewById(R.id.btn_home_category_edit);
            categoryAdapter = new HomeCategoryAdapter(activity, mListView, tvIndo);
            mListView.setAdapter(categoryAdapter);

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TenantRoomBean room = (TenantRoomBean) parent.getAdapter().getItem(position);
                    String selectedRoomName = AccountIconUtils.formatRoomAddress(room, false);

                    popupWindow.dismiss();
                    titleView.setText(selectedRoomName);
                    // Stores the chosen room's id, names and org as the current room, then posts
                    // RefreshRoomEevent, which this fragment also handles by refreshing the float
                    // state.
                    AppPrefs.setRoomId(StringUtils.toString(room.getRoomId()));
                    AppPrefs.setRoomName(selectedRoomName);
                    AppPrefs.setRoomFullName(AccountIconUtils.formatRoomAddress(room, true));
                    AppPrefs.setOrgId(StringUtils.toString(room.getOrgId()));
                    EventBus.getDefault().post(new Event.RefreshRoomEevent());
                }
            });

            // The popup spans 80% of the screen width, for example 864 px on a 1080 px screen.
            int width = (int) (UnoContext.screenWidthPx * 0.8);
            popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setContentView(contentView);
            // A non-null background lets the focusable popup close on outside touches and back
            // presses.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    titleView.setChecked(false);
                }
            });
        }
    }

    /**
     * 显示弹出列表
     */
    private void showPopup(List<TenantRoomBean> roomList, String selectedRoomId) {

        // Hidden while the adapter updates, then shown again; both updates run straight away
        // because this is called from a click on the UI thread.
        mListView.setVisibility(View.GONE);
        categoryAdapter.setRooms(roomList);
        categoryAdapter.setSelectedRoomId(selectedRoomId);
        mListView.setVisibility(View.VISIBLE);
        // Centres the popup under the title: a 300 px title and an 864 px popup give (300 - 864) /
        // 2 = -282, and the y offset lifts it 12 dp onto the title.
        int offsetX = (titleView.getWidth() - popupWindow.getWidth()) / 2;
        popupWindow.showAsDropDown(titleView, offsetX, -UiUtils.dpToPx(12));
        titleView.setChecked(true);
    }

    /**
     * 设置标题栏：展示相关信息
     *
     * @param roomList       所有房间的集合
     * @param selectedRoomId 要选中的房间Id
     * @param selectedRoom   要选中的房间名字
     */
    private void bindTitle(final List<TenantRoomBean> roomList, final String selectedRoomId, String selectedRoom) {

        final Drawable drawable = UiUtils.getDrawable(R.drawable.selector_nav_arrow);
        setTitleDrawable(drawable);
        // The listener captures this event's list and selected id, so each new catalog event
        // replaces what the popup will show.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(roomList, selectedRoomId);
            }
        });
        titleView.setText(selectedRoom);
        titleView.setEnabled(true);
    }

    public void setTitleDrawable(Drawable drawable) {
        // setCompoundDrawables needs bounds to draw, so the drawable is sized to its intrinsic
        // size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        titleView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 重置标题栏. 此时没有任何房间
     */
    private void resetTitle() {
        titleView.setText(R.string.home);
        titleView.setCompoundDrawables(null, null, null, null);
        // With no click listener and no arrow the title cannot open the popup while there are no
        // rooms.
        titleView.setOnClickListener(null);
    }

    private void addGridFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        HomeGridFragment gridFragment = HomeGridFragment.newInstance("");
        // The child manager may already hold a grid under this tag, for example after recreation;
        // then the new instance is not added and the transaction commits empty.
        if (getChildFragmentManager().findFragmentByTag(gridFragment.getClass().getName()) == null) {
            transaction.add(R.id.detailContaint, gridFragment, gridFragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 主线程中运行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPopupWindowByRoomList(Event.RefreshHomeListCatalogEvent event) {
        // A null or empty list returns the title to its no-room state.
        if (event.getRoomList() == null || event.getRoomList().isEmpty()) {
            resetTitle();
        } else {
            bindTitle(event.getRoomList(), event.getmSelectedRoomId(), event.getmSelectedRoomName());
        }
        refreshFloatState();
    }

    @Override
    public void onTabSelected() {
        // Only a logged-in user triggers a room refresh on tab selection.
        if (AppPrefs.isLoggedIn()) {
            EventBus.getDefault().post(new Event.RefreshRoomEevent());
        }
    }

    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws when the receiver is not registered, which the catch
            // ignores.
            activity.unregisterReceiver(receiver);
        } catch (Exception e) {
            // already unregistered
        }
        // After onPause visible is false, so this dismisses the window before the service is
        // stopped and unbound.
        hideFloatWindow();
        stopFloatService();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Cleared before hiding, since hideFloatWindow acts only while the page is not visible.
        visible = false;
        hideFloatWindow();
        super.onPause();
    }

    @Override
    public void onResume() {
        visible = true;
        super.onResume();
        // A window whose bind completed while paused stays hidden until this call.
        showFloatWindow();
    }

    private void hideFloatWindow() {
        if (!visible && floatService != null) {
            floatService.dismiss();
        }
    }

    private void showFloatWindow() {
        if (visible && floatService != null) {
            floatService.show();
        }
    }

    /**
     * 重新获取数据刷新
     */
    private void refreshFloatState() {
        // Without a logged-in user or a stored room id there is no bill to ask for, so the service
        // is stopped.
        if (!AppPrefs.isLoggedIn() || StringUtils.isEmpty(AppPrefs.getRoomId())) {
            stopFloatService();
        } else {
            ApartmentApi.fetchRoomBill(activity, AppPrefs.getPersonId(), AppPrefs.getRoomId(), new JsonResponseCallback() {
                @Override
                protected void onSuccess(Object response) {
                    // The callback receives Object; the response is cast to a result holding a
                    // list of shared resource usage entries.
                    handleResponse((ApiResult<List<QueueShareResourceUsageVo>>) response);
                }

                @Override
                protected void onError(VolleyError error) {
                    stopFloatService();
                }

                protected void handleResponse(ApiResult<List<QueueShareResourceUsageVo>> resp) {
                    // A failed result, null data or an empty list stops the service; at least one
                    // usage entry starts it.
                    if (!resp.isSuccess() || resp.getData() == null || resp.getData().isEmpty()) {
                        stopFloatService();
                    } else {
                        startFloatService();
                    }
                }
            });
        }
    }

    private void startFloatService() {
        // A fresh intent each call; binding happens only once while a connection is held, but
        // startService is sent every time.
        serviceIntent = new Intent(activity, DeviceFloatService.class);
        if (serviceConnection == null) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // The service hands itself over through its LocalBinder; the window shows only
                    // if the page is visible.
                    floatService = ((DeviceFloatService.LocalBinder) service).getService();
                    showFloatWindow();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };
            activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        activity.startService(serviceIntent);
    }

    private void stopFloatService() {
        if (serviceConnection != null) {
            // Clearing the connection lets the next startFloatService bind again.
            activity.unbindService(serviceConnection);
            serviceConnection = null;
        }
        if (serviceIntent != null) {
            activity.stopService(serviceIntent);
        }
        if (floatService != null) {
            floatService.dismiss();
            floatService = null;
        }
    }

    /**
     * EventBus dispatches by parameter type, so these four same-named handlers each catch one
     * event and all refresh the float state on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchDeviceState(Event.RefreshDeviceByPush event) {
        refreshFloatState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchDeviceState(Event.SwitchSharedDeviceStateEvent event) {
        refreshFloatState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchDeviceState(Event.RefreshRoomEevent event) {
        refreshFloatState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchDeviceState(Event.RefreshDeviceFloatballEvent event) {
        refreshFloatState();
    }

}
