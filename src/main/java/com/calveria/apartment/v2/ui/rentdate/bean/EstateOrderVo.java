package com.calveria.apartment.v2.ui.rentdate.bean;

import java.util.Date;

/**
 * 资产申请单
 */
public class EstateOrderVo {

    /**
     * 资产名称
     */
    private String estateName;

    private Date createTime;

    /**
     * 待支付账单的订单
     */
    private Integer torderId;

    public String getEstateName() {
        return estateName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getTorderId() {
        return torderId;
    }
}
