/*
 * Profile of the logged-in tenant, together with the single sign-on ticket. It holds ids, contact
 * and display data, birthday, ID number, verification states and whether a payment password
 * exists. Every field is read-only here. Primitive fields default to 0 or false when absent, and
 * boxed ones to null.
 */
package com.calveria.apartment.v2.bean;

import java.util.Date;

/**
 * 登录租客的资料及单点登录票据
 */
public class CustomRegisterBean {

    private String personId;

    private String customerNo;

    /**
     * 单点登录票据
     */
    private String ticket;

    private String mobile;

    private String name;

    private String nickname;

    private String headPicUrl;

    /**
     * 性别，字典 1048
     */
    private String sex;

    private String sexDesc;

    /**
     * java.util.Date is mutable, and getBirthDay returns this same object, so changing the result
     * changes the bean.
     */
    private Date birthDay;

    /**
     * 个性签名
     */
    private String perSign;

    /**
     * 证件号码
     */
    private String cardNo;

    /**
     * 认证状态：0 未认证，1 认证成功，2 认证中，3 认证失败
     */
    private int cardAuthen;

    private String cardAuthenDesc;

    /**
     * 实名审核状态，3 为未通过
     */
    private Integer authenCheckStatus;

    private String authenCheckStatusDesc;

    /**
     * 是否已设置支付密码
     */
    private boolean hasPaymentPwd;

    public String getPersonId() {
        return personId;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getTicket() {
        return ticket;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getSexDesc() {
        return sexDesc;
    }

    public Date getBirthDay() {
        return birthDay;
    }

    public String getPerSign() {
        return perSign;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getCardAuthen() {
        return cardAuthen;
    }

    public String getCardAuthenDesc() {
        return cardAuthenDesc;
    }

    /**
     * Unlike cardAuthen, which defaults to 0, this may be null. Check for null before comparing it
     * with 3.
     */
    public Integer getAuthenCheckStatus() {
        return authenCheckStatus;
    }

    public String getAuthenCheckStatusDesc() {
        return authenCheckStatusDesc;
    }

    public boolean isHasPaymentPwd() {
        return hasPaymentPwd;
    }
}
