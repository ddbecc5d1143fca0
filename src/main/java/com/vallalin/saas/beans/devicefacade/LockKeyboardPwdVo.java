/*
 * Keypad-password record: a validity window as strings, ids for the user, password and sheet, a
 * sync command, a sheet outcome code, and the sheet id returned when the key is deleted. Only the
 * doorlock id and password setters trim; the rest store what they get.
 */
package com.vallalin.saas.beans.devicefacade;

public class LockKeyboardPwdVo {

	private Integer id;

	private String doorlockid;

	private String keyboardPwd;

	/**
	 * Raw String, unlike the Date fields of LockKeyboardPwdLogVo, so no format is checked here.
	 */
	private String limitStartTime;

	private String limitEndTime;

	private Integer status;

	private String userId;

	private String pwdId;

	/**
	 * String here while CancelPwdRespVo keeps its sheet id as Integer, so moving a value between
	 * them needs a parse.
	 */
	private String sheetId;

	private String syncPwdCmd;

	
	/**
	 * Boxed, so it stays null until set, which is neither of the two values documented beside it.
	 */
	private Integer sheetSuc;//0 工单失败或未接到回调， 1 工单成功
	
	private String delPwdSheetId;//删除密钥时接收返回的密码工单id
	

	public String getSheetId() {
		return sheetId;
	}

	public String getSyncPwdCmd() {
		return syncPwdCmd;
	}

	public void setSheetId(String sheetId) {
		this.sheetId = sheetId;
	}

	public void setSyncPwdCmd(String syncPwdCmd) {
		this.syncPwdCmd = syncPwdCmd;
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
	 * Same trim rule as setDoorlockid.
	 */
	public void setKeyboardPwd(String value) {
		this.keyboardPwd = value == null ? null : value.trim();
	}

	public String getLimitStartTime() {
		return limitStartTime;
	}

	public void setLimitStartTime(String limitStartTime) {
		this.limitStartTime = limitStartTime;
	}

	public String getLimitEndTime() {
		return limitEndTime;
	}

	public void setLimitEndTime(String limitEndTime) {
		this.limitEndTime = limitEndTime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPwdId() {
		return pwdId;
	}

	public void setPwdId(String pwdId) {
		this.pwdId = pwdId;
	}

	public Integer getSheetSuc() {
		return sheetSuc;
	}

	public void setSheetSuc(Integer sheetSuc) {
		this.sheetSuc = sheetSuc;
	}

	public String getDelPwdSheetId() {
		return delPwdSheetId;
	}

	public void setDelPwdSheetId(String delPwdSheetId) {
		this.delPwdSheetId = delPwdSheetId;
	}
}
