/*
 * Describes one door lock through location strings, state flags and capabilities, and uses getId
 * and getName inherited from SaasEntityBean. Most getters return fields as stored. Five Boolean
 * getters turn null into false and getAreaName turns null into an empty string, while isOnLine,
 * isOpened, effective and keyboardAble can come back null. getAreaFullPath, getAreaAddress and
 * getDisLockName join fields without separators, and getLockModel derives the model from a
 * 34-character id before falling back to the stored value.
 */
package com.vallalin.saas.beans.doorlock;

import com.vallalin.saas.basic.constants.AreaType;
import com.vallalin.saas.beans.util.PageUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p> 门锁Bean类</p>
 */
public class SaasDoorlockBean extends SaasEntityBean {

    /**
     * 区域id
     */
    private String areaId;

    /**
     * 区域名称
     */
    private String areaName;

    /**
     * 多级区域名字
     */
    private List<String> areaNames;

    /**
     * 类型 区域类型
     */
    private String areaType;

    /**
     * 楼栋id
     */
    private String buildingId;

    /**
     * 楼栋Name
     */
    private String buildingName;

    /**
     * 区域 地址
     */
    private String buildingAddr;

    /**
     * Null counts as false through getCanBeLocked, as it does for the other flags whose getters
     * check for null.
     */
    private Boolean canBeLocked;

    private Boolean isDoorlockOfSwitch;

    /**
     * 是否带键盘
     */
    private Boolean isDoorlockWithKeyboard;

    /**
     * 门锁是否长开
     */
    private Boolean keepOpen;

    /**
     * 是否设置长开
     */
    private Boolean canSetKeepOpen;

    /**
     * Primitive, so it defaults to false and can never be null, unlike the Boolean flags around
     * it.
     */
    private boolean leafRoom;

    private String tpTypeDisName; //门锁型号 名称

    private String tpTypeValue; //门锁型号 码值

    private String communityName;

    /**
     * isOnLine and isOpened are returned as stored, so callers see null rather than false when the
     * state was never set.
     */
    private Boolean isOnLine;

    private Date refreshTime;

    private String floorName;

    private Boolean isOpened;

    private Boolean effective;      // 用来表示门锁是否是有效的门锁

    private Boolean keyboardAble;   // 门锁是否可以录入密码,keyboardAble 为 true 说明门锁可以录入密码， 否则无法录入
    
    private String unitNo;

    /**
     * Default model, returned by getLockModel only when the id is null or not 34 characters long.
     */
    private String lockModel = "01";

    /**
     * relationid and saasAreaId are Integer values kept apart from the String areaId; nothing in
     * this class links them.
     */
    private Integer relationid;
    private Integer saasAreaId;

    public Integer getRelationid() {
        return relationid;
    }

    public void setRelationid(Integer relationid) {
        this.relationid = relationid;
    }

    public Integer getSaasAreaId() {
        return saasAreaId;
    }

    public void setSaasAreaId(Integer saasAreaId) {
        this.saasAreaId = saasAreaId;
    }

    public String getTpTypeValue() {
        return tpTypeValue;
    }

    public void setTpTypeValue(String tpTypeValue) {
        this.tpTypeValue = tpTypeValue;
    }

    public Boolean getIsDoorlockWithKeyboard() {
        return isDoorlockWithKeyboard == null ? false : isDoorlockWithKeyboard;
    }

    public void setIsDoorlockWithKeyboard(Boolean isDoorlockWithKeyboard) {
        this.isDoorlockWithKeyboard = isDoorlockWithKeyboard;
    }

    public Boolean getIsDoorlockOfSwitch() {
        return isDoorlockOfSwitch == null ? false : isDoorlockOfSwitch;
    }

    public void setIsDoorlockOfSwitch(Boolean isDoorlockOfSwitch) {
        this.isDoorlockOfSwitch = isDoorlockOfSwitch;
    }

    public Boolean getCanBeLocked() {
        return canBeLocked == null ? false : canBeLocked;
    }

    public void setCanBeLocked(Boolean canBeLocked) {
        this.canBeLocked = canBeLocked;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }


    /**
     * Joins community, building and floor names, then each entry of areaNames in list order, with
     * no separators. Example: community "C", building "B", floor "F" and areaNames ["R1", "R2"]
     * give "CBFR1R2" when toNonNull passes those strings through unchanged.
     */
    public String getAreaFullPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(PageUtils.toNonNull(getCommunityName())).append(PageUtils.toNonNull(getBuildingName())).append(PageUtils.toNonNull(getFloorName()));
        List<String> areaNames = getAreaNames();
        if (areaNames != null && areaNames.size() >= 1) {
            for (String an : areaNames) {
                sb.append(PageUtils.toNonNull(an));
            }
        }

