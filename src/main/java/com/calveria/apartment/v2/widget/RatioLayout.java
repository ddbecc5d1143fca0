/*
 * A FrameLayout that derives one dimension from the other through a width-to-height ratio. It
 * reads the ratio from attributes (default 0, meaning off), and onMeasure rewrites the missing
 * spec as EXACTLY before normal FrameLayout measuring.
 */
package com.calveria.apartment.v2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calveria.apartment.v2.R;

/**
 * 宽高比控制布局
 */
public class RatioLayout extends FrameLayout {
    private float ratio = 0;

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
        ratio = a.getFloat(0, 0);
        a.recycle();
    }

    public RatioLayout(Context context) {
        this(context, null);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        int wWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int wHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        // The ratio applies only when exactly one dimension is EXACTLY; when both or neither are,
        // the specs pass through unchanged.
        if (wMode == MeasureSpec.EXACTLY && hMode != MeasureSpec.EXACTLY && ratio != 0) {
            // Padding is removed before applying the ratio and added back after, so the ratio
            // governs the content area: width 1000 with 10 px padding on each side gives 980, and
            // at ratio 2 the height is 490 + 0.5, truncated to 490, plus 20 padding, giving 510.
            int height = (int) ((wWidth / ratio) + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        } else if (wMode != MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY && ratio != 0) {
            // This mirrors the height case: the content height is multiplied by the ratio and
            // rounded to nearest.
            int width = (int) ((wHeight * ratio) + 0.5f);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
