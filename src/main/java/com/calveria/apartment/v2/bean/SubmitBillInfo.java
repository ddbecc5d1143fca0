/*
 * Bundles a SubmitBillDetailInfo (bill id and amount) with a subject and a room id for passing
 * between Android components. The public constructor builds the nested detail from its first two
 * arguments. Parceling writes the detail, then the subject, then the room id, and reads them back
 * in that same order.
 */
package com.calveria.apartment.v2.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
* desc : 提交账单
*/

public class SubmitBillInfo implements Parcelable{
    public SubmitBillDetailInfo detail;
    public String billSubject;
    public int roomId;

    /**
     * For example, (b, 120.5, s, 7) gives detail.billId b, detail.toPayAmount 120.5, billSubject s
     * and roomId 7.
     */
    public SubmitBillInfo(String billId, double toPayAmount, String billSubject, int roomId) {
        this.detail = new SubmitBillDetailInfo(billId, toPayAmount);
        this.billSubject = billSubject;
        this.roomId = roomId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested object's class name before its data, which is why the
        // reading side needs a class loader.
        dest.writeParcelable(this.detail, flags);
        dest.writeString(this.billSubject);
        dest.writeInt(this.roomId);
    }

    protected SubmitBillInfo(Parcel in) {
        // The class loader of SubmitBillDetailInfo lets the Parcel find that class by name.
        // Without it, reading the nested object could fail.
        this.detail = in.readParcelable(SubmitBillDetailInfo.class.getClassLoader());
        this.billSubject = in.readString();
        this.roomId = in.readInt();
    }

    public static final Parcelable.Creator<SubmitBillInfo> CREATOR = new Parcelable.Creator<SubmitBillInfo>() {
        @Override
        public SubmitBillInfo createFromParcel(Parcel source) {
            return new SubmitBillInfo(source);
        }

        @Override
        public SubmitBillInfo[] newArray(int size) {
            return new SubmitBillInfo[size];
        }
    };
}
