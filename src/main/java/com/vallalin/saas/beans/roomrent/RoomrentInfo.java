/*
 * Mutable bean for one room's rental record: room and house ids, parent ids, owner and tenant ids,
 * organisation and service-centre ids, contract and check-in dates, and two boolean flags.
 * Equality and hashing use only roomId. Two instances with the same room id but different dates
 * are equal, so they collapse to one entry when used as HashSet members or HashMap keys. toString
 * prints every field except firstCheckinTime and isExtends.
 */
package com.vallalin.saas.beans.roomrent;

import java.util.Date;

public class RoomrentInfo{
	
	private boolean isNeedApportion; //是否需要分摊
    /**
     * Boxed Integer, so this can be null, unlike the two boolean flags, which start as false.
     */
    private Integer isAllRent ; //是否整租
	private String roomName; //房间名称
	private String userName; //业主名字
	private Integer roomId;  //房间ID
	private Integer areaId; //房屋ID
	private Integer parentRoomId; //被隔离的父房间ID
	private Integer parentAreaId; //被隔离时的父房屋ID
	private Integer userId; //业主ID
	private Integer customerId; //租客ID
	private Integer orgId; //组织机构
	private Date startTime; //合同开始日期
	private Date endTime; //合同结束日期
	private Date checkinTime; //入住时间
    private Date firstCheckinTime; //第一次入住时间
	private Integer svcCenterId; //服务中心ID
    private boolean isExtends; //是否展期


    /**
     * 标记该房绑定的资源费 租金 是否需要分摊
     */
    public boolean isNeedApportion() {
        return isNeedApportion;
    }

    /**
     * The setter drops the "is" prefix, so JavaBeans introspection pairs it with isNeedApportion()
     * as a single property named needApportion.
     */
    public void setNeedApportion(boolean needApportion) {
        isNeedApportion = needApportion;
    }

    public Integer getIsAllRent() {
        return isAllRent;
    }

    public void setIsAllRent(Integer isAllRent) {
        this.isAllRent = isAllRent;
    }

    public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public Integer getRoomId() {
		return roomId;
	}
	public void setRoomId(Integer roomId) {
		this.roomId = roomId;
	}
	public Integer getAreaId() {
		return areaId;
	}
	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}
	public Integer getParentRoomId() {
		return parentRoomId;
	}
	public void setParentRoomId(Integer parentRoomId) {
		this.parentRoomId = parentRoomId;
	}
	public Integer getParentAreaId() {
		return parentAreaId;
	}
	public void setParentAreaId(Integer parentAreaId) {
		this.parentAreaId = parentAreaId;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public Integer getCustomerId() {
		return customerId;
	}
	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}
	public Integer getOrgId() {
		return orgId;
	}
	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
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
	public Integer getSvcCenterId() {
		return svcCenterId;
	}
	public void setSvcCenterId(Integer svcCenterId) {
		this.svcCenterId = svcCenterId;
	}
	public Date getCheckinTime() {
		return checkinTime;
	}
	public void setCheckinTime(Date checkinTime) {
		this.checkinTime = checkinTime;
	}
	/**
	 * The hash depends on roomId alone, to match equals. A null roomId gives 31*1+0 = 31, and
	 * roomId 5 gives 31+5 = 36. Changing roomId while the object sits in a hash-based collection
	 * leaves it filed under its old hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((roomId == null) ? 0 : roomId.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass() means an instance of a subclass never equals a plain RoomrentInfo,
		// even with the same roomId.
		if (getClass() != obj.getClass())
			return false;
		RoomrentInfo other = (RoomrentInfo) obj;
		// A null roomId equals only another null roomId. Otherwise Integer.equals compares the
		// values.
		if (roomId == null) {
            return other.roomId == null;
		} else return roomId.equals(other.roomId);
    }
	@Override
	public String toString() {
		return "RoomrentInfo [roomId=" + roomId +
			   ", roomName=" + roomName + 
			   ", isAllRent=" + isAllRent +
			   ", areaId=" + areaId + 
			   ", parentRoomId=" + parentRoomId + 
			   ", parentAreaId=" + parentAreaId + 
			   ", userId=" + userId + 
			   ", userName=" + userName + 
			   ", customerId=" + customerId + 
			   ", orgId=" + orgId + 
			   ", startTime=" + startTime + 
			   ", endTime=" + endTime + 
			   ", checkinTime=" + checkinTime + 
			   ", svcCenterId=" + svcCenterId + 
			   ", isNeedApportion=" + isNeedApportion + 
			   "]";
	}

	public Date getFirstCheckinTime() {
		return firstCheckinTime;
	}

	public void setFirstCheckinTime(Date firstCheckinTime) {
		this.firstCheckinTime = firstCheckinTime;
	}

    public boolean isExtends() {
        return isExtends;
    }

    /**
     * Same naming style as setNeedApportion: the bean property is "extends", read through
     * isExtends().
     */
    public void setExtends(boolean isExtends) {
        this.isExtends = isExtends;
    }
}
