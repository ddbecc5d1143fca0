/*
 * showGifMark decides from a URL whether the image is a GIF and requests a redraw. onDraw then
 * paints the badge over the normal image using that flag. The flag persists until the next
 * showGifMark call.
 */
package com.calveria.apartment.v2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片地址是 gif 时在右下角画一个 "GIF" 角标
 */
public class GifMarkImageView extends ImageView {

    private boolean gif;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GifMarkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The query string is cut before the suffix check, so "a.GIF?x=1" counts as GIF; a null URL
     * counts as not GIF.
     */
    public void showGifMark(String url) {
        String path = url == null ? "" : url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        gif = path.toLowerCase().endsWith(".gif");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!gif) {
            return;
        }
        // Sizes scale with density. At density 2 the text is 20px and the badge is 32px tall,
        // touching the bottom-right corner with half the text size of padding on each side.
        float textSize = getResources().getDisplayMetrics().density * 10;
        paint.setTextSize(textSize);
        float width = paint.measureText("GIF") + textSize;
        float left = getWidth() - width;
        float top = getHeight() - textSize * 1.6f;
        paint.setColor(0x99000000);
        canvas.drawRect(left, top, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        canvas.drawText("GIF", left + textSize / 2, getHeight() - textSize * 0.45f, paint);
    }
}
