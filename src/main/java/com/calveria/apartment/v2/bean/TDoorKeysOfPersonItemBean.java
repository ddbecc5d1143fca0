/*
 * Holds one person's door access: person id, name, address, a list of DoorlockPrivilegeBean keys
 * and an effective-state enum. It travels between Android components as a Parcelable. Writing and
 * reading follow one fixed order: id, name, address, enum ordinal, then the key list. That order
 * differs from the field declaration order, and both sides must keep it in step.
 */
package com.calveria.apartment.v2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallalin.saas.beans.doorlock.TDoorKeysEffectiveEnumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:个人钥匙Item
 */

public class TDoorKeysOfPersonItemBean implements Parcelable {
    
    private Integer personId;//通行人
    private String personName;//通行人名称
    private String addr;//地址

    /**
     * Starts as an empty list, but a parcel round trip replaces it with the list built by
     * createTypedArrayList.
     */
    List<DoorlockPrivilegeBean> keys = new ArrayList<>();//住房钥匙集合
    private TDoorKeysEffectiveEnumBean effective;//权限状态
    
    public TDoorKeysOfPersonItemBean() {
    }
    
    public Integer getPersonId() {
        return personId;
    }
    
    public String getPersonName() {
        return personName;
    }
    
    public String getAddr() {
        return addr;
    }
    
    public List<DoorlockPrivilegeBean> getKeys() {
        return keys;
    }

    public TDoorKeysEffectiveEnumBean getEffective() {
        return effective;
    }
    
    
    protected TDoorKeysOfPersonItemBean(Parcel in) {
        // readValue pairs with writeValue below, which also records nulls, so a null personId
        // survives the round trip.
        this.personId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.personName = in.readString();
        this.addr = in.readString();
        // -1 marks a null enum. Any other value is an ordinal index into values(), so the enum's
        // constant order must not change while parcels are in flight.
        int tmpEffective = in.readInt();
        this.effective = tmpEffective == -1 ? null : TDoorKeysEffectiveEnumBean.values()[tmpEffective];
        this.keys = in.createTypedArrayList(DoorlockPrivilegeBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.personId);
        dest.writeString(this.personName);
        dest.writeString(this.addr);
        // Writes the ordinal, or -1 when effective is null. For example, the constant at position
        // 2 is written as 2, and the reader above turns it back with values()[2].
        dest.writeInt(this.effective == null ? -1 : this.effective.ordinal());
        // writeTypedList stores each key through its own writeToParcel. createTypedArrayList on
        // the reading side needs DoorlockPrivilegeBean.CREATOR to rebuild them.
        dest.writeTypedList(this.keys);
    }

    public static final Creator<TDoorKeysOfPersonItemBean> CREATOR = new Creator<TDoorKeysOfPersonItemBean>() {
        @Override
        public TDoorKeysOfPersonItemBean createFromParcel(Parcel source) {
            return new TDoorKeysOfPersonItemBean(source);
        }

        @Override
        public TDoorKeysOfPersonItemBean[] newArray(int size) {
            return new TDoorKeysOfPersonItemBean[size];
        }
    };
}
