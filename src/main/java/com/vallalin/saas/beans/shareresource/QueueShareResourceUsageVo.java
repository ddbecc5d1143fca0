/*
 * Describes one shared resource as shown to a single user: its type, pricing and queue length, the
 * user's own position, status, device and timing figures, and the limits on waiting and use.
 * Beyond storage it ranks entries for display. getOrderWeight turns the type code and the user's
 * status into a number, and compareTo sorts by that weight descending, then by name, then by
 * resId. QueueShareResourceUsageCategoryVo sums these weights to rank whole groups, so changing
 * the weight formula also reorders groups.
 */
package com.vallalin.saas.beans.shareresource;

import com.vallalin.saas.basic.constants.ShareResourceUserUseStatusEnum;

import java.math.BigDecimal;

public class QueueShareResourceUsageVo implements Comparable<QueueShareResourceUsageVo> {

    //temp key
    private Integer resId;

    //show key
    private String resName;

    /**
     * Stored only; unlike resTypeCode, it plays no part in ordering.
     */
    private Integer resTypeId;

    /**
     * Enters the sort weight negated, so a smaller code ranks an entry higher when statuses match.
     */
    private Integer resTypeCode;

    private String resTypeName;

    /**
     * The Boolean flags in this class are wrappers returned as stored, so they can be null; unlike
     * CustomContractPo, they are not mapped to false.
     */
    private Boolean isNeedQueue;

    private Boolean isNeedReserve;

    private Integer measurementTypeCode;

    private String measurementTypeName;

    private Integer useScopeId;

    /**
     * Price rate, price and unit are only carried here; this class does no arithmetic on them.
     */
    private Integer priceRate;

    private BigDecimal price;

    private String priceUnit;

    //valid when residence queue
    private Integer queueSize;

    //valid when residence queue, 1 base. 0 means not queue
    private Integer selfQueuePosition;

    /**
     * Only InQueue and Using change the sort weight; any other status, or null, adds nothing.
     */
    private ShareResourceUserUseStatusEnum selfUseStatus;

    /**
     * Device the user is on, itself comparable by building, floor, room, name and id.
     */
    private ShareResourceTargetDeviceVo selfUsingTd;

    private Boolean isSelfCanUse;

    private Boolean isSelfCanQueue;

    private Integer estimatedWaitSecond;

    //this filed is 0,or maybe do not need it
    private Integer selfInQueueCanNotUseWaitedSecond;

    /**
     * Each time here appears as both a String and a Long; nothing in this class keeps the two
     * forms in step, so a caller setting one is left to set the other.
     */
    private String startUseTime;

    private Long startUseTimeStamp;

    private Integer selfUsedSecond;

    private String estimatedUseFinishTime;

    private Long estimatedUseFinishTimeStamp;

    private Integer selfInQueueCanUseWaitedSecond;

    private String selfInQueueCanUseTimeOutTime;

    private Long selfInQueueCanUseTimeOutTimeStamp;

    /**
     * Limit, wait and use figures are plain Integers with no range check here; null stays null.
     */
    private Integer inQueueCanUseMaxWaitSecond;

    private Integer customUseSecond;

    private Integer maxUseSecond;

    /**
     * Can be null here; compareTo reads it only when weight and name tie.
     */
    public Integer getResId() {
        return resId;
    }

