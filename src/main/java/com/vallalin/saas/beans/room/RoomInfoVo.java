/*
 * Bundles one room's registration record with lists of its rent, flow and meter records for a
 * single response. Each setter stores the reference it is given, so later changes the caller makes
 * to a list show through the getter.
 */
package com.vallalin.saas.beans.room;

import com.vallalin.saas.beans.roomrent.RoomrentInfo;
import com.vallalin.saas.beans.ticket.flow.FlowBaseBean;
import com.vallalin.saas.beans.ticket.meterread.MeterBean;

import java.util.List;

public class RoomInfoVo {

	private RoomRegisterVo room;
	private List<RoomrentInfo> rentlist;
	private List<FlowBaseBean> flowlist;
	private List<MeterBean> meterlist;
	

	public RoomRegisterVo getRoom() {
		return room;
	}
	public void setRoom(RoomRegisterVo room) {
		this.room = room;
	}
	public List<RoomrentInfo> getRentlist() {
		return rentlist;
	}
	public void setRentlist(List<RoomrentInfo> rentlist) {
		this.rentlist = rentlist;
	}
	public List<FlowBaseBean> getFlowlist() {
		return flowlist;
	}
	public void setFlowlist(List<FlowBaseBean> flowlist) {
		this.flowlist = flowlist;
	}
	public List<MeterBean> getMeterlist() {
		return meterlist;
	}
	public void setMeterlist(List<MeterBean> meterlist) {
		this.meterlist = meterlist;
	}
	
	
}
