/*
 * Describes one rent term of a lease strategy. It holds the term length and unit, min and max
 * bounds for rent and relet terms, an enable flag, the creator and creation time, and the payment
 * periods under the term. For edits it also carries periods to update and periods to delete. Each
 * of these is held both as a list of LeaseStrategyPeriodVo and as a JSON string.
 */
package com.vallalin.saas.beans.aptproduct;

import java.util.List;

public class LeaseStrategyRentTermVo {
    private Integer id;

    private Integer leaseStrategyId;

    private Integer rentTerm;

    private Integer enable;

    private String createTime;

    private Integer createrId;

    private String rentTermUnit;

    private String rentTermDesc;

    /**
     * periods is separate from updPeriods and delPeriods, and nothing here stops the same period
     * object from appearing in more than one of them.
     */
    private List<LeaseStrategyPeriodVo> periods;
    
    /**
     * The min/max pairs are stored as given; nothing checks that a min is not above its max or
     * that rentTerm lies between them.
     */
    private Integer minRentTerm;

    private Integer maxRentTerm;

    private Integer minReletRentTerm;

    private Integer maxReletRentTerm;
    
    /**
     * updPeriods and updPeriodsJson are independent fields; setting only the JSON string leaves
     * this list null.
     */
    private List<LeaseStrategyPeriodVo> updPeriods;

    private String updPeriodsJson;
    
    private List<LeaseStrategyPeriodVo> delPeriods;

    /**
     * Like the update pair, delPeriods is not filled from delPeriodsJson here and stays null until
     * its own setter runs.
     */
    private String delPeriodsJson;    
    
    
    
	public String getUpdPeriodsJson() {
		return updPeriodsJson;
	}

	public void setUpdPeriodsJson(String updPeriodsJson) {
		this.updPeriodsJson = updPeriodsJson;
	}

	public List<LeaseStrategyPeriodVo> getUpdPeriods() {
		return updPeriods;
	}

	public void setUpdPeriods(List<LeaseStrategyPeriodVo> updPeriods) {
		this.updPeriods = updPeriods;
	}

	

	public String getDelPeriodsJson() {
		return delPeriodsJson;
	}

	public void setDelPeriodsJson(String delPeriodsJson) {
		this.delPeriodsJson = delPeriodsJson;
	}

	public List<LeaseStrategyPeriodVo> getDelPeriods() {
		return delPeriods;
	}

	public void setDelPeriods(List<LeaseStrategyPeriodVo> delPeriods) {
		this.delPeriods = delPeriods;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getLeaseStrategyId() {
		return leaseStrategyId;
	}

	public void setLeaseStrategyId(Integer leaseStrategyId) {
		this.leaseStrategyId = leaseStrategyId;
	}

	public Integer getRentTerm() {
		return rentTerm;
	}

	public void setRentTerm(Integer rentTerm) {
		this.rentTerm = rentTerm;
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

	public String getRentTermUnit() {
		return rentTermUnit;
	}

	public void setRentTermUnit(String rentTermUnit) {
		// Trims surrounding spaces, so " month " becomes "month". A null unit stays null instead
		// of throwing.
		this.rentTermUnit = rentTermUnit == null ? null : rentTermUnit.trim();
	}

	public String getRentTermDesc() {
		return rentTermDesc;
	}

	public void setRentTermDesc(String rentTermDesc) {
		this.rentTermDesc = rentTermDesc;
	}

	public Integer getMinRentTerm() {
		return minRentTerm;
	}

	public void setMinRentTerm(Integer minRentTerm) {
		this.minRentTerm = minRentTerm;
	}

	public Integer getMaxRentTerm() {
		return maxRentTerm;
	}

	public void setMaxRentTerm(Integer maxRentTerm) {
		this.maxRentTerm = maxRentTerm;
	}

	public Integer getMinReletRentTerm() {
		return minReletRentTerm;
	}

	public void setMinReletRentTerm(Integer minReletRentTerm) {
		this.minReletRentTerm = minReletRentTerm;
	}

	public Integer getMaxReletRentTerm() {
		return maxReletRentTerm;
	}

	public void setMaxReletRentTerm(Integer maxReletRentTerm) {
		this.maxReletRentTerm = maxReletRentTerm;
	}

	public List<LeaseStrategyPeriodVo> getPeriods() {
		return periods;
	}

	public void setPeriods(List<LeaseStrategyPeriodVo> periods) {
		this.periods = periods;
	}

	
	
    
}
