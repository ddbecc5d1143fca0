/*
 * Parcelable record of one door-lock access grant: lock identity (tdId, tdName, tpType), who
 * granted it and who received it, validity times, state flags and keyboard password settings.
 * There are no setters; apart from the no-arg constructor, values arrive through the Parcel
 * constructor. writeToParcel and that constructor walk the fields in one fixed sequence that
 * differs from the declaration order, and CREATOR uses the constructor so the bean can be passed
 * inside an Intent or Bundle.
 */
package com.calveria.apartment.v2.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DoorlockPrivilegeBean implements Parcelable {


    private String id;
    private String name;
    private String tdId;
    private String tdName;
    private String tpType;
    /**
     * The Boolean and Integer wrappers here have three states, including null, unlike the
     * primitive flags major and enable, which default to false.
     */
    private Boolean canBeLocked;
    private Integer autherId;
    private String autherName;
    private Integer authedId;
    private String authedName;
    private boolean major;
    private String startTime;
    private String endTime;
    private boolean enable;
    private String createTime;
    /**
     * The default of "01" applies only to beans built with the no-arg constructor; a bean rebuilt
     * from a Parcel takes whatever value was written, null included.
     */
    private String lockModel = "01";

    private boolean singleDelete;
    private Boolean effective;
    private Boolean keyboardAble;


    private Boolean keyboardCanDel;
    private String keyboardLimitEndTime;
    private String keyboardPwd;


    public boolean isSingleDelete() {
        return singleDelete;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTdId() {
        return tdId;
    }

    public String getTdName() {
        return tdName;
    }

    public String getTpType() {
        return tpType;
    }

    public Boolean getCanBeLocked() {
        return canBeLocked;
    }

    public Integer getAutherId() {
        return autherId;
    }

    public String getAutherName() {
        return autherName;
    }

    public Integer getAuthedId() {
        return authedId;
    }

    public String getAuthedName() {
        return authedName;
    }

    public boolean isMajor() {
        return major;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLockModel() {
        return lockModel;
    }

    public Boolean getEffective() {
        return effective;
    }

    public Boolean getKeyboardAble() {
        return keyboardAble;
    }

    /**
     * Returns a Boolean wrapper, so using it directly in a condition throws NullPointerException
     * when the value is null; compare with Boolean.TRUE instead.
     */
    public Boolean isKeyboardCanDel() {
        return keyboardCanDel;
    }

    public String getKeyboardLimitEndTime() {
        return keyboardLimitEndTime;
    }

    public String getKeyboardPwd() {
        return keyboardPwd;
    }

    public DoorlockPrivilegeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written starting with tdId and ending with id and name; the Parcel
        // constructor reads in exactly this order, so any change must be made on both sides.
        dest.writeString(this.tdId);
        dest.writeString(this.tdName);
        dest.writeString(this.tpType);
        // writeValue records a type tag and allows null, which writeInt or writeByte could not, so
        // wrapper fields keep their null state across the Parcel.
        dest.writeValue(this.canBeLocked);
        dest.writeValue(this.autherId);
        dest.writeString(this.autherName);
        dest.writeValue(this.authedId);
        dest.writeString(this.authedName);
        // Primitive booleans go out as one byte, 1 or 0; the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.major ? (byte) 1 : (byte) 0);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeString(this.createTime);
        dest.writeString(this.lockModel);
        dest.writeValue(this.effective);
        dest.writeValue(this.keyboardAble);
        dest.writeValue(this.keyboardCanDel);
        dest.writeString(this.keyboardLimitEndTime);
        dest.writeString(this.keyboardPwd);
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected DoorlockPrivilegeBean(Parcel in) {
        this.tdId = in.readString();
        this.tdName = in.readString();
        this.tpType = in.readString();
        // readValue returns Object, so each wrapper is cast back to the type written at the same
        // position.
        this.canBeLocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.autherId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.autherName = in.readString();
        this.authedId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.authedName = in.readString();
        this.major = in.readByte() != 0;
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.enable = in.readByte() != 0;
        this.createTime = in.readString();
        this.lockModel = in.readString();
        this.effective = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.keyboardAble = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.keyboardCanDel = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.keyboardLimitEndTime = in.readString();
        this.keyboardPwd = in.readString();
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Creator<DoorlockPrivilegeBean> CREATOR = new Creator<DoorlockPrivilegeBean>() {
        @Override
        public DoorlockPrivilegeBean createFromParcel(Parcel source) {
            return new DoorlockPrivilegeBean(source);
        }

        @Override
        public DoorlockPrivilegeBean[] newArray(int size) {
            return new DoorlockPrivilegeBean[size];
        }
    };
}
