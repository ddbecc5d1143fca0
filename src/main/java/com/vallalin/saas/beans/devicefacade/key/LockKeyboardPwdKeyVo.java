/*
 * Holds filter and paging values for querying door lock keyboard passwords: target lock ids, the
 * password, its validity window, a status, the user, password and sheet ids, and lower and upper
 * bounds on the window's start and end. It extends CommonKey, whose paging values come through the
 * two-argument constructor.
 */
package com.vallalin.saas.beans.devicefacade.key;

import com.vallalin.saas.beans.query.CommonKey;

import java.util.Arrays;
import java.util.List;

public class LockKeyboardPwdKeyVo extends CommonKey {
    
	private Integer id;
	
    private List<String> doorlockid;

    private String keyboardPwd;

    private String limitStartTime;

    private String limitEndTime;

    private Integer status;

    private String userId;
    
    private String pwdId;
    
    private String delPwdSheetId;
    
    private String sheetId;
    
    private String minLimitStartTime;
    
    private String minLimitEndTime;
    
    private String maxLimitStartTime;
    
    private String maxLimitEndTime;
    
	public LockKeyboardPwdKeyVo() {}
    
	public LockKeyboardPwdKeyVo(Integer pageNo, Integer pageSize) {
        super(pageNo, pageSize);
    }
	public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


	public List<String> getDoorlockid() {
        return doorlockid;
    }
	
    /**
     * Wraps the arguments with Arrays.asList, giving a fixed-size list backed by the argument
     * array, so add or remove on it throws UnsupportedOperationException. setDoorlockid("a", "b")
     * yields a two-element list, and no arguments yield an empty one.
     */
    public void setDoorlockid(String... doorlockid) {
        this.doorlockid = Arrays.asList(doorlockid);
    }

    public String getKeyboardPwd() {
        return keyboardPwd;
    }

    /**
     * Only the password is trimmed, with null kept as null; the limit times and other strings are
     * stored as given.
     */
    public void setKeyboardPwd(String keyboardPwd) {
        this.keyboardPwd = keyboardPwd == null ? null : keyboardPwd.trim();
    }

    public String getLimitStartTime() {
        return limitStartTime;
    }

    public void setLimitStartTime(String limitStartTime) {
        this.limitStartTime = limitStartTime ;
    }

    public String getLimitEndTime() {
        return limitEndTime;
    }

    public void setLimitEndTime(String limitEndTime) {
        this.limitEndTime = limitEndTime ;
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

	/**
	 * The bounds on the window's start and end are plain strings; this class does no parsing and
	 * no check that a minimum precedes its maximum.
	 */
	public String getMinLimitStartTime() {
		return minLimitStartTime;
	}

	public String getMinLimitEndTime() {
		return minLimitEndTime;
	}

	public String getMaxLimitStartTime() {
		return maxLimitStartTime;
	}

	public String getMaxLimitEndTime() {
		return maxLimitEndTime;
	}

	public void setMinLimitStartTime(String minLimitStartTime) {
		this.minLimitStartTime = minLimitStartTime;
	}

	public void setMinLimitEndTime(String minLimitEndTime) {
		this.minLimitEndTime = minLimitEndTime;
	}

	public void setMaxLimitStartTime(String maxLimitStartTime) {
		this.maxLimitStartTime = maxLimitStartTime;
	}

	public void setMaxLimitEndTime(String maxLimitEndTime) {
		this.maxLimitEndTime = maxLimitEndTime;
	}

	public String getSheetId() {
		return sheetId;
	}

	public void setSheetId(String sheetId) {
		this.sheetId = sheetId;
	}

	public String getDelPwdSheetId() {
		return delPwdSheetId;
	}

	public void setDelPwdSheetId(String delPwdSheetId) {
		this.delPwdSheetId = delPwdSheetId;
	}
	
	
}
