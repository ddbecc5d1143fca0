/*
 * Collects room and business statistics for an index view in two concurrent maps that callers grow
 * by merging, plus two plainly assigned maps for flow and bill data. The append methods copy every
 * entry of the given map in, so a key already present is overwritten by the newer value. The
 * getters hand out the live maps rather than copies.
 */
package com.vallalin.saas.beans.analysis;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class BusinessIndexVo {

    /**
     * ConcurrentHashMap rejects null keys and values, so appending a map that holds a null throws
     * NullPointerException partway through putAll, leaving earlier entries already merged.
     */
    private ConcurrentMap<String, Object> roomStatistics = new ConcurrentHashMap<String, Object>();
    private ConcurrentMap<String, Object> bizStatistics = new ConcurrentHashMap<String, Object>();

    public Map<String, Object> getRoomStatistics() {
        return this.roomStatistics;
    }

    public void appendRoomStatistics(Map<String, Object> stat) {
        this.roomStatistics.putAll(stat);
    }

    public Map<String, Object> getBizStatistics() {
        return this.bizStatistics;
    }

    public void appendBizStatistics(Map<String, Object> stat) {
        this.bizStatistics.putAll(stat);
    }


    /**
     * Unlike the statistics maps, these start null and are replaced whole by their setters rather
     * than merged.
     */
    private Map<String, Object> flowMap;
    private Map<String, Object> billMap;

    public Map<String, Object> getFlowMap() {
        return flowMap;
    }

    public void setFlowMap(Map<String, Object> flowMap) {
        this.flowMap = flowMap;
    }

    public Map<String, Object> getBillMap() {
        return billMap;
    }

    public void setBillMap(Map<String, Object> billMap) {
        this.billMap = billMap;
    }


    /**
     * Each constant carries a fixed string returned by getKey; BizKey below follows the same
     * pattern.
     */
    public static enum RoomKey {

        ADD("addCount"),
        RENOUT("rentoutCount"),
        CHECKOUT("checkoutCount"),
        RENOUT_RATE("rentoutRate");

        RoomKey(String key) {
            this.key = key;
        }

        private String key;

        public String getKey() {
            return this.key;
        }

    }

    public static enum BizKey {

        OWNROOM("owningRoomCount"),
        LOCKEDROOM("lockedRoomCount"),
        ROOMSERVICE("roomServiceCount"),
        COMPLAIN_ADVISE("complainAdviseCount");

        BizKey(String key) {
            this.key = key;
        }

        private String key;

        public String getKey() {
            return this.key;
        }

    }

}
