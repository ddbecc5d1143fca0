/*
 * Draws a row of evenly spaced notch shapes, filled with one colour, along the edges of a linear
 * layout so it looks like a voucher or ticket with cut-outs. Constructor attributes choose the
 * notch size, the gap between notches, the colour, which edges get notches and the shape. When the
 * size changes, onSizeChanged works out how many notches fit and how much space is left over.
 * onDraw then dispatches by orientation and shape to a drawing method that places each notch from
 * those stored counts. The drawing methods therefore rely on a size change having happened first.
 */
package com.calveria.apartment.v2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calveria.apartment.v2.R;

public class CardVoucherLayout extends LinearLayout
{
    /**
     * Picks the edges: 0 means top and bottom, 1 means left and right, 2 means all four; any other
     * value computes and draws nothing.
     */
    private int mOrientation = 0;
    /**
     * Picks the notch shape: 0 circle, 1 rectangle, 2 triangle, 3 oval; any other value draws
     * nothing.
     */
    private int shapeStyle = 0;

    /**
     * Half the length of a notch along its edge; for rectangles, triangles and ovals it is also
     * how far the notch reaches into the view.
     */
    private float mRadius;
    private float spacing;
    private int mColor;
    private Paint mPaint;
    /**
     * Whole-number notch counts held as floats; each stays 0, so its edges draw nothing, until
     * onSizeChanged computes it for an orientation that uses it.
     */
    private float columnCount;
    private float rowCount;
    /**
     * The space left over after the last whole notch; half of it goes before the first notch so
     * the row sits centred on the edge.
     */
    private float verticalRemainder;
    private float horizontalRemainder;

    public CardVoucherLayout(Context context) {
        this(context, null);
    }

    public CardVoucherLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardVoucherLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Values are read by position 0 to 4 in the styleable; radius and spacing come through
        // getFloat, so they are plain pixel numbers, not dimensions.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardVoucherLayout);
        mRadius = a.getFloat(0, 8.0F);
        spacing = a.getFloat(1, 8.0F);
        mColor = a.getColor(2, Color.WHITE);
        mOrientation = a.getInt(3, 0);
        shapeStyle = a.getInt(4, 0);
        a.recycle();

