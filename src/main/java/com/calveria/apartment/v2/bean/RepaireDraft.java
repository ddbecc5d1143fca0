/*
 * Keeps an unsent repair request so it can be saved and restored: type, text, photos, a permission
 * flag, and a chosen date and period. Photos enter as PhotoItem, are held as PhotoUriSnapshot
 * objects, and come back as new PhotoItem objects when read.
 */
package com.calveria.apartment.v2.bean;

import com.calveria.apartment.v2.vendor.photopick.PhotoItem;
import com.calveria.apartment.v2.vendor.photopick.PhotoUriSnapshot;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 维修草稿
 */
public class RepaireDraft implements Serializable {
    /**
     * Marker type meaning no repair type has been chosen; isEmpty tests for it.
     */
    public final static int NO_DATA = -9991;
    private int type = NO_DATA;
    private String typeName;
    private String input = "";
    private ArrayList<PhotoUriSnapshot> photos = new ArrayList<>();
    private boolean isAllowed;
    private String selectDateStr;
    private String selectPeriodKey;

    /**
     * photos must be non-null, since the loop walks it. Each item is wrapped in a new snapshot in
     * a new list, so later adds to or removals from the caller's list do not reach the draft.
     */
    public RepaireDraft(int type, String typeName, String input, ArrayList<PhotoItem> photos, boolean isAllowed, String selectDateStr, String selectPeriodKey) {
        this.input = input;
        this.type = type;
        this.typeName = typeName;
        this.photos = new ArrayList<>();
        for (PhotoItem item : photos)
            this.photos.add(new PhotoUriSnapshot(item));
        this.isAllowed = isAllowed;
        this.selectDateStr = selectDateStr;
        this.selectPeriodKey = selectPeriodKey;
    }

    /**
     * True only when type is still NO_DATA, input is empty and there are no photos. typeName, the
     * flag, the date and the period are ignored, and input must be non-null here.
     */
    public boolean isEmpty() {
        return (type == NO_DATA && input.isEmpty() && photos.isEmpty());
    }

    public String getInput() {
        return input;
    }

    /**
     * Builds a fresh list on each call, so changing the returned list does not alter the stored
     * photos.
     */
    public ArrayList<PhotoItem> getPhotos() {
        ArrayList<PhotoItem> arrayList = new ArrayList<>();
        for (PhotoUriSnapshot item : photos)
            arrayList.add(new PhotoItem(item));
        return arrayList;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public boolean isAllowed() {
        return isAllowed;
    }

    public void setAllowed(boolean allowed) {
        isAllowed = allowed;
    }

    /**
     * Unlike the constructor, this stores the given snapshot list itself rather than a copy.
     */
    public void setPhotos(ArrayList<PhotoUriSnapshot> photos) {
        this.photos = photos;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSelectDateStr() {
        return selectDateStr;
    }

    public void setSelectDateStr(String selectDateStr) {
        this.selectDateStr = selectDateStr;
    }

    public String getSelectPeriodKey() {
        return selectPeriodKey;
    }

    public void setSelectPeriodKey(String selectPeriodKey) {
        this.selectPeriodKey = selectPeriodKey;
    }
}
