/*
 * Wraps an entity by its string id, which is readable only through getId.
 */
package com.vallalin.saas.beans.base;

/**
 * 实体包装（如查到的访客）
 */
public class CEntityWrapper {

    private String id;

    public String getId() {
        return id;
    }
}
