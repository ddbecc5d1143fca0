/*
 * Pager adapter that builds one page per DeviceInfo in a list it shares with its caller. Each page
 * shows the device name, a countdown and a tip chosen by the device's route. Clicks are detected
 * in two parts: each page's root records which device was pressed on ACTION_DOWN, and a listener
 * on the pager reports a click on ACTION_UP when the finger moved less than 50 pixels on both
 * axes. Neither listener consumes the event, so the pager still handles swipes.
 */
package com.calveria.apartment.v2.ui.home.device.floatwindow;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.home.device.bean.DeviceInfo;
import com.calveria.apartment.v2.widget.CountDownTimeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lives as long as this service's overlay; its list is filled later by updateDevices through the
 * shared reference.
 */
public class DeviceFloatStatePagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<DeviceInfo> mDevices;
    private ViewPager mPager;

    public DeviceFloatStatePagerAdapter(Context context, ViewPager pager, List<DeviceInfo> devices) {
        mContext = context;
        mPager = pager;
        // A null list is replaced by a private empty one, so no caller can fill it later.
        mDevices = devices == null ? new ArrayList<DeviceInfo>() : devices;
        // Set on the pager itself; setOnTouchListener replaces any touch listener the pager had
        // before.
        mPager.setOnTouchListener(new PageClickDetector());
    }

    @Override
    public int getCount() {
        return mDevices.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and attached by hand below; destroyItem removes the same view.
        View root = LayoutInflater.from(mContext).inflate(R.layout.fragment_devicestate, null);
        TextView title = (TextView) root.findViewById(R.id.title);
        TextView info = (TextView) root.findViewById(R.id.info);
        CountDownTimeTextView countdown = (CountDownTimeTextView) root.findViewById(R.id.countdown);
        // Routes other than the three handled below leave the countdown at 0 and the tip empty.
        int timeUP = 0;
        String tips = "";
        DeviceInfo deviceInfo = mDevices.get(position);
        root.findViewById(R.id.root).setOnTouchListener(new TouchDownListener(deviceInfo));
        if (deviceInfo.getRoute() == DeviceInfo.DeviceRoute.ENDUSE) {
            timeUP = deviceInfo.getRemainingUsingTime();
            // Rounds seconds up to whole minutes: 61 s gives 2 and 60 s gives 1. Values of 1 or
            // less, including 0, show the less-than-one-minute text instead.
            int leftMinutes = (int) Math.ceil(deviceInfo.getRemainingUsingTime() / 60f);
            // Used time is truncated to whole minutes, so 150 s used shows 2.
            tips = String.format(mContext.getString(R.string.device_hasused_left_time), deviceInfo.getUsedSecond() / 60, leftMinutes <= 1 ? mContext.getString(R.string.less_then_1_munite) : leftMinutes + mContext.getString(R.string.minute));
        } else if (deviceInfo.getRoute() == DeviceInfo.DeviceRoute.ENDQUEUE) {
            timeUP = deviceInfo.getTotalWaitInQueueTime();
            int remainMinutes = (int) Math.ceil(deviceInfo.getTotalWaitInQueueTime() / 60f);
            // The queue size minus one is passed as the first value of the waiting message.
            tips = String.format(mContext.getString(R.string.device_queue_waiting), deviceInfo.getQueueSize() - 1, remainMinutes <= 1 ? mContext.getString(R.string.less_then_1_munite) : remainMinutes + mContext.getString(R.string.minute));
        } else if (deviceInfo.getRoute() == DeviceInfo.DeviceRoute.QUEUE_FINISHED_CAN_STARTUSE) {
            timeUP = deviceInfo.getRemainingWait2UseTime();
            tips = String.format(mContext.getString(R.string.device_maintain_to_use), deviceInfo.getWait2UseTimeOutTime());
        }
        title.setText(deviceInfo.getDeviceName());
        // The countdown takes milliseconds, so 90 s becomes 90000.
        countdown.setCountDownTime(timeUP * 1000);
        countdown.start();
        info.setText(tips);
        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and re-create every page on
        // notifyDataSetChanged, so the pages follow the refilled list.
        return POSITION_NONE;
    }

    /**
     * Remembers the device of the page where a press began. Returning false lets the pager and its
     * click detector see the same gesture.
     */
    private class TouchDownListener implements View.OnTouchListener {
        private DeviceInfo device;

        public TouchDownListener(DeviceInfo deviceInfo) {
            device = deviceInfo;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchedDevice = device;
                    break;
            }
            return false;
        }
    }

    private int startX;
    private int startY;
    private int endX;
    private int endY;
    /**
     * Written by a page's TouchDownListener on press and read by PageClickDetector on release. It
     * stays null until the first press on a page, and afterwards keeps the last pressed device.
     */
    private DeviceInfo touchedDevice;

    private class PageClickDetector implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    endX = (int) event.getX();
                    endY = (int) event.getY();
                    // Example: a press at (100, 40) released at (130, 70) moves 30 on each axis
                    // and counts as a click. A release at (160, 40) moves 60 horizontally and is
                    // treated as a swipe.
                    if (Math.abs(endX - startX) < 50 && Math.abs(endY - startY) < 50) {
                        if (pageClickListener != null) {
                            pageClickListener.onPageClick(touchedDevice);
                        }
                    }
                    break;
            }
            return false;
        }
    }

    public interface OnPageClickListener {
        void onPageClick(DeviceInfo deviceInfo);
    }

    private OnPageClickListener pageClickListener;

    public void setOnPageClickListener(OnPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }
}