        return sb.toString();
    }

    /**
     * Builds a shorter address than getAreaFullPath, using unitNo and areaName instead of
     * areaNames. floorName is added only when areaType equals AreaType.FLOOR.toString() in any
     * letter case. A null or other areaType leaves the floor out, because equalsIgnoreCase returns
     * false for it.
     */
    public String getAreaAddress() {
        StringBuilder sb = new StringBuilder();
        sb.append(PageUtils.toNonNull(getCommunityName())).append(PageUtils.toNonNull(getBuildingName())).append(PageUtils.toNonNull(getUnitNo()));
        // 如果是楼层 追加楼层消息
        if (AreaType.FLOOR.toString().equalsIgnoreCase(getAreaType())) {
            sb.append(PageUtils.toNonNull(getFloorName()));
        }
        // getAreaName already maps null to an empty string, so a missing area name adds nothing to
        // the address.
        sb.append(PageUtils.toNonNull(this.getAreaName()));
        return sb.toString();
    }


    public String getBuildingAddr() {
        return buildingAddr;
    }

    public void setBuildingAddr(String buildingAddr) {
        this.buildingAddr = buildingAddr;
    }

    public Boolean getKeepOpen() {
        return keepOpen == null ? false : keepOpen;
    }

    public void setKeepOpen(Boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

    public Boolean getCanSetKeepOpen() {
        return canSetKeepOpen == null ? false : canSetKeepOpen;
    }

    public void setCanSetKeepOpen(Boolean canSetKeepOpen) {
        this.canSetKeepOpen = canSetKeepOpen;
    }

    /**
     * Prefixes the lock name with the area name; getAreaName turns a null area into an empty
     * prefix rather than the text null.
     */
    public String getDisLockName() {
        return this.getAreaName() + this.getName();
    }

    public String getTpTypeDisName() {
        return tpTypeDisName;
    }

    public void setTpTypeDisName(String tpTypeDisName) {
        this.tpTypeDisName = tpTypeDisName;
    }

    public Boolean getIsOnLine() {
        return this.isOnLine;
    }

    public void setIsOnLine(Boolean isOnLine) {
        this.isOnLine = isOnLine;
    }

    public Date getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(Date refreshTime) {
        this.refreshTime = refreshTime;
    }

    public Boolean getIsOpened() {
        return this.isOpened;
    }

    public void setIsOpened(Boolean opened) {
        this.isOpened = opened;
    }

    /**
     * Reads the raw fields, so an unset canBeLocked prints as null here, where getCanBeLocked
     * would report false.
     */
    public String logInfo() {
        return "SaasDoorlockBean [canBeLocked=" + canBeLocked + ", areaId=" + areaId + "]";
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    /**
     * Returns the live list, which stays null until setAreaNames or addAreaName has run.
     */
    public List<String> getAreaNames() {
        return areaNames;
    }

    public void setAreaNames(List<String> areaNames) {
        this.areaNames = areaNames;
    }

    public boolean isLeafRoom() {
        return leafRoom;
    }

    public void setLeafRoom(boolean leafRoom) {
        this.leafRoom = leafRoom;
    }


    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    /**
     * Creates the list on first use and appends only names not already present by equals, so order
     * is first-insertion order and repeats are dropped. Example: adding "A", "B", "A" leaves ["A",
     * "B"]. A list passed earlier to setAreaNames is changed in place.
     */
    public void addAreaName(String anEvent) {
        if (this.areaNames == null) {
            this.areaNames = new ArrayList<>();
        }
        if (!this.areaNames.contains(anEvent)) {
            this.areaNames.add(anEvent);
        }
    }

    /**
     * A 34-character id overrides whatever setLockModel stored; for any other id, or a null one,
     * the stored lockModel is returned. Example: a 34-character id beginning "07" yields "07" even
     * after setLockModel("01").
     */
    public String getLockModel() {
        // a 34-character id starts with the lock model
        if (this.getId() != null && this.getId().length() == 34) {
            return this.getId().substring(0, 2);
        }
        return this.lockModel;
    }

    public Boolean getEffective() {
        return effective;
    }

    public void setEffective(Boolean effective) {
        this.effective = effective;
    }

    public Boolean getKeyboardAble() {
        return keyboardAble;
    }

    public void setKeyboardAble(Boolean keyboardAble) {
        this.keyboardAble = keyboardAble;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public void setLockModel(String lockModel) {
        this.lockModel = lockModel;
    }

    
}
