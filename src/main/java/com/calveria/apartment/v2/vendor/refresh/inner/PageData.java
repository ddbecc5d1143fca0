/*
 * Page wrapper exposing only its list; getList returns the field itself, not a copy, so callers'
 * changes affect it.
 */
package com.calveria.apartment.v2.vendor.refresh.inner;

import java.util.ArrayList;

/**
 * 分页数据, 只用到当前页的 list
 */
public class PageData<T> {

    private ArrayList<T> list;

    public ArrayList<T> getList() {
        return list;
    }
}
