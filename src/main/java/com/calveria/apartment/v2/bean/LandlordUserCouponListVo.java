/*
 * Groups a page of LandlordUserCouponVo items with two summary values, each with a getter and
 * setter; all three stay null until set.
 */
package com.calveria.apartment.v2.bean;

import com.calveria.apartment.v2.vendor.refresh.inner.PageData;

public class LandlordUserCouponListVo {
    /**
     * 至少增加几张才能累加优惠券的金额
     */
    private Integer couponCnt;
    /**
     * 该优惠券可以使用的最大值
     */
    private String maxMoney;
    /**
     * The coupon items are held inside a PageData rather than in a plain List.
     */
    private  PageData<LandlordUserCouponVo> couponVos;

    public Integer getCouponCnt() {
        return couponCnt;
    }

    public void setCouponCnt(Integer couponCnt) {
        this.couponCnt = couponCnt;
    }

    public String getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(String maxMoney) {
        this.maxMoney = maxMoney;
    }

    public PageData<LandlordUserCouponVo> getCouponVos() {
        return couponVos;
    }

    public void setCouponVos(PageData<LandlordUserCouponVo> couponVos) {
        this.couponVos = couponVos;
    }
}
