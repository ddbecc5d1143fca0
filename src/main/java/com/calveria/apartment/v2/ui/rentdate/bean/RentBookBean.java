package com.calveria.apartment.v2.ui.rentdate.bean;

/**
 * 租房任务中的预订
 */
public class RentBookBean {

    private Integer id;

    /**
     * 定金订单
     */
    private Integer orderId;

    /**
     * 定金
     */
    private String earnestAmt;

    /**
     * 起租日，yyyy-MM-dd
     */
    private String startTime;

    /**
     * 到期日，yyyy-MM-dd
     */
    private String endTime;

    /**
     * 租期（月）
     */
    private String rentTerm;

    /**
     * 付款周期（月）
     */
    private int payTerm;

    /**
     * 关闭原因等备注
     */
    private String remark;

    public Integer getId() {
        return id;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getEarnestAmt() {
        return earnestAmt;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRentTerm() {
        return rentTerm;
    }

    public int getPayTerm() {
        return payTerm;
    }

    public String getRemark() {
        return remark;
    }
}
