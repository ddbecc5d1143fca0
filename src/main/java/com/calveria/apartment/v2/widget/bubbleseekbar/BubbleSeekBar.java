/*
 * Keeps two values in seconds inside min..max. originValue is drawn as the thumb and bubble and
 * changed by dragging; progressValue is drawn as the blue fill. left, right and xOf map a value
 * linearly onto the track between 16dp insets, and moveTo maps a touch x back through the same
 * range. Dragging updates originValue on every move, but the listener fires once, on ACTION_UP,
 * with whole minutes.
 */
package com.calveria.apartment.v2.widget.bubbleseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calveria.apartment.v2.R;

/**
 * 设备使用时长拖动条：范围、设定值（滑块）和已用时长（进度）以秒为单位，
 * 滑块上方气泡和回调的值以分钟为单位；下方显示刻度文字
 */
public class BubbleSeekBar extends View {

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * The range defaults to 0..100. setRange does not re-clamp values already set, so clamping of
     * originValue and progressValue uses the range in force when they are set.
     */
    private int min = 0;
    private int max = 100;
    private int originValue;
    private int progressValue;
    private CharSequence[] textMarks;
    /**
     * When false, touches are not consumed and the parent can handle them.
     */
    private boolean moveable = true;
    private boolean dragging;
    private OnValueChangedListener listener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        invalidate();
    }

    /** 设定值（秒），不回调监听 */
    public void setOriginValue(int value) {
        originValue = clamp(value);
        invalidate();
    }

    /** 已用时长（秒） */
    public void setProgressValue(int value) {
        progressValue = clamp(value);
        invalidate();
    }

    public void setTextMarks(CharSequence[] textMarks) {
        this.textMarks = textMarks;
        invalidate();
    }

    public void setMoveable(boolean moveable) {
        this.moveable = moveable;
    }

    /** 当前设定值（分钟） */
    public int getCurrentValue() {
        // Integer division truncates: 119 seconds reads as 1 minute.
        return originValue / 60;
    }

    private int clamp(int value) {
        return Math.max(min, Math.min(max, value));
    }

    private float left() {
        return getPaddingLeft() + 16 * density;
    }

    private float right() {
        return getWidth() - getPaddingRight() - 16 * density;
    }

    private float xOf(int value) {
        // Equal min and max would divide by zero, so every value then sits at the left end. With
        // range 0..3600 and track 16..316px, 900 maps to 16 + 300 * 0.25 = 91.
        return max == min ? left() : left() + (right() - left()) * (value - min) / (max - min);
    }

    private float trackY() {
        return getPaddingTop() + 34 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed 64dp of content height, with the bubble above the track line at 34dp and the mark
        // text below it.
        int height = (int) (64 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY();
        float half = 2 * density;
        int grey = ContextCompat.getColor(getContext(), R.color.main_grey);
        int blue = ContextCompat.getColor(getContext(), R.color.main_blue);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(grey);
        rect.set(left(), y - half, right(), y + half);
        canvas.drawRoundRect(rect, half, half, paint);
        paint.setColor(blue);
        // The fill ends at progressValue, and the grey track drawn first stays visible beyond it.
        rect.set(left(), y - half, xOf(progressValue), y + half);
        canvas.drawRoundRect(rect, half, half, paint);

        float thumbX = xOf(originValue);
        // The thumb and bubble reuse the blue color still set from the fill.
        canvas.drawCircle(thumbX, y, 8 * density, paint);

        // 气泡
        String bubble = String.valueOf(originValue / 60);
        float textWidth = paint.measureText(bubble);
        // The bubble is at least 24dp wide and widens to 6dp past each side of the text.
        float bubbleHalf = Math.max(textWidth / 2 + 6 * density, 12 * density);
        rect.set(thumbX - bubbleHalf, y - 32 * density, thumbX + bubbleHalf, y - 12 * density);
        canvas.drawRoundRect(rect, 10 * density, 10 * density, paint);
        paint.setColor(0xffffffff);
        canvas.drawText(bubble, thumbX - textWidth / 2, y - 18 * density, paint);

        if (textMarks != null && textMarks.length > 0) {
            paint.setColor(grey);
            for (int i = 0; i < textMarks.length; i++) {
                String mark = textMarks[i].toString();
                // Marks are spread evenly from the left end to the right end, so five marks land
                // at 0, 25, 50, 75 and 100 percent of the track. A single mark sits at the left
                // end.
                float x = textMarks.length == 1 ? left()
                        : left() + (right() - left()) * i / (textMarks.length - 1);
                canvas.drawText(mark, x - paint.measureText(mark) / 2, y + 26 * density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!moveable || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Stops scrolling parents from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    moveTo(event.getX());
                    if (listener != null) {
                        listener.onValueChanged(this, getCurrentValue());
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag without notifying; originValue keeps the last moved value.
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float width = right() - left();
        // Touches past either end clamp to min or max. With range 0..3600, a fraction of 0.5 gives
        // 1800.
        float fraction = width <= 0 ? 0 : (x - left()) / width;
        fraction = Math.max(0, Math.min(1, fraction));
        originValue = clamp(min + Math.round((max - min) * fraction));
        invalidate();
    }

    public interface OnValueChangedListener {
        void onValueChanged(BubbleSeekBar bubbleSeekBar, int progress);
    }
}
