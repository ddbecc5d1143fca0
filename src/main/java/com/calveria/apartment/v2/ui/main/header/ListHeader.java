/*
 * Base for list headers: subclasses build and add their view in fillHeader, which setData calls
 * only when given usable data.
 */
package com.calveria.apartment.v2.ui.main.header;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

public abstract class ListHeader<T> {
    protected LayoutInflater inflater;
    protected T item;
    protected Activity activity;

    public ListHeader(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    abstract protected void fillHeader(T data, ListView listView);

    /**
     * Returns false without building anything for null data or an empty List. Otherwise it stores
     * the data, then fills and adds the header.
     */
    public boolean setData(T data, ListView listView) {
        if (data == null) return false;
        if (data instanceof List) {
            if (((List) data).size() == 0) return false;
        }
        this.item = data;
        fillHeader(data, listView);
        return true;
    }
}
