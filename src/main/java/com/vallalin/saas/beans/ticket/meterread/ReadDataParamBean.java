/*
 * Groups the input of one meter-reading submission: the meter and read type, the request, staff,
 * room, contract and app identifiers, a bill flag, the readings as a list of ReadDataItemBean, and
 * picture files. Fields are independent, unchecked and start null. Nothing here ties the list, the
 * raw string readDataStr and the picture array together, so any consistency between them is up to
 * the code that fills the bean.
 */
package com.vallalin.saas.beans.ticket.meterread;

import java.io.File;
import java.util.List;

public class ReadDataParamBean{
	private String meterType;
	private Integer readType;				// 抄表类型
	private String readDataStr;
	private Integer requestId;
	private Integer staffId;
	private Integer isBill;
	/**
	 * The getter hands back the stored list itself, so items added or removed through it change
	 * this bean's data too.
	 */
	private List<ReadDataItemBean> datalist;
	private Integer roomId;
	private String appId;
	/**
	 * Stored and returned as the same array reference, so writing into the returned array alters
	 * the files this bean holds.
	 */
	private File[] readDataPics;
	private Integer contractId;
	
	public String getMeterType() {
		return meterType;
	}
	public void setMeterType(String meterType) {
		this.meterType = meterType;
	}
	public String getReadDataStr() {
		return readDataStr;
	}
	public void setReadDataStr(String readDataStr) {
		this.readDataStr = readDataStr;
	}
	public Integer getReadType() {
		return readType;
	}
	public void setReadType(Integer readType) {
		this.readType = readType;
	}
	public Integer getIsBill() {
		return isBill;
	}
	public void setIsBill(Integer isBill) {
		this.isBill = isBill;
	}
	public List<ReadDataItemBean> getDatalist() {
		return datalist;
	}
	public void setDatalist(List<ReadDataItemBean> datalist) {
		this.datalist = datalist;
	}
	public Integer getStaffId() {
		return staffId;
	}
	public void setStaffId(Integer staffId) {
		this.staffId = staffId;
	}
	public Integer getRequestId() {
		return requestId;
	}
	public void setRequestId(Integer requestId) {
		this.requestId = requestId;
	}
	public Integer getRoomId() {
		return roomId;
	}
	public void setRoomId(Integer roomId) {
		this.roomId = roomId;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public File[] getReadDataPics() {
		return readDataPics;
	}
	public void setReadDataPics(File[] readDataPics) {
		this.readDataPics = readDataPics;
	}
	public Integer getContractId() {
		return contractId;
	}
	public void setContractId(Integer contractId) {
		this.contractId = contractId;
	}
}
