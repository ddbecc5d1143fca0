/*
 * Adds a banner header to a list: fillHeader inflates the banner, shows one default ad at once,
 * and loads housing ads for the stored room when the user is logged in. Loaded ads replace the
 * default banner. A failed or empty response restores the default, and a network error leaves the
 * current banners. Tapping a banner opens its link, with its title, in the in-app browser. refresh
 * and loadAdsForRoom reload for a room without rebuilding the view, so fillHeader must run first
 * to create bannerView.
 */
package com.calveria.apartment.v2.ui.main.header;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.ADBean;
import com.calveria.apartment.v2.bean.ADType;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.widget.HeaderBannerView;
import com.calveria.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AdHeader extends ListHeader<String> {
    private View view;
    private Activity activity2;
    private HeaderBannerView bannerView;

    public AdHeader(Activity context) {
        super(context);
        this.activity2 = context;
    }

    @Override
    protected void fillHeader(String data, ListView listView) {
        view = inflater.inflate(R.layout.header_ad_view, listView, false);
        bannerView = (HeaderBannerView) view.findViewById(R.id.banner);
        // The ratio equals 750 / 454 ≈ 1.652, matching the "_750_454" image size requested below.
        bannerView.setRatio(1.65198237885f);
        bannerView.setImgPixel("_750_454");
        bannerView.setOnClickBannerListener(new HeaderBannerView.BannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                List<ADBean> list = bannerView.getList();
                // The position is checked against the current list, which a later load may have
                // replaced or shortened.
                if (list != null && !list.isEmpty() && position < list.size()) {
                    ADBean item = list.get(position);
                    String url = item.link;
                    if (!StringUtils.isEmpty(url)) {
                        if (!url.startsWith("http")) {
                            url = "http://" + url;
                        }
                        PageNavigator.openBrowserWithTitle(activity2, url, item.title);
                    }
                }
            }
        });
        // The default banner is shown before any request, so the header is never blank while ads
        // load or when logged out.
        showDefaultAd();

        if (AppPrefs.isLoggedIn()) {
            loadAds(AppPrefs.getRoomId());
        }
        listView.addHeaderView(view);
    }

    private void showDefaultAd() {
        ADBean bean = new ADBean();
        bean.picUrl = "drawable://2130903045";
        List<ADBean> list = new ArrayList<ADBean>();
        list.add(bean);
        showBanners(list);
    }

    private void showBanners(List<ADBean> data) {
        // An empty list is ignored, keeping whatever banners are already shown.
        if (!data.isEmpty()) {
            bannerView.setList(data);
        }
    }

    private void loadAds(String roomId) {
        ApartmentApi.fetchPositionRooms(activity2,
                ADType.Housing, new JsonResponseCallback() {
                    @Override
                    protected void onSuccess(Object response) {
                        handleRooms((ApiResult<List<ADBean>>) response);
                    }

                    protected void handleRooms(ApiResult<List<ADBean>> response) {
                        // A failed result or an empty data list falls back to the single default
                        // banner.
                        if (response.isSuccess()) {
                            if (response.getData() != null && !response.getData().isEmpty()) {
                                showBanners(response.getData());
                            } else
                                showDefaultAd();
                        } else
                            showDefaultAd();
                    }

                    @Override
                    protected void onError(VolleyError error) {

                    }
                }, roomId);
    }

    public void loadAdsForRoom(String roomId) {
        loadAds(roomId);
    }

    public void refresh() {
        loadAdsForRoom(AppPrefs.getRoomId());
    }

    public void init() {
        showDefaultAd();
    }
}
