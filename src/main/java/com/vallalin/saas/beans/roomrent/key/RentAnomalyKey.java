/*
 * Query key that adds a staff member and a login-date range to the filters inherited from
 * CommonKey; it only stores the values and checks nothing.
 */
package com.vallalin.saas.beans.roomrent.key;

import com.vallalin.saas.beans.query.CommonKey;

import java.util.Date;

public class RentAnomalyKey extends CommonKey {

	private static final long serialVersionUID = 1L;
	
	/** 处理人 **/
	private Integer staffId;
	
	/** 登录日期，区间起始 **/
	private Date startLoginDate;
	
	/** 登录日期，区间结束 **/
	private Date endLoginDate;
	
	public Integer getStaffId() {
		return staffId;
	}

	public void setStaffId(Integer staffId) {
		this.staffId = staffId;
	}

	/**
	 * Either bound may be null, and nothing here checks that the start falls before the end.
	 */
	public Date getStartLoginDate() {
		return startLoginDate;
	}

	public void setStartLoginDate(Date startLoginDate) {
		this.startLoginDate = startLoginDate;
	}

	public Date getEndLoginDate() {
		return endLoginDate;
	}

	public void setEndLoginDate(Date endLoginDate) {
		this.endLoginDate = endLoginDate;
	}

}
