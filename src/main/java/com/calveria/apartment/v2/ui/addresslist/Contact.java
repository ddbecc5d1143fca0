/*
 * Mutable contact record with name, pinyin spelling, sort letter and phone number. Every field
 * starts as null until its setter is called.
 */
package com.calveria.apartment.v2.ui.addresslist;

/**
 * 通讯录联系人：姓名、拼音、首字母和手机号
 */
public class Contact {
    private String id;
    private String name;
    private String pinyin;
    /**
     * The sort letter is stored exactly as given. Nothing here derives it from the pinyin, so
     * callers must keep the two consistent.
     */
    private String sortletter;
    private String phoneNum;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSortletter() {
        return sortletter;
    }

    public void setSortletter(String sortletter) {
        this.sortletter = sortletter;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
