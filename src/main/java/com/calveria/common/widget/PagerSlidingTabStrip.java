/*
 * Horizontally scrolling row of tab views tied to a ViewPager, with a drawable sliding block under
 * the current tab. Page scroll callbacks store the position and fraction and ask for a redraw, and
 * onDraw interpolates the block between the current and next tab. Page selection marks the
 * selected tab and scrolls it to the centre.
 */
package com.calveria.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 与ViewPager联动的标签栏：点击标签切换页面，滑块随页面滑动
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsLayout;
    private ViewPager viewPager;
    private Drawable slidingBlockDrawable;
    private boolean allowWidthFull;
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the tab row to the full width when the tabs are narrower, which
        // weighted tabs need; willNotDraw false lets onDraw paint the block.
        setFillViewport(true);
        setWillNotDraw(false);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly during a swipe; position is the left page of the visible pair
                // and positionOffset is the fraction moved toward the next one.
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    /**
     * 标签按添加顺序对应页面位置
     */
    public void addTabView(View tabView) {
        final int index = tabsLayout.getChildCount();
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        // allowWidthFull only affects tabs added after it is set; true gives each tab an equal
        // weighted share of the width.
        LinearLayout.LayoutParams lp = allowWidthFull
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabsLayout.addView(tabView, lp);
        // Reselects after every add so the new tab's selected state matches the pager; without a
        // pager it selects position 0.
        selectTab(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public void setAllowWidthFull(boolean allowWidthFull) {
        this.allowWidthFull = allowWidthFull;
    }

    public void setSlidingBlockDrawable(Drawable drawable) {
        slidingBlockDrawable = drawable;
        invalidate();
    }

    private void selectTab(int position) {
        currentPosition = position;
        currentOffset = 0;
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            tabsLayout.getChildAt(i).setSelected(i == position);
        }
        View tab = tabsLayout.getChildAt(position);
        if (tab != null) {
            // Centres the tab: with a strip width of 400, a tab at left 500 and width 100 scrolls
            // to 350, placing the tab at 150 to 250 on screen.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsLayout.getChildAt(currentPosition);
        if (slidingBlockDrawable == null || tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsLayout.getChildAt(currentPosition + 1);
        // Moves the block toward the next tab: with tab 0 at 0-100, tab 1 at 100-250 and offset
        // 0.5, the block spans 50 to 175.
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // Uses the drawable's intrinsic height, or 2dp when it has none, and places the block
        // along the bottom edge.
        int height = slidingBlockDrawable.getIntrinsicHeight() > 0
                ? slidingBlockDrawable.getIntrinsicHeight() : (int) (2 * getResources().getDisplayMetrics().density);
        slidingBlockDrawable.setBounds((int) left, getHeight() - height, (int) right, getHeight());
        slidingBlockDrawable.draw(canvas);
    }
}
