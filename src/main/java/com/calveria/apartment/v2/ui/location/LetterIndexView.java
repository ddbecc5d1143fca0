/*
 * Draws a vertical strip of 28 index characters in equal slots and turns touches into callbacks.
 * Down and move map the finger's y to a slot, repaint with that slot highlighted and report the
 * letter only when the slot changes. Up or cancel clear the highlight and report release.
 * touchedIndex is the state onTouchEvent writes and onDraw reads.
 */
package com.calveria.apartment.v2.ui.location;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.common.util.UiUtils;

/**
 * 城市列表右侧的字母索引条：☆（回到顶部）、A-Z 和 #。按住或滑动时报告手指下的字母（只在字母变化时），
 * 抬起手指时报告松开。
 */
public class LetterIndexView extends View {

    private static final char[] LETTERS = "☆ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterTouchListener listener;
    /**
     * 当前按住的字母下标，-1 表示没有按住
     */
    private int touchedIndex = -1;

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnIndexTouchListener(OnLetterTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each slot is one 28th of the view height, so a height of 560 px gives 20 px per slot.
        float itemHeight = getHeight() * 1f / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(UiUtils.getColor(i == touchedIndex ? R.color.main_blue : R.color.main_grey));
            // The baseline sits one descent above the slot's lower edge, so the horizontally
            // centred glyph ends at the bottom of its own slot.
            canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, itemHeight * (i + 1) - paint.descent(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For example, with a height of 560 and y = 45, the index is 45 / 560 * 28 = 2.25,
                // which is cut to 2, and that slot holds 'B'.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // The finger can slide past the top or bottom while held, so the index is clamped
                // to 0..27 to stay inside the array.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onLetterSelected(LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                if (listener != null) {
                    listener.onLetterReleased();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnLetterTouchListener {
        void onLetterSelected(char letter);

        void onLetterReleased();
    }
}
