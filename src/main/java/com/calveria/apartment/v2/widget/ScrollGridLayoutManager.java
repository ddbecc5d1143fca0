/*
 * A GridLayoutManager that measures its own size from its items, so a RecyclerView using it can
 * wrap its content, for example inside another scrolling container. onMeasure measures every item
 * unconstrained through measureItem, sums one item's extent per row (or column) along the scroll
 * axis, takes the cross size from the first item, then lets any EXACTLY spec override the result.
 */
package com.calveria.apartment.v2.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ScrollGridLayoutManager extends GridLayoutManager {

    /**
     * A reusable buffer for the width and height that measureItem writes; if an item fails to
     * measure, it keeps the previous item's values.
     */
    private int[] itemSize = new int[2];

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            // The number of items per line at item i's span size; with uniform span sizes, i %
            // spanCount == 0 marks the first item of each line.
            int spanCount = getSpanCount() / getSpanSizeLookup().getSpanSize(i);
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), itemSize);
            if (getOrientation() == HORIZONTAL) {
                width = ((i % spanCount) == 0) ? width + itemSize[0] : width;
                height = (i == 0) ? itemSize[1] : height;
            } else {
                // Vertical example: 3 spans of size 1 and 7 items 100 px tall each; items 0, 3 and
                // 6 start lines, so the height is 300. The width is taken from item 0 alone.
                height = ((i % spanCount) == 0) ? height + itemSize[1] : height;
                width = (i == 0) ? itemSize[0] : width;
            }
        }

        // Only EXACTLY replaces the computed size; AT_MOST and UNSPECIFIED keep the summed value,
        // without clamping it to the spec size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
        }

        setMeasuredDimension(width, height);
    }

    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimension) {
        if (position < getItemCount()) {
            try {
                // Each item's view is obtained, measured and then returned to the recycler, so
                // measuring every item does not keep views attached.
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    // Margins are included so the sums in onMeasure cover each item's full
                    // footprint.
                    dimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    dimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
