/*
 * A mutable data holder for one settlement record. It holds the record's identifiers, its
 * organisation, its book period, its money totals and its bank transfer and approval details.
 * Every field is filled and read only through plain getter and setter pairs, with no checks,
 * conversion or derived values. There is no constructor, so a fresh instance has every field null
 * until a setter runs. There is no equals, hashCode or toString override, so two instances with
 * the same values are still unequal and print as an object reference.
 */
package com.vallalin.saas.beans.financial;

public class CalveriaSettlementInfoBean {
	/**
	 * The four ids are boxed Integers, so null can mean "not set", and a caller that unboxes one
	 * to int must check for null first.
	 */
	private Integer applicationId;  //结算申请ID
	private Integer billId;         //账单ID
	private Integer bookId;         //账簿ID
	private Integer orgId;          //组织ID
	private String orgName;         //组织名称
	/**
	 * Dates and times are held as Strings, so this class neither parses nor checks their format,
	 * and ordering or ranges such as bookStartTime before bookEndTime are not enforced here.
	 */
	private String settlementTime;  //账单结算日期
	private String bookStartTime;   //账簿开始日期
	private String bookEndTime;     //账簿结束日期
	/**
	 * Every money amount in this class is a String, so no arithmetic happens here, and the class
	 * does not keep totalMoney consistent with totalIncome and totalOutlay. For example, it will
	 * hold "100.00", "30.00" and "999" without complaint, so a caller that needs a sum must parse
	 * the values and compute it.
	 */
	private String totalIncome;     //总收入
	private String totalOutlay;     //总支出
	private String totalMoney;      //总金额
	private String moneySettlementing; //待结算金额
	private String moneySettlemented;  //已结算金额
	/**
	 * The numeric status and its display name in settlementResultName are set separately, and
	 * nothing here keeps the two in step, so a caller that changes one must also set the other.
	 */
	private Integer settlementResult;  //结算状态 
	private String settlementResultName;//结算状态名称
	private String description;     //说明
	private String balance;  //余额
	/**
	 * Together with bankSerial, peerCardId and peerAccountName, this field describes the outgoing
	 * bank transfer. These fields stay null until a caller sets them, for example while no
	 * transfer exists yet.
	 */
	private String transferOutTime;//打款时间
	private String bankSerial; //银行流水号
	private String peerCardId; //对方卡号
	private String peerAccountName; //对方账户名
	/**
	 * The approval fields form a separate group, and setting one does not set or clear approverId
	 * or approverName.
	 */
	private String approvalTime;  //审核时间
	private Integer approverId;  //审核人id
	private String approverName; //审核人姓名
	
	public String getTransferOutTime() {
		return transferOutTime;
	}
	public void setTransferOutTime(String transferOutTime) {
		this.transferOutTime = transferOutTime;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getPeerCardId() {
		return peerCardId;
	}
	public void setPeerCardId(String peerCardId) {
		this.peerCardId = peerCardId;
	}
	public String getPeerAccountName() {
		return peerAccountName;
	}
	public void setPeerAccountName(String peerAccountName) {
		this.peerAccountName = peerAccountName;
	}
	public String getBankSerial() {
		return bankSerial;
	}
	public void setBankSerial(String bankSerial) {
		this.bankSerial = bankSerial;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getApprovalTime() {
		return approvalTime;
	}
	public void setApprovalTime(String approvalTime) {
		this.approvalTime = approvalTime;
	}
	public Integer getApproverId() {
		return approverId;
	}
	public void setApproverId(Integer approverId) {
		this.approverId = approverId;
	}
	public String getApproverName() {
		return approverName;
	}
	public void setApproverName(String approverName) {
		this.approverName = approverName;
	}
	public String getSettlementResultName() {
		return settlementResultName;
	}
	public void setSettlementResultName(String settlementResultName) {
		this.settlementResultName = settlementResultName;
	}
	public Integer getApplicationId() {
		return applicationId;
	}
	public void setApplicationId(Integer applicationId) {
		this.applicationId = applicationId;
	}

	public Integer getOrgId() {
		return orgId;
	}
	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}
	public String getSettlementTime() {
		return settlementTime;
	}
	public void setSettlementTime(String settlementTime) {
		this.settlementTime = settlementTime;
	}
	public String getBookStartTime() {
		return bookStartTime;
	}
	public void setBookStartTime(String bookStartTime) {
		this.bookStartTime = bookStartTime;
	}
	public String getBookEndTime() {
		return bookEndTime;
	}
	public void setBookEndTime(String bookEndTime) {
		this.bookEndTime = bookEndTime;
	}
	public String getTotalIncome() {
		return totalIncome;
	}
	public void setTotalIncome(String totalIncome) {
		this.totalIncome = totalIncome;
	}
	public String getTotalOutlay() {
		return totalOutlay;
	}
	public void setTotalOutlay(String totalOutlay) {
		this.totalOutlay = totalOutlay;
	}
	public String getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	public String getMoneySettlemented() {
		return moneySettlemented;
	}
	public void setMoneySettlemented(String moneySettlemented) {
		this.moneySettlemented = moneySettlemented;
	}
	public Integer getSettlementResult() {
		return settlementResult;
	}
	public void setSettlementResult(Integer settlementResult) {
		this.settlementResult = settlementResult;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getMoneySettlementing() {
		return moneySettlementing;
	}
	public void setMoneySettlementing(String moneySettlementing) {
		this.moneySettlementing = moneySettlementing;
	}
	public Integer getBillId() {
		return billId;
	}
	public Integer getBookId() {
		return bookId;
	}
	public void setBillId(Integer billId) {
		this.billId = billId;
	}
	public void setBookId(Integer bookId) {
		this.bookId = bookId;
	}

	
}
