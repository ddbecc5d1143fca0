/*
 * Turns AbsListView scroll callbacks into onScrollUp and onScrollDown calls for a subclass. Each
 * onScroll call compares the first visible position and the top of the list's first child with the
 * values saved on the previous call. setListView must be called first, or the child top always
 * reads 0.
 */
package com.calveria.apartment.v2.vendor.refresh.inner;

import android.support.annotation.NonNull;
import android.widget.AbsListView;

/**
 * 监听上划还是下划事件
 */
public abstract class ScrollDirectionListener implements AbsListView.OnScrollListener {
    private int lastFirstVisibleItem;
    private int lastChildTop;

    private AbsListView listView;
    private int scrollThreshold;

    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    /**
     * Example with threshold 0: the first visible position stays 3 and the first child's top moves
     * from -10 to -40. The difference of 30 exceeds 0, and the old top is greater, so onScrollUp
     * fires.
     */
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (totalItemCount == 0) return;

        if (isFirstItemSame(firstVisibleItem)) {

            int newTop = getFirstChildTop();

            if (Math.abs(lastChildTop - newTop) > scrollThreshold) {
                if (lastChildTop > newTop) {
                    onScrollUp();
                } else {
                    onScrollDown();
                }
            }
            lastChildTop = newTop;
        } else {
            // When the first visible position changes, the direction comes only from comparing the
            // indices, and no threshold applies.
            if (firstVisibleItem > lastFirstVisibleItem) {
                onScrollUp();
            } else {
                onScrollDown();
            }
            lastChildTop = getFirstChildTop();
            lastFirstVisibleItem = firstVisibleItem;
        }
    }

    abstract void onScrollUp();

    abstract void onScrollDown();

    public void setScrollThreshold(int scrollThreshold) {
        this.scrollThreshold = scrollThreshold;
    }

    public void setListView(@NonNull AbsListView absListView) {
        listView = absListView;
    }

    private boolean isFirstItemSame(int firstVisibleItem) {
        return firstVisibleItem == lastFirstVisibleItem;
    }

    private int getFirstChildTop() {
        return listView == null || listView.getChildAt(0) == null ? 0 : listView.getChildAt(0).getTop();
    }
}
