/*
 * An ImageView whose height follows its width through a width-to-height ratio read from the
 * RatioLayout styleable. The constructors chain to the three-argument form, which reads the ratio,
 * and onMeasure turns the measured width into an exact height unless the ratio is 0.
 */
package com.calveria.apartment.v2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calveria.apartment.v2.R;

/**
 * 宽高比控制图片显示
 */
public class RatioImageView extends ImageView {
    private float ratio = 0;

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
        // Reads the first RatioLayout attribute, defaulting to 1.7777778 when it is absent;
        // setRatio can change the ratio later.
        ratio = a.getFloat(0, 1.7777778f);
        a.recycle();
    }

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height becomes width / ratio, truncated, whatever the incoming height mode: a width of
        // 1080 gives 607. A ratio of 0 leaves the parent's height spec unchanged.
        heightMeasureSpec = ratio != 0 ? MeasureSpec.makeMeasureSpec((int) (wWidth / ratio), MeasureSpec.EXACTLY) : heightMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
