/*
 * Collects, for one room under a request, the occupant's identity and photo, the current value of
 * each of four meters, the last reading of each as a ReadDataItemBean, and a per-meter flag for
 * whether it has been read. The four meter kinds share one parallel layout of value, history entry
 * and flag, so adding a meter kind means adding all three plus their accessors. It holds no logic,
 * and every field starts null.
 */
package com.vallalin.saas.beans.ticket.meterread;

public class RoomMeterDataBean {
	private Integer requestId;
	private Integer roomId;
	private String roomName;
	private Integer customerId;
	private String customerName;
	private String customerPic;
	
	/**
	 * The four readings are Long here, unlike the Double value in ReadDataItemBean, so a
	 * fractional reading copied across loses its fraction unless converted with care.
	 */
	private Long electricData;				// 电数据
	private Long waterData;					// 水数据
	private Long wasData;					// 污水数据
	private Long hotWaterData;				// 热水数据

	private Integer staffId;
	
	/**
	 * Each history slot pairs with the value and isRead flag of the same meter kind; for example
	 * electricData, electricHis and isReadElectric all describe the electric meter.
	 */
	private ReadDataItemBean electricHis;
	private ReadDataItemBean waterHis;
	private ReadDataItemBean wasHis;
	private ReadDataItemBean hotWaterHis;
	
	/**
	 * These flags are Integer and start null, which is distinct from 0, so callers must handle
	 * null before unboxing or comparing them.
	 */
	private Integer isReadElectric;
	private Integer isReadWater;
	private Integer isReadWas;
	private Integer isReadHotWater;
	
	/**
	 * Both flags are Integer and may be null until set; nothing here derives isJoinRent from any
	 * contract data, so the caller must fill it.
	 */
	private Integer isParent;					// 是否一家多住
	private Integer isJoinRent;					// 是否参与租住（是否存在合同）
	
	public Integer getRequestId() {
		return requestId;
	}
	public void setRequestId(Integer requestId) {
		this.requestId = requestId;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	public Integer getCustomerId() {
		return customerId;
	}
	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getCustomerPic() {
		return customerPic;
	}
	public void setCustomerPic(String customerPic) {
		this.customerPic = customerPic;
	}
	public Long getElectricData() {
		return electricData;
	}
	public void setElectricData(Long electricData) {
		this.electricData = electricData;
	}
	public Long getWaterData() {
		return waterData;
	}
	public void setWaterData(Long waterData) {
		this.waterData = waterData;
	}
	public Long getWasData() {
		return wasData;
	}
	public void setWasData(Long wasData) {
		this.wasData = wasData;
	}
	public Integer getRoomId() {
		return roomId;
	}
	public void setRoomId(Integer roomId) {
		this.roomId = roomId;
	}
	public Integer getStaffId() {
		return staffId;
	}
	public void setStaffId(Integer staffId) {
		this.staffId = staffId;
	}
	public ReadDataItemBean getElectricHis() {
		return electricHis;
	}
	public void setElectricHis(ReadDataItemBean electricHis) {
		this.electricHis = electricHis;
	}
	public ReadDataItemBean getWaterHis() {
		return waterHis;
	}
	public void setWaterHis(ReadDataItemBean waterHis) {
		this.waterHis = waterHis;
	}
	public ReadDataItemBean getWasHis() {
		return wasHis;
	}
	public void setWasHis(ReadDataItemBean wasHis) {
		this.wasHis = wasHis;
	}
	public Integer getIsReadElectric() {
		return isReadElectric;
	}
	public void setIsReadElectric(Integer isReadElectric) {
		this.isReadElectric = isReadElectric;
	}
	public Integer getIsReadWater() {
		return isReadWater;
	}
	public void setIsReadWater(Integer isReadWater) {
		this.isReadWater = isReadWater;
	}
	public Integer getIsReadWas() {
		return isReadWas;
	}
	public void setIsReadWas(Integer isReadWas) {
		this.isReadWas = isReadWas;
	}
	public Integer getIsParent() {
		return isParent;
	}
	public void setIsParent(Integer isParent) {
		this.isParent = isParent;
	}
	public Integer getIsJoinRent() {
		return isJoinRent;
	}
	public void setIsJoinRent(Integer isJoinRent) {
		this.isJoinRent = isJoinRent;
	}
	/**
	 * The hot-water accessors sit after the others but follow the same get/set pattern as the
	 * electric, water and was sets.
	 */
	public Long getHotWaterData() {
		return hotWaterData;
	}
	public void setHotWaterData(Long hotWaterData) {
		this.hotWaterData = hotWaterData;
	}
	public Integer getIsReadHotWater() {
		return isReadHotWater;
	}
	public void setIsReadHotWater(Integer isReadHotWater) {
		this.isReadHotWater = isReadHotWater;
	}
	public ReadDataItemBean getHotWaterHis() {
		return hotWaterHis;
	}
	public void setHotWaterHis(ReadDataItemBean hotWaterHis) {
		this.hotWaterHis = hotWaterHis;
	}
	
}
