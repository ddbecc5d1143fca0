/*
 * Holds a paged facility list, a room and a standard config list; only roomName has a default.
 */
package com.calveria.apartment.v2.bean;

import java.util.List;

public class FacilityListInfo {

    public EstateOrderVoPageVoBean estateOrderVoPageVo;
    public FacilityRoomInfo rommVo;
    public List<FacalityInfo> estateStandardConfigList;
    /**
     * Starts as the empty string, so it is null only if null is assigned later.
     */
    public String roomName = "";

    public static class EstateOrderVoPageVoBean {
        public int currentPage;
        public List<FacalityInfo> list;
        public int totalCount;
        public int totalPage;
    }

}
