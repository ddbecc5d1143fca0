package com.calveria.apartment.v2.ui.rentdate.bean;

import com.calveria.apartment.v2.bean.ContractRentBean;
import com.calveria.apartment.v2.bean.PickRequestBean;
import com.vallalin.saas.beans.room.RoomRegisterVo;
import com.vallalin.saas.beans.workflow.apply.FlowApplyBean;

/**
 * 租客的流程任务（看房、预订、签约、续约、退租、入住、服务、资产申请）。
 * 按任务类型只带其中一部分业务数据
 */
public class WorkFlowTaskBean {

    private Integer taskId;

    /**
     * 任务类型，如 CHECK_ROOM、BOOK_ROOM、SIGN_ROOM
     */
    private String taskType;

    private String taskTypeDesc;

    /**
     * 业务状态，按任务类型取不同字典
     */
    private String businessStatus;

    private String businessStatusDesc;

    private Integer roomId;

    private RoomRegisterVo roomRegisterVo;

    /**
     * 管家
     */
    private String handlerName;

    private String handlerMobile;

    /**
     * 看房后可直接签约
     */
    private boolean directContract;

    /**
     * 看房后可直接预订
     */
    private boolean directBook;

    private String rentAmt;

    private String dispositAmt;

    private String serviceCharge;

    private String wifiFee;

    private PickRequestBean pickRequestBean;

    private RentBookBean rentBookBean;

    private ContractRentBean contractRentBean;

    private TicketServiceRequestBean serviceRequestBean;

    private EstateOrderVo estateOrderVo;

    /**
     * 审批申请，带是否已评价
     */
    private FlowApplyBean apply;

    public Integer getTaskId() {
        return taskId;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskTypeDesc() {
        return taskTypeDesc;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getBusinessStatusDesc() {
        return businessStatusDesc;
    }

    public void setBusinessStatusDesc(String businessStatusDesc) {
        this.businessStatusDesc = businessStatusDesc;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public RoomRegisterVo getRoomRegisterVo() {
        return roomRegisterVo;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public String getHandlerMobile() {
        return handlerMobile;
    }

    public boolean isDirectContract() {
        return directContract;
    }

    public boolean isDirectBook() {
        return directBook;
    }

    public String getRentAmt() {
        return rentAmt;
    }

    public String getDispositAmt() {
        return dispositAmt;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getWifiFee() {
        return wifiFee;
    }

    public PickRequestBean getPickRequestBean() {
        return pickRequestBean;
    }

    public RentBookBean getRentBookBean() {
        return rentBookBean;
    }

    public ContractRentBean getContractRentBean() {
        return contractRentBean;
    }

    public TicketServiceRequestBean getServiceRequestBean() {
        return serviceRequestBean;
    }

    public EstateOrderVo getEstateOrderVo() {
        return estateOrderVo;
    }

    public FlowApplyBean getApply() {
        return apply;
    }
}
