/*
 * A SwipeRefreshLayout that adds load-more and scroll-direction reporting for a ListView child.
 * Pull-to-refresh comes back through this class's own onRefresh and is passed to the
 * OnLoadListener. On layout, if the last child is a ListView, it gets a ScrollDirectionForwarder
 * as its scroll listener. That forwarder reports the direction with an estimated scroll offset. It
 * starts a load-more when the list shows its last item, no load is running, canLoadMore is set and
 * the finger has moved up at least the touch slop. dispatchTouchEvent records the raw Y values for
 * that drag check, and finishLoading must be called after each load before another can start.
 */
package com.calveria.apartment.v2.vendor.refresh.inner;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

public class SuperRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {
    private ListView mListView;
    private float downX, downY;
    private boolean mIntercepted;

    private boolean isLoading = false;
    private boolean canLoadMore = false;

    private OnLoadListener loadListener;
    private OnScrollUpOrDownListener scrollUpOrDownListener;

    private boolean isMoving = false;
    private int mTouchSlop;
    private int downRawY;

    private int lastRawY;


    public SuperRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // A pull-refresh is not forwarded while a load-more is marked as running.
        if (loadListener != null && !isLoading) {
            loadListener.onPullRefresh();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search runs on each layout until a ListView is found, and never again after that.
        if (mListView == null)
            getListView();
    }

    private void getListView() {
        int childs = getChildCount();
        if (childs > 0) {
            // 第0个子View是SwipeRefreshLayout自己的刷新圆圈，列表在最后
            View childView = getChildAt(childs - 1);
            if (childView instanceof ListView) {
                mListView = (ListView) childView;
                ScrollDirectionForwarder listener = new ScrollDirectionForwarder();
                listener.setListView(mListView);
                listener.setScrollThreshold(0);
                // This replaces any scroll listener already set on the list. A threshold of 0
                // makes any change in the first child's top count as movement.
                mListView.setOnScrollListener(listener);
            }
        }
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before interception, so the raw Y of the down event and of the latest move are
        // recorded for every gesture, including ones a child consumes.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                isMoving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                isMoving = true;
                lastRawY = (int) ev.getRawY();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean shouldLoadMore() {
        // Checked on every scroll callback of the list, and all four conditions must hold.
        return isListAtBottom() && !isLoading && isDragEnough() && canLoadMore;
    }

    private void triggerLoadMore() {
        if (loadListener != null) {
            // The loading flag is set before calling the listener so that further scroll callbacks
            // during the same load do not start it again.
            setIsOnLoading(true);
            loadListener.onLoadMore();
        }
    }

    private boolean isDragEnough() {
        // Raw Y shrinks as the finger moves up. With a slop of 16, a down at 800 and a last move
        // at 780 give 20, which passes. A lastRawY of 0 means no move has been recorded since the
        // last reset.
        return lastRawY != 0 && downRawY - lastRawY >= mTouchSlop;
    }


    public void setIsOnLoading(boolean isOnLoading) {
        this.isLoading = isOnLoading;
        // Clearing both Y values means the next load-more needs a fresh upward drag.
        if (!isLoading) {
            downRawY = 0;
            lastRawY = 0;
        }
    }

    private boolean isListAtBottom() {
        return mListView != null
                && mListView.getAdapter() != null
                && mListView.getLastVisiblePosition() == mListView.getAdapter().getCount() - 1;
    }

    public void finishLoading() {
        setIsOnLoading(false);
        setRefreshing(false);
    }

    public void setSuperRefreshLayoutListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface OnLoadListener {
        public void onPullRefresh();

        public void onLoadMore();
    }

    /**
     * 获取上划还是下划
     */

    public interface OnScrollUpOrDownListener {
        void onScrollChanged(boolean isUpOrDown, int currentY);
    }

    /**
     * Estimates the offset by assuming every row above has the height of the first visible child.
     * For example, position 5, height 100 and top -30 give 530.
     */
    private int getTotalScrollY() {
        int scrollY = 0;
        View c = mListView.getChildAt(0);
        if (c != null) {
            int firstVisiblePosition = mListView.getFirstVisiblePosition();
            int top = c.getTop();
            scrollY = -top + firstVisiblePosition * c.getHeight();

        }
        return scrollY;
    }

    public void setScrollUpOrDownLisntener(OnScrollUpOrDownListener scrollUpOrDownLisntener) {
        this.scrollUpOrDownListener = scrollUpOrDownLisntener;
    }

    private class ScrollDirectionForwarder extends ScrollDirectionListener {

        @Override
        void onScrollUp() {
            if (scrollUpOrDownListener != null)
                scrollUpOrDownListener.onScrollChanged(true, getTotalScrollY());
        }

        @Override
        void onScrollDown() {
            if (scrollUpOrDownListener != null)
                scrollUpOrDownListener.onScrollChanged(false, getTotalScrollY());
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            if (shouldLoadMore()) {
                triggerLoadMore();
            }

        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean dispatch = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                mIntercepted = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mIntercepted) {
                    dispatch = false;
                    break;
                }

                float x = ev.getX();
                float y = ev.getY();

                float offsetX = Math.abs(x - downX);
                float offsetY = Math.abs(y - downY);
                // A move at least as wide as it is tall marks the gesture as sideways. From then
                // until up, cancel or the next down, this layout does not intercept and the super
                // class is not consulted.
                if (offsetX >= offsetY) {
                    mIntercepted = true;
                    dispatch = false;
                    break;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIntercepted = false;
                break;

            default:
                break;
        }

        if (dispatch)
            dispatch = super.onInterceptTouchEvent(ev);

        return dispatch;
    }

}
