/*
 * Carries one meter record between layers as a plain bean with no logic: each private field is
 * read and written only through its own getter and setter. Amounts come in pairs of a Long field
 * and a Double view field, and type codes come with a Desc text field, but no method links the two
 * halves of a pair, so whoever fills the object must set both. Every field starts as null, and
 * nothing checks ranges, ordering between fields, or agreement between lifePayId and lifePay.
 */
package com.vallalin.saas.beans.house;

import java.util.Date;

public class HouseMeterVo {

	private Integer id;

	private String meterNo;

	private String meterDesc;

	/**
	 * meterFee and meterFeeView are separate fields; setting one never changes the other, so a
	 * caller that updates the Long must also write the Double if the view is read later.
	 */
	private Long meterFee;
	private Double meterFeeView;

	private Date createTime;

	private String remark;

	/**
	 * The Top, Bottom and Avg groups below follow the same Long-plus-Double pairing as meterFee,
	 * and each pair is filled independently.
	 */
	private Long meterFeeTop;
	private Double meterFeeTopView;

	private Long meterFeeBottom;
	private Double meterFeeBottomView;

	private Long meterFeeAvg;
	private Double meterFeeAvgView;

	/**
	 * The last* fields have the same shape as the current meterFee group, and nothing here
	 * computes them from the current values or compares them with those values.
	 */
	private Long lastMeterFee;
	private Double lastMeterFeeView;
	private Long lastMeterFeeTop;
	private Double lastMeterFeeTopView;

	private Long lastMeterFeeBottom;
	private Double lastMeterFeeBottomView;

	private Long lastMeterFeeAvg;

	private Double lastMeterFeeAvgView;

	/**
	 * recordFeeType holds the code and recordFeeTypeDesc holds its text; the bean does not derive
	 * one from the other, so both must be set.
	 */
	private String recordFeeType;
	private String recordFeeTypeDesc;

	/**
	 * diffAmt is stored exactly as given; no method here computes it from meterFee and
	 * lastMeterFee, so it can disagree with them.
	 */
	private Long diffAmt;
	private Double diffAmtView;

	private String diffHandleType;
	private String diffHandleTypeDesc;

	/**
	 * payParty is an Integer, so it can be null; unboxing it into an int at a caller throws
	 * NullPointerException.
	 */
	private Integer payParty;

	private Integer propertyId;
	private Integer contractId;

	private String meter;

	private String meterType;
	private String meterTypeDesc;

	/**
	 * lifePayId and lifePay are set by separate setters, so the id can refer to a different record
	 * than the attached LifePayVo, or one can be null while the other is set.
	 */
	private Integer lifePayId;
	private LifePayVo lifePay;
	
	/**
	 * The price group repeats the Long-plus-Double pairing, with its own Top, Bottom and Avg
	 * values that are not checked against each other.
	 */
	private Long price;
	private Double priceView;
	
	private Long priceTop;
	private Double priceTopView;
	
	private Long priceBottom;
	private Double priceBottomView;
	
	private Long priceAvg;
	private Double priceAvgView;


	public Integer getContractId() {
		return contractId;
	}

