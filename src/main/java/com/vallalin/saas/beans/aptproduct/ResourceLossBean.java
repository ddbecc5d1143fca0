/*
 * Records one loss fee entry: its id, a price scheme id, a subject id, a fee type id and a fee
 * amount. Each setter stores its value as given, with no checks.
 */
package com.vallalin.saas.beans.aptproduct;

public class ResourceLossBean {

	private Integer id;
	private Integer priceSchemeId;
	private String subjectId;
	private Integer feeTypeId;
	/**
	 * fee is a Long, so it holds whole numbers only and reads null until it is set.
	 */
	private Long fee;
	

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPriceSchemeId() {
		return priceSchemeId;
	}

	public void setPriceSchemeId(Integer priceSchemeId) {
		this.priceSchemeId = priceSchemeId;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public Integer getFeeTypeId() {
		return feeTypeId;
	}

	public void setFeeTypeId(Integer feeTypeId) {
		this.feeTypeId = feeTypeId;
	}

	public Long getFee() {
		return fee;
	}

	public void setFee(Long fee) {
		this.fee = fee;
	}

}
