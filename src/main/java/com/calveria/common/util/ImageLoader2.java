/*
 * Wraps Glide requests to show a URL in an ImageView with placeholder and error images, caching
 * everything on disk. Circle output comes from decoding to a bitmap and wrapping it in a circular
 * RoundedBitmapDrawable; the shorter overloads fill in defaults and delegate to the six-argument
 * load.
 */
package com.calveria.common.util;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.calveria.common.widget.CircleImageView;

/**
 * 图片加载工具类
 */
public class ImageLoader2 {

    public static void load(RequestManager requestManager, ImageView imageView, String url) {
        // A loadingRes of 0 means no placeholder resource.
        load(requestManager, imageView, url, 0);
    }

    /**
     * 加载图片，加载失败或404时也显示loadingRes
     *
     * @param loadingRes 图片加载过程中显示的图片
     */
    public static void load(RequestManager requestManager, ImageView imageView, String url, int loadingRes) {
        // The same resource serves as the error image, and circle mode follows whether the view is
        // a CircleImageView.
        load(requestManager, imageView, url, loadingRes, loadingRes, imageView instanceof CircleImageView);
    }

    /**
     * @param loadingRes 图片加载过程中显示的图片
     * @param errorRes   404或加载失败时显示的图片
     * @param isCircle   是否显示圆形
     */
    public static void load(RequestManager requestManager, ImageView imageView, String url, int loadingRes, int errorRes, boolean isCircle) {
        if (TextUtils.isEmpty(url)) {
            // An empty or null URL starts no request and shows the loading resource directly.
            imageView.setImageResource(loadingRes);
        } else if (imageView instanceof CircleImageView || isCircle) {
            // asBitmap is needed so setResource below receives a Bitmap it can round.
            BitmapRequestBuilder<String, Bitmap> bitmapRequest = requestManager.load(url)
                    .asBitmap()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(loadingRes)
                    .error(errorRes);

            if (isCircle) {
                // centerCrop applies only when isCircle; a CircleImageView passed with isCircle
                // false is rounded without cropping.
                bitmapRequest.centerCrop();
            }
            bitmapRequest.into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    // view is the ImageView given to the target; the circular drawable replaces
                    // the plain bitmap Glide would otherwise set.
                    RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(((ImageView) view).getResources(), resource);
                    roundedBitmapDrawable.setCircular(true);
                    ((ImageView) view).setImageDrawable(roundedBitmapDrawable);
                }
            });
        } else {
            DrawableRequestBuilder<String> request = requestManager.load(url)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)  //采用全部缓存策略
                    .placeholder(loadingRes)
                    .error(errorRes);
            if (isCircle) {
                request.centerCrop();
            }
            request.into(imageView);
        }
    }


}
