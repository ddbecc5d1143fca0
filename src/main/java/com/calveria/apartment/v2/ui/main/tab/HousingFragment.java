/*
 * Runs the housing tab: a paged list of recommended rooms for the last chosen city, with two
 * header helpers above it and a top bar that fades in as the list scrolls. The chosen city lives
 * in AppPrefs; loadPage reads its id, and saveCity writes it and posts CityHasChangeEvent, which
 * changeCity turns into a scroll-to-top and reload. On first use, loadData fills the city from
 * device location. Scroll offsets from the refresh layout and a pre-draw listener feed scrollY and
 * headerOffset, and updateTopBarAlpha turns them into bar colour and opacity. Login, logout,
 * refresh and catalog events from EventBus or a logout broadcast reload the list or reset the room
 * header.
 */
package com.calveria.apartment.v2.ui.main.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.vallalin.saas.beans.room.RoomRegisterVo;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.CityVo;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.introduce.IntroduceSearchHouseDialog;
import com.calveria.apartment.v2.ui.main.header.AdHeader;
import com.calveria.apartment.v2.ui.main.header.FunsHeader;
import com.calveria.apartment.v2.ui.main.nav.RoomRefreshListener;
import com.calveria.apartment.v2.ui.search.RoomListAdapter;
import com.calveria.apartment.v2.ui.search.SearchActivity;
import com.calveria.apartment.v2.utils.ColorUtil;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.dao.region.CityDao;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.refresh.BasePageFragment;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.vendor.refresh.inner.PageData;
import com.calveria.apartment.v2.vendor.refresh.inner.SuperRefreshLayout;
import com.calveria.common.core.location.LocationHelper;
import com.calveria.common.core.location.LocationInfo;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.calveria.common.widget.EmptyLayout;

public class HousingFragment extends BasePageFragment<RoomRegisterVo> implements RoomRefreshListener {
    /**
     * Scroll distance in pixels over which the top bar blends from transparent to white; only its
     * difference with titleBarHeight is used.
     */
    private int scrollThreshold = UiUtils.dpToPx(180);
    private int titleBarHeight = UiUtils.dpToPx(48);
    private LinearLayout locationLayout;
    private TextView searchView;
    private TextView cityText;
    private LinearLayout msgLayout;
    private LocationHelper locationHelper;
    private FunsHeader bannerAdapter;
    private AdHeader roomAdapter;
    /**
     * Latest vertical scroll reported by the refresh layout; its absolute value is used, so the
     * sign does not matter.
     */
    private int scrollY;

    private LinearLayout topLayout;
    private ImageView locationIcon;
    private ImageView msgIcon;
    private TextView topCityText;

    /**
     * Distance in pixels from the refresh layout's top to its first child's top, refreshed before
     * every draw; while positive, the top bar is faded by opacity instead of colour.
     */
    private int headerOffset;

    @Override
    protected int getRefreshLayoutId() {
        return R.layout.fragment_main_refresh;
    }

    @Override
    protected void initViews(View parentView) {
        super.initViews(parentView);

        // The receiver is registered on the activity here and unregistered in onDestroy, so both
        // must use the same activity and receiver instance.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.calveria.apartment_.LOGOUT");
        activity.registerReceiver(logoutReceiver, intentFilter);

        //调整空布局位置
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        //注意不要忘记转型
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEmptyLayout
                .getLayoutParams();
        // Pushes the empty view to about half the screen height, below the headers; for a 1920 px
        // tall display the top margin is (int)(1920 × 0.51) = 979 px.
        layoutParams.setMargins(0, (int) (height * 0.51), 0, 0);
        mEmptyLayout.getRootView().setBackgroundColor(UiUtils.getColor(R.color.windows_bg));
        mEmptyLayout.setLayoutParams(layoutParams);

        locationLayout = (LinearLayout) parentView.findViewById(R.id.location);
        searchView = (TextView) parentView.findViewById(R.id.search);
        msgLayout = (LinearLayout) parentView.findViewById(R.id.ly_msg);
        // This is the same R.id.city view that onPreInit bound to topCityText, so city text set
        // here and colours set in updateTopBarAlpha land on one TextView.
        cityText = (TextView) parentView.findViewById(R.id.city);

        locationHelper = new LocationHelper(UiUtils.getContext());
        refreshLayout.setScrollUpOrDownLisntener(new SuperRefreshLayout.OnScrollUpOrDownListener() {
            @Override
            public void onScrollChanged(boolean upOrDown, int scrollY) {
                HousingFragment.this.scrollY = scrollY;
                updateTopBarAlpha();
            }
        });

        if (AppPrefs.isIntroduceSearchHouse()) {
            IntroduceSearchHouseDialog.create(activity).show();
        }
        // The first page is requested directly, with the spinner shown, whether or not a city is
        // cached; an empty city id then goes out as is.
        setRefreshing(true);
        loadPage();
    }

