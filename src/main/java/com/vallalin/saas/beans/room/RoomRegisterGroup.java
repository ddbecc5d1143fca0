/*
 * Three-level tree for map-based room search: the root holds city groups, and each city holds
 * county groups. Every level inherits latitude, longitude, average price and count from Group, so
 * code that only needs those values can treat any level as a Group. Community groups also extend
 * Group, but the county level has no child list, so no list in this class holds them.
 */
package com.vallalin.saas.beans.room;

import java.math.BigDecimal;
import java.util.List;

/**
 * 地图找房的房源分组：城市、区县、小区三级，各带坐标、均价和房源数
 */
public class RoomRegisterGroup {

    /**
     * The single entry point into the tree; it is never assigned here, so it stays null unless
     * filled from outside.
     */
    private List<RoomRegisterCityGroup> roomRegisterCityGroups;

    public List<RoomRegisterCityGroup> getRoomRegisterCityGroups() {
        return roomRegisterCityGroups;
    }

    /**
     * 各级分组共有的坐标、均价和房源数
     */
    public static class Group {

        /**
         * The coordinates are boxed Double, so a group without a position reads as null rather
         * than 0.0.
         */
        private Double latitude;

        private Double longitude;

        /**
         * 均价
         */
        private BigDecimal avgPrice;

        /**
         * 房源数
         */
        private int sum;

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public BigDecimal getAvgPrice() {
            return avgPrice;
        }

        /**
         * sum is a primitive int, so an unset count reads as 0, unlike the boxed coordinates and
         * price.
         */
        public int getSum() {
            return sum;
        }
    }

    /**
     * 城市分组
     */
    public static class RoomRegisterCityGroup extends Group {

        private String cityName;

        private List<RoomRegisterCountyGroup> roomRegisterCountyGroups;

        public String getCityName() {
            return cityName;
        }

        public List<RoomRegisterCountyGroup> getRoomRegisterCountyGroups() {
            return roomRegisterCountyGroups;
        }
    }

    /**
     * 区县分组
     */
    public static class RoomRegisterCountyGroup extends Group {

        private String countyName;

        public String getCountyName() {
            return countyName;
        }
    }

    /**
     * 小区分组
     */
    public static class RoomRegisterCommunityGroup extends Group {

        /**
         * Identifies a community by a boxed Integer id, where the city and county levels use
         * names.
         */
        private Integer communityId;

        public Integer getCommunityId() {
            return communityId;
        }
    }
}
