/*
 * Read-only announcement title and body; the class has no setters or constructor arguments.
 */
package com.calveria.apartment.v2.bean;

/**
 * 公告
 */
public class AnnouncementBean {

    private String title;

    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
