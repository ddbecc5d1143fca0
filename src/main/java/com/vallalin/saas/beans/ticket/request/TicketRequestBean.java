/*
 * Carries one ticket request: its status and the names shown for it, booking and check-in state,
 * start, end, create, check-out and keep times, pay term and pay status, fee amounts, the close
 * reason, and the linked ticket and order. It extends FlowCommonPropertieBean, so flow fields come
 * from that parent and are not repeated here. Money amounts are Strings, so any arithmetic needs
 * parsing. The three boolean flags default to false, while every other field starts null, and
 * there is no logic beyond the accessors.
 */
package com.vallalin.saas.beans.ticket.request;

import java.util.Date;

public class TicketRequestBean extends FlowCommonPropertieBean{
	private Integer headPicId;

	private Integer handlerHeadPicId;

	/**
	 * Read together with payTermUnit and payTermName, since the number alone carries no unit; all
	 * three are set separately and nothing keeps them consistent.
	 */
	private Integer payTerm;

	private Integer orderId;

	/**
	 * Integer, unlike the String status fields, so it starts null rather than empty and needs a
	 * null check before unboxing.
	 */
	private Integer payStatus; 

	private String contractType;

	private String contractTypeName;

	private String checkinStatus;
	
	private String bookStatus;
	
	/**
	 * Primitive boolean, so it is false until set and can never be null, unlike the Integer and
	 * String fields around it.
	 */
	private boolean lockBook;
	
	private Date checkOutTime;

	/**
	 * status and statusName are set independently; changing one does not update the other. The
	 * same holds for ticketStatus and ticketStatusDesc, contractType and contractTypeName, and
	 * requestType and reqTypeName.
	 */
	private String status;

	private String statusName;

	/**
	 * No check ties endTime to startTime, so an end before the start is accepted as given.
	 */
	private Date startTime;

	private Date endTime;

	private Date createTime;

	private String remark;

	private String fromType;

	/**
	 * Amounts are kept as Strings, so a value such as rentAmt "1500.00" must be parsed before use
	 * in sums. A blank or non-numeric value is not rejected here; the same applies to the other
	 * fee fields below.
	 */
	private String rentAmt;

	private String earnestAmt;

	private String dispositAmt;

	private String propertyFee;

	private String serviceCharge;

	private String wifiFee;

	private Integer ticketId;

	private String ticketStatus;

	private String ticketStatusDesc;

	private String rentTermName;

	private String reqTypeName;

	private String requestType;
	
	private String closeReason;    //关闭需求原因
	
	private String closeReasonType; //关闭需求原因类型
	
	private String payTermUnit;

	private String payTermName;
	
	/**
	 * An Integer field distinct from the String fromType above; the two are separate properties,
	 * and setting one leaves the other unchanged.
	 */
	private Integer formType;
	
	private Date keepTime; //保留日期
	
	/**
	 * Like lockBook, this flag and directContract are primitives that default to false when never
	 * set.
	 */
	private boolean directBook;
	
	private boolean directContract;
	
	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public String getReqTypeName() {
		return reqTypeName;
	}

	public void setReqTypeName(String reqTypeName) {
		this.reqTypeName = reqTypeName;
	}

	public Integer getHeadPicId() {
		return headPicId;
	}

	public void setHeadPicId(Integer headPicId) {
		this.headPicId = headPicId;
	}

	public Integer getHandlerHeadPicId() {
		return handlerHeadPicId;
	}

