/*
 * Log entry for a keypad password: the lock it belongs to, the password, a validity window held as
 * Date values, a status code, current and previous serial numbers, and a key string. The doorlock
 * id and password setters trim their input, and the remaining setters store values as given.
 */
package com.vallalin.saas.beans.devicefacade;

import java.util.Date;

public class LockKeyboardPwdLogVo {
	private Integer id;

	private String doorlockid;

	private String keyboardPwd;

	/**
	 * The setter keeps the caller's Date instance, and Date is mutable, so altering that object
	 * later also changes this entry; the same holds for limitEndTime.
	 */
	private Date limitStartTime;

	private Date limitEndTime;

	private Integer status;

	/**
	 * Nothing in this class copies serialNumber into lastSerialNumber; any rollover between the
	 * two happens outside it.
	 */
	private String lastSerialNumber;

	private String serialNumber;

	private String key;

	public String getKey() {
		return key;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDoorlockid() {
		return doorlockid;
	}

	/**
	 * Trims surrounding whitespace; null stays null.
	 */
	public void setDoorlockid(String value) {
		this.doorlockid = value == null ? null : value.trim();
	}

	public String getKeyboardPwd() {
		return keyboardPwd;
	}

	/**
	 * Same trim rule, so " 1234 " is stored as "1234".
	 */
	public void setKeyboardPwd(String value) {
		this.keyboardPwd = value == null ? null : value.trim();
	}

	public Date getLimitStartTime() {
		return limitStartTime;
	}

	public void setLimitStartTime(Date limitStartTime) {
		this.limitStartTime = limitStartTime;
	}

	public Date getLimitEndTime() {
		return limitEndTime;
	}

	public void setLimitEndTime(Date limitEndTime) {
		this.limitEndTime = limitEndTime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getLastSerialNumber() {
		return lastSerialNumber;
	}

	public void setLastSerialNumber(String lastSerialNumber) {
		this.lastSerialNumber = lastSerialNumber;
	}
}
