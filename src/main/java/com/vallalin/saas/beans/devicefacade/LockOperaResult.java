/*
 * Outcome of a lock operation: a boxed success flag, the LockKeyVo key involved, a log id and the
 * lock model string.
 */
package com.vallalin.saas.beans.devicefacade;

import com.calveria.apartment.v2.bean.LockKeyVo;

public class LockOperaResult {
	
	/**
	 * Boxed Boolean, so an unset result is null, and unboxing it in a condition throws
	 * NullPointerException.
	 */
	private Boolean success;
	
	private LockKeyVo key;
	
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
