package com.calveria.apartment.v2.ui.rentdate.bean;

/**
 * 租约的一项租金或押金明细
 */
public class rentItemBean {

    /**
     * 科目：1000000 租金，1010000 押金
     */
    private String subject;

    private String subjectName;

    /**
     * 押金金额
     */
    private String stAmount;

    /**
     * 租金价格
     */
    private String stPrice;

    public String getSubject() {
        return subject;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getStAmount() {
        return stAmount;
    }

    public String getStPrice() {
        return stPrice;
    }
}
