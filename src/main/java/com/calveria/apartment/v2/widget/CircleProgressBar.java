/*
 * Draws a circular countdown ring: a translucent filled disc with a stroked arc that grows
 * clockwise as a ValueAnimator runs from 0 to 1. onMeasure builds a circle path and its length,
 * each animation frame stores the fraction in progress and redraws, and onDraw cuts the path at
 * that fraction of its length. The animation starts as soon as the view is built. When it ends, an
 * optional AnimEndListener is told.
 */
package com.calveria.apartment.v2.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import com.calveria.apartment.v2.R;

public class CircleProgressBar extends View {

    private Paint mPaint;
    private Path mPath;
    private PathMeasure mPathMeasure;
    private ValueAnimator animator;
    private Path progressPath;
    private float progress;
    private Paint fillPaint;
    private AnimEndListener animEndListener;
    private float pathLength;
    /**
     * Black at an alpha of 32 out of 255, giving a light grey wash.
     */
    private static final int DEFAULT_FILL_COLOR = Color.argb(32, 0, 0, 0);

    private int mBorderColor = Color.BLACK;
    private int borderWidth = 10;
    /**
     * Animation length in whole seconds; it is multiplied by 1000 for the animator.
     */
    private int mDuration = 2;
    private int mFillColor = DEFAULT_FILL_COLOR;

    /**
     * This constructor reads no attributes, so the field defaults above apply.
     */
    public CircleProgressBar(Context context) {
        super(context);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Values are read by position 0 to 3 in the styleable.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, defStyleAttr, 0);
        borderWidth = a.getDimensionPixelSize(0, 10);
        mBorderColor = a.getColor(1, Color.BLACK);
        mDuration = a.getInt(2, 2);
        mFillColor = a.getColor(3, DEFAULT_FILL_COLOR);
        a.recycle();

        // Runs after the attributes are read, because the paint width, paint colour and animator
        // duration come from them.
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first measure pass can come before any size is set; skipping it leaves pathLength
        // unchanged, so the arc stays empty until a later pass sees a real size.
        if (getHeight() == 0 || getWidth() == 0) {
            return;
        }

        mPath.reset();
        // The radius is inset by the full stroke width so the round-capped stroke stays inside the
        // view.
        mPath.addCircle(getWidth() / 2, getHeight() / 2, Math.min(getWidth(), getHeight()) / 2 - borderWidth, Path.Direction.CW);
        mPathMeasure.setPath(mPath, true);
        pathLength = mPathMeasure.getLength();
    }

    private void init() {

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(borderWidth);
        mPaint.setColor(mBorderColor);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mPath = new Path();
        mPathMeasure = new PathMeasure();
        progressPath = new Path();

        // Starts at construction, so progress advances even before the path exists.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progress = (Float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animator.setDuration(mDuration * 1000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (animEndListener != null) {
                    animEndListener.onAnimFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    public void setOnAnimEndListener(AnimEndListener l) {
        animEndListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (fillPaint == null) {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(mFillColor);
        }
        // For a 200 by 200 view with a stroke of 10, the stroke circle has radius 90 and covers 85
        // to 95, while this disc has radius 100 - 5.56 = 94.44, so the fill runs under most of the
        // stroke.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, Math.min(getWidth(), getHeight()) / 2 - borderWidth / 1.8f, fillPaint);

        progressPath.reset();
        progressPath.lineTo(0, 0);
        // Distance along the circle reached so far, from 0 at the start to the full length at the
        // end.
        float stop = pathLength * progress;

        // Copies the path from its start up to stop into progressPath, beginning with a move, so
        // only the completed arc is stroked.
        mPathMeasure.getSegment(0, stop, progressPath, true);
        canvas.drawPath(progressPath, mPaint);
    }

    public interface AnimEndListener {
        void onAnimFinished();
    }
}
