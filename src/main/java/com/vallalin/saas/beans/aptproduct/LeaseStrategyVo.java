/*
 * Describes a lease strategy for a product: its id, product id, name, code, enable flag, creator,
 * start and end times as strings, creation time and rent type. It nests rent terms, prices,
 * deposits, parameter configs and break-fee rule items, including items to update and items to
 * delete. Most nested collections exist both as a list and as a JSON string. These are separate
 * fields with no conversion here, so each list stays null until its own setter runs.
 */
package com.vallalin.saas.beans.aptproduct;

import com.vallalin.saas.beans.aptproduct.config.ProductParamCfgBean;

import java.util.List;

public class LeaseStrategyVo {
    private Integer id;

    private Integer productId;

    private String name;

    private String code;

    private Integer enable;

    private Integer createrId;

    /**
     * startTime and endTime are Strings, so this class does no date parsing and no order check.
     */
    private String startTime;

    private String endTime;

    private String createTime;
    
    private String rentTermsJson;
    
    private List<LeaseStrategyRentTermVo> rentTerms;
    
    private String pricesJson;
    
    /**
     * prices uses ProductPriceVo and deposities uses ProductDepositVo. These are not the
     * LeaseStrategyPriceVo and LeaseStrategyDepositVo types held by each LeaseStrategyPeriodVo.
     */
    private List<ProductPriceVo> prices;
    
    private String depositiesJson;
    
    private List<ProductDepositVo> deposities;
    
    private String paramCfgBeansJson;
    
    private List<ProductParamCfgBean> paramCfgBeans;
    
    /**
     * breakFeeRuleItems is the only nested list here with no matching JSON string field.
     */
    private List<BreakFeeRuleItem> breakFeeRuleItems;
    
    private String delBreakFeeRuleItemsJson;
    
    /**
     * These delete and update item lists match the roles of BreakFeeRuleCfg's lists, but here they
     * start null instead of empty.
     */
    private List<BreakFeeRuleItem> delBreakFeeRuleItems;
    
    private String updBreakFeeRuleItemsJson;
    
    private List<BreakFeeRuleItem> updBreakFeeRuleItems;

    /**
     * rentType is a free String; no allowed values are checked here.
     */
    private String rentType;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Example: "  A1 " is stored as "A1". A null name stays null instead of throwing.
		this.name = name == null ? null : name.trim();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		// Codes are trimmed the same way, so two codes that differ only in surrounding spaces
		// become equal once set.
		this.code = code == null ? null : code.trim();
	}

	public Integer getEnable() {
		return enable;
	}

	public void setEnable(Integer enable) {
		this.enable = enable;
	}

	public Integer getCreaterId() {
		return createrId;
	}

	public void setCreaterId(Integer createrId) {
		this.createrId = createrId;
	}

	public String getRentTermsJson() {
		return rentTermsJson;
	}

	public void setRentTermsJson(String rentTermsJson) {
		this.rentTermsJson = rentTermsJson;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public List<LeaseStrategyRentTermVo> getRentTerms() {
		return rentTerms;
	}

	public void setRentTerms(List<LeaseStrategyRentTermVo> rentTerms) {
		this.rentTerms = rentTerms;
	}

	public String getPricesJson() {
		return pricesJson;
	}

	public void setPricesJson(String pricesJson) {
		this.pricesJson = pricesJson;
	}

	public List<ProductPriceVo> getPrices() {
		return prices;
	}

	public void setPrices(List<ProductPriceVo> prices) {
		this.prices = prices;
	}

	public String getDepositiesJson() {
		return depositiesJson;
	}

	public void setDepositiesJson(String depositiesJson) {
		this.depositiesJson = depositiesJson;
	}

	public List<ProductDepositVo> getDeposities() {
		return deposities;
	}

	public String getParamCfgBeansJson() {
		return paramCfgBeansJson;
	}

	public void setParamCfgBeansJson(String paramCfgBeansJson) {
		this.paramCfgBeansJson = paramCfgBeansJson;
	}

	public List<ProductParamCfgBean> getParamCfgBeans() {
		return paramCfgBeans;
	}

	public void setParamCfgBeans(List<ProductParamCfgBean> paramCfgBeans) {
		this.paramCfgBeans = paramCfgBeans;
	}

	public List<BreakFeeRuleItem> getBreakFeeRuleItems() {
		return breakFeeRuleItems;
	}

	public void setBreakFeeRuleItems(List<BreakFeeRuleItem> breakFeeRuleItems) {
		this.breakFeeRuleItems = breakFeeRuleItems;
	}

	public String getDelBreakFeeRuleItemsJson() {
		return delBreakFeeRuleItemsJson;
	}

	public void setDelBreakFeeRuleItemsJson(String delBreakFeeRuleItemsJson) {
		this.delBreakFeeRuleItemsJson = delBreakFeeRuleItemsJson;
	}

	public List<BreakFeeRuleItem> getDelBreakFeeRuleItems() {
		return delBreakFeeRuleItems;
	}

	public void setDelBreakFeeRuleItems(List<BreakFeeRuleItem> delBreakFeeRuleItems) {
		this.delBreakFeeRuleItems = delBreakFeeRuleItems;
	}

	public String getUpdBreakFeeRuleItemsJson() {
		return updBreakFeeRuleItemsJson;
	}

	public void setUpdBreakFeeRuleItemsJson(String updBreakFeeRuleItemsJson) {
		this.updBreakFeeRuleItemsJson = updBreakFeeRuleItemsJson;
	}

	public List<BreakFeeRuleItem> getUpdBreakFeeRuleItems() {
		return updBreakFeeRuleItems;
	}

	public void setUpdBreakFeeRuleItems(List<BreakFeeRuleItem> updBreakFeeRuleItems) {
		this.updBreakFeeRuleItems = updBreakFeeRuleItems;
	}

	public void setDeposities(List<ProductDepositVo> deposities) {
		this.deposities = deposities;
	}

	public String getRentType() {
		return rentType;
	}

	public void setRentType(String rentType) {
		this.rentType = rentType;
	}
	
}