        // Must run after the attributes are read, because the paint takes its colour from mColor.
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setDither(true);
        mPaint.setColor(mColor);
        // a layout without a background skips onDraw unless told that it draws
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Orientation 2 needs both counts, so it computes both.
        switch (mOrientation) {
            case 0:
                calculateHorizontalLayout(w);
                break;
            case 1:
                calculateVerticalLayout(h);
                break;
            case 2:
                calculateVerticalLayout(h);
                calculateHorizontalLayout(w);
                break;
        }
    }

    private void calculateHorizontalLayout(int w) {
        // Each notch takes 2 * mRadius plus one gap, and one extra gap closes the row. With width
        // 100 and radius and spacing both 8, each unit is 24 and the row has 92 to fill, giving 3
        // columns and a remainder of 20. If the width is below the spacing, the count is 0 or
        // negative and nothing is drawn.
        horizontalRemainder = (w - spacing) % (2 * mRadius + spacing);
        columnCount = (int)((w - spacing) / (2 * mRadius + spacing));
    }

    private void calculateVerticalLayout(int h) {
        verticalRemainder = (h - spacing) % (2 * mRadius + spacing);
        rowCount = (int)((h - spacing) / (2 * mRadius + spacing));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (mOrientation) {
            case 0:
                drawHorizontalEdges(canvas);
                break;
            case 1:
                drawVerticalEdges(canvas);
                break;
            case 2:
                drawHorizontalEdges(canvas);
                drawVerticalEdges(canvas);
                break;
        }
    }

    /**
     * Top and bottom notches, chosen by shapeStyle.
     */
    private void drawHorizontalEdges(Canvas canvas) {
        switch (shapeStyle) {
            case 0:
                drawCircleEdges(canvas);
                break;
            case 1:
                drawRectEdges(canvas);
                break;
            case 2:
                drawTriangleEdges(canvas);
                break;
            case 3:
                drawOvalEdges(canvas);
                break;
        }
    }

    private void drawOvalEdges(Canvas canvas) {
        float centerX;
        for (int i = 0; i < columnCount; i++) {
            // In the example of width 100 with remainder 20, this gives centres at 26, 50 and 74;
            // the last notch ends at 82, and the gap of 8 plus the half remainder of 10 reach
            // exactly 100.
            centerX = spacing + mRadius + horizontalRemainder / 2 + i * (spacing + 2 * mRadius);
            RectF rectF = new RectF();
            rectF.left = centerX - mRadius;
            rectF.right = centerX + mRadius;
            rectF.top = 0;
            // The oval's box is 2 * mRadius wide but only mRadius tall, so the notch sits fully
            // inside the top edge.
            rectF.bottom = mRadius;
            canvas.drawOval(rectF, mPaint);
            rectF.top = getHeight() - mRadius;
            rectF.bottom = getHeight();
            canvas.drawOval(rectF, mPaint);
        }
    }

    private void drawTriangleEdges(Canvas canvas) {
        float centerX;
        for (int i = 0; i < columnCount; i++) {
            centerX = spacing + mRadius + horizontalRemainder / 2 + i * (spacing + 2 * mRadius);
            Path path = new Path();
            // A triangle with its base on the top edge and its tip mRadius into the view; the
            // bottom one is the same shape flipped.
            path.moveTo(centerX - mRadius, 0);
            path.lineTo(centerX + mRadius, 0);
            path.lineTo(centerX, mRadius);
            path.lineTo(centerX - mRadius, 0);
            path.close();
            canvas.drawPath(path, mPaint);
            path.moveTo(centerX - mRadius, getHeight());
            path.lineTo(centerX + mRadius, getHeight());
            path.lineTo(centerX, getHeight() - mRadius);
            path.lineTo(centerX - mRadius, getHeight());
            path.close();
            canvas.drawPath(path, mPaint);
        }
    }

    private void drawRectEdges(Canvas canvas) {
        float centerX;
        for (int i = 0; i < columnCount; i++) {
            centerX = spacing + mRadius + horizontalRemainder / 2 + i * (spacing + 2 * mRadius);
            Path path = new Path();
            // A rectangle 2 * mRadius wide and mRadius deep, set against the top edge and then the
            // bottom edge.
            path.moveTo(centerX - mRadius, 0);
            path.lineTo(centerX + mRadius, 0);
            path.lineTo(centerX + mRadius, mRadius);
            path.lineTo(centerX - mRadius, mRadius);
            path.lineTo(centerX - mRadius, 0);
            path.close();
            canvas.drawPath(path, mPaint);
            path.moveTo(centerX - mRadius, getHeight());
            path.lineTo(centerX + mRadius, getHeight());
            path.lineTo(centerX + mRadius, getHeight() - mRadius);
            path.lineTo(centerX - mRadius, getHeight() - mRadius);
            path.lineTo(centerX - mRadius, getHeight());
            path.close();
            canvas.drawPath(path, mPaint);
        }
    }

    private void drawCircleEdges(Canvas canvas) {
        float centerX;
        for (int i = 0; i < columnCount; i++) {
            centerX = spacing + mRadius + horizontalRemainder / 2 + i * (spacing + 2 * mRadius);
            // Each circle is centred on the edge line, so only its inner half falls within the
            // view's bounds.
            canvas.drawCircle(centerX, 0, mRadius, mPaint);
            canvas.drawCircle(centerX, getHeight(), mRadius, mPaint);
        }
    }

    /**
     * Left and right notches, chosen by shapeStyle, using rowCount and verticalRemainder.
     */
    private void drawVerticalEdges(Canvas canvas) {
        switch (shapeStyle) {
            case 0:
                drawCircleSides(canvas);
                break;
            case 1:
                drawRectSides(canvas);
                break;
            case 2:
                drawTriangleSides(canvas);
                break;
            case 3:
                drawOvalSides(canvas);
                break;
        }
    }

    private void drawOvalSides(Canvas canvas) {
        float centerY;
        for (int i = 0; i < rowCount; i++) {
            // Uses the same spacing rule as the top and bottom edges, applied along the height.
            centerY = spacing + mRadius + verticalRemainder / 2 + i * (spacing + 2 * mRadius);
            RectF rectF = new RectF();
            rectF.left = 0;
            // Ovals on the sides are mRadius wide and 2 * mRadius tall.
            rectF.right = mRadius;
            rectF.top = centerY - mRadius;
            rectF.bottom = centerY + mRadius;
            canvas.drawOval(rectF, mPaint);
            rectF.left = getWidth() - mRadius;
            rectF.right = getWidth();
            canvas.drawOval(rectF, mPaint);
        }
    }

    private void drawTriangleSides(Canvas canvas) {
        float centerY;
        for (int i = 0; i < rowCount; i++) {
            centerY = spacing + mRadius + verticalRemainder / 2 + i * (spacing + 2 * mRadius);
            Path path = new Path();
            path.moveTo(0, centerY - mRadius);
            path.lineTo(0, centerY + mRadius);
            path.lineTo(mRadius, centerY);
            path.lineTo(0, centerY - mRadius);
            path.close();
            canvas.drawPath(path, mPaint);
            path.moveTo(getWidth(), centerY - mRadius);
            path.lineTo(getWidth(), centerY + mRadius);
            path.lineTo(getWidth() - mRadius, centerY);
            path.lineTo(getWidth(), centerY - mRadius);
            path.close();
            canvas.drawPath(path, mPaint);
        }
    }

    private void drawRectSides(Canvas canvas) {
        float centerY;
        for (int i = 0; i < rowCount; i++) {
            centerY = spacing + mRadius + verticalRemainder / 2 + i * (spacing + 2 * mRadius);
            Path path = new Path();
            path.moveTo(0, centerY - mRadius);
            path.lineTo(mRadius, centerY - mRadius);
            path.lineTo(mRadius, centerY + mRadius);
            path.lineTo(0, centerY + mRadius);
            path.lineTo(0, centerY - mRadius);
            path.close();
            canvas.drawPath(path, mPaint);
            path.moveTo(getWidth(), centerY - mRadius);
            path.lineTo(getWidth() - mRadius, centerY - mRadius);
            path.lineTo(getWidth() - mRadius, centerY + mRadius);
            path.lineTo(getWidth(), centerY + mRadius);
            path.lineTo(getWidth(), centerY - mRadius);
            path.close();
            canvas.drawPath(path, mPaint);
        }
    }

    private void drawCircleSides(Canvas canvas) {
        float centerY;
        for (int i = 0; i < rowCount; i++) {
            centerY = spacing + mRadius + verticalRemainder / 2 + i * (spacing + 2 * mRadius);
            // Circles centred on the left and right edge lines, so only the inner halves show.
            canvas.drawCircle(0, centerY, mRadius, mPaint);
            canvas.drawCircle(getWidth(), centerY, mRadius, mPaint);
        }
    }
}
