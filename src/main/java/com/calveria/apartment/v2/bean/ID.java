/*
 * Holds one id string that is read through getId; the class offers no setter.
 */
package com.calveria.apartment.v2.bean;

/**
 * 只带编号的参数
 */
public class ID {

    private String id;

    public String getId() {
        return id;
    }
}