	public void setHandlerHeadPicId(Integer handlerHeadPicId) {
		this.handlerHeadPicId = handlerHeadPicId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getFromType() {
		return fromType;
	}

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getRentAmt() {
		return rentAmt;
	}

	public void setRentAmt(String rentAmt) {
		this.rentAmt = rentAmt;
	}

	public String getEarnestAmt() {
		return earnestAmt;
	}

	public void setEarnestAmt(String earnestAmt) {
		this.earnestAmt = earnestAmt;
	}

	public String getDispositAmt() {
		return dispositAmt;
	}

	public void setDispositAmt(String dispositAmt) {
		this.dispositAmt = dispositAmt;
	}

	public Integer getPayTerm() {
		return payTerm;
	}

	public void setPayTerm(Integer payTerm) {
		this.payTerm = payTerm;
	}

	public String getPayTermUnit() {
		return payTermUnit;
	}

	public void setPayTermUnit(String payTermUnit) {
		this.payTermUnit = payTermUnit;
	}

	public Integer getTicketId() {
		return ticketId;
	}

	public void setTicketId(Integer ticketId) {
		this.ticketId = ticketId;
	}

	public String getTicketStatus() {
		return ticketStatus;
	}

	public void setTicketStatus(String ticketStatus) {
		this.ticketStatus = ticketStatus;
	}

	public String getTicketStatusDesc() {
		return ticketStatusDesc;
	}

	public void setTicketStatusDesc(String ticketStatusDesc) {
		this.ticketStatusDesc = ticketStatusDesc;
	}
	public String getRentTermName() {
		return rentTermName;
	}

	public void setRentTermName(String rentTermName) {
		this.rentTermName = rentTermName;
	}

	public String getPayTermName() {
		return payTermName;
	}

	public void setPayTermName(String payTermName) {
		this.payTermName = payTermName;
	}

	public String getCheckinStatus() {
		return checkinStatus;
	}

	public void setCheckinStatus(String checkinStatus) {
		this.checkinStatus = checkinStatus;
	}

	public String getBookStatus() {
		return bookStatus;
	}

	public void setBookStatus(String bookStatus) {
		this.bookStatus = bookStatus;
	}

	/**
	 * Boolean getters use the is prefix, so JavaBeans tools see properties named lockBook,
	 * directBook and directContract.
	 */
	public boolean isLockBook() {
		return lockBook;
	}

	public void setLockBook(boolean lockBook) {
		this.lockBook = lockBook;
	}

	public Date getCheckOutTime() {
		return checkOutTime;
	}

	public void setCheckOutTime(Date checkOutTime) {
		this.checkOutTime = checkOutTime;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Integer getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(Integer payStatus) {
		this.payStatus = payStatus;
	}

	public String getCloseReasonType() {
		return closeReasonType;
	}

	public void setCloseReasonType(String closeReasonType) {
		this.closeReasonType = closeReasonType;
	}

	public String getCloseReason() {
		return closeReason;
	}

	public void setCloseReason(String closeReason) {
		this.closeReason = closeReason;
	}

	public String getContractType() {
		return contractType;
	}

	public void setContractType(String contractType) {
		this.contractType = contractType;
	}

	public String getContractTypeName() {
		return contractTypeName;
	}

	public void setContractTypeName(String contractTypeName) {
		this.contractTypeName = contractTypeName;
	}

	public String getServiceCharge() {
		return serviceCharge;
	}

	public void setServiceCharge(String serviceCharge) {
		this.serviceCharge = serviceCharge;
	}

	public String getWifiFee() {
		return wifiFee;
	}

	public void setWifiFee(String wifiFee) {
		this.wifiFee = wifiFee;
	}

	public String getPropertyFee() {
		return propertyFee;
	}

	public void setPropertyFee(String propertyFee) {
		this.propertyFee = propertyFee;
	}

	public Integer getFormType() {
		return formType;
	}

	public void setFormType(Integer formType) {
		this.formType = formType;
	}

	public Date getKeepTime() {
		return keepTime;
	}

	public void setKeepTime(Date keepTime) {
		this.keepTime = keepTime;
	}

	public boolean isDirectBook() {
		return directBook;
	}

	public void setDirectBook(boolean directBook) {
		this.directBook = directBook;
	}

	public boolean isDirectContract() {
		return directContract;
	}

	public void setDirectContract(boolean directContract) {
		this.directContract = directContract;
	}
}
