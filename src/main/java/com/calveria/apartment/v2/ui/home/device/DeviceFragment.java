/*
 * Shows the devices for the signed-in person's room in two stacked areas: a grid of private
 * devices and a list of shared device categories, each hosted by a child fragment. A pull to
 * refresh starts two independent requests. Each answer shows or hides its container and, when it
 * has items, posts an EventBus event that the matching child fragment picks up to fill itself.
 * Both callbacks share the loaded flags and lists, so updateEmptyState decides the empty layout
 * only after both requests have answered. Several bus events reload just the shared list.
 */
package com.calveria.apartment.v2.ui.home.device;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.vallalin.saas.beans.apartment.AptTargetDeviceBean;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.QueueShareResourceUsageCategoryVo;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.UiUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.calveria.common.widget.EmptyLayout;

public class DeviceFragment extends BaseRefreshFragment {

    private FrameLayout privateContainer;
    private FrameLayout publicContainer;

    /**
     * Read from AppPrefs in initViews and sent with every request made here.
     */
    private String personId, roomId;
    /**
     * Set once each request has answered, whether by success or by error; updateEmptyState checks
     * both.
     */
    boolean privateLoaded, shareLoaded;

    /**
     * Last successful results, null until the first answer; null and empty both count as no
     * devices.
     */
    private List<AptTargetDeviceBean> privateDevices = null;
    private List<QueueShareResourceUsageCategoryVo> shareDevices = null;

    @Override
    public void onStart() {
        super.onStart();
        // The title bar's right text opens the page of the user's own devices.
        activity.getTitleBar().setRightText(R.string.title_fragment_device_my);
        activity.getTitleBar().getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                PageNavigator.openDeviceOwn(activity);
            }
        });
    }

    @Override
    protected void initViews(View contentView)
    {
        super.initViews(contentView);
        personId = AppPrefs.getPersonId();
        roomId = AppPrefs.getRoomId();
    }

    @Override
    protected void onRefresh()
    {
        // Both requests go out together and may answer in either order, which is why the empty
        // state waits on both flags.
        loadPrivateDevices();
        loadShareDevices();

    }

    private void loadPrivateDevices()
    {
        ApartmentApi.fetchPrivateDevices(activity, personId, roomId, new JsonResponseCallback()
        {
            @Override
            protected void onSuccess(Object o) {
                // The callback hands back an untyped object, and this raw cast lets the typed
                // handler below take it.
                handleResponse((ApiResult) o);
            }

            protected void handleResponse(ApiResult<List<AptTargetDeviceBean>> response)
            {
                // Any answer, successful or not, counts as loaded.
                setRefreshing(false);
                privateLoaded = true;
                if(response.isSuccess())
                {
                    privateDevices = response.getData();
                    if (privateDevices == null || privateDevices.isEmpty())
                    {
                        privateContainer.setVisibility(View.GONE);
                    } else
                    {
                        privateContainer.setVisibility(View.VISIBLE);
                        // Only a non-empty list is posted, so DevicePrivateGridFragment hears
                        // nothing when there are no private devices.
                        EventBus.getDefault().post(new Event.FillPrivateDeviceListTabsEvent(response.getData()));
                    }
                    updateEmptyState();
                }
            }

            @Override
            protected void onError(VolleyError error)
            {
                setRefreshing(false);
                privateLoaded = true;
                ErrorMessages.showError(error);
                // The private error also shows the error message; the shared error below only
                // switches the layout.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    private void loadShareDevices()
    {
        // Starts the spinner if it is not already running, so reloads caused by bus events also
        // show progress.
        if(!refreshLayout.isRefreshing()) refreshLayout.setRefreshing(true);
        ApartmentApi.fetchShareDevices(activity, personId, roomId, new JsonResponseCallback()
        {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((ApiResult) o);
            }

            protected void handleResponse(ApiResult<List<QueueShareResourceUsageCategoryVo>> response)
            {
                refreshLayout.setRefreshing(false);
                shareLoaded = true;
                if(response.isSuccess())
                {
                    shareDevices = response.getData();
                    if (shareDevices == null || shareDevices.isEmpty())
                    {
                        publicContainer.setVisibility(View.GONE);
                    } else
                    {
                        EventBus.getDefault().post(new Event.FillShareDeviceListTabsEvent(response.getData()));
                        publicContainer.setVisibility(View.VISIBLE);
                    }
                    updateEmptyState();
                }
            }

            @Override
            protected void onError(VolleyError error)
            {
                shareLoaded = true;
                refreshLayout.setRefreshing(false);
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    @Override
    protected View createContentView() {
        View contentView = inflateLayout(R.layout.fragment_device);
        privateContainer = (FrameLayout) contentView.findViewById(R.id.privateContaint);
        publicContainer = (FrameLayout) contentView.findViewById(R.id.publicContaint);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        DevicePrivateGridFragment devicePrivateGridFragment = new DevicePrivateGridFragment();
        // The tag check avoids adding a second copy when the child manager already holds one under
        // the class-name tag, for instance after it was restored; the instances built above then
        // go unused.
        if (getChildFragmentManager().findFragmentByTag(DevicePrivateGridFragment.class.getName()) == null) {
            transaction.add(R.id.privateContaint, devicePrivateGridFragment, devicePrivateGridFragment.getClass().getName());
        }
        DeviceShareListFragment deviceShareListFragment = new DeviceShareListFragment();
        if (getChildFragmentManager().findFragmentByTag(DeviceShareListFragment.class.getName()) == null) {
            transaction.add(R.id.publicContaint, deviceShareListFragment, deviceShareListFragment.getClass().getName());
        }
        // commitAllowingStateLoss lets the commit go through even after the fragment state has
        // been saved.
        transaction.commitAllowingStateLoss();

        return contentView;
    }

    /**
     * This handler and the next one reload only the shared list; private devices are not fetched
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.RefreshSharedDeviceListEvent event) { loadShareDevices(); }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.SwitchSharedDeviceStateEvent event) { loadShareDevices();}

    private void showNoDevices()
    {
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_devices));
    }

    // Only decides once both the private and the shared list have answered
    private void updateEmptyState()
    {
        if(privateLoaded && shareLoaded)
        {
            // Example: private answers with an empty list and shared answers with two categories.
            // The first answer does nothing because shareLoaded is still false, and the second
            // hides the empty layout. With both lists empty or null, the no-devices message shows.
            if((privateDevices == null || privateDevices.isEmpty()) && (shareDevices == null || shareDevices.isEmpty()))
            {
                showNoDevices();
            } else {
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        }
    }

    @Override
    public boolean handleBack() {
        // Requests a floating-ball refresh whenever back reaches this fragment.
        DeviceInfoHelper.postRefreshFloatball();
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(Event.RefreshDeviceByPush push){
        loadShareDevices();
    }
}
