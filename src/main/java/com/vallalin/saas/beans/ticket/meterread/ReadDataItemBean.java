/*
 * Carries one meter reading: the value, when and by whom it was taken, the room, the area and
 * meter kind, and an optional picture. It is a plain mutable holder with no checks, and every
 * field starts null. Instances travel in the list inside ReadDataParamBean and as the per-meter
 * history entries of RoomMeterDataBean.
 */
package com.vallalin.saas.beans.ticket.meterread;

import java.util.Date;

public class ReadDataItemBean {
	/**
	 * Held as a Double, while RoomMeterDataBean keeps its readings as Long, so copying a value
	 * between the two needs an explicit conversion.
	 */
	private Double readData;
	private Date readTime;
	private Integer readerId;
	private String readerName;
	private Integer roomId;
	private String areaType;
	private String meterType; // 表类型
	private Integer isHavePic; // 是否有图片（1 有，0 无）
	/**
	 * Kept apart from isHavePic: neither setter updates the other, so callers must keep the flag
	 * and this value in step.
	 */
	private String dataPic; // 抄表图片
	
	public Double getReadData() {
		return readData;
	}
	public void setReadData(Double readData) {
		this.readData = readData;
	}
	public Date getReadTime() {
		return readTime;
	}
	public void setReadTime(Date readTime) {
		this.readTime = readTime;
	}
	public Integer getReaderId() {
		return readerId;
	}
	public void setReaderId(Integer readerId) {
		this.readerId = readerId;
	}
	public String getReaderName() {
		return readerName;
	}
	public void setReaderName(String readerName) {
		this.readerName = readerName;
	}
	public Integer getRoomId() {
		return roomId;
	}
	public void setRoomId(Integer roomId) {
		this.roomId = roomId;
	}
	public String getAreaType() {
		return areaType;
	}
	public void setAreaType(String areaType) {
		this.areaType = areaType;
	}
	public String getMeterType() {
		return meterType;
	}
	public void setMeterType(String meterType) {
		this.meterType = meterType;
	}
	public Integer getIsHavePic() {
		return isHavePic;
	}
	public void setIsHavePic(Integer isHavePic) {
		this.isHavePic = isHavePic;
	}
	public String getDataPic() {
		return dataPic;
	}
	public void setDataPic(String dataPic) {
		this.dataPic = dataPic;
	}
}
