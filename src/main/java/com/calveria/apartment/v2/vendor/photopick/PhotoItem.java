/*
 * One picked image. uri is built either from a local file or, together with serviceUri, from a
 * PhotoUriSnapshot. serviceUri starts empty when the item is built from a file.
 */
package com.calveria.apartment.v2.vendor.photopick;

import android.net.Uri;

import java.io.File;

/**
 * 表单中已选的一张图片：uri 指向压缩后的本地文件，serviceUri 为上传后的地址
 */
public class PhotoItem {
    Uri uri;
    String serviceUri = "";

    public PhotoItem(File file) {
        this.uri = Uri.fromFile(file);
    }

    public PhotoItem(PhotoUriSnapshot snapshot) {
        this.uri = Uri.parse(snapshot.uriString);
        this.serviceUri = snapshot.serviceUri;
    }

    public Uri getUri() {
        return uri;
    }
}
