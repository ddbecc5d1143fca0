/*
 * Draws the 27 labels in LETTERS down the view, each in an equal slice of its height, and maps a
 * touch's y position to a slice. When the touched slice changes, it tells the listener the letter,
 * shows it in the optional overlay TextView and redraws with that label highlighted. Lifting or
 * cancelling the touch clears the highlight and hides the overlay.
 */
package com.calveria.apartment.v2.ui.addresslist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 索引
 *
 */
public class SideBar extends View {
    // 触摸事件
    private OnTouchingLetterChangedListener listener;

    // 26个字母及#
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Index into LETTERS of the highlighted label, or -1 when none is touched.
     */
    private int choose = -1;// 选中
    private Paint paint = new Paint();

    private TextView overlayTextView;
    private int screenWidth;
    private int screenHeight;

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        DisplayMetrics dm = new DisplayMetrics();
        // This constructor casts the context to Activity, so inflating the view with a
        // non-Activity context throws ClassCastException.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public SideBar(Context context) {
        super(context);
    }

    public void setTextView(TextView mTextDialog) {
        this.overlayTextView = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division: a 1080 px view gives 40 px slices, and any remainder at the bottom is
        // left empty.
        int singleHeight = height / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(Color.rgb(108, 108, 108));
            paint.setTypeface(Typeface.MONOSPACE);
            paint.setAntiAlias(true);
            paint.setTextSize(40);
            if (i == choose) {
                paint.setColor(Color.parseColor("#ffB7B7B7"));
                paint.setFakeBoldText(true);
            }
            // Centres each label horizontally. The baseline sits at the bottom edge of slice i, so
            // label 0 is drawn at y = singleHeight.
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // The paint is reset after each label so the highlight colour and bold do not carry
            // over to the next one.
            paint.reset();// 重置画笔
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // All touch events are consumed. Every action other than ACTION_UP and ACTION_CANCEL is
        // treated as selecting a letter.
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = this.listener;
        // With height 1080 and y = 540, 540/1080*27 = 13.5, truncated to 13, which is "N". A touch
        // above the top, such as y = -50, gives -1, and y at or past the bottom gives 27 or more;
        // the range check drops both.
        final int c = (int) (y / getHeight() * LETTERS.length);// 点击y坐标所占总高度的比例*
        // LETTERS.length就是点击字母的位置

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                if (overlayTextView != null) {
                    overlayTextView.setVisibility(INVISIBLE);
                }
                break;
            default:
                // The listener fires only when the slice changes, so dragging within one letter
                // sends no repeated callbacks.
                if (oldChoose != c) {
                    if (c >= 0 && c < LETTERS.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(LETTERS[c]);
                        }
                        if (overlayTextView != null) {
                            overlayTextView.setText(LETTERS[c]);
                            overlayTextView.setVisibility(VISIBLE);
                        }
                        choose = c;
                        invalidate();

                    }
                }
                break;
        }
        // Returning true keeps the whole gesture on this view.
        return true;
    }

    /**
     * 设置触摸字母变化的监听
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String c);
    }

}
