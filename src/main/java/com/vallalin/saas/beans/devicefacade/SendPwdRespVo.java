/*
 * Result of sending a password to a lock: the sheet id, sync command, password id and value, a
 * success flag with its message, the sheet outcome and the lock MAC, all set and read through
 * plain accessors.
 */
package com.vallalin.saas.beans.devicefacade;

public class SendPwdRespVo {

	/**
	 * A String, matching LockKeyboardPwdVo.sheetId, so values pass between the two without
	 * conversion.
	 */
	private String sheetId;

	private String syncPwdCmd;

	private String pwdId;

	private String pwd;

	/**
	 * Primitive, so it defaults to false, while sheetSuc separately tracks the sheet's own outcome
	 * and may still be null.
	 */
	private boolean success;

	private String message;

	/**
	 * Boxed, so before it is set it holds null, which is outside the two values documented beside
	 * it.
	 */
	private Integer sheetSuc;  //0 工单失败或未接到回调， 1 工单成功
	
	private String  lockMac;

	public Integer getSheetSuc() {
		return sheetSuc;
	}

	public void setSheetSuc(Integer sheetSuc) {
		this.sheetSuc = sheetSuc;
	}

	public String getLockMac() {
		return lockMac;
	}

	/**
	 * Stored as given; unlike DoorLockVo.setLockmac, no trimming happens here.
	 */
	public void setLockMac(String lockMac) {
		this.lockMac = lockMac;
	}

	public String getSheetId() {
		return sheetId;
	}

	public String getSyncPwdCmd() {
		return syncPwdCmd;
	}

	public String getPwdId() {
		return pwdId;
	}

	public String getPwd() {
		return pwd;
	}

	public void setSheetId(String sheetId) {
		this.sheetId = sheetId;
	}

	public void setSyncPwdCmd(String syncPwdCmd) {
		this.syncPwdCmd = syncPwdCmd;
	}

	public void setPwdId(String pwdId) {
		this.pwdId = pwdId;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
