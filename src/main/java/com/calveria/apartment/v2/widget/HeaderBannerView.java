/*
 * Hosts one ViewPager whose adapter reads the list field directly. setList swaps the list,
 * rebuilds the pages and restarts the timer. scrollTask runs on the main-thread handler and
 * advances one page, then reposts itself while more than one ad exists, wrapping from the last
 * page to the first. Attaching and setList remove any pending task before posting and detaching
 * cancels it, so these paths leave at most one pending task. onMeasure fixes the height from the
 * width when ratio is positive.
 */
package com.calveria.apartment.v2.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.ADBean;
import com.calveria.common.util.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：高度 = 宽度 / ratio，多于一张时自动翻页，点击回调页码。
 * 网络图片地址后加上 imgPixel 尺寸后缀（如 "_750_320"），drawable:// 本地图不加
 */
public class HeaderBannerView extends FrameLayout {

    /**
     * Delay in milliseconds between automatic page turns.
     */
    private static final long SCROLL_INTERVAL = 4000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<ADBean> list = new ArrayList<>();
    private float ratio;
    /**
     * Appended as-is to http URLs; while empty, URLs are used unchanged.
     */
    private String imgPixel = "";
    private BannerClickListener bannerClickListener;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.image_placeholder)
            .showImageForEmptyUri(R.mipmap.image_placeholder)
            .showImageOnFail(R.mipmap.image_placeholder)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one ad the task stops rescheduling itself. It only resumes when setList
            // or reattachment posts it again.
            if (list.size() > 1) {
                // With three ads, page 2 wraps to (2+1)%3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % list.size());
                handler.postDelayed(this, SCROLL_INTERVAL);
            }
        }
    };

    public HeaderBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new BannerAdapter());
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setImgPixel(String imgPixel) {
        this.imgPixel = imgPixel;
    }

    public void setOnClickBannerListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    public List<ADBean> getList() {
        return list;
    }

    public void setList(List<ADBean> list) {
        this.list = list;
        // Rebuilds every page, because getItemPosition returns POSITION_NONE.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        // Removing first prevents two task chains running at once, which would turn pages twice
        // per interval.
        stopAutoScroll();
        handler.postDelayed(scrollTask, SCROLL_INTERVAL);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        stopAutoScroll();
        handler.postDelayed(scrollTask, SCROLL_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, width 750 with ratio 2.34 gives (int) 320.5 = 320px of height. A ratio of
        // zero or less keeps the parent's height spec.
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private String imageUrl(ADBean ad) {
        String url = ad.picUrl == null ? "" : ad.picUrl;
        return url.startsWith("http") ? url + imgPixel : url;
    }

    public interface BannerClickListener {
        void onBannerClick(int position);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtil.displayImage(imageView, imageUrl(list.get(position)), options);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerClickListener != null) {
                        bannerClickListener.onBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces every existing page to be destroyed and recreated on each data change.
            return POSITION_NONE;
        }
    }
}