	public void setContractId(Integer contractId) {
		this.contractId = contractId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getMeter() {
		return meter;
	}

	public void setMeter(String meter) {
		this.meter = meter;
	}

	public String getMeterDesc() {
		return meterDesc;
	}

	public void setMeterDesc(String meterDesc) {
		this.meterDesc = meterDesc;
	}

	public String getMeterType() {
		return meterType;
	}

	public void setMeterType(String meterType) {
		this.meterType = meterType;
	}

	public String getMeterTypeDesc() {
		return meterTypeDesc;
	}

	public void setMeterTypeDesc(String meterTypeDesc) {
		this.meterTypeDesc = meterTypeDesc;
	}

	public String getMeterNo() {
		return meterNo;
	}

	public void setMeterNo(String meterNo) {
		this.meterNo = meterNo;
	}

	public Long getMeterFee() {
		return meterFee;
	}

	public void setMeterFee(Long meterFee) {
		this.meterFee = meterFee;
	}

	public Double getMeterFeeView() {
		return meterFeeView;
	}

	public void setMeterFeeView(Double meterFeeView) {
		this.meterFeeView = meterFeeView;
	}

	/**
	 * Returns the same Date object that was stored, not a copy, so a caller that changes it also
	 * changes this bean's createTime.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * Keeps the reference passed in, so later changes the caller makes to that Date show through
	 * getCreateTime.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getPropertyId() {
		return propertyId;
	}

	public void setPropertyId(Integer propertyId) {
		this.propertyId = propertyId;
	}

	public Long getMeterFeeTop() {
		return meterFeeTop;
	}

	public void setMeterFeeTop(Long meterFeeTop) {
		this.meterFeeTop = meterFeeTop;
	}

	public Long getMeterFeeBottom() {
		return meterFeeBottom;
	}

	public void setMeterFeeBottom(Long meterFeeBottom) {
		this.meterFeeBottom = meterFeeBottom;
	}

	public Long getMeterFeeAvg() {
		return meterFeeAvg;
	}

	public void setMeterFeeAvg(Long meterFeeAvg) {
		this.meterFeeAvg = meterFeeAvg;
	}

	public Long getLastMeterFee() {
		return lastMeterFee;
	}

	public void setLastMeterFee(Long lastMeterFee) {
		this.lastMeterFee = lastMeterFee;
	}

	public Long getLastMeterFeeTop() {
		return lastMeterFeeTop;
	}

	public void setLastMeterFeeTop(Long lastMeterFeeTop) {
		this.lastMeterFeeTop = lastMeterFeeTop;
	}

	public Long getLastMeterFeeBottom() {
		return lastMeterFeeBottom;
	}

	public void setLastMeterFeeBottom(Long lastMeterFeeBottom) {
		this.lastMeterFeeBottom = lastMeterFeeBottom;
	}

	public Long getLastMeterFeeAvg() {
		return lastMeterFeeAvg;
	}

	public void setLastMeterFeeAvg(Long lastMeterFeeAvg) {
		this.lastMeterFeeAvg = lastMeterFeeAvg;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRecordFeeType() {
		return recordFeeType;
	}

	public void setRecordFeeType(String recordFeeType) {
		this.recordFeeType = recordFeeType;
	}

	public Long getDiffAmt() {
		return diffAmt;
	}

	public void setDiffAmt(Long diffAmt) {
		this.diffAmt = diffAmt;
	}

	public String getDiffHandleType() {
		return diffHandleType;
	}

	public void setDiffHandleType(String diffHandleType) {
		this.diffHandleType = diffHandleType;
	}

	public Integer getPayParty() {
		return payParty;
	}

	public void setPayParty(Integer payParty) {
		this.payParty = payParty;
	}

	/**
	 * Returns the attached LifePayVo reference itself, so edits made through it alter the object
	 * this bean holds.
	 */
	public LifePayVo getLifePay() {
		return lifePay;
	}

	public void setLifePay(LifePayVo lifePay) {
		this.lifePay = lifePay;
	}

	public Double getMeterFeeTopView() {
		return meterFeeTopView;
	}

	public void setMeterFeeTopView(Double meterFeeTopView) {
		this.meterFeeTopView = meterFeeTopView;
	}

	public Double getMeterFeeBottomView() {
		return meterFeeBottomView;
	}

	public void setMeterFeeBottomView(Double meterFeeBottomView) {
		this.meterFeeBottomView = meterFeeBottomView;
	}

	public Double getMeterFeeAvgView() {
		return meterFeeAvgView;
	}

	public void setMeterFeeAvgView(Double meterFeeAvgView) {
		this.meterFeeAvgView = meterFeeAvgView;
	}

	public Double getLastMeterFeeView() {
		return lastMeterFeeView;
	}

	public void setLastMeterFeeView(Double lastMeterFeeView) {
		this.lastMeterFeeView = lastMeterFeeView;
	}

	public Double getLastMeterFeeTopView() {
		return lastMeterFeeTopView;
	}

	public void setLastMeterFeeTopView(Double lastMeterFeeTopView) {
		this.lastMeterFeeTopView = lastMeterFeeTopView;
	}

	public Double getLastMeterFeeBottomView() {
		return lastMeterFeeBottomView;
	}

	public void setLastMeterFeeBottomView(Double lastMeterFeeBottomView) {
		this.lastMeterFeeBottomView = lastMeterFeeBottomView;
	}

	public Double getLastMeterFeeAvgView() {
		return lastMeterFeeAvgView;
	}

	public void setLastMeterFeeAvgView(Double lastMeterFeeAvgView) {
		this.lastMeterFeeAvgView = lastMeterFeeAvgView;
	}

	public String getRecordFeeTypeDesc() {
		return recordFeeTypeDesc;
	}

	public void setRecordFeeTypeDesc(String recordFeeTypeDesc) {
		this.recordFeeTypeDesc = recordFeeTypeDesc;
	}

	public String getDiffHandleTypeDesc() {
		return diffHandleTypeDesc;
	}

	public void setDiffHandleTypeDesc(String diffHandleTypeDesc) {
		this.diffHandleTypeDesc = diffHandleTypeDesc;
	}

	public Double getDiffAmtView() {
		return diffAmtView;
	}

	public void setDiffAmtView(Double diffAmtView) {
		this.diffAmtView = diffAmtView;
	}

	public Long getPrice() {
		return price;
	}

	public void setPrice(Long price) {
		this.price = price;
	}

	public Double getPriceView() {
		return priceView;
	}

	public void setPriceView(Double priceView) {
		this.priceView = priceView;
	}

	public Long getPriceTop() {
		return priceTop;
	}

	public void setPriceTop(Long priceTop) {
		this.priceTop = priceTop;
	}

	public Double getPriceTopView() {
		return priceTopView;
	}

	public void setPriceTopView(Double priceTopView) {
		this.priceTopView = priceTopView;
	}

	public Long getPriceBottom() {
		return priceBottom;
	}

	public void setPriceBottom(Long priceBottom) {
		this.priceBottom = priceBottom;
	}

	public Double getPriceBottomView() {
		return priceBottomView;
	}

	public void setPriceBottomView(Double priceBottomView) {
		this.priceBottomView = priceBottomView;
	}

	public Long getPriceAvg() {
		return priceAvg;
	}

	public void setPriceAvg(Long priceAvg) {
		this.priceAvg = priceAvg;
	}

	public Double getPriceAvgView() {
		return priceAvgView;
	}

	public void setPriceAvgView(Double priceAvgView) {
		this.priceAvgView = priceAvgView;
	}

	/**
	 * Returns null when only lifePay was set, because setLifePay does not fill this id.
	 */
	public Integer getLifePayId() {
		return lifePayId;
	}

	public void setLifePayId(Integer lifePayId) {
		this.lifePayId = lifePayId;
	}

}
