/*
 * Carries the data of one lock key: identifiers, names, MAC, charge level, several password and
 * key strings, an enable flag, a user type, a validity window, protocol details, and scene, group,
 * organisation and lock-version numbers. The class declares only getters, with no setters and no
 * constructor of its own. An instance made with new therefore holds null in every field, and
 * values can only arrive through reflection-style field access.
 */
package com.calveria.apartment.v2.bean;

public class LockKeyVo {
	private Integer id;
	private String doorlockid;
	private String lockKey;
	private Integer lockFlagPos;
	private String lockAlias;
	private String lockName;
	private String lockMac;
	private Integer electricQuantity;
	private String aesKeyStr;
	private String adminPs;
	private String nokeyPs;
	private String deletePs;
	/**
	 * Integer wrapper, like the other numeric fields here, so a missing value reads back as null
	 * rather than 0.
	 */
	private Integer enable;
	private String userType;
	/**
	 * Long wrappers: both may be null, and unboxing them, for example to compare the window,
	 * throws NullPointerException when absent.
	 */
	private Long startDate;
	private Long endDate;
	private String remarks;
	private String keyboardPwd;

	private Integer protocolType;
	private Integer protocolVersion;

	private Integer scene;
	private Integer groupId;
	private Integer orgId;

	private Integer doorLockVersion;

	public Integer getId() {
		return id;
	}

	public String getDoorlockid() {
		return doorlockid;
	}

	public String getLockKey() {
		return lockKey;
	}

	public Integer getLockFlagPos() {
		return lockFlagPos;
	}

	public String getLockAlias() {
		return lockAlias;
	}

	public String getLockName() {
		return lockName;
	}

	public String getLockMac() {
		return lockMac;
	}

	public Integer getElectricQuantity() {
		return electricQuantity;
	}

	public String getAesKeyStr() {
		return aesKeyStr;
	}

	public String getAdminPs() {
		return adminPs;
	}

	public String getNokeyPs() {
		return nokeyPs;
	}

	public String getDeletePs() {
		return deletePs;
	}

	public Integer getEnable() {
		return enable;
	}

	public String getUserType() {
		return userType;
	}

	public Long getStartDate() {
		return startDate;
	}

	public Long getEndDate() {
		return endDate;
	}

	public String getRemarks() {
		return remarks;
	}

	public Integer getProtocolType() {
		return protocolType;
	}

	public Integer getProtocolVersion() {
		return protocolVersion;
	}

	public Integer getScene() {
		return scene;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public Integer getOrgId() {
		return orgId;
	}

	public Integer getDoorLockVersion() {
		return doorLockVersion;
	}

	public String getKeyboardPwd() {
		return keyboardPwd;
	}
}
