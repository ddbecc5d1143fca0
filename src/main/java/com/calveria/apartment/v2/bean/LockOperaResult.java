/*
 * Outcome of a lock operation: a success flag, the returned key, a log id and the lock model;
 * every field starts null until its setter runs.
 */
package com.calveria.apartment.v2.bean;

public class LockOperaResult {
	private Boolean success;
	private LockKeyVo key;
	/**
	 * This is an Integer here, whereas LockInfo keeps logId as a String, so moving the value
	 * across needs a conversion.
	 */
	private Integer logId;
	private String lockModel;

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public LockKeyVo getKey() {
		return key;
	}

	public void setKey(LockKeyVo key) {
		this.key = key;
	}

	public Integer getLogId() {
		return logId;
	}

	public void setLogId(Integer logId) {
		this.logId = logId;
	}

	public String getLockModel() {
		return lockModel;
	}

	public void setLockModel(String lockModel) {
		this.lockModel = lockModel;
	}
}
