/*
 * Price range picker drawn by hand: a track with nine labelled marks, which are the eight prices
 * plus a localized no-limit label, and two thumbs stored as mark indexes. While dragging, a thumb
 * follows the finger but cannot pass the other thumb. On release it snaps to the nearest mark at
 * least one mark away from the other thumb, and the listener hears of any index that changed.
 */
package com.calveria.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calveria.common.R;

/**
 * 价格区间选择：两个滑块在固定刻度上取值，左滑块不超过右滑块。
 * 刻度第一个为"0"（不设下限），最后一个为"不限"（不设上限）
 */
public class RangeSeekbar extends View {

    private static final String[] PRICES = {"0", "500", "1000", "1500", "2000", "3000", "4000", "5000"};

    private final String[] marks;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int leftIndex;
    private int rightIndex;
    /**
     * -1 means no drag is in progress; otherwise this is the raw x of the thumb chosen by
     * draggingLeft.
     */
    private float draggingX = -1;
    private boolean draggingLeft;
    private OnCursorChangeListener listener;

    public RangeSeekbar(Context context) {
        this(context, null);
    }

    public RangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        marks = new String[PRICES.length + 1];
        System.arraycopy(PRICES, 0, marks, 0, PRICES.length);
        marks[PRICES.length] = context.getString(R.string.no_limits);
        // The range starts fully open, from mark 0 to the last mark.
        rightIndex = marks.length - 1;
        linePaint.setColor(0xffdddddd);
        linePaint.setStrokeWidth(3 * density);
        activePaint.setColor(ContextCompat.getColor(context, R.color.main_blue));
        activePaint.setStrokeWidth(3 * density);
        textPaint.setColor(0xff666666);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnCursorChangeListener(OnCursorChangeListener listener) {
        this.listener = listener;
    }

    public int getLeftCursorIndex() {
        return leftIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 60dp is the preferred height; the width takes whatever the parent's spec gives.
        int height = (int) (60 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float padding() {
        return 24 * density;
    }

    private float xOf(int index) {
        float usable = getWidth() - 2 * padding();
        // Marks are evenly spaced between 24dp insets: a width of 480px at density 2 gives 384
        // usable pixels and 48px steps, so index 3 sits at 192.
        return padding() + usable * index / (marks.length - 1);
    }

    private int nearestIndex(float x) {
        float usable = getWidth() - 2 * padding();
        int index = Math.round((x - padding()) / usable * (marks.length - 1));
        // Inverse of xOf, rounded and clamped: x 200 in that same view gives 3.17 and so index 3;
        // points outside the track clamp to 0 or 8.
        return Math.max(0, Math.min(marks.length - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineY = getHeight() / 3f;
        float radius = 9 * density;
        // The thumb being dragged is drawn at the finger and the other at its mark.
        float leftX = draggingX >= 0 && draggingLeft ? draggingX : xOf(leftIndex);
        float rightX = draggingX >= 0 && !draggingLeft ? draggingX : xOf(rightIndex);
        canvas.drawLine(xOf(0), lineY, xOf(marks.length - 1), lineY, linePaint);
        canvas.drawLine(leftX, lineY, rightX, lineY, activePaint);
        for (int i = 0; i < marks.length; i++) {
            canvas.drawText(marks[i], xOf(i), lineY + radius + 16 * density, textPaint);
        }
        canvas.drawCircle(leftX, lineY, radius, activePaint);
        canvas.drawCircle(rightX, lineY, radius, activePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 取离按下位置近的滑块；重合时按方向选择
                float dl = Math.abs(x - xOf(leftIndex));
                float dr = Math.abs(x - xOf(rightIndex));
                // A finger exactly halfway between the thumbs goes to the right thumb.
                draggingLeft = dl < dr || (dl == dr && x < xOf(leftIndex));
                draggingX = x;
                // Stops parents such as scroll containers from taking over the gesture mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Keeps the dragged thumb from passing the other thumb's mark.
                draggingX = draggingLeft ? Math.min(x, xOf(rightIndex)) : Math.max(x, xOf(leftIndex));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int index = nearestIndex(draggingLeft ? Math.min(x, xOf(rightIndex)) : Math.max(x, xOf(leftIndex)));
                draggingX = -1;
                if (draggingLeft) {
                    // Release snaps and keeps a gap of one mark: with the right thumb at 3 and the
                    // left dropped on 3, the left becomes 2.
                    setLeftIndex(Math.min(index, rightIndex - 1));
                } else {
                    setRightIndex(Math.max(index, leftIndex + 1));
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void setLeftIndex(int index) {
        // The listener fires only on an actual change and receives the mark text, which for the
        // last mark is the localized label rather than a number.
        if (index != leftIndex && index >= 0) {
            leftIndex = index;
            if (listener != null) {
                listener.onLeftCursorChanged(index, marks[index]);
            }
        }
    }

    private void setRightIndex(int index) {
        if (index != rightIndex && index < marks.length) {
            rightIndex = index;
            if (listener != null) {
                listener.onRightCursorChanged(index, marks[index]);
            }
        }
    }

    public interface OnCursorChangeListener {
        void onLeftCursorChanged(int index, String price);

        void onRightCursorChanged(int index, String price);
    }
}
