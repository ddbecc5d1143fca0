/*
 * Reports, for one room, whether a check-in reading or a check-out reading applies, with an
 * optional message.
 */
package com.vallalin.saas.beans.ticket.meterread;

public class RoomMeterReadBean {
	private Integer roomId;
	/**
	 * Both flags start at 0 rather than null, so a fresh bean reads as needing neither reading; a
	 * setter can still put null back.
	 */
	private Integer checkInRead = 0;  		// 入住抄表  1---是 0---否   
	private Integer checkOutRead = 0;			// 出住抄表   1---是 0---否
	private String msg;
	
	public Integer getRoomId() {
		return roomId;
	}
	public void setRoomId(Integer roomId) {
		this.roomId = roomId;
	}
	public Integer getCheckInRead() {
		return checkInRead;
	}
	public void setCheckInRead(Integer checkInRead) {
		this.checkInRead = checkInRead;
	}
	public Integer getCheckOutRead() {
		return checkOutRead;
	}
	public void setCheckOutRead(Integer checkOutRead) {
		this.checkOutRead = checkOutRead;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
