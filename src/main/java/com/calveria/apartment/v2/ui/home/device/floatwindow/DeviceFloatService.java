/*
 * Runs a floating overlay that shows the current person's room devices. onCreate builds a
 * collapsed icon view and an expanded pager view, hands both to a FloatWindow and starts a fetch
 * of the room bill. Each tap on the collapsed tab shows the spinner and fetches again. A
 * successful response is converted into DeviceInfo entries in a list shared with the pager
 * adapter, the page dots are rebuilt, and the icon switches to the in-use image when any device is
 * in use. Clients bind through LocalBinder to call show and dismiss, and onDestroy removes the
 * window.
 */
package com.calveria.apartment.v2.ui.home.device.floatwindow;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.QueueShareResourceUsageVo;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.home.device.DeviceInfoHelper;
import com.calveria.apartment.v2.ui.home.device.bean.DeviceInfo;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceFloatService extends Service implements FloatWindow.OnClickFloatTabListener {
    private ImageView floatIcon;
    private LinearLayout indicatorContainer;
    private TextView textView;
    private ProgressBar progressBar;
    private ViewPager mPager;
    private DeviceFloatStatePagerAdapter pagerAdapter;
    /**
     * This is the same list instance the pager adapter reads. updateDevices clears and refills it
     * in place and then notifies the adapter; the list is never reassigned after initViews.
     */
    private List<DeviceInfo> mDevices;
    private FloatWindow floatWindow;

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    /**
     * Returned from onBind so that a client in the same process can reach this service directly
     * and call show or dismiss.
     */
    public class LocalBinder extends Binder {
        public DeviceFloatService getService() {
            return DeviceFloatService.this;
        }
    }


    /**
     * FloatWindow calls this on a short tap, just before it expands. While the spinner is visible,
     * page clicks are ignored until the fetch ends.
     */
    @Override
    public void onFloatTabClick() {
        progressBar.setVisibility(View.VISIBLE);
        refresh();
    }

    private void refresh() {
        ApartmentApi.fetchRoomBill(this, AppPrefs.getPersonId(), AppPrefs.getRoomId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                // The cast is unchecked beyond ApiResult; elements of another type fail later,
                // inside updateDevices.
                handleResult((ApiResult<List<QueueShareResourceUsageVo>>) response);
            }

            // Hides the spinner, then either fills the pager or shows the no-data text. The
            // no-data text appears when the call failed or returned a null or empty list; in that
            // case the previous pages stay in the pager.
            protected void handleResult(final ApiResult<List<QueueShareResourceUsageVo>> response) {
                progressBar.setVisibility(View.INVISIBLE);
                if (response.isSuccess() && response.getData() != null && response.getData().size() > 0) {
                    textView.setVisibility(View.INVISIBLE);
                    updateDevices(response.getData());
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(R.string.device_no_data);
                }
            }

            @Override
            protected void onError(VolleyError error) {
                // On a request failure, stops the spinner and shows the fetch-failed text, leaving
                // any earlier pages in place.
                progressBar.setVisibility(View.INVISIBLE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(R.string.device_data_fetch_failed);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // An exception while building the views or starting the fetch is caught and ignored.
        // floatWindow can then be null, which show and dismiss test for before using it.
        try {
            initViews();
            refresh();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Removes the overlay window before the service itself is torn down.
        dismiss();
        super.onDestroy();
    }

    private void initViews() {
        // Both views are inflated without a parent; FloatWindow later places each one in the
        // overlay window.
        View collapsed = LayoutInflater.from(this).inflate(R.layout.layout_float, null);
        View expanded = LayoutInflater.from(this).inflate(R.layout.layout_state, null);
        floatIcon = (ImageView) collapsed.findViewById(R.id.icon);
        progressBar = (ProgressBar) expanded.findViewById(R.id.progress);
        textView = (TextView) expanded.findViewById(R.id.info);
        mPager = (ViewPager) expanded.findViewById(R.id.pager);
        indicatorContainer = (LinearLayout) expanded.findViewById(R.id.container);
        mDevices = new ArrayList<>();

        pagerAdapter = new DeviceFloatStatePagerAdapter(this, mPager, mDevices);
        mPager.setAdapter(pagerAdapter);
        pagerAdapter.setOnPageClickListener(new DeviceFloatStatePagerAdapter.OnPageClickListener() {
            @Override
            public void onPageClick(DeviceInfo deviceInfo) {
                // 屏蔽在网络查询转圈中进行操作,也能防止双击
                if ((progressBar.getVisibility() == View.INVISIBLE)) {
                    // The window is collapsed first so that the full-screen expanded view no
                    // longer covers the device page being opened.
                    floatWindow.collapse();
                    PageNavigator.openDeviceOperationPage(DeviceFloatService.this, deviceInfo);
                }
            }
        });
        setupPageListener();

        // FloatWindow is created after both views exist. setCollapsedView makes the icon the
        // initial content, while the expanded view is only wrapped and waits for expand.
        floatWindow = new FloatWindow(this);
        floatWindow.setCollapsedView(collapsed);
        floatWindow.setExpandedView(expanded);
        floatWindow.setOnClickFloatTabListener(this);
    }

    /**
     * Example: three devices of which one has route ENDUSE give three dots, three pages and the
     * in-use icon. If none is ENDUSE, the waiting icon is shown.
     */
    private void updateDevices(List<QueueShareResourceUsageVo> devices) {
        if (devices == null || devices.isEmpty()) {
            return;
        }
        // Dots are rebuilt from the new size and the pager's current item before the list changes.
        // If the current item is at or beyond the new count, no dot is enabled until a page is
        // selected.
        updateIndicators(devices.size(), mPager.getCurrentItem());
        mDevices.clear();
        boolean hasUse = false;
        for (QueueShareResourceUsageVo deviceVo : devices) {
            DeviceInfo deviceInfo = DeviceInfoHelper.toDeviceInfo(deviceVo);
            if (deviceInfo.getRoute() == DeviceInfo.DeviceRoute.ENDUSE) {
                hasUse = true;
            }
            mDevices.add(deviceInfo);
        }
        floatIcon.setImageResource(hasUse ? R.mipmap.float_use : R.mipmap.float_wait);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Each dot is 10 dp square, with a 12 dp left margin on every dot but the first. Only the dot
     * at the current index is enabled.
     */
    private void updateIndicators(int count, int current) {
        indicatorContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiUtils.dpToPx(10), UiUtils.dpToPx(10));
            if (i != 0) {
                params.leftMargin = UiUtils.dpToPx(12);
            }
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.indictor_device_bg);
            imageView.setEnabled(false);
            if (i == current) {
                imageView.setEnabled(true);
            }
            indicatorContainer.addView(imageView);
        }
    }

    private void setupPageListener() {
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mDevices == null || mDevices.size() <= 0) return;
                int size = mDevices.size();
                // The modulo brings the page index into the list's range; since the adapter's
                // count equals the list size, it normally leaves the index unchanged. The loop
                // assumes the container holds at least size dots, as updateIndicators builds.
                int currentPosition = position % size;
                for (int i = 0; i < size; i++) {
                    indicatorContainer.getChildAt(i).setEnabled(false);
                    if (i == currentPosition) {
                        indicatorContainer.getChildAt(i).setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Does nothing if initViews failed. An exception from adding the window is ignored, so
     * postRefreshFloatball runs only after a successful add.
     */
    public void show() {
        if (floatWindow != null) {
            try {
                floatWindow.show();
                DeviceInfoHelper.postRefreshFloatball();
            } catch (Exception e) {
            }
        }
    }

    public void dismiss() {
        if (floatWindow != null) {
            floatWindow.dismiss();
        }
    }
}
