package com.vallalin.saas.beans.room;

import java.math.BigDecimal;
import java.util.List;

/**
 * 地图找房的房源分组：城市、区县、小区三级，各带坐标、均价和房源数
 */
public class RoomRegisterGroup {

    private List<RoomRegisterCityGroup> roomRegisterCityGroups;

    public List<RoomRegisterCityGroup> getRoomRegisterCityGroups() {
        return roomRegisterCityGroups;
    }

    /**
     * 城市分组
     */
    public static class RoomRegisterCityGroup {

        private String cityName;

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

        private List<RoomRegisterCountyGroup> roomRegisterCountyGroups;

        public String getCityName() {
            return cityName;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public BigDecimal getAvgPrice() {
            return avgPrice;
        }

        public int getSum() {
            return sum;
        }

        public List<RoomRegisterCountyGroup> getRoomRegisterCountyGroups() {
            return roomRegisterCountyGroups;
        }
    }

    /**
     * 区县分组
     */
    public static class RoomRegisterCountyGroup {

        private String countyName;

        private Double latitude;

        private Double longitude;

        private BigDecimal avgPrice;

        private int sum;

        public String getCountyName() {
            return countyName;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public BigDecimal getAvgPrice() {
            return avgPrice;
        }

        public int getSum() {
            return sum;
        }
    }

    /**
     * 小区分组
     */
    public static class RoomRegisterCommunityGroup {

        private Integer communityId;

        private Double latitude;

        private Double longitude;

        private BigDecimal avgPrice;

        private int sum;

        public Integer getCommunityId() {
            return communityId;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public BigDecimal getAvgPrice() {
            return avgPrice;
        }

        public int getSum() {
            return sum;
        }
    }
}
