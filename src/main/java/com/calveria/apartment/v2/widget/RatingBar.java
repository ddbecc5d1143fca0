/*
 * Draws five stars from one reusable Path, coloring the first star of them, and turns touches into
 * a new count. Measuring gives each star a square cell as wide as the view is tall, and onDraw
 * centers one star per cell. A touch calls setStar and the listener only when the count changes;
 * setStar itself never notifies.
 */
package com.calveria.apartment.v2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calveria.apartment.v2.R;

/**
 * 评分星星：一行 5 颗星，点到第 i 颗（从 0 起）评分为 i+1，并通知监听者
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    /**
     * Number of highlighted stars. setStar stores it unclamped, while touch input always yields 1
     * to 5.
     */
    private int star;
    private OnRatingChangeListener onRatingChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(int star) {
        this.star = star;
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 每颗星占一个正方形格子
        setMeasuredDimension(resolveSize(height * STAR_COUNT, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STAR_COUNT;
        // Taking the smaller of cell width and height keeps each star inside its cell when the
        // view is stretched.
        float radius = Math.min(cell, getHeight()) * 0.42f;
        for (int i = 0; i < STAR_COUNT; i++) {
            paint.setColor(getResources().getColor(i < star ? R.color.main_orange : R.color.main_grey_light));
            buildStar(cell * i + cell / 2, getHeight() / 2f, radius);
            canvas.drawPath(starPath, paint);
        }
    }

    /**
     * Ten points alternate between the outer radius and 0.4 times it, 36 degrees apart, starting
     * straight up at -90 degrees.
     */
    private void buildStar(float cx, float cy, float radius) {
        starPath.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? radius : radius * 0.4f;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        // At width 500, x = 230 is cell 2, giving rating 3. A touch left of the view gives index 0
        // or less, which is clamped to 1.
        int index = (int) (event.getX() / (getWidth() / (float) STAR_COUNT));
        int count = Math.max(1, Math.min(STAR_COUNT, index + 1));
        if (count != star) {
            setStar(count);
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChanged(count);
            }
        }
        // Consuming every event keeps later moves of the same gesture coming here, so dragging
        // updates the rating.
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(int RatingCount);
    }
}
