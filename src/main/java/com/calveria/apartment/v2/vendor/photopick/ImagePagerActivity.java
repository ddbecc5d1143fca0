/*
 * Full-screen pager over the image addresses passed in the intent, with index and total shown in
 * the title bar. In edit mode, a title-bar action moves the current address from urls into delUrls
 * and rebuilds the pages, and the screen closes once none remain; finish then reports the removed
 * list. urls is shared by the adapter and the delete code, so any change to it must be followed by
 * notifyDataSetChanged.
 */
package com.calveria.apartment.v2.vendor.photopick;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.common.base.lib.TitleBar;
import com.calveria.common.util.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * 大图浏览：arrayUri 中的图片（本地 file:// 或网络地址）从 pagerPosition 开始翻页显示。
 * needEdit 为 true 时可删除当前图片，关闭时以 RESULT_OK 返回被删除的地址 "mDelUrls"
 */
public class ImagePagerActivity extends BaseActivity {

    private ArrayList<String> urls;
    /**
     * Collects removed addresses in deletion order; an address listed twice can be collected
     * twice.
     */
    private final ArrayList<String> delUrls = new ArrayList<>();
    private boolean needEdit;
    private ViewPager viewPager;
    /**
     * Uses the placeholder for loading, empty and failed images, and caches both in memory and on
     * disk.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.ic_no_image)
            .showImageForEmptyUri(R.mipmap.ic_no_image)
            .showImageOnFail(R.mipmap.ic_no_image)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected boolean showLeftButton() {
        return true;
    }

    @Override
    protected void onSetupTitleBar(TitleBar titleBar) {
        // A missing extra means view-only: there is no delete action, and finish sets no result.
        needEdit = getIntent().getBooleanExtra("needEdit", false);
        if (needEdit) {
            titleBar.setRightText(R.string.lbl_txtdelete);
            titleBar.getRightCtv().setVisibility(View.VISIBLE);
            titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
        }
    }

    @Override
    protected void initViews() {
        // A missing list becomes empty so that the adapter and title never see null. The title is
        // then formatted with index 1 and total 0.
        urls = getIntent().getStringArrayListExtra("arrayUri");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        // ViewPager clamps an out-of-range position to the last page; false skips the scroll
        // animation.
        viewPager.setCurrentItem(getIntent().getIntExtra("pagerPosition", 0), false);
        // Needed because selecting position 0, which is already current, fires no onPageSelected.
        updateTitle();
    }

    private void updateTitle() {
        // Shows a 1-based index: on the third page (index 2) of five, the format receives 3 and 5.
        getTitleBar().setTitleText(getString(R.string.image_pager_index, viewPager.getCurrentItem() + 1, urls.size()));
    }

    private void deleteCurrent() {
        // Removing index i shifts the next image into i. After deleting the middle of three
        // images, the pager shows the former third image at index 1.
        delUrls.add(urls.remove(viewPager.getCurrentItem()));
        if (urls.isEmpty()) {
            // Closing on the last deletion avoids an empty pager, and finish still returns every
            // deleted address.
            finish();
            return;
        }
        // Together with POSITION_NONE, this destroys and recreates every page so that none shows a
        // stale image.
        viewPager.getAdapter().notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void finish() {
        // In edit mode a result is set on every close that goes through finish, with an empty list
        // if nothing was removed.
        if (needEdit) {
            setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("mDelUrls", delUrls));
        }
        super.finish();
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is made for each page; the returned view is the key that
            // isViewFromObject matches.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageUtil.displayImage(imageView, urls.get(position), options);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 删除后重建所有页
            return POSITION_NONE;
        }
    }
}
