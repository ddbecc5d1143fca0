/*
 * Bundles an organization's dashboard data: room status, rent and member summaries from other bean
 * packages, plus String-keyed maps for today's service counts, renter advice counts, financial
 * status and bill statistics. Every field is set and read through plain accessors that keep the
 * given reference, and each stays null until set. The two count maps hold Integer values, while
 * the financial and bill maps hold untyped Object values, so readers of those must cast each
 * entry.
 */
package com.vallalin.saas.beans.analysis;

import com.vallalin.saas.beans.crm.OrgVipSummary;
import com.vallalin.saas.beans.roomrent.RoomrentSummary;
import com.vallalin.saas.beans.roomrent.RoomstatusSummary;

import java.util.Map;

public class OrgIndexVo {
	/**
	 * 房源状态Vo
	 */
	private RoomstatusSummary roomStatusVo;
	/**
	 * 出租状态Vo
	 */
	private RoomrentSummary roomrentVo;
	
	/**
	 * 会员状态Vo
	 */
	private OrgVipSummary orgvipVo;
	
	/**
	 * 今日服务统计
	 */
	private Map<String, Integer> todayServiceStatistics;
	
	/**
	 * 租客意见统计
	 */
	private Map<String, Integer> renterAdviceStatistics;
	
	/**
	 * 机构的财务状态
	 */
	private  Map<String, Object> orgFinancialStatus;
	
	public RoomstatusSummary getRoomStatusVo() {
		return roomStatusVo;
	}

	public void setRoomStatusVo(RoomstatusSummary roomStatusVo) {
		this.roomStatusVo = roomStatusVo;
	}

	public RoomrentSummary getRoomrentVo() {
		return roomrentVo;
	}

	public void setRoomrentVo(RoomrentSummary roomrentVo) {
		this.roomrentVo = roomrentVo;
	}

	public OrgVipSummary getOrgvipVo() {
		return orgvipVo;
	}
	
	public void setOrgvipVo(OrgVipSummary orgvipVo) {
		this.orgvipVo = orgvipVo;
	}

	public Map<String, Integer> getTodayServiceStatistics() {
		return todayServiceStatistics;
	}

	public void setTodayServiceStatistics(Map<String, Integer> todayServiceStatistics) {
		this.todayServiceStatistics = todayServiceStatistics;
	}

	public Map<String, Integer> getRenterAdviceStatistics() {
		return renterAdviceStatistics;
	}

	public void setRenterAdviceStatistics(Map<String, Integer> renterAdviceStatistics) {
		this.renterAdviceStatistics = renterAdviceStatistics;
	}

	public Map<String, Object> getOrgFinancialStatus() {
		return orgFinancialStatus;
	}

	public void setOrgFinancialStatus(Map<String, Object> orgFinancialStatus) {
		this.orgFinancialStatus = orgFinancialStatus;
	}
	
	/**
	 * Holds bill figures as untyped Object values, like orgFinancialStatus, and is null until its
	 * setter runs.
	 */
	private  Map<String, Object> orgBillStatistics;
	public Map<String, Object> getOrgBillStatistics() {
		return orgBillStatistics;
	}
	public void setOrgBillStatistics(Map<String, Object> orgBillStatistics) {
		this.orgBillStatistics = orgBillStatistics;
	}

	
}