    /**
     * Blends color1 into color2 by ratio and applies the result with SRC_IN, keeping the
     * drawable's shape and replacing its colours. The filter is set on the drawable passed in, not
     * on a copy, and that same object is returned.
     */
    public Drawable tintDrawable(Context context, Drawable drawable, float ratio, int color1, int color2) {
        int newColor = ColorUtil.blendColorResources(context, ratio, color1, color2);
        Drawable wrappedDrawable = drawable;
        wrappedDrawable.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
        return wrappedDrawable;
    }

    @Override
    protected void onPreInit(View parentView) {
        super.onPreInit(parentView);
        topLayout = (LinearLayout) parentView.findViewById(R.id.relay_top);
        locationIcon = (ImageView) parentView.findViewById(R.id.iv_loc);
        msgIcon = (ImageView) parentView.findViewById(R.id.iv_msg);
        topCityText = (TextView) parentView.findViewById(R.id.city);
    }

    @Override
    protected void configureListView(ListView mListView) {
        // Both helpers get the ListView before super.configureListView runs, so whatever they
        // attach is in place before the base class finishes list setup.
        roomAdapter = new AdHeader(activity);
        bannerAdapter = new FunsHeader(activity);
        roomAdapter.setData("", mListView);
        bannerAdapter.setData("", mListView);

        final View firstChild = refreshLayout.getChildAt(0);
        // Runs before every frame. Returning true lets the frame draw, so the bar follows the list
        // as it is pulled down or settles back.
        firstChild.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                headerOffset = firstChild.getTop() - refreshLayout.getTop();
                updateTopBarAlpha();
                return true;
            }
        });

        super.configureListView(mListView);
    }

    @Override
    protected RefreshListAdapter<RoomRegisterVo> createAdapter() {
        return new RoomListAdapter(this);
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, so page responses are
        // parsed into RoomRegisterVo items rather than untyped maps.
        return new TypeToken<ApiResult<PageData<RoomRegisterVo>>>() {
        }.getType();
    }

    @Override
    protected void loadPage() {
        // Requests a fixed page size of 20 for the city saved in AppPrefs; recommend=1 limits the
        // list to recommended rooms. Results go to the base class's dataCallback.
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "" + currentPage);
        params.put("pageSize", String.valueOf(20));
        params.put("cityId", AppPrefs.getLastCityId());
        params.put("recommend", "1");

        ApartmentApi.listRoomsWithDetails(activity, params, dataCallback);
    }

    /**
     * While the list is pulled down (headerOffset > 0), only opacity changes: with a 48 px bar the
     * fade span is 16 px, so an offset of 8 gives 0.5 and 16 or more gives 0. Otherwise the bar is
     * fully opaque and ratio = |scrollY| / (threshold − bar height), clamped to 0..1. At 1 dp = 1
     * px, scrollY 66 of 132 gives 0.5, a half-white background with half-blended icons and text.
     * At 1 or beyond, fixed white styling and non-tinted icons are used.
     */
    private void updateTopBarAlpha() {
        if (headerOffset > 0) {
            float ratio = 1.0f - headerOffset * 1.0f / (titleBarHeight * 1.0f / 3);
            ratio = ratio < 0 ? 0 : ratio;
            topLayout.setAlpha(ratio);
        } else {
            float ratio = Math.abs(scrollY) * 1.0f / (scrollThreshold - titleBarHeight);
            ratio = ratio < 0 ? 0 : ratio;
            ratio = ratio > 1 ? 1 : ratio;
            topLayout.setAlpha(1.0f);
            if (ratio >= 1.0f) {
                topLayout.setBackgroundColor(UiUtils.getColor(R.color.white));
                locationIcon.setImageResource(R.mipmap.arrow_down_normal);
                msgIcon.setImageResource(R.mipmap.titlebar_msg);
                topCityText.setTextColor(UiUtils.getColor(R.color.main_blue));
            } else {
                topLayout.setBackgroundColor(ColorUtil.blendColorResources(activity, ratio, R.color.transparent, R.color.white));
                locationIcon.setImageDrawable(tintDrawable(activity, locationIcon.getDrawable(), ratio, R.color.white, R.color.light_black));
                msgIcon.setImageDrawable(tintDrawable(activity, msgIcon.getDrawable(), ratio, R.color.white, R.color.main_blue));
                topCityText.setTextColor(ColorUtil.blendColorResources(activity, ratio, R.color.white, R.color.main_blue));
            }
        }
    }

    @Override
    protected boolean needLogin() {
        return false;
    }

    @Override
    protected void onRequestFinished() {
        // A finished request shows the top bar again, undoing the hide done in onRequestError.
        super.onRequestFinished();
        topLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRequestError(int code) {
        // The base error handling is not called here; the only effect is hiding the top bar.
        topLayout.setVisibility(View.GONE);
    }

    /**
     * 改变当前选择的城市
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCity(Event.CityHasChangeEvent cityHasChangeEvent) {
        // Events without a city are ignored. saveCity in this class posts this same event, so
        // choosing a city here also reloads this list when the fragment is subscribed.
        if (cityHasChangeEvent.getCityVo() != null) {
            cityText.setText(StringUtils.toString(cityHasChangeEvent.getCityVo().getName()));
            mListView.smoothScrollToPosition(0);
            startLoading();
        }
    }

    @Override
    protected boolean autoRefresh() {
        // Returns true only when a city name is cached; without one the city comes from location
        // first.
        return !StringUtils.isEmpty(AppPrefs.getLastCityName());
    }

    @Override
    protected void loadData() {
        // With no cached city, the located name is shown and saved only if the local city table
        // knows it; otherwise, or when location gives no city, a dialog leads to the city picker.
        // With a cached city, location only matters when it finds a known city that differs from
        // the cached one; the user is then offered a switch.
        final String cachedCity = AppPrefs.getLastCityName();
        if (StringUtils.isEmpty(cachedCity)) {
            cityText.setText(UiUtils.getString(R.string.locat_ing));
            locationHelper.startLocation();
            locationHelper.setOnLocationGetListener(new LocationHelper.OnLocationGetListener() {
                @Override
                public void onLocationGet(LocationInfo locationInfo) {

                    String city = locationInfo.getCity();
                    if (!StringUtils.isEmpty(city)) {
                        // 定位成功后，查询城市列表中是否存在，并且缓存
                        cityText.setText(locationInfo.getCity());
                        CityDao dao = new CityDao(activity);
                        CityVo vo = dao.findByName(city);
                        if (vo != null) {
                            saveCity(vo);
                        } else {
                            DialogUtil.showConfirmDialog(activity, String.format(UiUtils.getString(R.string.located_city_not_support), city), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PageNavigator.openSelectCity(activity, true);
                                }
                            });
                        }
                    } else {
                        DialogUtil.showConfirmDialog(activity, UiUtils.getString(R.string.located_failed_manual), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PageNavigator.openSelectCity(activity, true);
                            }
                        });
                    }
                }
            });
        } else {
            cityText.setText(cachedCity);
            locationHelper.startLocation();
            locationHelper.setOnLocationGetListener(new LocationHelper.OnLocationGetListener() {
                @Override
                public void onLocationGet(LocationInfo locationInfo) {
                    String city = locationInfo.getCity();
                    CityDao dao = new CityDao(activity);
                    final CityVo vo = dao.findByName(city);
                    if (vo != null) {
                        // Only a differing, known city raises the dialog; matching names leave the
                        // cached city as it is.
                        if (!cachedCity.equals(city)) {
                            DialogUtil.showCustomButtons(activity, String.format(UiUtils.getString(R.string.locatied_current_no_concurrent), city, city), UiUtils.getString(R.string.cancel), UiUtils.getString(R.string.goin) + city, new DialogUtil.DialogCallback() {
                                @Override
                                public void onPositive() {
                                }

                                @Override
                                public void onNegative() {
                                    // The city is saved only from onNegative; onPositive does
                                    // nothing.
                                    saveCity(vo);
                                }
                            });
                        }
                    }
                }
            });
        }
        // These click handlers are attached in loadData, so they exist only after the base class
        // has called it.
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openSelectCity(activity, true);
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, SearchActivity.class));
            }
        });
        msgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openMessageCenter(activity);
            }
        });
    }

    private void saveCity(CityVo vo) {
        // Null is ignored. Coordinates are stored as strings beside the city, then the change
        // event is posted so every subscriber, this fragment included, reloads.
        if (vo != null) {
            AppPrefs.setLastCity(vo);
            AppPrefs.setLastLongitude(StringUtils.toString(vo.getLongitude()));
            AppPrefs.setLastLatitude(StringUtils.toString(vo.getLatitude()));
            EventBus.getDefault().post(new Event.CityHasChangeEvent(vo));
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up through the list's own adapter, so the position is counted the
        // same way the ListView counts it; a null item opens nothing.
        RoomRegisterVo vo = (RoomRegisterVo) parent.getAdapter().getItem(position);
        if (vo != null) {
            UnoContext.setRoomRegisterVo(vo);
            PageNavigator.openHouseDetailWeb(activity);
        }
    }

    @Override
    protected void showEmptyView() {
        // Only an empty first page shows the no-houses message; an empty later page leaves the
        // empty view as it is, and the base behaviour is not run.
        if (currentPage == 1) {
            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
            mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_houses));
        }
    }


    @Override
    public void onTabSelected() {
        mListView.smoothScrollToPosition(0);
        startLoading();
    }

    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Logout reloads through onTabSelected and then calls startLoading again.
            if ("com.calveria.apartment_.LOGOUT".equals(action)) {
                onTabSelected();
                startLoading();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from unregistering is swallowed so the rest of teardown is not
            // interrupted.
            activity.unregisterReceiver(logoutReceiver);
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(Event.RefreshRoomEevent refreshRoomEevent) {
        startLoading();
    }

    @Override
    protected void startLoading() {
        // Besides reloading the list, the room header is refreshed only for a logged-in user.
        super.startLoading();
        if (AppPrefs.isLoggedIn()) {
            roomAdapter.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void force2GetRoomService(Event.RefreshRoomEevent loginEvent) {
        roomAdapter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeSplash(Event.LoginEvent exitLoginEvent) {
        startLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeSplash(Event.RefreshHomeListCatalogEvent exitLoginEvent) {
        roomAdapter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeSplash(Event.LogoutEvent exitLoginEvent) {
        roomAdapter.init();
    }
}
