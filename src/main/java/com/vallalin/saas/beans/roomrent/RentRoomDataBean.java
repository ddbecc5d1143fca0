/*
 * Holds activity counters for one room, keyed by roomId: seeCount, saveCount, recommentCount,
 * seeRoomCount, inCount, inNightCount and repairCount, plus three comment counts split by source.
 * Every counter is an Integer wrapper, so a count that was never set reads as null, not 0. Callers
 * that add or compare counts must handle null before unboxing. Each method is a plain getter or
 * setter with no range check, so negative values are stored as given.
 */
package com.vallalin.saas.beans.roomrent;

public class RentRoomDataBean {

    private Integer id;

    private Integer roomId;

    /**
     * seeCount and seeRoomCount are separate fields. Nothing here keeps one in line with the
     * other, and each is written only through its own setter.
     */
    private Integer seeCount;

    private Integer saveCount;

    private Integer recommentCount;

    private Integer seeRoomCount;

    private Integer inCount;

    private Integer inNightCount;

    private Integer repairCount;

    // 运营/租务评价数量
    private Integer manageCommentCount;

    // 业主端看房评价数量
    private Integer seeCommentCount;

    // 租客端入住评价数量
    private Integer inCommentCount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public Integer getSeeCount() {
        return seeCount;
    }

    public void setSeeCount(Integer seeCount) {
        this.seeCount = seeCount;
    }

    public Integer getSaveCount() {
        return saveCount;
    }

    public void setSaveCount(Integer saveCount) {
        this.saveCount = saveCount;
    }

    public Integer getRecommentCount() {
        return recommentCount;
    }

    public void setRecommentCount(Integer recommentCount) {
        this.recommentCount = recommentCount;
    }

    public Integer getSeeRoomCount() {
        return seeRoomCount;
    }

    public void setSeeRoomCount(Integer seeRoomCount) {
        this.seeRoomCount = seeRoomCount;
    }

    public Integer getInCount() {
        return inCount;
    }

    public void setInCount(Integer inCount) {
        this.inCount = inCount;
    }

    public Integer getInNightCount() {
        return inNightCount;
    }

    public void setInNightCount(Integer inNightCount) {
        this.inNightCount = inNightCount;
    }

    public Integer getRepairCount() {
        return repairCount;
    }

    public void setRepairCount(Integer repairCount) {
        this.repairCount = repairCount;
    }

    /**
     * The three comment counts are stored separately and no method totals them. For an overall
     * figure, a caller adds them after replacing nulls: for example 4, null and 6 give 10.
     */
    public Integer getManageCommentCount() {
        return manageCommentCount;
    }

    public void setManageCommentCount(Integer manageCommentCount) {
        this.manageCommentCount = manageCommentCount;
    }

    public Integer getSeeCommentCount() {
        return seeCommentCount;
    }

    public void setSeeCommentCount(Integer seeCommentCount) {
        this.seeCommentCount = seeCommentCount;
    }

    public Integer getInCommentCount() {
        return inCommentCount;
    }

    public void setInCommentCount(Integer inCommentCount) {
        this.inCommentCount = inCommentCount;
    }
}
