/*
 * Four counters that split lock activity into successful and failed opens and locks. All are boxed
 * and start null, unlike DeviceSummary's zero-initialised counters.
 */
package com.vallalin.saas.beans.devicefacade;

public class OperaLogSummary {

	/* 开门次数 */
	private Integer openSuccessCount;

	/* 上锁次数 */
	private Integer lockSuccessCount;

	/* 失败开门 */
	private Integer openFailCount;

	/* 失败上锁 */
	private Integer lockFailCount;

	/**
	 * Returns null until set, so adding counts together needs a null check or a default first.
	 */
	public Integer getOpenSuccessCount() {
		return openSuccessCount;
	}

	public void setOpenSuccessCount(Integer openSuccessCount) {
		this.openSuccessCount = openSuccessCount;
	}

	public Integer getOpenFailCount() {
		return openFailCount;
	}

	public void setOpenFailCount(Integer openFailCount) {
		this.openFailCount = openFailCount;
	}

	public Integer getLockSuccessCount() {
		return lockSuccessCount;
	}

	public void setLockSuccessCount(Integer lockSuccessCount) {
		this.lockSuccessCount = lockSuccessCount;
	}

	public Integer getLockFailCount() {
		return lockFailCount;
	}

	public void setLockFailCount(Integer lockFailCount) {
		this.lockFailCount = lockFailCount;
	}
}
