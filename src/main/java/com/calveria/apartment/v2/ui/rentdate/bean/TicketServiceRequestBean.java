package com.calveria.apartment.v2.ui.rentdate.bean;

import java.util.Date;
import java.util.List;

/**
 * 服务（保洁、维修、退租）请求
 */
public class TicketServiceRequestBean {

    /**
     * 评价时用到的流程实例
     */
    private String flowInstanceId;

    /**
     * 预约时间（退租为退租日）
     */
    private Date startTime;

    /**
     * 费用说明等备注
     */
    private String remark;

    /**
     * 上传图片的地址
     */
    private List<String> uploadPics;

    public String getFlowInstanceId() {
        return flowInstanceId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getUploadPics() {
        return uploadPics;
    }
}
