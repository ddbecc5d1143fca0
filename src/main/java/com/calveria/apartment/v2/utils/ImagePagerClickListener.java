/*
 * Opens ImagePagerActivity when a view is clicked, reading the image URL list, the start position
 * and the edit flag from a ClickImageParam stored as the view's tag.
 */
package com.calveria.apartment.v2.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calveria.apartment.v2.bean.ClickImageParam;
import com.calveria.apartment.v2.vendor.photopick.ImagePagerActivity;

import java.util.ArrayList;

public class ImagePagerClickListener implements View.OnClickListener {

    private Context mContext;

    public ImagePagerClickListener(Context context){
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be a ClickImageParam; any other tag type throws
        // ClassCastException.
        ClickImageParam param = (ClickImageParam)v.getTag();
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        // The cast requires param.urls to be an ArrayList at runtime, because the extra is written
        // as a string ArrayList.
        intent.putStringArrayListExtra("arrayUri", (ArrayList<String>) param.urls);
        intent.putExtra("pagerPosition", param.pos);
        intent.putExtra("needEdit", param.needEdit);
        mContext.startActivity(intent);
    }
}
