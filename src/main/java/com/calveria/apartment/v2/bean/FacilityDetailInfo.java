/*
 * Public-field data holder for one facility's detail view: names, status code and name, rental
 * terms and amounts, with each amount paired with a Desc text field.
 */
package com.calveria.apartment.v2.bean;

public class FacilityDetailInfo {
    public Integer estateId;
    public String rentalTime;
    public Integer estateStatus;
    public String estateStatusName;
    public String estateName;
    public String brandName;
    public String modelName;
    public String specName;
    public String minCategoryName;
    public String rentRemark;//备注
    public String minRentUnit;
    /**
     * Boxed Long and Integer fields are null when a value is absent, so unboxing them into
     * primitives needs a null check first.
     */
    public Long depositMoney;
    public String code;
    public Long temrPrice;//租金
    public Long damageCompensationPrice;//赔偿金
    public String applyDateTime;
    public String descriptionUrl;
    public String maxCategoryName;

    public String temrPriceDesc;
    public String payTermUnitDesc;
    public String damageCompensationPriceDesc;
    public String depositMoneyDesc;
}
