/*
 * Shows the action page for one shared device, choosing one of several child fragments by the
 * device's route. It starts from a DeviceInfo passed in the arguments, which is shown at once, or
 * from only a device id. In the second case the title reads loading until a refresh fetches the
 * details and converts them with DeviceInfoHelper. Each time a route is shown, polling is reset;
 * for the queue and in-use routes, a Timer then reloads the device every minute until the route
 * changes or the fragment is destroyed. Bus events either forward status changes to the current
 * route fragment or trigger a reload.
 */
package com.calveria.apartment.v2.ui.home.device;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.QueueShareResourceUsageVo;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.home.device.bean.DeviceInfo;
import com.calveria.apartment.v2.ui.home.device.deviceoperations.DeviceActionCallback;
import com.calveria.apartment.v2.ui.home.device.deviceoperations.DirectCanUseFragment;
import com.calveria.apartment.v2.ui.home.device.deviceoperations.EndQueueFragment;
import com.calveria.apartment.v2.ui.home.device.deviceoperations.EndUsingFragment;
import com.calveria.apartment.v2.ui.home.device.deviceoperations.StartQueueFragment;
import com.calveria.apartment.v2.ui.home.device.deviceoperations.StatusCallback;
import com.calveria.apartment.v2.ui.home.device.deviceoperations.Wait2UseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.UiUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceOperationFragment extends BaseRefreshFragment {
    private String personId, roomId;
    /**
     * Id of the device shown; it is also published to UnoContext as the selected index while this
     * fragment lives.
     */
    private int deviceId;

    /**
     * The timer and the task are created together in startPolling and cleared together in
     * stopPolling.
     */
    private Timer pollTimer = null;
    private TimerTask pollTask = null;

    /**
     * The current child page, kept so that bus events can reach it through StatusCallback or
     * DeviceActionCallback.
     */
    private Fragment routeFragment;
    private DeviceInfo deviceInfo;
    /**
     * 1.DeviceOperationActivity跳入,准备拉null的数据并显示Loading...
     * 2.拉网络数据显示对应的route
     */

    @Override
    protected void initViews(View contentView)
    {
        super.initViews(contentView);
        personId = AppPrefs.getPersonId();
        roomId = AppPrefs.getRoomId();
        // Arguments come from DeviceOperationActivity, which passes the intent extras through.
        deviceInfo = getArguments().getParcelable("device_info");
        if(deviceInfo != null)
        {
            deviceId = deviceInfo.getDeviceId();
            showRouteFragment(deviceInfo);
        } else {
            // Without a DeviceInfo only the id is known, and no route is shown until onRefresh
            // loads the details.
            deviceId = getArguments().getInt("device_id");
           if(activity.getTitleBar() !=null)
               activity.getTitleBar().setTitleText(R.string.loading);
        }
        // onDestroy sets this back to -1.
        UnoContext.setSelectedIndex(deviceId);
    }

    // Routes that are still waiting on the device are polled every minute
    private void refreshRoutePolling(int index)
    {
        // Stopping first means at most one Timer is running, whatever the previous route was.
        stopPolling();
        // Reads the deviceInfo field, which each caller of showRouteFragment has just set.
        if(deviceInfo.getRoute() == DeviceInfo.DeviceRoute.STARTQUEUE
                ||deviceInfo.getRoute() == DeviceInfo.DeviceRoute.ENDQUEUE
                ||deviceInfo.getRoute() == DeviceInfo.DeviceRoute.ENDUSE)
        {
            startPolling(index);
        }

    }

    @Override
    protected void onRefresh() {
        // Reloads by the id fixed in initViews; the polling task passes its own index instead.
        loadDeviceOperation(personId, roomId, deviceId);
    }

    private void loadDeviceOperation(String personId, String roomId,int id) {
        ApartmentApi.querySharedResSpec(activity, personId,roomId, id,
                new JsonResponseCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        handleResponse((ApiResult) o);
                    }

                    protected void handleResponse(ApiResult<QueueShareResourceUsageVo> response) {
                        setRefreshing(false);
                        if (response.isSuccess()) {
                            // The new DeviceInfo replaces the field before the route is shown, so
                            // polling and the route factories read the fresh data.
                            deviceInfo = DeviceInfoHelper.toDeviceInfo(response.getData());
                            showRouteFragment(deviceInfo);
                        } else{
                            // A failed answer keeps the current route and its polling as they
                            // were.
                            UiUtils.showToast(response.getMessage());
                        }

                    }

                    @Override
                    protected void onError(VolleyError error) {
                        setRefreshing(false);
                        PageNavigator.showError(error);
                    }
                });

    }

    @Override
    protected View createContentView()
    {
        return inflateLayout(R.layout.fragment_device_operation);
    }

    @Override
    public boolean handleBack() {
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any timer, so no reload fires after the fragment is gone.
        stopPolling();
        UnoContext.setSelectedIndex(-1);
    }


    private void startPolling(final int index) {
        // Only the old task is cancelled here; the old Timer itself is cancelled by stopPolling,
        // which refreshRoutePolling calls first.
        if(pollTimer != null && pollTask != null)
            pollTask.cancel();

        pollTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread; the request is sent from the main
                // thread so its answer comes back there.
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDeviceOperation(personId, roomId,index);
                    }
                });
            }
        };
        pollTimer = new Timer();
        // Example: the first run waits 60000 ms and later runs repeat every 60000 ms, so a device
        // in ENDQUEUE is reloaded about once a minute. Each answer picks the route again and
        // resets polling.
        pollTimer.schedule(pollTask, 60000, 60000);
    }

    private void stopPolling() {
        if (pollTimer != null) {
            // Cancelling the Timer drops its scheduled tasks and lets its thread end; the task is
            // cancelled too and both references are cleared.
            pollTimer.cancel();
            pollTimer = null;
        }

        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    private void showRouteFragment(DeviceInfo currDeviceInfo){
        // An answer that arrives after the fragment was detached is dropped here, before any
        // transaction starts.
        if (!isAdded())
            return;

        FragmentTransaction transaction = this.getChildFragmentManager()
                .beginTransaction();

        // A route that matches none of the five cases leaves routeFragment as it was.
        if (currDeviceInfo.getRoute() == DeviceInfo.DeviceRoute.DIRECT_CAN_STARTUSE)
            routeFragment = DirectCanUseFragment.newInstance(deviceInfo);
        else if (currDeviceInfo.getRoute() == DeviceInfo.DeviceRoute.STARTQUEUE)
            routeFragment = StartQueueFragment.newInstance(deviceInfo);
        else if (currDeviceInfo.getRoute() == DeviceInfo.DeviceRoute.ENDQUEUE)
            routeFragment = EndQueueFragment.newInstance(deviceInfo);
        else if (currDeviceInfo.getRoute() == DeviceInfo.DeviceRoute.ENDUSE)
            routeFragment = EndUsingFragment.newInstance(deviceInfo);
        else if (currDeviceInfo.getRoute() == DeviceInfo.DeviceRoute.QUEUE_FINISHED_CAN_STARTUSE)
            routeFragment = Wait2UseFragment.newInstance(deviceInfo);


        // A new instance is not added yet, so each match replaces the container's page; a leftover
        // routeFragment that is already added is kept.
        if (routeFragment != null && !routeFragment.isAdded()) {
            transaction.replace(R.id.container,routeFragment);
            transaction.commitAllowingStateLoss();
        }
        // Polling is reset even when no new page was placed.
        refreshRoutePolling(currDeviceInfo.getDeviceId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(Event.RefreshSharedDeviceOperaionStateEvent event) {
        // Lets the current page update its own status without a reload.
        if (routeFragment != null && (routeFragment instanceof StatusCallback)) {
            ((StatusCallback) routeFragment).onStatusChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchDeviceState(Event.SwitchSharedDeviceStateEvent event) {
        // A switch of any shared device, whatever its id, restarts loading here.
        startLoading();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshShareDevicesByPush(Event.RefreshDeviceByPush push) {
        // Pushes for other devices are ignored; before the first load deviceInfo can be null, and
        // then every push is ignored.
        if(deviceInfo != null && push.getDeviceId() == deviceInfo.getDeviceId()) {
            startLoading();
            if (routeFragment instanceof DeviceActionCallback) {
                ((DeviceActionCallback) routeFragment).onDeviceAction();
            }
        }
    }
}
