/*
 * Location and identity of a target device: building, floor and room ids and numbers, plus the
 * device's own id and name. compareTo orders devices by building number, floor number, room number
 * and device name, each compared as a String with nulls first, and finally by device id. The
 * numeric ids take no part in the ordering.
 */
package com.vallalin.saas.beans.shareresource;

public class ShareResourceTargetDeviceVo implements Comparable<ShareResourceTargetDeviceVo> {

    /**
     * Used only as the final tie-break, so it must be non-null whenever all four earlier keys tie.
     */
    private String tdId;

    private String tdName;

    private Integer buildingId;

    private String buildingNo;

    private Integer floorId;

    private String floorNo;

    private Integer roomId;

    private String roomNo;

    public String getTdId() {
        return tdId;
    }

    public void setTdId(String tdId) {
        this.tdId = tdId;
    }

    public String getTdName() {
        return tdName;
    }

    public void setTdName(String tdName) {
        this.tdName = tdName;
    }

    public Integer getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(Integer buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public Integer getFloorId() {
        return floorId;
    }

    public void setFloorId(Integer floorId) {
        this.floorId = floorId;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    @Override
    public int compareTo(ShareResourceTargetDeviceVo obj) {
        // Stays 1 for a null obj, so null ranks before this.
        int compareToResult = 1;

        if (obj != null) {
            // obj null but this set returns the 1 held in compareToResult; this null but obj set
            // returns -1; both null goes on to the floor.
            if (obj.getBuildingNo() == null) {
                if (this.getBuildingNo() != null) {
                    return compareToResult;
                }
            } else if (this.getBuildingNo() == null) {
                return -1;
            } else {
                compareToResult = this.getBuildingNo().compareTo(obj.getBuildingNo());

                if (compareToResult != 0) {
                    return compareToResult;
                }
            }

            if (obj.getFloorNo() == null) {
                if (this.getFloorNo() != null) {
                    return 1;
                }
            } else if (this.getFloorNo() == null) {
                return -1;
            } else {
                // String order, not numeric: floor "10" against "9" compares '1' with '9' and
                // returns a negative value, so floor 10 sorts before floor 9.
                compareToResult = this.getFloorNo().compareTo(obj.getFloorNo());

                if (compareToResult != 0) {
                    return compareToResult;
                }
            }

            if (obj.getRoomNo() == null) {
                if (this.getRoomNo() != null) {
                    return 1;
                }
            } else if (this.getRoomNo() == null) {
                return -1;
            } else {
                // Room numbers use the same lexicographic rule, so "101" sorts before "20".
                compareToResult = this.getRoomNo().compareTo(obj.getRoomNo());

                if (compareToResult != 0) {
                    return compareToResult;
                }
            }

            // Device name breaks ties among devices in the same room; null names again come first.
            if (obj.getTdName() == null) {
                if (this.getTdName() != null) {
                    return 1;
                }
            } else if (this.getTdName() == null) {
                return -1;
            } else {
                compareToResult = this.getTdName().compareTo(obj.getTdName());

                if (compareToResult != 0) {
                    return compareToResult;
                }
            }

            // Device ids also compare lexicographically; if they match too, the result is 0.
            compareToResult = this.getTdId().compareTo(obj.getTdId());
        }

        return compareToResult;
    }

}
