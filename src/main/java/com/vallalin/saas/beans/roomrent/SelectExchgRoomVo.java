/*
 * Carries both sides of a room exchange, with the id of the exchange application. For the source
 * room and the target room it holds a room id, a RoomPriceResultVo price result and a RoomAddress.
 * The source and target fields are symmetric pairs with plain accessors. The bean does not check
 * that a room id matches its price result or address, so callers must fill each side consistently.
 */
package com.vallalin.saas.beans.roomrent;

import com.vallalin.saas.beans.room.RoomPriceResultVo;

public class SelectExchgRoomVo {

	/**
	 * 源房间ID
	 */
	private Integer sourceRoomId;
	
	/**
	 * The setter keeps the passed reference without copying it, so later changes to that object
	 * show through this getter.
	 */
	private RoomPriceResultVo sourcePriceResult;
	
	/**
	 * 目标房间ID
	 */
	private Integer targetRoomId;
	
	private RoomPriceResultVo targetPriceResult;
	
	/**
	 * 换房申请ID
	 */
	private Integer exchgCtrId;
	
	/**
	 * RoomAddress is used without an import, so it resolves to a type in this same package.
	 */
	private RoomAddress sourceAddress;
	private RoomAddress targetAddress;
	
	
	public Integer getSourceRoomId() {
		return sourceRoomId;
	}
	public void setSourceRoomId(Integer sourceRoomId) {
		this.sourceRoomId = sourceRoomId;
	}
	public RoomPriceResultVo getSourcePriceResult() {
		return sourcePriceResult;
	}
	public void setSourcePriceResult(RoomPriceResultVo sourcePriceResult) {
		this.sourcePriceResult = sourcePriceResult;
	}
	public Integer getTargetRoomId() {
		return targetRoomId;
	}
	public void setTargetRoomId(Integer targetRoomId) {
		this.targetRoomId = targetRoomId;
	}
	public RoomPriceResultVo getTargetPriceResult() {
		return targetPriceResult;
	}
	public void setTargetPriceResult(RoomPriceResultVo targetPriceResult) {
		this.targetPriceResult = targetPriceResult;
	}
	public Integer getExchgCtrId() {
		return exchgCtrId;
	}
	public void setExchgCtrId(Integer exchgCtrId) {
		this.exchgCtrId = exchgCtrId;
	}
	public RoomAddress getSourceAddress() {
		return sourceAddress;
	}
	public void setSourceAddress(RoomAddress sourceAddress) {
		this.sourceAddress = sourceAddress;
	}
	public RoomAddress getTargetAddress() {
		return targetAddress;
	}
	public void setTargetAddress(RoomAddress targetAddress) {
		this.targetAddress = targetAddress;
	}
	
}
