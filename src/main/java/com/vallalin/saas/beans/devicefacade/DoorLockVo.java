/*
 * Serializable record of one door lock: its identifiers, credentials, area placement, type, enable
 * flag and two boolean flags. The setters for id, username, password, backup password, name and
 * MAC trim surrounding whitespace and keep null as null. The other setters store their values
 * unchanged, so a value read back can differ from the input only for the trimmed fields.
 */
package com.vallalin.saas.beans.devicefacade;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form's id is computed from the class
 * structure and changes when fields are added or removed.
 */
public class DoorLockVo implements Serializable {

	private String equipmentno;

	private String lockno;

	private String id;

	private String username;

	private String password;

	private String backuppassword;

	/**
	 * Boxed Integer held beside the String id field; the two are set and read independently.
	 */
	private Integer lockid;

	private String lockname;

	private String lockmac;

	private Integer areatype;

	private Integer areaid;

	private Integer parentid;

	private Integer parentareaid;

	private Integer locktype;

	private Integer enable;

	/**
	 * Kept as a String, so no parsing or format check happens on set.
	 */
	private String createtime;

	private Integer relationid;

	private Integer servicecenterid;

	private String areaname;

	/**
	 * Explicitly starts false; binded below also starts false as a primitive boolean.
	 */
	private boolean returnStatus = false;

	private boolean binded;

	public String getEquipmentno() {
		return equipmentno;
	}

	public String getLockno() {
		return lockno;
	}

	/**
	 * Stores the value as given, without the trimming that setId and the credential setters apply.
	 */
	public void setEquipmentno(String equipmentno) {
		this.equipmentno = equipmentno;
	}

	public void setLockno(String lockno) {
		this.lockno = lockno;
	}

	public String getAreaname() {
		return areaname;
	}

	public Integer getServicecenterid() {
		return servicecenterid;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public void setServicecenterid(Integer servicecenterid) {
		this.servicecenterid = servicecenterid;
	}

	public String getId() {
		return id;
	}

	/**
	 * Trims surrounding whitespace, so " A12 " is stored as "A12"; null stays null, and an
	 * all-blank value becomes an empty string rather than null.
	 */
	public void setId(String value) {
		this.id = value == null ? null : value.trim();
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String value) {
		this.username = value == null ? null : value.trim();
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Applies the same trim rule as setId, so a password typed with stray spaces is stored without
	 * them.
	 */
	public void setPassword(String value) {
		this.password = value == null ? null : value.trim();
	}

	public String getBackuppassword() {
		return backuppassword;
	}

	public void setBackuppassword(String value) {
		this.backuppassword = value == null ? null : value.trim();
	}

	public Integer getLockid() {
		return lockid;
	}

	public void setLockid(Integer lockid) {
		this.lockid = lockid;
	}

	public String getLockname() {
		return lockname;
	}

	/**
	 * Trims the lock name the same way, null passing through unchanged.
	 */
	public void setLockname(String value) {
		this.lockname = value == null ? null : value.trim();
	}

	public String getLockmac() {
		return lockmac;
	}

	/**
	 * Trims the MAC string too, so " AA:BB " becomes "AA:BB".
	 */
	public void setLockmac(String value) {
		this.lockmac = value == null ? null : value.trim();
	}

	public Integer getAreatype() {
		return areatype;
	}

	public void setAreatype(Integer areatype) {
		this.areatype = areatype;
	}

	public Integer getAreaid() {
		return areaid;
	}

	public void setAreaid(Integer areaid) {
		this.areaid = areaid;
	}

	public Integer getParentid() {
		return parentid;
	}

	public void setParentid(Integer parentid) {
		this.parentid = parentid;
	}

	public Integer getParentareaid() {
		return parentareaid;
	}

	public void setParentareaid(Integer parentareaid) {
		this.parentareaid = parentareaid;
	}

	public Integer getLocktype() {
		return locktype;
	}

	public void setLocktype(Integer locktype) {
		this.locktype = locktype;
	}

	public Integer getEnable() {
		return enable;
	}

	public void setEnable(Integer enable) {
		this.enable = enable;
	}

	public String getCreatetime() {
		return createtime;
	}

	/**
	 * Stored as given, with no trimming or parsing.
	 */
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public Integer getRelationid() {
		return relationid;
	}

	public void setRelationid(Integer relationid) {
		this.relationid = relationid;
	}

	public boolean isReturnStatus() {
		return returnStatus;
	}

	public void setReturnStatus(boolean returnStatus) {
		this.returnStatus = returnStatus;
	}

	public boolean isBinded() {
		return binded;
	}

	public void setBinded(boolean binded) {
		this.binded = binded;
	}

}
