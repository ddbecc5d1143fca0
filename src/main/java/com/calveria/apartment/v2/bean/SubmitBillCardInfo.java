/*
 * Carries a bill id, its unpaid amount and its subject between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the three fields in the same order, because
 * a Parcel is read back by position.
 */
package com.calveria.apartment.v2.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitBillCardInfo implements Parcelable {
    public String billId; //账单id
    public double notPaidAmount;//未支付金额
    public String billSubject;//账单标题

    public SubmitBillCardInfo(String billId, double notPaidAmount, String billSubject) {
        this.billId = billId;
        this.notPaidAmount = notPaidAmount;
        this.billSubject = billSubject;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.billId);
        dest.writeDouble(this.notPaidAmount);
        dest.writeString(this.billSubject);
    }

    protected SubmitBillCardInfo(Parcel in) {
        this.billId = in.readString();
        this.notPaidAmount = in.readDouble();
        this.billSubject = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<SubmitBillCardInfo> CREATOR = new Parcelable.Creator<SubmitBillCardInfo>() {
        @Override
        public SubmitBillCardInfo createFromParcel(Parcel source) {
            return new SubmitBillCardInfo(source);
        }

        @Override
        public SubmitBillCardInfo[] newArray(int size) {
            return new SubmitBillCardInfo[size];
        }
    };
}
