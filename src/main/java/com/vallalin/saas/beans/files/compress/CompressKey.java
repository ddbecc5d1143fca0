/*
 * Collects size suffixes for compressed variants of a file. Each suffix comes either from a width
 * with an optional height or from a ready-made string, and all of them go into one list that is
 * created on the first add.
 */
package com.vallalin.saas.beans.files.compress;

import java.util.ArrayList;
import java.util.List;

public class CompressKey {

    /**
     * Stays null until the first accepted add, so getSizeList can return null.
     */
    private List<String> sizeList;

    public CompressKey() {
    }

    /**
     * Delegates to addCompressSizeStr, so a null or empty argument leaves sizeList null.
     */
    public CompressKey(String compressSizeStr) {
        this.addCompressSizeStr(compressSizeStr);
    }

    public List<String> getSizeList() {
        return sizeList;
    }

    public void setSizeList(List<String> sizeList) {
        this.sizeList = sizeList;
    }

    /**
     * Width 200 with height 100 gives "_200_100", and width 200 with a null height gives "_200". A
     * null width adds nothing.
     */
    public void addCompressSize(Integer width, Integer height) {
        if (width == null) {
            return;
        }
        StringBuffer sizeStr = new StringBuffer("_" + width);
        if (height != null) {
            sizeStr.append("_" + height);
        }
        if (sizeList == null) {
            sizeList = new ArrayList<String>();
        }
        sizeList.add(sizeStr.toString());
    }

    /**
     * The string is added exactly as given, with no underscore prefix, and duplicates are kept.
     */
    public void addCompressSizeStr(String compressSizeStr) {
        if(compressSizeStr==null||"".equals(compressSizeStr)){
            return;
        }
        if (sizeList == null) {
            sizeList = new ArrayList<String>();
        }
        sizeList.add(compressSizeStr);
    }
}
