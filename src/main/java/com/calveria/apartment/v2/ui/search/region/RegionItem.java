package com.calveria.apartment.v2.ui.search.region;

/**
 * 区域筛选的一项：区县、商圈、地铁线路或站点。code 是筛选时发给后台的值，"-999" 表示全部。
 */
public class RegionItem {
    private String id;
    private String code;
    private String name;

    public RegionItem() {
    }

    public RegionItem(String name) {
        this.name = name;
    }

    public RegionItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "RegionItem{id=" + id + ", code=" + code + ", name=" + name + "}";
    }
}
