/*
 * Holds filter and paging values for querying door lock keys: key identity and credentials, the
 * owning lock, area and parent ids, a set of lock types, an enable flag, creation time with lower
 * and upper bounds, org, user, an id list and a keyword. It extends CommonKey, whose paging values
 * are set through the two-argument constructor; every other field is a plain nullable property.
 */
package com.vallalin.saas.beans.devicefacade.key;

import com.vallalin.saas.beans.query.CommonKey;

import java.util.List;

public class DoorLockKeyVo extends CommonKey {
    private String id;

    private String username;

    private String password;

    private String backuppassword;

    private Integer lockid;

    private String lockname;

    private String lockmac;
    
    private String lockno;
    
    private String equipmentno;

    private Integer areatype;

    private Integer areaid;

    private Integer parentid;

    private Integer parentareaid;

    private Integer[] locktype;

    private Integer enable;

    private String createtime;

    private Integer relationid;
    
    private Integer orgId;
    
    private List<String> ids;
    
    private String userId;
    
    private String keyWords;

	/**
	 * The lower and upper creation-time bounds are kept as strings; this class neither parses them
	 * nor checks that the minimum precedes the maximum.
	 */
	private String mincreatetime;
	
	private String maxcreatetime;
	
	private String pwdInfo;
	
	private Long timestamp;
	
	private Integer servicecenterid;
	
	private String areaname;
	
    /**
     * The no-argument form leaves paging as CommonKey sets it; the other passes the page number
     * and size to the CommonKey constructor.
     */
    public DoorLockKeyVo() {}
	public DoorLockKeyVo(Integer pageNo, Integer pageSize) {
		super(pageNo, pageSize);
	}

	public String getEquipmentno() {
		return equipmentno;
	}

	public String getLockno() {
		return lockno;
	}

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

    public String getMincreatetime() {
		return mincreatetime;
	}

	public String getMaxcreatetime() {
		return maxcreatetime;
	}

	public void setMincreatetime(String mincreatetime) {
		this.mincreatetime = mincreatetime;
	}

	public void setMaxcreatetime(String maxcreatetime) {
		this.maxcreatetime = maxcreatetime;
	}

	public String getId() {
        return id;
    }

    /**
     * The setters for id, username, password, backup password, lock name and lock MAC trim
     * surrounding whitespace and keep null as null. Every other setter stores its argument
     * unchanged, so a lockno of " A1 " keeps its spaces.
     */
    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username == null ? null : username.trim();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password == null ? null : password.trim();
    }

    public String getBackuppassword() {
        return backuppassword;
    }

    public void setBackuppassword(String backuppassword) {
        this.backuppassword = backuppassword == null ? null : backuppassword.trim();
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

    public void setLockname(String lockname) {
        this.lockname = lockname == null ? null : lockname.trim();
    }

    public String getLockmac() {
        return lockmac;
    }

    public void setLockmac(String lockmac) {
        this.lockmac = lockmac == null ? null : lockmac.trim();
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

    public Integer[] getLocktype() {
        return locktype;
    }

    /**
     * Varargs stores the array it receives. setLocktype(1, 2) holds a new two-element array and no
     * arguments hold an empty one. Passing an existing Integer[] stores that same array, so later
     * changes to it show through getLocktype.
     */
    public void setLocktype(Integer... locktype) {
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

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public Integer getRelationid() {
        return relationid;
    }

    public void setRelationid(Integer relationid) {
        this.relationid = relationid;
    }
	/**
	 * Stores and returns the list itself, so the caller and this object share it.
	 */
	public List<String> getIds() {
		return ids;
	}
	public void setIds(List<String> ids) {
		this.ids = ids;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public Integer getOrgId() {
		return orgId;
	}
	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}
	/**
	 * These override the CommonKey keyword accessors, so the keyword lives in this class's field,
	 * and code holding a CommonKey reference reaches this value.
	 */
	@Override
	public String getKeyWords() {
		return keyWords;
	}
	@Override
	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}
	public String getPwdInfo() {
		return pwdInfo;
	}
	public void setPwdInfo(String pwdInfo) {
		this.pwdInfo = pwdInfo;
	}
	/**
	 * Kept as a Long, so an unset timestamp reads as null rather than 0.
	 */
	public Long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
	
	
}
