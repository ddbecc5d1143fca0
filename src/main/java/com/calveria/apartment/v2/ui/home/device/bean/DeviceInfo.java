/*
 * Carries one device's display state between screens: its route, timing counters, price and name
 * text, and an optional DeviceDetailInfo. The list adapter and the operation fragments read it
 * through getters. It is Parcelable, so a fragment can receive it as a Bundle argument.
 * getDrawable and getTextColor derive button styling from the route alone.
 */
package com.calveria.apartment.v2.ui.home.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calveria.apartment.v2.R;
import com.calveria.common.util.UiUtils;

public class DeviceInfo implements Parcelable {
    private String info;
    /**
     * May be null. getDrawable and getTextColor then fall through to the orange style, and the
     * parcel stores null as -1.
     */
    private DeviceRoute route;
    private int deviceId;
    private String deviceName;
    private String title;
    /**
     * maxSecond, hasSetSecond, usedSecond and defaultUseSecond are handed to
     * DeviceTimeChooser.bind by the fragments; usedSecond is also shown in minutes by the list
     * adapter.
     */
    private int maxSecond;
    private int hasSetSecond;
    private int usedSecond;
    private String priceInfo;
    /**
     * Both the list adapter and EndQueueFragment display this minus one, e.g. 3 shows as 2.
     */
    private int queueSize;
    /**
     * The list adapter rounds this up to minutes while EndQueueFragment floors it, so 90 seconds
     * shows as 2 in the list and 1 on the queue screen.
     */
    private int totalWaitInQueueTime;
    private int hasWaitInQueueTime;
    private int totalWait4UseTime;
    private int hasWait4UseTime;
    private int remainingUsingTime;
    private int remainingQueueTime;
    private int remainingWait2UseTime;
    /**
     * Kept as preformatted text, not a count; the adapter inserts it unchanged into the
     * device_maintain_to_use string.
     */
    private String wait2UseTimeOutTime;
    /**
     * DirectCanUseFragment passes this to the time chooser as the preset, whereas EndQueueFragment
     * passes hasSetSecond instead.
     */
    private int defaultUseSecond;
    private DeviceDetailInfo detailInfo;

    public int getDefaultUseSecond() {
        return defaultUseSecond;
    }

    public void setDefaultUseSecond(int defaultUseSecond) {
        this.defaultUseSecond = defaultUseSecond;
    }

    public DeviceDetailInfo getDetailInfo() {
        return detailInfo;

    }

    public String getWait2UseTimeOutTime() {
        return wait2UseTimeOutTime;
    }

    public void setWait2UseTimeOutTime(String wait2UseTimeOutTime) {
        this.wait2UseTimeOutTime = wait2UseTimeOutTime;
    }

