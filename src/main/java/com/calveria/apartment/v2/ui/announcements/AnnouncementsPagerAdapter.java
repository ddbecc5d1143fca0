/*
 * Supplies announcement pages to a ViewPager, building each page from an AnnouncementItemView and
 * caching its root view by position. A page is created on first request, added to the container
 * and returned as its own key object. destroyItem removes it from both the container and the
 * cache, so it is rebuilt if shown again.
 */
package com.calveria.apartment.v2.ui.announcements;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.calveria.apartment.v2.bean.AnnouncementBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnnouncementsPagerAdapter extends PagerAdapter {

    private List<AnnouncementBean> announcements;

    private Map<Integer, View> itemViews = new HashMap<Integer, View>();

    private Context context;

    public AnnouncementsPagerAdapter(Context context, List<AnnouncementBean> announcements) {
        super();
        this.announcements = announcements;
        this.context = context;
    }

    @Override
    public Object instantiateItem(View container, int position) {

        // Reuses the cached view while this position is still live, avoiding a second inflation.
        if (!itemViews.containsKey(position)) {
            AnnouncementItemView mView = new AnnouncementItemView(context, announcements.get(position));
            itemViews.put(position, mView.getView());
        }

        ((ViewPager) container).addView(itemViews.get(position), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return itemViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (itemViews.containsKey(position)) {
            ((ViewPager) container).removeView(itemViews.get(position));
            itemViews.remove(position);
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return announcements == null ? 0 : announcements.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as gone on notifyDataSetChanged, so the pager re-instantiates all of
        // them.
        return POSITION_NONE;
    }

}
