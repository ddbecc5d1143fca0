/*
 * Holds the criteria for a query over rooms' energy values. It inherits the common query fields
 * from CommonKey and adds room ids, a measurement id, one meter bill subject, a list of fee bill
 * subjects, a room holder, a check-in status and a Date range. Every field has a plain getter and
 * setter with no validation.
 */
package com.vallalin.saas.beans.analysis.key;

import com.vallalin.saas.beans.query.CommonKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PropertyEnergyValueKey extends CommonKey {
	private static final long serialVersionUID = 5360686314014952649L;

	private List<Integer> roomIds;

	/**
	 * measurementId is a primitive int, so an unset key reports 0 rather than null.
	 */
	private int measurementId;

	private String subBillSubject4Meter;

	/**
	 * Starts as an empty list, so getSubBillSubjects4Fee returns a non-null list unless the setter
	 * is given null; roomIds, by contrast, stays null until it is set.
	 */
	private List<String> subBillSubjects4Fee = new ArrayList<String>();

	private Integer roomHolder;

	private String checkinStatus;

	/**
	 * Both range ends are stored as given; nothing here checks that startTime comes before
	 * endTime.
	 */
	private Date startTime;
	private Date endTime;

	public List<Integer> getRoomIds() {
		return roomIds;
	}

	public void setRoomIds(List<Integer> roomIds) {
		this.roomIds = roomIds;
	}

	public int getMeasurementId() {
		return measurementId;
	}

	public void setMeasurementId(int measurementId) {
		this.measurementId = measurementId;
	}

	public String getSubBillSubject4Meter() {
		return subBillSubject4Meter;
	}

	public void setSubBillSubject4Meter(String subBillSubject4Meter) {
		this.subBillSubject4Meter = subBillSubject4Meter;
	}

	public List<String> getSubBillSubjects4Fee() {
		return subBillSubjects4Fee;
	}

	public void setSubBillSubjects4Fee(List<String> subBillSubjects4Fee) {
		this.subBillSubjects4Fee = subBillSubjects4Fee;
	}

	public Integer getRoomHolder() {
		return roomHolder;
	}

	public void setRoomHolder(Integer roomHolder) {
		this.roomHolder = roomHolder;
	}

	public String getCheckinStatus() {
		return checkinStatus;
	}

	public void setCheckinStatus(String checkinStatus) {
		this.checkinStatus = checkinStatus;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

}