    public void setResId(Integer resId) {
        this.resId = resId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public Integer getResTypeId() {
        return resTypeId;
    }

    public void setResTypeId(Integer resTypeId) {
        this.resTypeId = resTypeId;
    }

    public Integer getResTypeCode() {
        return resTypeCode;
    }

    public void setResTypeCode(Integer resTypeCode) {
        this.resTypeCode = resTypeCode;
    }

    public String getResTypeName() {
        return resTypeName;
    }

    public void setResTypeName(String resTypeName) {
        this.resTypeName = resTypeName;
    }

    public Boolean getIsNeedQueue() {
        return isNeedQueue;
    }

    public void setIsNeedQueue(Boolean isNeedQueue) {
        this.isNeedQueue = isNeedQueue;
    }

    public Boolean getIsNeedReserve() {
        return isNeedReserve;
    }

    public void setIsNeedReserve(Boolean isNeedReserve) {
        this.isNeedReserve = isNeedReserve;
    }

    public Integer getMeasurementTypeCode() {
        return measurementTypeCode;
    }

    public void setMeasurementTypeCode(Integer measurementTypeCode) {
        this.measurementTypeCode = measurementTypeCode;
    }

    public String getMeasurementTypeName() {
        return measurementTypeName;
    }

    public void setMeasurementTypeName(String measurementTypeName) {
        this.measurementTypeName = measurementTypeName;
    }

    public Integer getUseScopeId() {
        return useScopeId;
    }

    public void setUseScopeId(Integer useScopeId) {
        this.useScopeId = useScopeId;
    }

    public Integer getPriceRate() {
        return priceRate;
    }

    public void setPriceRate(Integer priceRate) {
        this.priceRate = priceRate;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public Integer getQueueSize() {
        return queueSize;
    }

    public void setQueueSize(Integer queueSize) {
        this.queueSize = queueSize;
    }

    public Integer getSelfQueuePosition() {
        return selfQueuePosition;
    }

    public void setSelfQueuePosition(Integer selfQueuePosition) {
        this.selfQueuePosition = selfQueuePosition;
    }

    /**
     * Returned as stored; getOrderWeight switches on it only after a null check.
     */
    public ShareResourceUserUseStatusEnum getSelfUseStatus() {
        return selfUseStatus;
    }

    public void setSelfUseStatus(ShareResourceUserUseStatusEnum selfUseStatus) {
        this.selfUseStatus = selfUseStatus;
    }

    /**
     * Returns the device reference itself, not a copy.
     */
    public ShareResourceTargetDeviceVo getSelfUsingTd() {
        return selfUsingTd;
    }

    public void setSelfUsingTd(ShareResourceTargetDeviceVo selfUsingTd) {
        this.selfUsingTd = selfUsingTd;
    }

    public Boolean getIsSelfCanUse() {
        return isSelfCanUse;
    }

    public void setIsSelfCanUse(Boolean isSelfCanUse) {
        this.isSelfCanUse = isSelfCanUse;
    }

    public Boolean getIsSelfCanQueue() {
        return isSelfCanQueue;
    }

    public void setIsSelfCanQueue(Boolean isSelfCanQueue) {
        this.isSelfCanQueue = isSelfCanQueue;
    }

    public Integer getEstimatedWaitSecond() {
        return estimatedWaitSecond;
    }

    public void setEstimatedWaitSecond(Integer estimatedWaitSecond) {
        this.estimatedWaitSecond = estimatedWaitSecond;
    }

    public Integer getSelfInQueueCanNotUseWaitedSecond() {
        return selfInQueueCanNotUseWaitedSecond;
    }

    public void setSelfInQueueCanNotUseWaitedSecond(Integer selfInQueueCanNotUseWaitedSecond) {
        this.selfInQueueCanNotUseWaitedSecond = selfInQueueCanNotUseWaitedSecond;
    }

    public String getStartUseTime() {
        return startUseTime;
    }

    public void setStartUseTime(String startUseTime) {
        this.startUseTime = startUseTime;
    }

    public Long getStartUseTimeStamp() {
        return startUseTimeStamp;
    }

    public void setStartUseTimeStamp(Long startUseTimeStamp) {
        this.startUseTimeStamp = startUseTimeStamp;
    }

    public Integer getSelfUsedSecond() {
        return selfUsedSecond;
    }

    public void setSelfUsedSecond(Integer selfUsedSecond) {
        this.selfUsedSecond = selfUsedSecond;
    }

    public String getEstimatedUseFinishTime() {
        return estimatedUseFinishTime;
    }

    public void setEstimatedUseFinishTime(String estimatedUseFinishTime) {
        this.estimatedUseFinishTime = estimatedUseFinishTime;
    }

    public Long getEstimatedUseFinishTimeStamp() {
        return estimatedUseFinishTimeStamp;
    }

    public void setEstimatedUseFinishTimeStamp(Long estimatedUseFinishTimeStamp) {
        this.estimatedUseFinishTimeStamp = estimatedUseFinishTimeStamp;
    }

    public Integer getSelfInQueueCanUseWaitedSecond() {
        return selfInQueueCanUseWaitedSecond;
    }

    public void setSelfInQueueCanUseWaitedSecond(Integer selfInQueueCanUseWaitedSecond) {
        this.selfInQueueCanUseWaitedSecond = selfInQueueCanUseWaitedSecond;
    }

    public String getSelfInQueueCanUseTimeOutTime() {
        return selfInQueueCanUseTimeOutTime;
    }

    public void setSelfInQueueCanUseTimeOutTime(String selfInQueueCanUseTimeOutTime) {
        this.selfInQueueCanUseTimeOutTime = selfInQueueCanUseTimeOutTime;
    }

    public Long getSelfInQueueCanUseTimeOutTimeStamp() {
        return selfInQueueCanUseTimeOutTimeStamp;
    }

    public void setSelfInQueueCanUseTimeOutTimeStamp(Long selfInQueueCanUseTimeOutTimeStamp) {
        this.selfInQueueCanUseTimeOutTimeStamp = selfInQueueCanUseTimeOutTimeStamp;
    }

    public Integer getInQueueCanUseMaxWaitSecond() {
        return inQueueCanUseMaxWaitSecond;
    }

    public void setInQueueCanUseMaxWaitSecond(Integer inQueueCanUseMaxWaitSecond) {
        this.inQueueCanUseMaxWaitSecond = inQueueCanUseMaxWaitSecond;
    }

    public Integer getCustomUseSecond() {
        return customUseSecond;
    }

    public void setCustomUseSecond(Integer customUseSecond) {
        this.customUseSecond = customUseSecond;
    }

    public Integer getMaxUseSecond() {
        return maxUseSecond;
    }

    public void setMaxUseSecond(Integer maxUseSecond) {
        this.maxUseSecond = maxUseSecond;
    }

    /**
     * Status adds 10 for InQueue and 100 for Using, the type code is subtracted, and null parts
     * add 0. E.g. code 3 while Using gives 100 - 3 = 97, and code 1 while InQueue gives 10 - 1 =
     * 9. Status dominates only while codes stay small: code 200 while Using gives -100, which
     * ranks below that 9.
     */
    public int getOrderWeight() {
        int orderWeight = 0;

        if (resTypeCode != null) {
            orderWeight += (0 - resTypeCode);
        }

        // A null status skips the switch, since switching on a null enum would throw.
        if (selfUseStatus != null) {
            switch (selfUseStatus) {
                case InQueue:
                    orderWeight += 10;
                    break;

                case Using:
                    orderWeight += 100;
                    break;

                default:
                    break;
            }
        }

        return orderWeight;
    }

    @Override
    public int compareTo(QueueShareResourceUsageVo obj) {
        // Stays 1 when obj is null, so a null argument sorts before this.
        int compareToResult = 1;

        if (obj != null) {
            if (this.getOrderWeight() != obj.getOrderWeight()) {
                // obj minus this puts larger weights first: this at 97 and obj at 9 gives -88,
                // placing this ahead.
                compareToResult = obj.getOrderWeight() - this.getOrderWeight();
            } else {
                // With equal weights, names compare in ascending String order, and a null name
                // sorts before any non-null one.
                if (obj.getResName() == null) {
                    if (this.getResName() == null) {
                        // When both names are null, the order falls back to resId, which must then
                        // be non-null on both sides.
                        compareToResult = this.getResId().compareTo(obj.getResId());
                    }
                } else if (this.getResName() == null) {
                    compareToResult = -1;
                } else {
                    compareToResult = this.getResName().compareTo(obj.getResName());

                    // When two entries share a name, resId decides in ascending order, so equal
                    // names still get a stable order as long as resId is set.
                    if (compareToResult == 0) {
                        compareToResult = this.getResId().compareTo(obj.getResId());
                    }
                }
            }
        }

        return compareToResult;
    }
}
