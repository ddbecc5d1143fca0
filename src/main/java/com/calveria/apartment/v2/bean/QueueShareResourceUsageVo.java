/*
 * Carries one shared resource's usage state for the current user: the resource with its type and
 * price, the queue length and the user's place in it, the user's use status and device, and
 * durations in seconds. It holds values only, with nothing derived, and every field is filled and
 * read through its accessors. Four Boolean flags each have two accessor pairs over one field.
 * Three moments each come as a text time and a Long stamp, and the two forms are stored
 * independently.
 */
package com.calveria.apartment.v2.bean;

import com.vallalin.saas.basic.constants.ShareResourceUserUseStatusEnum;
import com.vallalin.saas.beans.shareresource.ShareResourceTargetDeviceVo;

import java.math.BigDecimal;

/**
 * Every field is an object type, so each reads null until set. Callers testing the Boolean flags
 * need a null check before unboxing.
 */
public class QueueShareResourceUsageVo {
    //是否需要排队
    private Boolean isNeedQueue;
    //是否需要进行预约
    private Boolean isNeedReserve;
    //默认使用时长（秒）
    private Integer defaultUseSecond;


    /**
     * Resource id and name, followed by its type as id, code and name. Each of these is set on its
     * own.
     */
    private Integer resId;

    private String resName;

    private Integer resTypeId;

    private Integer resTypeCode;

    private String resTypeName;

    /**
     * Measurement type as a numeric code plus its display name, stored side by side with no
     * mapping between them.
     */
    private Integer measurementTypeCode;

    private String measurementTypeName;

    private Integer useScopeId;

    /**
     * priceRate is a whole number, while price is a BigDecimal holding the exact amount, shown
     * with the free-text priceUnit. Nothing here multiplies them.
     */
    private Integer priceRate;

    private BigDecimal price;

    private String priceUnit;

    //排队人数
    private Integer queueSize;

    //个人排队索引，
    private Integer selfQueuePosition;

    //是否可用状态code
    private ShareResourceUserUseStatusEnum selfUseStatus;

    //个人正在使用设备
    private ShareResourceTargetDeviceVo selfUsingTd;

    //个人是否可以使用
    private Boolean isSelfCanUse;

    /**
     * Whether the user may join the queue. It is kept apart from isSelfCanUse and is not computed
     * from queueSize or selfUseStatus here.
     */
    private Boolean isSelfCanQueue;

    //预计等待秒数
    private Integer estimatedWaitSecond;

    //个人排队中,超时不可用释放占位秒数
    private Integer selfInQueueCanNotUseWaitedSecond;

    //开始使用时间
    private String startUseTime;

    /**
     * Numeric form of startUseTime. The text and the stamp are set separately, so whoever fills
     * one should fill the other.
     */
    private Long startUseTimeStamp;

    //个人使用时间
    private Integer selfUsedSecond;

    //预计释放时间
    private String estimatedUseFinishTime;

    /**
     * Numeric form of estimatedUseFinishTime, set separately from the text form.
     */
    private Long estimatedUseFinishTimeStamp;

    //个人排队中,进入可用状态预约占位秒数
    private Integer selfInQueueCanUseWaitedSecond;

    //进入可用状态预约占位超时时间
    private String selfInQueueCanUseTimeOutTime;

    /**
     * Numeric form of selfInQueueCanUseTimeOutTime, set separately from the text form.
     */
    private Long selfInQueueCanUseTimeOutTimeStamp;

    //预约最大占位时长（秒）
    private Integer inQueueCanUseMaxWaitSecond;

    /**
     * 自定义使用时长
     */
    private Integer customUseSecond;

    /**
     * 排队后能使用最大时长
     */
    private Integer maxUseSecond;

    /**
     * Upper limit of use after queueing, in seconds. customUseSecond holds a chosen length, and no
     * code here checks it against this limit.
     */
    public Integer getMaxUseSecond() {
        return maxUseSecond;
    }

    public void setMaxUseSecond(Integer maxUseSecond) {
        this.maxUseSecond = maxUseSecond;
    }

    public Integer getCustomUseSecond() {
        return customUseSecond;
    }

    public void setCustomUseSecond(Integer customUseSecond) {
        this.customUseSecond = customUseSecond;
    }

    /**
     * getNeedQueue/setNeedQueue and getIsNeedQueue/setIsNeedQueue share the isNeedQueue field. The
     * flag is therefore visible under both names, and a write through either pair changes what
     * both return.
     */
    public Boolean getNeedQueue() {
        return isNeedQueue;
    }

    public void setNeedQueue(Boolean needQueue) {
        isNeedQueue = needQueue;
    }

    /**
     * Follows the same pattern as the queue flag: this pair and getIsNeedReserve/setIsNeedReserve
     * share isNeedReserve.
     */
    public Boolean getNeedReserve() {
        return isNeedReserve;
    }

    public void setNeedReserve(Boolean needReserve) {
        isNeedReserve = needReserve;
    }

    /**
     * Shares isSelfCanUse with getIsSelfCanUse/setIsSelfCanUse.
     */
    public Boolean getSelfCanUse() {
        return isSelfCanUse;
    }

    public void setSelfCanUse(Boolean selfCanUse) {
        isSelfCanUse = selfCanUse;
    }

    /**
     * Shares isSelfCanQueue with getIsSelfCanQueue/setIsSelfCanQueue.
     */
    public Boolean getSelfCanQueue() {
        return isSelfCanQueue;
    }

    public void setSelfCanQueue(Boolean selfCanQueue) {
        isSelfCanQueue = selfCanQueue;
    }

    /**
     * Default use length in seconds, returned as stored. The class does not fall back to it when
     * customUseSecond is null.
     */
    public Integer getDefaultUseSecond() {
        return defaultUseSecond;
    }

    public void setDefaultUseSecond(Integer defaultUseSecond) {
        this.defaultUseSecond = defaultUseSecond;
    }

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

    /**
     * Second accessor pair on isNeedQueue, returning exactly what getNeedQueue returns.
     */
    public Boolean getIsNeedQueue() {
        return isNeedQueue;
    }

    public void setIsNeedQueue(Boolean needQueue) {
        isNeedQueue = needQueue;
    }

    public Boolean getIsNeedReserve() {
        return isNeedReserve;
    }

    public void setIsNeedReserve(Boolean needReserve) {
        isNeedReserve = needReserve;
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

    /**
     * Queue length and the user's place in it are stored as given. No check keeps the position
     * within the size.
     */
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
     * Status is held as the library enum constant rather than a raw number, and is null until set.
     */
    public ShareResourceUserUseStatusEnum getSelfUseStatus() {
        return selfUseStatus;
    }

    public void setSelfUseStatus(ShareResourceUserUseStatusEnum selfUseStatus) {
        this.selfUseStatus = selfUseStatus;
    }

    /**
     * Device the user is currently using, as the library's device object; null until set.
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

    public void setIsSelfCanUse(Boolean selfCanUse) {
        isSelfCanUse = selfCanUse;
    }

    public Boolean getIsSelfCanQueue() {
        return isSelfCanQueue;
    }

    public void setIsSelfCanQueue(Boolean selfCanQueue) {
        isSelfCanQueue = selfCanQueue;
    }

    /**
     * Estimated wait in seconds, stored as given rather than derived from queueSize.
     */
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

    /**
     * Seconds the user has used, stored as given rather than derived from startUseTimeStamp.
     */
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

    /**
     * Seconds waited after becoming able to use. inQueueCanUseMaxWaitSecond holds the limit, and
     * no code here compares the two.
     */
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
}
