/*
 * Read-only description of a room rented by a tenant: ids, building, unit and room numbers,
 * address, lease dates, price values, organisation and community names, supported ticket types,
 * door keys and smart-device status. No method assigns any field, so all values come from outside
 * the accessors. Reference fields return null if they were never filled, and econtract returns
 * false.
 */
package com.calveria.apartment.v2.bean;

import com.vallalin.saas.beans.doorlock.TDoorKeysOfPersonBean;

import java.util.Date;
import java.util.List;

/**
 * Description : 租客房间
 */

public class TenantRoomBean {

    private String roomType;
    private Integer roomId;
    private String roomName;
    private Integer orgId;
    private String buildingNo;
    private String unitNo;
    private String roomNo;
    private String address;
    private Integer userId;
    private Integer customerId;
    private Date startTime;
    private Date endTime;
    /**
     * These flags are Integer codes rather than booleans, so callers must compare values and
     * handle null.
     */
    private Integer extendAble;
    private Integer roomHolder;
    /**
     * The price appears twice: as a Long number and as the roomPrice text. Nothing here keeps the
     * two consistent.
     */
    private Long price;
    private String roomPrice;
    private String centerName;
    private String orgName;
    private String communityName;
    /**
     * A primitive boolean, so it is false when unset, unlike the nullable Integer flags above.
     */
    private boolean econtract;
    private String preDeposit;
    private String orgPicture;
    private Integer svcCenterId;
    /**
     * Returned by reference and may be null, so callers should check it before iterating.
     */
    private List<String> supportTicketTypes;

    /**
     *  门钥匙信息
     */
    private TDoorKeysOfPersonBean keysBean;
    /**
     * 智能设备的状态
     */
    private RoomStatusInfo lockedOrPowerCut;

    /**
     * Each getter returns the stored reference directly, so a caller that mutates the returned
     * Date or List changes this object.
     */
    public String getRoomType() {
        return roomType;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getAddress() {
        return address;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Integer getExtendAble() {
        return extendAble;
    }

    public Integer getRoomHolder() {
        return roomHolder;
    }

    public Long getPrice() {
        return price;
    }

    public String getRoomPrice() {
        return roomPrice;
    }

    public String getCenterName() {
        return centerName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public boolean isEcontract() {
        return econtract;
    }

    public String getPreDeposit() {
        return preDeposit;
    }

    public String getOrgPicture() {
        return orgPicture;
    }

    public Integer getSvcCenterId() {
        return svcCenterId;
    }

    public List<String> getSupportTicketTypes() {
        return supportTicketTypes;
    }

    public TDoorKeysOfPersonBean getKeysBean() {
        return keysBean;
    }

    /**
     * The returned RoomStatusInfo exposes lock and power as Strings, not booleans.
     */
    public RoomStatusInfo getLockedOrPowerCut() {
        return lockedOrPowerCut;
    }
}
