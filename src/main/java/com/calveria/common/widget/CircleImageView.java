/*
 * ImageView that clips its drawing to the largest circle centred in the view, then lets the normal
 * image drawing run.
 */
package com.calveria.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形显示图片的ImageView
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        clipPath.reset();
        // The radius is half the shorter side: a 100x60 view gets a circle at (50,30) with radius
        // 30. The path is rebuilt every draw so size changes apply, and save/restore keeps the
        // clip from affecting later drawing.
        clipPath.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
