/*
 * Keeps scrap views grouped by view type. setViewTypeCount builds one SparseArray per type and
 * makes the array for type 0 the current one.
 */
package com.calveria.apartment.v2.vendor.photopick;

import android.util.SparseArray;
import android.view.View;

public class RecycleBin {

    private SparseArray<View>[] scrapViews;

    private int viewTypeCount;

    private SparseArray<View> currentScrapViews;

    private View[] activeViews = new View[0];

    private int[] activeViewTypes = new int[0];

    /**
     * Counts below 1 throw IllegalArgumentException. Each call replaces every scrap array, so
     * views held in the earlier arrays are no longer reachable through this bin.
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        @SuppressWarnings("unchecked")
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<>();
        }
        this.viewTypeCount = viewTypeCount;
        currentScrapViews = scrapViews[0];
        this.scrapViews = scrapViews;
    }
}
