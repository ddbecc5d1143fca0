/*
 * Base entity that exposes a string id and a name, both read-only through getters.
 */
package com.vallalin.saas.beans.doorlock;

/**
 * 带编号和名称的实体基类
 */
public class SaasEntityBean {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
