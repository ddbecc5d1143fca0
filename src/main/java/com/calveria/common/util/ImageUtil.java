/*
 * Static helpers that hand image URLs to the shared ImageLoader singleton. The default options
 * show the default staff head image while loading, for empty URLs and on failure, and cache in
 * both memory and disk.
 */
package com.calveria.common.util;

import android.widget.ImageView;

import com.calveria.common.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Universal-Image-Loader的封装（ImageLoader在Application中初始化）
 */
public final class ImageUtil {

    public static ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 头像：加载中、空地址、失败时都显示默认头像
     */
    public static DisplayImageOptions defaultAvatar = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.ic_default_staff_head)
            .showImageForEmptyUri(R.mipmap.ic_default_staff_head)
            .showImageOnFail(R.mipmap.ic_default_staff_head)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private ImageUtil() {
    }

    public static void displayImage(ImageView view, String url) {
        displayImage(view, url, defaultAvatar);
    }

    public static void displayImage(ImageView view, String url, DisplayImageOptions options) {
        imageLoader.displayImage(url, view, options);
    }

    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, defaultAvatar);
    }

    /**
     * Makes the same call as displayImage with the same arguments.
     */
    public static void loadImage(ImageView view, String url, DisplayImageOptions options) {
        imageLoader.displayImage(url, view, options);
    }
}
