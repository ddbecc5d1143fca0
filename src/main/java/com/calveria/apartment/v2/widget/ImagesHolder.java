/*
 * Binds a message's text and up to six thumbnail images arranged in two row containers below the
 * text. The constructor sizes each image view as a square of the given width and wires the image
 * click listener. bind renders the remark as colored HTML, adds bottom spacing to the text only
 * when there are pictures, then passes the picture list, or an empty one for null, to bindImages,
 * which subclasses can override. Each visible image view is tagged with the full list and its
 * index, so a single click listener can tell which image was tapped.
 */
package com.calveria.apartment.v2.widget;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallalin.saas.beans.ticket.request.AdviceRequestBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.ClickImageParam;
import com.calveria.apartment.v2.utils.HtmlUtil;
import com.calveria.common.util.ImageUtil;
import com.calveria.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 六张小图的图片holder.综合图片位置，放在文字的下方, 总共有6个Imageview位置.
 */
@SuppressLint("NewApi")
public class ImagesHolder extends ContentHolder {
    /**
     * Options shared by every image load: the same placeholder for loading, empty URI and failure,
     * memory and disk caching, EXIF orientation, and exact scaling to the view size.
     */
    protected DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.ic_no_image)
            .showImageForEmptyUri(R.mipmap.ic_no_image)
            .showImageOnFail(R.mipmap.ic_no_image)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    protected View imagesLayout0;
    protected View imagesLayout1;
    private static final int[] imageIds = {
            R.id.image0, R.id.image1, R.id.image2, R.id.image3,
            R.id.image4, R.id.image5};
    /**
     * Six image slots; URLs beyond the sixth are not displayed.
     */
    private static final int imageCount = imageIds.length;
    private ImageView imageViews[] = new ImageView[imageCount];
    private int textMarginBottom = 0;

    public ImagesHolder(View itemView, View.OnClickListener clickListener, View.OnClickListener imageClickListener, Html.ImageGetter imageGetter, int imageWidth) {
        super(itemView, clickListener, imageGetter);
        imagesLayout0 = itemView.findViewById(R.id.imagesLayout0);
        imagesLayout1 = itemView.findViewById(R.id.imagesLayout1);

        for (int i = 0; i < imageCount; i++) {
            imageViews[i] = (ImageView) itemView.findViewById(imageIds[i]);
            imageViews[i].setOnClickListener(imageClickListener);
            imageViews[i].setFocusable(false);
            imageViews[i].setLongClickable(true);

            ViewGroup.LayoutParams params = imageViews[i].getLayoutParams();
            // Width and height are set to the same value, so every thumbnail is a square
            // imageWidth pixels on a side.
            params.width = imageWidth;
            params.height = imageWidth;
        }
        // Read once here and applied in bindText only when the message has pictures.
        textMarginBottom = itemView.getResources().getDimensionPixelSize(R.dimen.message_text_margin_bottom);
    }

    public void bind(AdviceRequestBean message) {
        bindText(message.getRemark(), message);
    }

    private void bindText(String content, AdviceRequestBean message) {
        // An empty remark hides the text, but images are still bound below.
        if (StringUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            // The raw HTML is stored under R.id.commentArea, separate from the parsed spans set as
            // the text.
            contentText.setTag(R.id.commentArea, content);
            //Html正向解析
            Spannable spanned = HtmlUtil.fromHtmlWithColor(content, imageGetter, HtmlUtil.noopTagHandler, 0xff3bbd79);

            // The spans are passed as EDITABLE, so the view holds them in an editable buffer.
            contentText.setText(spanned, TextView.BufferType.EDITABLE);
            //如果有图片，给bottom margin, 否则为0
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentText.getLayoutParams();
            // The bottom margin depends on pictures, not text, so a text-only message has no gap
            // beneath it.
            if (message.getPicList() == null || message.getPicList().size() <= 0) {
                layoutParams.bottomMargin = 0;
            } else {
                layoutParams.bottomMargin = textMarginBottom;
            }
            contentText.setLayoutParams(layoutParams);
        }
        // A null picList hides the image views as an empty one does.
        if(message.getPicList() != null){
            // This runs whether or not the text was shown.
            bindImages(message.getPicList());
        } else {
            bindImages(new ArrayList<String>());
        }
    }

    protected void bindImages(List<String> images) {
        // Row visibility by count: 0 hides both rows, 1 or 2 show only the first, and 3 or more
        // show both.
        if (images.size() == 0) {
            imagesLayout0.setVisibility(View.GONE);
            imagesLayout1.setVisibility(View.GONE);
        } else if(images.size() < 3) {
            imagesLayout0.setVisibility(View.VISIBLE);
            imagesLayout1.setVisibility(View.GONE);
        } else {
            imagesLayout0.setVisibility(View.VISIBLE);
            imagesLayout1.setVisibility(View.VISIBLE);
        }

        // For example, 4 URLs make views 0 to 3 visible and hide views 4 and 5; 9 URLs show only
        // the first 6.
        int count = Math.min(images.size(), imageViews.length);
        int i;
        for (i = 0; i < count; i++) {
            imageViews[i].setVisibility(View.VISIBLE);
            // Each tag holds the whole list plus this index, so the click handler can open the
            // full set starting at the tapped image.
            imageViews[i].setTag(new ClickImageParam(images, i, false));
            if (imageViews[i] instanceof GifMarkImageView) {
                ((GifMarkImageView) imageViews[i]).showGifMark(images.get(i));
            }
            ImageUtil.displayImage(imageViews[i], images.get(i), imageOptions);
        }
        for (; i < imageCount; i++) {
            imageViews[i].setVisibility(View.GONE);
        }
    }
}
