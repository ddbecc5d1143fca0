/*
 * Carries filter values for querying payment history, on top of the paging state held by
 * CommonKey. Callers fill exact-match fields such as ids, serials and channel, a list of status
 * codes, and optional minimum and maximum bounds for the to-pay and paid times; the class itself
 * only stores them. Free-text setters trim their input and pass null through, while time, amount,
 * id, batch and list setters store values exactly as given.
 */
package com.vallalin.saas.beans.financial.key;

import com.vallalin.saas.beans.query.CommonKey;

import java.util.List;

public class PaymentHistoryKeyVo extends CommonKey {

    private Integer id;

    private String name;

    private Integer customerId;

    private Integer userId;

    private Integer paymentType;

    private Integer paymentEntrance;

    private Integer channelId;

    private String channelNo;

    private Integer capitalFlowId;

    private String IP;

    private String mobile;

    private String paymentSerial;

    private String bankPaymentSerial;

    private String toPayTime;

    private String paidTime;

    private Double toPayAmount;

    private Double paidAmount;

    /**
     * Status is a list rather than a single code, so one query can name several status values.
     * Null and an empty list are stored as given, and the class draws no distinction between them.
     */
    private List<Integer> status;

    private String description;

    private String peerCardId;

    private String peerAccountName;

    private String bankBranchName;

    /**
     * The batch number is a Long, unlike the Integer ids, so batch numbers beyond the Integer
     * range fit.
     */
    private Long batchNo;

    /**
     * These range bounds are raw strings kept beside the exact toPayTime and paidTime fields;
     * nothing here parses them or checks that a minimum precedes its maximum.
     */
    private String minToPayTime;
    private String minPaidTime;
    private String maxToPayTime;
    private String maxPaidTime;

    /**
     * The no-argument constructor leaves every filter null and the paging values at whatever
     * CommonKey's own no-argument constructor sets.
     */
    public PaymentHistoryKeyVo(){}
    
    /**
     * Hands the page number and page size straight to the CommonKey constructor; the filter fields
     * start null.
     */
    public PaymentHistoryKeyVo(Integer pageNo,Integer pageSize){
    	super(pageNo, pageSize);
    }
    
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // Trimming means a name given as " Li " is stored as "Li", and an all-space name becomes
        // an empty string, not null.
        this.name = name == null ? null : name.trim();
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public Integer getPaymentEntrance() {
        return paymentEntrance;
    }

    public void setPaymentEntrance(Integer paymentEntrance) {
        this.paymentEntrance = paymentEntrance;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo == null ? null : channelNo.trim();
    }

    public Integer getCapitalFlowId() {
        return capitalFlowId;
    }

    public void setCapitalFlowId(Integer capitalFlowId) {
        this.capitalFlowId = capitalFlowId;
    }

    /**
     * The accessor names keep the upper-case field name, giving getIP and setIP.
     */
    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP == null ? null : IP.trim();
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile == null ? null : mobile.trim();
    }

    public String getPaymentSerial() {
        return paymentSerial;
    }

    public void setPaymentSerial(String paymentSerial) {
        this.paymentSerial = paymentSerial == null ? null : paymentSerial.trim();
    }

    public String getBankPaymentSerial() {
        return bankPaymentSerial;
    }

    public void setBankPaymentSerial(String bankPaymentSerial) {
        this.bankPaymentSerial = bankPaymentSerial == null ? null : bankPaymentSerial.trim();
    }

    public String getToPayTime() {
        return toPayTime;
    }

    public void setToPayTime(String toPayTime) {
        // Time strings are stored untrimmed, unlike the text fields above, so any surrounding
        // spaces are kept as given.
        this.toPayTime = toPayTime;
    }

    public String getPaidTime() {
        return paidTime;
    }

    public void setPaidTime(String paidTime) {
        this.paidTime = paidTime;
    }

    public Double getToPayAmount() {
        return toPayAmount;
    }

    public void setToPayAmount(Double toPayAmount) {
        this.toPayAmount = toPayAmount;
    }

    public Double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(Double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public List<Integer> getStatus() {
        return status;
    }

    public void setStatus(List<Integer> status) {
        // Stores the caller's list reference itself, so later changes to that list show through
        // getStatus.
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? null : description.trim();
    }

	public String getPeerCardId() {
		return peerCardId;
	}

	public void setPeerCardId(String peerCardId) {
		this.peerCardId = peerCardId == null ? null : peerCardId.trim();
	}

	public String getPeerAccountName() {
		return peerAccountName;
	}

	public void setPeerAccountName(String peerAccountName) {
		this.peerAccountName = peerAccountName == null ? null : peerAccountName.trim();
	}

	public String getBankBranchName() {
		return bankBranchName;
	}

	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName == null ? null : bankBranchName.trim();
	}

	public Long getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(Long batchNo) {
		this.batchNo = batchNo;
	}

	public String getMinToPayTime() {
		return minToPayTime;
	}

	public String getMinPaidTime() {
		return minPaidTime;
	}

	public String getMaxToPayTime() {
		return maxToPayTime;
	}

	public String getMaxPaidTime() {
		return maxPaidTime;
	}

	public void setMinToPayTime(String minToPayTime) {
		this.minToPayTime = minToPayTime;
	}

	public void setMinPaidTime(String minPaidTime) {
		this.minPaidTime = minPaidTime;
	}

	public void setMaxToPayTime(String maxToPayTime) {
		this.maxToPayTime = maxToPayTime;
	}

	public void setMaxPaidTime(String maxPaidTime) {
		this.maxPaidTime = maxPaidTime;
	}


}
