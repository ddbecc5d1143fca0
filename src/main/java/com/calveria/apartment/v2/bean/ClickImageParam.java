/*
 * Describes an image tap: the list of image URLs, the index of the tapped one and whether editing
 * is allowed.
 */
package com.calveria.apartment.v2.bean;

import java.util.ArrayList;
import java.util.List;

public class ClickImageParam {
    public List<String> urls;
    public int pos;
    public boolean needEdit;

    public ClickImageParam(List<String> urls, int pos, boolean needEdit) {
        this.urls = urls;
        this.pos = pos;
        this.needEdit = needEdit;
    }

    /**
     * Single-image form: a one-element list, position 0, editing off.
     */
    public ClickImageParam(String url) {
        urls = new ArrayList<>();
        urls.add(url);
        pos = 0;
        needEdit = false;
    }

}
