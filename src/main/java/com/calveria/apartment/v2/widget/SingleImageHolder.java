/*
 * Extends the thumbnail holder to show a lone picture in one large image view instead of a
 * thumbnail. bindImages sets visibility for the large view and both thumbnail rows by picture
 * count; it binds a single picture itself and leaves two or more to the parent, which repeats the
 * row visibility and fills the thumbnails.
 */
package com.calveria.apartment.v2.widget;

import android.text.Html;
import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.ClickImageParam;
import com.calveria.common.util.ImageUtil;

import java.util.List;

/**
 * 一张大图的图片holder.综合图片位置，放在文字的下方, 总共有6个Imageview位置.
 */
public class SingleImageHolder extends ImagesHolder {
   private GifMarkImageView singleImage;

    public SingleImageHolder(View itemView, View.OnClickListener clickListener, View.OnClickListener imageClickListener, Html.ImageGetter imageGetter, int imageWidth) {
        super(itemView, clickListener, imageClickListener, imageGetter, imageWidth);
        singleImage = (GifMarkImageView) itemView.findViewById(R.id.imageSingle);

        //         跟图片点击区域一样
        singleImage.setOnClickListener(imageClickListener);
        // Configured like each thumbnail, so taps and long presses behave the same and the click
        // listener reads the same ClickImageParam tag.
        singleImage.setFocusable(false);
        singleImage.setLongClickable(true);
    }

    @Override
    protected void bindImages(List<String> images){
        // Counts map as follows: 0 hides everything; 1 shows only the large view; 2 shows the
        // large view hidden and the first row; 3 or more show both rows. The large view's
        // visibility is set here because the parent's bindImages never touches it.
        if (images.size() == 0) {
            singleImage.setVisibility(View.GONE);
            imagesLayout0.setVisibility(View.GONE);
            imagesLayout1.setVisibility(View.GONE);
        } else if (images.size() == 1) {
            singleImage.setVisibility(View.VISIBLE);
            imagesLayout0.setVisibility(View.GONE);
            imagesLayout1.setVisibility(View.GONE);
        } else if(images.size() < 3) {
            imagesLayout0.setVisibility(View.VISIBLE);
            singleImage.setVisibility(View.GONE);
            imagesLayout1.setVisibility(View.GONE);
        } else {
            singleImage.setVisibility(View.GONE);
            imagesLayout0.setVisibility(View.VISIBLE);
            imagesLayout1.setVisibility(View.VISIBLE);
        }

        if (images.size() == 1) {
            // With one picture the parent is skipped, so the thumbnail views keep their earlier
            // contents, but both rows containing them are hidden.
            ImageUtil.displayImage(singleImage, images.get(0), imageOptions);
            singleImage.showGifMark(images.get(0));
            singleImage.setTag(new ClickImageParam(images, 0, false));
        } else {
            super.bindImages(images);
        }
    }
}
