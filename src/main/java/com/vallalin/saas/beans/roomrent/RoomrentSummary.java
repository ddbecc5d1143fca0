/*
 * Holds four counts: today's check-ins, today's check-outs, locked rooms and overdue rooms. They
 * are boxed Integers that start as null rather than zero, so readers must handle unset values
 * before doing arithmetic.
 */
package com.vallalin.saas.beans.roomrent;

public class RoomrentSummary {

	private Integer todayCheckin;
	
	private Integer todayCheckout;
	
	private Integer lockedRoom;
	
	private Integer overdueRoom;

	public Integer getTodayCheckin() {
		return todayCheckin;
	}

	public void setTodayCheckin(Integer todayCheckin) {
		this.todayCheckin = todayCheckin;
	}

	public Integer getTodayCheckout() {
		return todayCheckout;
	}

	public void setTodayCheckout(Integer todayCheckout) {
		this.todayCheckout = todayCheckout;
	}

	public Integer getLockedRoom() {
		return lockedRoom;
	}

	public void setLockedRoom(Integer lockedRoom) {
		this.lockedRoom = lockedRoom;
	}

	public Integer getOverdueRoom() {
		return overdueRoom;
	}

	public void setOverdueRoom(Integer overdueRoom) {
		this.overdueRoom = overdueRoom;
	}
}
