/*
 * Holds one consumption charge as a plain bean: private fields are read and written only through
 * getters and setters, with no checks and no derived values. Money amounts and prices pair a Long
 * field with a Double view field, and subject pairs with subjectDesc. Each half of a pair is set
 * on its own.
 */
package com.vallalin.saas.beans.house;

import java.util.Date;

public class HouseOrgConsumeVo {
	private Integer id;

	private Integer workorderId;

	/**
	 * lastReadTime and readTime are independent; nothing here requires lastReadTime to come before
	 * readTime.
	 */
	private Date lastReadTime;

	private Date readTime;

	private String subject;

	private String subjectDesc;

	/**
	 * amount and amountView are stored separately, so updating one leaves the other unchanged.
	 */
	private Long amount;

	private Double amountView;

	/**
	 * overdueAmount has no tie to amount or to lastestPayDate here; it holds whatever the caller
	 * sets.
	 */
	private Long overdueAmount;

	private Double overdueAmountView;

	/**
	 * The measure fields exist only as Doubles, unlike the price fields, which pair a Long with a
	 * Double view.
	 */
	private Double measure;

	private Double topMeasure;

	private Double bottomMeasure;

	/**
	 * No method computes amount from price and measure, so the three values can disagree.
	 */
	private Long price;

	private String priceUnit;

	/**
	 * topPrice and bottomPrice are not checked against each other or against price.
	 */
	private Long topPrice;

	private Long bottomPrice;

	private Double priceView;

	private Double topPriceView;

	private Double bottomPriceView;

	private Date lastestPayDate;

	private String remark;

	private Date createTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getWorkorderId() {
		return workorderId;
	}

	public void setWorkorderId(Integer workorderId) {
		this.workorderId = workorderId;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this bean.
	 */
	public Date getLastReadTime() {
		return lastReadTime;
	}

	public void setLastReadTime(Date lastReadTime) {
		this.lastReadTime = lastReadTime;
	}

	public Date getReadTime() {
		return readTime;
	}

	public void setReadTime(Date readTime) {
		this.readTime = readTime;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Long getAmount() {
		return amount;
	}

	public void setAmount(Long amount) {
		this.amount = amount;
	}

	public Double getAmountView() {
		return amountView;
	}

	public void setAmountView(Double amountView) {
		this.amountView = amountView;
	}

	public Long getOverdueAmount() {
		return overdueAmount;
	}

	public void setOverdueAmount(Long overdueAmount) {
		this.overdueAmount = overdueAmount;
	}

	public Double getOverdueAmountView() {
		return overdueAmountView;
	}

	public void setOverdueAmountView(Double overdueAmountView) {
		this.overdueAmountView = overdueAmountView;
	}

	public Double getMeasure() {
		return measure;
	}

	public void setMeasure(Double measure) {
		this.measure = measure;
	}

	public Double getTopMeasure() {
		return topMeasure;
	}

	public void setTopMeasure(Double topMeasure) {
		this.topMeasure = topMeasure;
	}

	public Double getBottomMeasure() {
		return bottomMeasure;
	}

	public void setBottomMeasure(Double bottomMeasure) {
		this.bottomMeasure = bottomMeasure;
	}

	public Long getPrice() {
		return price;
	}

	public void setPrice(Long price) {
		this.price = price;
	}

	public Long getTopPrice() {
		return topPrice;
	}

	public void setTopPrice(Long topPrice) {
		this.topPrice = topPrice;
	}

	public Long getBottomPrice() {
		return bottomPrice;
	}

	public void setBottomPrice(Long bottomPrice) {
		this.bottomPrice = bottomPrice;
	}

	public Double getPriceView() {
		return priceView;
	}

	public void setPriceView(Double priceView) {
		this.priceView = priceView;
	}

	public Double getTopPriceView() {
		return topPriceView;
	}

	public void setTopPriceView(Double topPriceView) {
		this.topPriceView = topPriceView;
	}

	public Double getBottomPriceView() {
		return bottomPriceView;
	}

	public void setBottomPriceView(Double bottomPriceView) {
		this.bottomPriceView = bottomPriceView;
	}

	/**
	 * Returns null until setLastestPayDate is called, because the field has no initial value.
	 */
	public Date getLastestPayDate() {
		return lastestPayDate;
	}

	public void setLastestPayDate(Date lastestPayDate) {
		this.lastestPayDate = lastestPayDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getSubjectDesc() {
		return subjectDesc;
	}

	public void setSubjectDesc(String subjectDesc) {
		this.subjectDesc = subjectDesc;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	/**
	 * Stores the unit text as given; nothing here checks it against the price values.
	 */
	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

}
