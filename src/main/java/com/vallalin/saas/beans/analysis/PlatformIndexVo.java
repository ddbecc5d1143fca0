/*
 * Bundles platform-wide dashboard data, starting with the same room status, rent and member
 * summaries and service and renter-advice maps as OrgIndexVo. It adds platform advice and
 * operation counts, payment, contract, operation-log, device, app-install, login and balance
 * summaries, and flow and bill maps. Each field is an independent reference that its accessor pair
 * sets and returns unchanged, with nothing computed here, and every field is null until its setter
 * is called. Integer-valued maps carry counts, while the flow and bill maps hold Object values
 * that readers must cast.
 */
package com.vallalin.saas.beans.analysis;

import com.vallalin.saas.beans.contract.ContractRentSummary;
import com.vallalin.saas.beans.crm.OrgVipSummary;
import com.vallalin.saas.beans.devicefacade.DeviceSummary;
import com.vallalin.saas.beans.devicefacade.OperaLogSummary;
import com.vallalin.saas.beans.financial.BalanceSummary;
import com.vallalin.saas.beans.pay.PaymentSummary;
import com.vallalin.saas.beans.roomrent.RoomrentSummary;
import com.vallalin.saas.beans.roomrent.RoomstatusSummary;
import com.vallalin.saas.beans.system.SysLoginLogSummary;
import com.vallalin.saas.beans.system.app.log.AppInstallLogSummary;

import java.util.Map;

public class PlatformIndexVo {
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
	 * 平台意见统计
	 */
	private Map<String, Integer> platformAdviceStatistics;
	
	/**
	 * 平台的业务数据
	 */
	private  Map<String, Integer> operationStatistics;
	
	
	/**
	 * Payment figures come as a PaymentSummary from the pay bean package rather than as a map.
	 */
	private PaymentSummary paymentVo;
	
	/**
	 * All getters return the stored object itself, so a caller that mutates a returned map changes
	 * this view's data.
	 */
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

	public Map<String, Integer> getPlatformAdviceStatistics() {
		return platformAdviceStatistics;
	}

	public void setPlatformAdviceStatistics(Map<String, Integer> platformAdviceStatistics) {
		this.platformAdviceStatistics = platformAdviceStatistics;
	}

	public Map<String, Integer> getOperationStatistics() {
		return operationStatistics;
	}

	public void setOperationStatistics(Map<String, Integer> operationStatistics) {
		this.operationStatistics = operationStatistics;
	}

	public PaymentSummary getPaymentVo() {
		return paymentVo;
	}

	public void setPaymentVo(PaymentSummary paymentVo) {
		this.paymentVo = paymentVo;
	}
	
	/**
	 * Flow and bill figures are Object-valued, so entries must be cast on read, unlike the Integer
	 * count maps above.
	 */
	private  Map<String, Object> flowStatistics;
	private  Map<String, Object> billStatistics;
	public Map<String, Object> getFlowStatistics() {
		return flowStatistics;
	}
	public void setFlowStatistics(Map<String, Object> flowStatistics) {
		this.flowStatistics = flowStatistics;
	}
	public Map<String, Object> getBillStatistics() {
		return billStatistics;
	}
	public void setBillStatistics(Map<String, Object> billStatistics) {
		this.billStatistics = billStatistics;
	}
	
	/**
	 * 合同的统计
	 */
	private ContractRentSummary contractRentSummary;

	public ContractRentSummary getContractRentSummary() {
		return contractRentSummary;
	}

	public void setContractRentSummary(ContractRentSummary contractRentSummary) {
		this.contractRentSummary = contractRentSummary;
	}
	/**
	 * 操作日志的统计
	 */
	private OperaLogSummary operaLogSummary;

	public OperaLogSummary getOperaLogSummary() {
		return operaLogSummary;
	}

	public void setOperaLogSummary(OperaLogSummary operaLogSummary) {
		this.operaLogSummary = operaLogSummary;
	}
	
	/**
	 * Device figures come as a DeviceSummary from the device facade package, next to the
	 * operation-log summary above.
	 */
	private DeviceSummary deviceSummary;

	public DeviceSummary getDeviceSummary() {
		return deviceSummary;
	}

	public void setDeviceSummary(DeviceSummary deviceSummary) {
		this.deviceSummary = deviceSummary;
	}
	
	/**
	 * Install events and logins use two different summary types. Installs come from the app log
	 * package, while the login field is typed as the system package's SysLoginLogSummary.
	 */
	private AppInstallLogSummary appInstallSummary;
	private SysLoginLogSummary appLoginSummary;
	public AppInstallLogSummary getAppInstallSummary() {
		return appInstallSummary;
	}
	public void setAppInstallSummary(AppInstallLogSummary appInstallSummary) {
		this.appInstallSummary = appInstallSummary;
	}
	public SysLoginLogSummary getAppLoginSummary() {
		return appLoginSummary;
	}
	public void setAppLoginSummary(SysLoginLogSummary appLoginSummary) {
		this.appLoginSummary = appLoginSummary;
	}


	
	/**
	 * 平台余额统计
	 */
	private BalanceSummary balanceSummary;

	public BalanceSummary getBalanceSummary() {
		return balanceSummary;
	}

	public void setBalanceSummary(BalanceSummary balanceSummary) {
		this.balanceSummary = balanceSummary;
	}
	
}
