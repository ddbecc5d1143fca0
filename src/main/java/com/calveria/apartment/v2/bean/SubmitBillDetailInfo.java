/*
 * Parcelable pair of a bill id and the amount to pay. SubmitBillInfo builds and nests one inside
 * itself. The write and read methods must keep the same field order, billId then toPayAmount.
 */
package com.calveria.apartment.v2.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitBillDetailInfo implements Parcelable{
    public String billId;
    public double toPayAmount;

    public SubmitBillDetailInfo (String billId, double toPayAmount){
        this.billId = billId;
        this.toPayAmount = toPayAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here (string, then double) must match the reads in the Parcel
        // constructor, or the amount would be read from the wrong bytes.
        dest.writeString(this.billId);
        dest.writeDouble(this.toPayAmount);
    }

    protected SubmitBillDetailInfo(Parcel in) {
        this.billId = in.readString();
        this.toPayAmount = in.readDouble();
    }

    /**
     * Also used by SubmitBillInfo, which restores its nested detail through this class's loader.
     */
    public static final Parcelable.Creator<SubmitBillDetailInfo> CREATOR = new Parcelable.Creator<SubmitBillDetailInfo>() {
        @Override
        public SubmitBillDetailInfo createFromParcel(Parcel source) {
            return new SubmitBillDetailInfo(source);
        }

        @Override
        public SubmitBillDetailInfo[] newArray(int size) {
            return new SubmitBillDetailInfo[size];
        }
    };
}
