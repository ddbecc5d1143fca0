/*
 * One rented-out room as a listing: its ids, community and building, unit and room numbers,
 * orientation code, status, monthly price, product, tags and pictures. Every field is read-only
 * except follow. follow is the one value the rest of the program can change after the record is
 * built.
 */
package com.vallalin.saas.beans.room;

import com.vallalin.saas.beans.basicdata.PicturesVo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 在租房源（房间）
 */
public class RoomRegisterVo {

    /**
     * Boxed Integer, so a record without an id reads as null.
     */
    private Integer id;

    /**
     * 房间名称
     */
    private String name;

    private String communityName;

    /**
     * 楼栋号
     */
    private String buildingNo;

    /**
     * 单元号
     */
    private String unitNo;

    /**
     * 房间号
     */
    private String roomNo;

    /**
     * 朝向，字典 1042
     */
    private String towards;

    /**
     * Kept as a raw string code; nothing here maps it to a label.
     */
    private String roomStatus;

    /**
     * 月租金
     */
    private BigDecimal price;

    /**
     * productId and productName travel together and are read separately.
     */
    private Integer productId;

    private String productName;

    private List<RoomTagsVo> roomTags;

    private List<PicturesVo> pictures;

    /**
     * 当前用户是否已关注
     */
    private boolean follow;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getTowards() {
        return towards;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this record; the same holds
     * for getPictures.
     */
    public List<RoomTagsVo> getRoomTags() {
        return roomTags;
    }

    public List<PicturesVo> getPictures() {
        return pictures;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * The only mutator, letting the current user's follow state be set on an existing record.
     */
    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
