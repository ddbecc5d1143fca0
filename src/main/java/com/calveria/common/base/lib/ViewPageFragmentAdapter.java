/*
 * Pager adapter whose pages come from a list of TabItem entries. Each addTab call inflates a tab
 * view for the PagerSlidingTabStrip and appends the item. The pager then creates each fragment
 * from the item's class name and arguments. The constructor attaches this adapter to the ViewPager
 * and links the strip to it, so callers only add tabs afterwards.
 */
package com.calveria.common.base.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveria.common.R;
import com.calveria.common.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

@SuppressLint("Recycle")
public class ViewPageFragmentAdapter extends FragmentStatePagerAdapter{
    private final Context mContext;
    private final ViewPager mViewPager;
    private PagerSlidingTabStrip tabStrip;

    private final ArrayList<TabItem> mTabs = new ArrayList<>();

    public ViewPageFragmentAdapter(FragmentManager fm,PagerSlidingTabStrip tab,ViewPager viewPager){
        super(fm);
        mContext = viewPager.getContext();
        tabStrip=tab;
        mViewPager = viewPager;
        // The adapter is set on the pager before the strip is linked, so the strip is handed a
        // pager that already has this adapter.
        mViewPager.setAdapter(this);
        tabStrip.setViewPager(mViewPager);
    }

    public void addTab(String title,String tag,Class<?> clss,Bundle args){
        TabItem tabItem = new TabItem(title,tag,clss,args);
        addTabItem(tabItem);
    }

    private void addTabItem(TabItem tabItem){
        if(tabItem != null){
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.base_viewpage_fragment_tab_item, null, false);
            ((TextView) tabView.findViewById(R.id.tab_title)).setText(tabItem.title);
            ImageView tabIcon = ((ImageView) tabView.findViewById(R.id.tab_icon));
            // An iconRes of 0 means no icon, so the icon view is hidden instead.
            if(tabItem.iconRes != 0){
                tabIcon.setImageResource(tabItem.iconRes);
                tabIcon.setVisibility(View.VISIBLE);
            }else{
                tabIcon.setVisibility(View.GONE);
            }

            tabStrip.addTabView(tabView);

            mTabs.add(tabItem);
            // The strip's tab view and the list entry are added in the same call, which keeps tab
            // positions and page positions in step.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every existing page as removed on each
        // notifyDataSetChanged, so fragments are rebuilt after each added tab.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        final TabItem tabItem = mTabs.get(position);
        return Fragment.instantiate(mContext, tabItem.clss.getName(), tabItem.args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).title;
    }

}
