/*
 * Fragment that shows a ViewPager with a PagerSlidingTabStrip from a shared layout; subclasses add
 * their pages by implementing setupPages. initViews finds both views, builds a
 * ViewPageFragmentAdapter on the child fragment manager, styles the strip, calls onPagesReady and
 * then setupPages.
 */
package com.calveria.apartment.v2.vendor;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.common.base.lib.ViewPageFragmentAdapter;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.PagerSlidingTabStrip;

/**
 * Description: 带SlidingTab的ViewPager。
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

    protected PagerSlidingTabStrip tabStrip;
    protected ViewPager viewPager;
    protected ViewPageFragmentAdapter pageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.base_viewpage_fragment;
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        tabStrip = (PagerSlidingTabStrip) root.findViewById(R.id.pager_tabstrip);
        viewPager = (ViewPager) root.findViewById(R.id.pager);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        pageAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), tabStrip, viewPager);

        setupTabStrip(tabStrip);
        // onPagesReady runs before setupPages has added any pages.
        onPagesReady();
        setupPages(pageAdapter);
    }

    protected abstract void setupPages(ViewPageFragmentAdapter adapter);

    protected void setupTabStrip(PagerSlidingTabStrip tabStrip) {
        tabStrip.setAllowWidthFull(true);
        tabStrip.setSlidingBlockDrawable(UiUtils.getDrawable(R.drawable.image_sliding_block_blue));
    }

    protected void onPagesReady() {
    }
}
