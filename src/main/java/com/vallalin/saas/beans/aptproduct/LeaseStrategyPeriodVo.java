/*
 * Describes one payment period under a lease rent term: the term id, the pay period with its unit
 * and description, an enable flag, and the creator and creation time. It also holds prices and
 * deposits, each both as a JSON string and as a list of value objects. The string and list forms
 * are separate fields, and nothing here keeps them in step.
 */
package com.vallalin.saas.beans.aptproduct;

import java.util.List;

public class LeaseStrategyPeriodVo {
    private Integer id;

    private Integer termId;

    private Integer payPeriod;

    private Integer enable;

    private String createTime;

    private Integer createrId;

    private String periodUnit;
    
    private String periodDesc;
    
    /**
     * Setting pricesJson leaves prices unchanged, and the reverse; both lists start null.
     */
    private String pricesJson;
    
    private String depositiesJson;
    
    private List<LeaseStrategyDepositVo> deposities;

    private List<LeaseStrategyPriceVo> prices;

	public Integer getId() {
		return id;
	}

	
	public String getDepositiesJson() {
		return depositiesJson;
	}


	public void setDepositiesJson(String depositiesJson) {
		this.depositiesJson = depositiesJson;
	}


	public List<LeaseStrategyDepositVo> getDeposities() {
		return deposities;
	}


	public void setDeposities(List<LeaseStrategyDepositVo> deposities) {
		this.deposities = deposities;
	}


	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getTermId() {
		return termId;
	}

	public void setTermId(Integer termId) {
		this.termId = termId;
	}

	public Integer getPayPeriod() {
		return payPeriod;
	}

	public void setPayPeriod(Integer payPeriod) {
		this.payPeriod = payPeriod;
	}

	public Integer getEnable() {
		return enable;
	}

	public void setEnable(Integer enable) {
		this.enable = enable;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public Integer getCreaterId() {
		return createrId;
	}

	public void setCreaterId(Integer createrId) {
		this.createrId = createrId;
	}

	public String getPeriodUnit() {
		return periodUnit;
	}

	public void setPeriodUnit(String periodUnit) {
		// Trims surrounding spaces, so " month " is stored as "month". A null unit stays null
		// rather than throwing.
		this.periodUnit = periodUnit == null ? null : periodUnit.trim();
	}

	public String getPeriodDesc() {
		return periodDesc;
	}

	public void setPeriodDesc(String periodDesc) {
		this.periodDesc = periodDesc;
	}

	public String getPricesJson() {
		return pricesJson;
	}

	public void setPricesJson(String pricesJson) {
		this.pricesJson = pricesJson;
	}

	public List<LeaseStrategyPriceVo> getPrices() {
		return prices;
	}

	public void setPrices(List<LeaseStrategyPriceVo> prices) {
		this.prices = prices;
	}

    
}
