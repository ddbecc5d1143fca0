/*
 * One category name with its device list. resList is not initialised, so it is null unless filled
 * and must be checked before iterating.
 */
package com.calveria.apartment.v2.bean;

import java.util.List;

/**
 * 一类共享设备及其下的设备
 */
public class QueueShareResourceUsageCategoryVo {

    private String resTypeName;

    private List<QueueShareResourceUsageVo> resList;

    public String getResTypeName() {
        return resTypeName;
    }

    public List<QueueShareResourceUsageVo> getResList() {
        return resList;
    }
}
