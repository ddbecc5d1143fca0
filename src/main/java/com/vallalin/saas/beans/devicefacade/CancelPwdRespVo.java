/*
 * Result holder for a password-cancel call: a sheet id, a command string, a success flag and a
 * message, all set and read through plain accessors.
 */
package com.vallalin.saas.beans.devicefacade;

public class CancelPwdRespVo {

	/**
	 * Integer here, while other password responses keep their sheet id as a String.
	 */
	private Integer sheetId;

	private String delPwdCmd;

	/**
	 * Primitive boolean, so a response whose setter was never called reports false.
	 */
	private boolean success;
	
	private String message;

	public Integer getSheetId() {
		return sheetId;
	}

	public String getDelPwdCmd() {
		return delPwdCmd;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public void setSheetId(Integer sheetId) {
		this.sheetId = sheetId;
	}

	public void setDelPwdCmd(String delPwdCmd) {
		this.delPwdCmd = delPwdCmd;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
