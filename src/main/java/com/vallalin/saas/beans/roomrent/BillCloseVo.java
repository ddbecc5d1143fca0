/*
 * Gathers the data shown when a room's rent bill is closed: the approval record, contract,
 * check-in and customer details, status and type codes with their display texts, payee details,
 * and four lists of RentFee entries (basic, current, refund and price-difference). The fee lists
 * start as empty ArrayLists so callers can add to them without null checks, but their setters
 * accept any list, including null. addBasicFee keeps basicFees free of entries whose subject is
 * already present, using RentFee.equals. getSumRefundMoney totals the amounts in refundFees. Every
 * other member simply stores and returns its value.
 */
package com.vallalin.saas.beans.roomrent;

import com.vallalin.saas.beans.ticket.approval.TicketApprovalBean;
import com.vallalin.saas.beans.ticket.request.AreaAddressBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BillCloseVo {

    // 工单操作记录
    private TicketApprovalBean<Object> approval;

    /**
     * The capacity of 3 is only a sizing hint, and the list grows past it. Entries come from
     * addBasicFee, which skips repeated subjects, or the whole list is replaced through
     * setBasicFees.
     */
    private List<RentFee> basicFees = new ArrayList<RentFee>(3);

    // 该房间当前所有账单冲减总额,抄表未结算账单（系统预生成账单算在账单减免里面）
    // eg:账单总额冲减+单一租约订单列表借款总额
    private String disSumAmt;

    /**
     * Like disSumAmt, disBillAmt and disDueBillAmt are held as strings. Nothing in this class
     * parses, formats or adds them, so any arithmetic is left to the code that fills and reads
     * them.
     */
    private String disBillAmt;

    private String disDueBillAmt;

    // 租约ID
    private Integer contractId;

    // 入住ID
    private Integer checkinId;

    // 客户ID
    private Integer customerId;

    // 客户名称
    private String customerName;

    // 客户手机号
    private String customerMobile;

    // 账单种类,0-租客退房; 1-业主收到上家租约违约金退款
    private String billType;

    /**
     * billTypeDesc, settleTypeDesc, closeStatusDesc and settleChannelDesc are display texts set
     * separately from their codes. No member keeps a code and its text in step, so changing a code
     * means setting the text too.
     */
    private String billTypeDesc;

    private String settleType;

    private String settleTypeDesc;

    // 备注
    private String remark;

    // 结算状态
    private Integer closeStatus;

    private String closeStatusDesc;

    // 结算时间
    private Date closeTime;

    // 账单id
    private Integer id;

    private Integer creator;

    private Date createTime;

    private Date startTime;

    private Date endTime;

    private Integer roomId;

    private Integer userId;

    private AreaAddressBean roomInfo;

    // 该房间其他租客下单产生的未支付订单总和
    private Long sumAmt;

    // 租客下订单未支付、未退款的订单金额(订单中借款类费用的合计)
    private OrderListBean unPaidOrder;

    // 该房间最新非结算账单
    private List<UnpaidOrderVo> unPaidOrderList;

    private String settleChannel;

    private String settleChannelDesc;

    private String payeeName;

    private String payeeAccount;

    private Integer isEdit;

    // 差价账单
    private List<RentFee> diffRentFees = new ArrayList<RentFee>(5);

    public List<RentFee> getBasicFees() {
        return basicFees;
    }

    public void setBasicFees(List<RentFee> basicFees) {
        this.basicFees = basicFees;
    }

    /**
     * currentFees and refundFees are declared between methods, but they are still initialised when
     * the object is built. Both are therefore empty lists, not null, after construction.
     */
    private List<RentFee> currentFees = new ArrayList<RentFee>(5);

    private List<RentFee> refundFees = new ArrayList<RentFee>(5);

    public List<RentFee> getCurrentFees() {
        return currentFees;
    }

    public void setCurrentFees(List<RentFee> currentFees) {
        this.currentFees = currentFees;
    }

    public List<RentFee> getRefundFees() {
        return refundFees;
    }

    /**
     * Adds getFee() of each non-null entry in refundFees. A null or empty list gives 0. For refund
     * fees of 500, a null entry and 300, the running sum goes 0 → 500 → 500 → 800. Each non-null
     * entry must carry a non-null fee, because the Long is unboxed for the addition.
     */
    public long getSumRefundMoney() {
        long sumRefundMoney = 0L;
        if (refundFees != null && refundFees.size() >= 1) {
            for (RentFee rentFee : refundFees) {
                // The per-entry null check skips null elements instead of letting them end the
                // loop.
                sumRefundMoney = (rentFee != null ? rentFee.getFee() + sumRefundMoney : sumRefundMoney);
            }
            return sumRefundMoney;
        }
        return sumRefundMoney;
    }

    public void setRefundFees(List<RentFee> refundFees) {
        this.refundFees = refundFees;
    }

    /**
     * contains uses RentFee.equals, which compares only subject, so a fee with the same subject as
     * an existing one is dropped, not merged or replaced. For example, adding ("rent", 1000) and
     * then ("rent", 1200) leaves only the 1000 entry. basicFees must be non-null here, which holds
     * unless setBasicFees was given null. The check is a linear scan of the list.
     */
    public void addBasicFee(RentFee rentFee) {
        if (!basicFees.contains(rentFee)) {
            basicFees.add(rentFee);
        }
    }

    public OrderListBean getUnPaidOrder() {
        return unPaidOrder;
    }

    public void setUnPaidOrder(OrderListBean unPaidOrder) {
        this.unPaidOrder = unPaidOrder;
    }

    public Long getSumAmt() {
        return sumAmt;
    }

    public void setSumAmt(Long sumAmt) {
        this.sumAmt = sumAmt;
    }

    public String getDisSumAmt() {
        return disSumAmt;
    }

    public void setDisSumAmt(String disSumAmt) {
        this.disSumAmt = disSumAmt;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public List<RentFee> getDiffRentFees() {
        return diffRentFees;
    }

    public void setDiffRentFees(List<RentFee> diffRentFees) {
        this.diffRentFees = diffRentFees;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getDisBillAmt() {
        return disBillAmt;
    }

    public void setDisBillAmt(String disBillAmt) {
        this.disBillAmt = disBillAmt;
    }

    public String getDisDueBillAmt() {
        return disDueBillAmt;
    }

    public void setDisDueBillAmt(String disDueBillAmt) {
        this.disDueBillAmt = disDueBillAmt;
    }

    public Integer getContractId() {
        return contractId;
    }

    public void setContractId(Integer contractId) {
        this.contractId = contractId;
    }

    public Integer getCheckinId() {
        return checkinId;
    }

    public void setCheckinId(Integer checkinId) {
        this.checkinId = checkinId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public Integer getCreator() {
        return creator;
    }

    public void setCreator(Integer creator) {
        this.creator = creator;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(Integer closeStatus) {
        this.closeStatus = closeStatus;
    }

    public Date getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(Date closeTime) {
        this.closeTime = closeTime;
    }

    public AreaAddressBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(AreaAddressBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public List<UnpaidOrderVo> getUnPaidOrderList() {
        return unPaidOrderList;
    }

    public void setUnPaidOrderList(List<UnpaidOrderVo> unPaidOrderList) {
        this.unPaidOrderList = unPaidOrderList;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBillTypeDesc() {
        return billTypeDesc;
    }

    public void setBillTypeDesc(String billTypeDesc) {
        this.billTypeDesc = billTypeDesc;
    }

    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public String getSettleTypeDesc() {
        return settleTypeDesc;
    }

    public void setSettleTypeDesc(String settleTypeDesc) {
        this.settleTypeDesc = settleTypeDesc;
    }

    public List<BillCloseDetailVo> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<BillCloseDetailVo> detailList) {
        this.detailList = detailList;
    }

    /**
     * detailList is declared after its accessors and, like unPaidOrderList, has no initial list.
     * Both are null until set, unlike the fee lists, so callers must check them before iterating.
     */
    private List<BillCloseDetailVo> detailList;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCloseStatusDesc() {
        return closeStatusDesc;
    }

    public void setCloseStatusDesc(String closeStatusDesc) {
        this.closeStatusDesc = closeStatusDesc;
    }

    public Integer getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(Integer isEdit) {
        this.isEdit = isEdit;
    }

    public String getSettleChannel() {
        return settleChannel;
    }

    public void setSettleChannel(String settleChannel) {
        this.settleChannel = settleChannel;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public String getSettleChannelDesc() {
        return settleChannelDesc;
    }

    public void setSettleChannelDesc(String settleChannelDesc) {
        this.settleChannelDesc = settleChannelDesc;
    }

    public TicketApprovalBean<Object> getApproval() {
        return approval;
    }

    public void setApproval(TicketApprovalBean<Object> approval) {
        this.approval = approval;
    }
}
