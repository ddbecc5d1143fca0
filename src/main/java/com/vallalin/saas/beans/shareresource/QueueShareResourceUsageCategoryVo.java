/*
 * Groups share-resource usage entries under one resource type and ranks groups against each other.
 * A group's weight is the sum of its entries' weights, recomputed on every call, and compareTo
 * puts heavier groups first, breaking ties by type name.
 */
package com.vallalin.saas.beans.shareresource;

import java.util.ArrayList;
import java.util.List;

public class QueueShareResourceUsageCategoryVo implements Comparable<QueueShareResourceUsageCategoryVo> {

    private Integer resTypeCode;

    private String resTypeName;

    private List<QueueShareResourceUsageVo> resList = new ArrayList<QueueShareResourceUsageVo>();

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

    public List<QueueShareResourceUsageVo> getResList() {
        return resList;
    }

    public void setResList(List<QueueShareResourceUsageVo> resList) {
        this.resList = resList;
    }

    /**
     * An empty list gives 0; e.g. entries weighing 97 and 9 make 106.
     */
    public int getOrderWeight() {
        int orderWeight = 0;

        for (QueueShareResourceUsageVo resUsageVo : resList) {
            orderWeight += resUsageVo.getOrderWeight();
        }

        return orderWeight;
    }

    @Override
    public int compareTo(QueueShareResourceUsageCategoryVo obj) {
        int compareToResult = 1;

        if (obj != null) {
            if (this.getOrderWeight() != obj.getOrderWeight()) {
                // The reversed subtraction makes the order descending: this at 106 and obj at 9
                // gives 9 - 106 = -97, so this sorts first.
                compareToResult = obj.getOrderWeight() - this.getOrderWeight();
            } else {
                // Equal weights fall back to type name in ascending order, with null names placed
                // first and two null names comparing equal.
                if (obj.getResTypeName() == null) {
                    if (this.getResTypeName() == null) {
                        compareToResult = 0;
                    }
                } else if (this.getResTypeName() == null) {
                    compareToResult = -1;
                } else {
                    compareToResult = this.getResTypeName().compareTo(obj.getResTypeName());
                }
            }
        }

        return compareToResult;
    }
}
