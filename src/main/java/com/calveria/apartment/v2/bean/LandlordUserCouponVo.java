/*
 * Describes one coupon: amount, validity dates, flags kept as strings, audit fields and display
 * text, with plain getters and setters. As a Parcelable, writeToParcel and the Parcel constructor
 * must agree: the writer emits all twenty fields in one fixed order, and the reader takes them
 * back in that same order. Boxed numbers go through writeValue so that null survives. Dates travel
 * as epoch milliseconds, with -1 standing for null. The BigDecimal rate uses Java serialization.
 */
package com.calveria.apartment.v2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 类描述：房东优惠券信息
 */

public class LandlordUserCouponVo implements Parcelable {

    /**
     * Ids and counts are boxed Integer or Long, so each can be null; the parcel code keeps that
     * null instead of turning it into zero.
     */
    private Integer id;
    /**
     * 用户id
     */
    private Integer customId;
    /**
     * 金额 单位为分
     */
    private Long money;
    /**
     * 开始时间
     */
    private Date startDate;
    /**
     * 结束时间
     */
    private Date endDate;
    /**
     * 是否可以转让
     */
    private String canChange;
    /**
     * 使用金额比例
     */
    private BigDecimal rate;
    /**
     * 是否可以叠加使用
     */
    private String multipleUse;
    private Date createDate;
    private Integer createBy;
    private Date updateDate;
    private Integer updateBy;

    /**
     * Raw status code; statusDesc holds its display text, and the two are set separately, so
     * nothing keeps them in step.
     */
    private Integer status;
    /**
     * 房东
     */
    private Integer landlordId;
    /**
     * 状态描述
     */
    private String statusDesc;
    /**
     * 房东名称
     */
    private String landlordName;
    /**
     * 备注
     */
    private String remark;
    private String couponRange;

    private String moneyDesc;
    private Long codeId;

    public String getMoneyDesc() {
        return moneyDesc;
    }

    public void setMoneyDesc(String moneyDesc) {
        this.moneyDesc = moneyDesc;
    }

    public String getCouponRange() {
        return couponRange;
    }

    public void setCouponRange(String couponRange) {
        this.couponRange = couponRange;
    }

    public Long getCodeId() {
        return codeId;
    }

    public void setCodeId(Long codeId) {
        this.codeId = codeId;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLandlordId() {
        return landlordId;
    }

    public void setLandlordId(Integer landlordId) {
        this.landlordId = landlordId;
    }

    public String getLandlordName() {
        return landlordName;
    }

    public void setLandlordName(String landlordName) {
        this.landlordName = landlordName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCustomId() {
        return customId;
    }

    public void setCustomId(Integer customId) {
        this.customId = customId;
    }

    public Long getMoney() {
        return money;
    }

    public void setMoney(Long money) {
        this.money = money;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getCanChange() {
        return canChange;
    }

    public void setCanChange(String canChange) {
        this.canChange = canChange;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public String getMultipleUse() {
        return multipleUse;
    }

    public void setMultipleUse(String multipleUse) {
        this.multipleUse = multipleUse;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Integer getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Integer createBy) {
        this.createBy = createBy;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public Integer getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Integer updateBy) {
        this.updateBy = updateBy;
    }

    /**
     * Zero declares that the parcel content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before the value, which lets null be written and later
        // read back as null.
        dest.writeValue(this.id);
        dest.writeValue(this.customId);
        dest.writeValue(this.money);
        // Dates are written as a primitive long, with -1 written for null: for example, an endDate
        // of new Date(1000) writes 1000, and a null endDate writes -1.
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
        dest.writeLong(this.endDate != null ? this.endDate.getTime() : -1);
        dest.writeString(this.canChange);
        // BigDecimal is Serializable, so rate goes through Java serialization; a null rate is
        // written and read back as null.
        dest.writeSerializable(this.rate);
        dest.writeString(this.multipleUse);
        dest.writeLong(this.createDate != null ? this.createDate.getTime() : -1);
        dest.writeValue(this.createBy);
        dest.writeLong(this.updateDate != null ? this.updateDate.getTime() : -1);
        dest.writeValue(this.updateBy);
        dest.writeValue(this.status);
        dest.writeValue(this.landlordId);
        dest.writeString(this.statusDesc);
        dest.writeString(this.landlordName);

        dest.writeString(this.remark);
        dest.writeString(this.couponRange);
        dest.writeString(this.moneyDesc);
        dest.writeValue(this.codeId);
    }

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public LandlordUserCouponVo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: three boxed values, two dates, a string, the
     * serialized rate, a string, and so on, with codeId last.
     */
    protected LandlordUserCouponVo(Parcel in) {
        // readValue needs a class loader to resolve the tag. The boxed types are core classes, so
        // Integer's loader is enough, and each cast matches the type the writer used.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.customId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.money = (Long) in.readValue(Long.class.getClassLoader());
        long tmpStartDate = in.readLong();
        // Undoes the -1 convention: a stored 1000 becomes new Date(1000), while -1 becomes null.
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        long tmpEndDate = in.readLong();
        this.endDate = tmpEndDate == -1 ? null : new Date(tmpEndDate);
        this.canChange = in.readString();
        this.rate = (BigDecimal) in.readSerializable();
        this.multipleUse = in.readString();
        long tmpCreateDate = in.readLong();
        this.createDate = tmpCreateDate == -1 ? null : new Date(tmpCreateDate);
        this.createBy = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpUpdateDate = in.readLong();
        this.updateDate = tmpUpdateDate == -1 ? null : new Date(tmpUpdateDate);
        this.updateBy = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.landlordId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.statusDesc = in.readString();
        this.landlordName = in.readString();
        this.remark = in.readString();
        this.couponRange = in.readString();
        this.moneyDesc = in.readString();
        this.codeId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild the class from a
     * Parcel, for example when a coupon is passed in an Intent extra.
     */
    public static final Creator<LandlordUserCouponVo> CREATOR = new Creator<LandlordUserCouponVo>() {
        @Override
        public LandlordUserCouponVo createFromParcel(Parcel source) {
            return new LandlordUserCouponVo(source);
        }

        @Override
        public LandlordUserCouponVo[] newArray(int size) {
            return new LandlordUserCouponVo[size];
        }
    };
}
