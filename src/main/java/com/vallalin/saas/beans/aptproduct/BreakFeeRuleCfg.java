/*
 * Groups early-checkout compensation rule items into a delete list and an update list. Both start
 * empty, so their getters return non-null lists unless a setter is given null.
 */
package com.vallalin.saas.beans.aptproduct;

import java.util.ArrayList;
import java.util.List;

/**
 * 提前退房规则配置
 * @ClassName:BreakFeeRuleCfg
 */
public class BreakFeeRuleCfg {
	//要删除的赔偿项
	private List<BreakFeeRuleItem> delList = new ArrayList<BreakFeeRuleItem>();
	//要更新的赔偿项
	private List<BreakFeeRuleItem> updList = new ArrayList<BreakFeeRuleItem>();

	public List<BreakFeeRuleItem> getDelList() {
		return delList;
	}

	public void setDelList(List<BreakFeeRuleItem> delList) {
		this.delList = delList;
	}

	public List<BreakFeeRuleItem> getUpdList() {
		return updList;
	}

	public void setUpdList(List<BreakFeeRuleItem> updList) {
		this.updList = updList;
	}
}
