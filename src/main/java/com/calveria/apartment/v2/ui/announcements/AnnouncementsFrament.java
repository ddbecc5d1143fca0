/*
 * Shows a list of announcements as swipeable pages, with a title counter and previous and next
 * buttons. loadData parses the list from a JSON page argument of the hosting activity, hands it to
 * the pager adapter and draws the navigation for the first page. Swipes (onPageSelected) and
 * button clicks both go through updateNavigation. It rewrites the title, greys out previous and
 * drops its listener on the first page, and turns next into a close action on the last page,
 * recording that mode in next's tag for onClick to read.
 */
package com.calveria.apartment.v2.ui.announcements;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.AnnouncementBean;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.vendor.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告
 *
 */
public class AnnouncementsFrament extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.info1)
    TextView info1;
    @BindView(R.id.previous)
    TextView previous;
    @BindView(R.id.next)
    TextView next;

    private AnnouncementsPagerAdapter pagerAdapter;
    /**
     * Replaced outright by the parsed list in loadData; the adapter and updateNavigation both read
     * this same list.
     */
    private List<AnnouncementBean> announcements = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anouncements;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        viewPager.setOnPageChangeListener(this);
        previous.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Requires the host to be a SimpleBackActivity; any other host fails this cast.
        String objJson = ((SimpleBackActivity) activity).getPageArgs().getString("key_mnnouncements");

        Gson gson = new Gson();
        announcements = gson.fromJson(objJson, new TypeToken<List<AnnouncementBean>>() {
        }.getType());

        pagerAdapter = new AnnouncementsPagerAdapter(activity, announcements);
        viewPager.setAdapter(pagerAdapter);
        // This indexes into the list, so an empty parsed list makes get(0) throw.
        updateNavigation(0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous:
                // Clamped at 0, although updateNavigation already removes this listener on the
                // first page.
                int prev_pos = viewPager.getCurrentItem() == 0 ? 0 : viewPager.getCurrentItem() - 1;
                viewPager.setCurrentItem(prev_pos);
                updateNavigation(prev_pos);
                break;
            case R.id.next:
                int next_pos = viewPager.getCurrentItem() == announcements.size() - 1 ? announcements.size() - 1
                        : viewPager.getCurrentItem() + 1;
                // The tag set by updateNavigation decides the action: on the last page it is
                // "close", and the activity finishes instead of moving. Example with 3 items on
                // page 1: next_pos is 2, the pager moves, and the tag becomes "close".
                if ("next".equals(next.getTag().toString())) {
                    viewPager.setCurrentItem(next_pos);
                } else {
                    activity.finish();
                }
                updateNavigation(next_pos);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateNavigation(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void updateNavigation(int pos) {
        AnnouncementBean announcementBean = announcements.get(pos);
        title.setText(announcementBean.getTitle() + "(" + (pos + 1) + "/" + announcements.size() + ")");

        if (pos == 0) {
            previous.setBackgroundResource(R.drawable.btn_bg_grey);
            previous.setOnClickListener(null);
        } else {
            previous.setBackgroundResource(R.drawable.btn_bg_blue);
            previous.setOnClickListener(this);
        }

        if (pos == announcements.size() - 1) {
            next.setText(R.string.close);
            next.setTag("close");
        } else {
            next.setText(R.string.next_one);
            next.setTag("next");
        }
    }
}
