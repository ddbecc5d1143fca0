/*
 * Holds the building, floor and room ids and numbers of a device, and makes them Parcelable so
 * they can travel inside DeviceInfo through Bundles.
 */
package com.calveria.apartment.v2.ui.home.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceDetailInfo implements Parcelable {
    public String tdId;

    public String tdName;

    public Integer buildingId;

    public String buildingNo;

    public Integer floorId;

    public String floorNo;

    public Integer roomId;

    public String roomNo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must match the read order in the Parcel constructor field for field;
        // swapping two lines would read values into the wrong fields.
        dest.writeString(this.tdId);
        dest.writeString(this.tdName);
        // Integer ids go through writeValue rather than writeInt so a null id survives the round
        // trip; readValue in the constructor restores it as null.
        dest.writeValue(this.buildingId);
        dest.writeString(this.buildingNo);
        dest.writeValue(this.floorId);
        dest.writeString(this.floorNo);
        dest.writeValue(this.roomId);
        dest.writeString(this.roomNo);
    }

    public DeviceDetailInfo() {
    }

    protected DeviceDetailInfo(Parcel in) {
        this.tdId = in.readString();
        this.tdName = in.readString();
        this.buildingId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.buildingNo = in.readString();
        this.floorId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.floorNo = in.readString();
        this.roomId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.roomNo = in.readString();
    }

    public static final Parcelable.Creator<DeviceDetailInfo> CREATOR = new Parcelable.Creator<DeviceDetailInfo>() {
        @Override
        public DeviceDetailInfo createFromParcel(Parcel source) {
            return new DeviceDetailInfo(source);
        }

        @Override
        public DeviceDetailInfo[] newArray(int size) {
            return new DeviceDetailInfo[size];
        }
    };
}