    public void setDetailInfo(DeviceDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DeviceRoute getRoute() {
        return route;
    }

    public void setRoute(DeviceRoute route) {
        this.route = route;
    }

    /**
     * DIRECT_CAN_STARTUSE and STARTQUEUE get btn_getcode_bg; every other route, including null,
     * gets btn_bg_orange.
     */
    public int getDrawable(){
        if (route == DeviceRoute.DIRECT_CAN_STARTUSE ||route == DeviceRoute.STARTQUEUE){
            return R.drawable.btn_getcode_bg;
        }
        return R.drawable.btn_bg_orange;
    }

    /**
     * Pairs with getDrawable: the same two routes get text_dark and all others get white, so text
     * and background change together.
     */
    public int getTextColor(){
        if (route == DeviceRoute.DIRECT_CAN_STARTUSE ||route == DeviceRoute.STARTQUEUE){
            return UiUtils.getColor(R.color.text_dark);
        }
        return UiUtils.getColor(R.color.white);
    }

    /**
     * Parceled by ordinal, so adding, removing or reordering constants changes what an already
     * written parcel decodes to.
     */
    public enum DeviceRoute{
        DIRECT_CAN_STARTUSE,
        QUEUE_FINISHED_CAN_STARTUSE,
        ENDUSE,
        STARTQUEUE,
        ENDQUEUE,
        CANNOTUSER
    }



    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getMaxSecond() {
        return maxSecond;
    }

    public void setMaxSecond(int maxSecond) {
        this.maxSecond = maxSecond;
    }

    public int getHasSetSecond() {
        return hasSetSecond;
    }

    public void setHasSetSecond(int hasSetSecond) {
        this.hasSetSecond = hasSetSecond;
    }

    public int getUsedSecond() {
        return usedSecond;
    }

    public void setUsedSecond(int usedSecond) {
        this.usedSecond = usedSecond;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }


    public int getQueueSize() {
        return queueSize;
    }

    public void setQueueSize(int queueSize) {
        this.queueSize = queueSize;
    }

    public int getRemainingQueueTime() {
        return remainingQueueTime;
    }

    public void setRemainingQueueTime(int remainingQueueTime) {
        this.remainingQueueTime = remainingQueueTime;
    }

    public int getRemainingWait2UseTime() {
        return remainingWait2UseTime;
    }

    public void setRemainingWait2UseTime(int remainingWait2UseTime) {
        this.remainingWait2UseTime = remainingWait2UseTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getRemainingUsingTime() {
        return remainingUsingTime;
    }

    public void setRemainingUsingTime(int remainingUsingTime) {
        this.remainingUsingTime = remainingUsingTime;
    }

    public int getTotalWaitInQueueTime() {
        return totalWaitInQueueTime;
    }

    public void setTotalWaitInQueueTime(int totalWaitInQueueTime) {
        this.totalWaitInQueueTime = totalWaitInQueueTime;
    }

    public int getHasWaitInQueueTime() {
        return hasWaitInQueueTime;
    }

    public void setHasWaitInQueueTime(int hasWaitInQueueTime) {
        this.hasWaitInQueueTime = hasWaitInQueueTime;
    }

    public int getTotalWait4UseTime() {
        return totalWait4UseTime;
    }

    public void setTotalWait4UseTime(int totalWait4UseTime) {
        this.totalWait4UseTime = totalWait4UseTime;
    }

    public int getHasWait4UseTime() {
        return hasWait4UseTime;
    }

    public void setHasWait4UseTime(int hasWait4UseTime) {
        this.hasWait4UseTime = hasWait4UseTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must mirror the Parcel constructor exactly, because the parcel holds no
        // field names. A new field needs a matching write and read at the same position.
        dest.writeString(this.info);
        // A null route is written as -1, which the constructor maps back to null; any other value
        // indexes values() directly.
        dest.writeInt(this.route == null ? -1 : this.route.ordinal());
        dest.writeInt(this.deviceId);
        dest.writeString(this.deviceName);
        dest.writeString(this.title);
        dest.writeInt(this.maxSecond);
        dest.writeInt(this.hasSetSecond);
        dest.writeInt(this.usedSecond);
        dest.writeString(this.priceInfo);
        dest.writeInt(this.queueSize);
        dest.writeInt(this.totalWaitInQueueTime);
        dest.writeInt(this.hasWaitInQueueTime);
        dest.writeInt(this.totalWait4UseTime);
        dest.writeInt(this.hasWait4UseTime);
        dest.writeInt(this.remainingUsingTime);
        dest.writeInt(this.remainingQueueTime);
        dest.writeInt(this.remainingWait2UseTime);
        dest.writeString(this.wait2UseTimeOutTime);
        dest.writeInt(this.defaultUseSecond);
        // The nested object is written in its own format; null is allowed and reads back as null.
        dest.writeParcelable(this.detailInfo, flags);
    }

    public DeviceInfo() {
    }

    protected DeviceInfo(Parcel in) {
        this.info = in.readString();
        int tmpRoute = in.readInt();
        this.route = tmpRoute == -1 ? null : DeviceRoute.values()[tmpRoute];
        this.deviceId = in.readInt();
        this.deviceName = in.readString();
        this.title = in.readString();
        this.maxSecond = in.readInt();
        this.hasSetSecond = in.readInt();
        this.usedSecond = in.readInt();
        this.priceInfo = in.readString();
        this.queueSize = in.readInt();
        this.totalWaitInQueueTime = in.readInt();
        this.hasWaitInQueueTime = in.readInt();
        this.totalWait4UseTime = in.readInt();
        this.hasWait4UseTime = in.readInt();
        this.remainingUsingTime = in.readInt();
        this.remainingQueueTime = in.readInt();
        this.remainingWait2UseTime = in.readInt();
        this.wait2UseTimeOutTime = in.readString();
        this.defaultUseSecond = in.readInt();
        // The DeviceDetailInfo class loader lets its CREATOR be found when unparceling.
        this.detailInfo = in.readParcelable(DeviceDetailInfo.class.getClassLoader());
    }

    /**
     * Used by getParcelable in the fragments to rebuild the object through the Parcel constructor.
     */
    public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(source);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
