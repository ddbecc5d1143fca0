/*
 * Builds a tabbed bill screen once the room's pay mode is known. loadData asks whether the stored
 * room pays through Yunjian, and every outcome ends in setupPages: no room, a failed reply and a
 * network error included. setupPages fills the pager and tab strip from order_tab_titles, with
 * page fragments from OrderFragmentFactory.
 */
package com.calveria.apartment.v2.ui.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.PagerSlidingTabStrip;

/**
 * 我的账单：第0页已缴账单，第1页未缴账单；当前房间走云间 H5 收银台时未缴页用云间版本
 */
public class OrderTabActivity extends BaseActivity {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.base_viewpage_fragment;
    }

    @Override
    protected void initViews() {
        setTitleById(R.string.title_activity_order_tab);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_tabstrip);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabStrip.setAllowWidthFull(true);
        tabStrip.setSlidingBlockDrawable(UiUtils.getDrawable(R.drawable.image_sliding_block_blue));
    }

    @Override
    protected void loadData() {
        String roomId = AppPrefs.getRoomId();
        // Without a room id there is no pay mode to ask about, so the normal pages are built at
        // once.
        if (StringUtils.isEmpty(roomId)) {
            setupPages(false);
            return;
        }
        // 房间的缴费方式决定是否为云间账单
        ApartmentApi.fetchPayMode(this, StringUtils.toInt(roomId), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleResult((ApiResult<Boolean>) response);
            }

            protected void handleResult(ApiResult<Boolean> response) {
                // Only a successful reply whose data is Boolean.TRUE selects the Yunjian pages,
                // while a null or false value falls back to the normal ones.
                setupPages(response.isSuccess() && Boolean.TRUE.equals(response.getData()));
            }

            @Override
            protected void onError(VolleyError error) {
                // A network error still builds the pages, so the screen is not left without tabs.
                setupPages(false);
            }
        });
    }

    private void setupPages(final boolean isYunjian) {
        // The reply can arrive after the user has left, so no fragments are built for a finishing
        // activity.
        if (isFinishing()) {
            return;
        }
        final String[] titles = getResources().getStringArray(R.array.order_tab_titles);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it holds no fragment for that
                // position, and the factory gets both the position and the Yunjian flag.
                return OrderFragmentFactory.getFragment(position, isYunjian);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabStrip.setViewPager(viewPager);
        // setViewPager is called first, then one custom tab view per title is added in title
        // order.
        for (String title : titles) {
            View tab = LayoutInflater.from(this).inflate(R.layout.base_viewpage_fragment_tab_item, null, false);
            ((TextView) tab.findViewById(R.id.tab_title)).setText(title);
            tabStrip.addTabView(tab);
        }
        // 默认打开未缴账单
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void onDestroy() {
        // 工厂按位置缓存页面，随本页销毁清空，下次进入重新创建
        OrderFragmentFactory.clear();
        super.onDestroy();
    }
}
