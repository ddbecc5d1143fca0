/*
 * Holds a serializable copy of a photo item's uri, stored as its string form, and of its
 * serviceUri; the constructor copies both from the given item.
 */
package com.calveria.apartment.v2.vendor.photopick;

import java.io.Serializable;

/**
 * <p>描述：可序列化的Uri快照类,只保存photoItem中的uri,serviceUri</p>
 */
public class PhotoUriSnapshot implements Serializable {
    String uriString = "";
    String serviceUri = "";

    public PhotoUriSnapshot(PhotoItem photoItem) {
        this.uriString = photoItem.uri.toString();
        this.serviceUri = photoItem.serviceUri;
    }
}
