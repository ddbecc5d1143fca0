/*
 * Serializable value object holding a single public, mutable path string for one picked image.
 */
package com.calveria.apartment.v2.vendor.photopick;

import java.io.Serializable;

/**
 * 相册中选中的一张图片，path 为图片的 file:// uri
 */
public class PickedPhoto implements Serializable {
    public String path;

    public PickedPhoto(String path) {
        this.path = path;
    }
}
