/*
 * Loads images into ImageViews through Glide, bound to the context given at construction. An image
 * comes either from a drawable resource id, turned into an android.resource URI, or from a remote
 * URL, and each load uses a cross-fade and fallback images.
 */
package com.calveria.apartment.v2.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calveria.apartment.v2.R;

public class ImageLoader2 {

    private Context mContext;

    public ImageLoader2(Context context) {
        this.mContext = context;
    }

    public Uri getResourceUri(int resId) {
        return Uri.parse("android.resource://" + mContext.getPackageName() + "/" + resId);
    }

    public void loadResourceImage(int resId, ImageView imageView) {
        Glide.with(mContext).load(getResourceUri(resId))
                .placeholder(R.color.font_black_6)
                .error(R.color.font_black_6)
                .crossFade()
                .into(imageView);
    }

    /**
     * The placeholder comes from the caller, while the error image is always the fixed
     * default_error mipmap.
     */
    public void loadUrlImage(String urlStr,int holder, ImageView imageView) {
        Glide.with(mContext).load(urlStr)
                .placeholder(holder)
                .error(R.mipmap.default_error)
                .crossFade()
                .into(imageView);
    }
}
