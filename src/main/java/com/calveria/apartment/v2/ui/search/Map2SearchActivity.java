/*
 * Shows rental listings as counted markers on an AMap map and reloads them whenever the camera
 * stops moving. Each finished camera move sorts the zoom into one of four list modes: modes 1 and
 * 2 fetch city groups and draw city or county markers, while modes 3 and 4 fetch community groups
 * around the camera target. Network callbacks pass results to a static Handler, which rebuilds the
 * shared markerOptionsList and draws only the markers that project inside the screen. Bottom tabs
 * open drop-down filter panels, and region, keyword and event-bus changes re-run the request for
 * the current mode. Tapping a community marker opens a house list fragment filtered by that
 * community.
 */
package com.calveria.apartment.v2.ui.search;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.vallalin.saas.beans.returnbean.ApiResult;
import com.vallalin.saas.beans.room.RoomRegisterGroup;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.MarkerOptionsExtend;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.search.region.BottomRegionView;
import com.calveria.apartment.v2.ui.search.region.RegionSelectListener;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.common.util.DensityUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity registers itself as the location source, info window adapter and camera, marker and
 * map-loaded listener, so every map callback and filter change lands in this one class and shares
 * its fields.
 */
public class Map2SearchActivity extends BaseActivity implements AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnCameraChangeListener,
        AMap.OnInfoWindowClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource, SearchFilterListener {

    // 缩放层级
    private static final int ZOOMLEVEL_COMMUNITIES_ALL_CITY = 1;
    private static final int ZOOMLEVEL_COUNTIES_ALL_PROVINCE = 2;
    private static final int ZOOMLEVEL_BUILDINGS_ALL_CITY = 3;
    private static final int ZOOMLEVEL_HOUSES_IN_COMMUNITY = 4;
    // 缩放级别分界
    private static final float ZOOMLEVEL_CITY_SCREEN = 10.143641F;
    /**
     * These three boundaries split the zoom into four open bands in onCameraChangeFinish. Example:
     * 11.0 lies between the first two and maps to mode 2, and 13.0 lies between the last two and
     * maps to mode 3.
     */
    private static final float ZOOMLEVEL_DISTRICT = 12.071121F;
    private static final float ZOOMLEVEL_COMMUNITY = 14.561882F;
    // 查询半径
    private static final int MARKER_SCALE = 50;

    @BindView(R.id.iv_map)
    MapView mMapView;
    // 地图
    private AMap aMap;
    private UiSettings uiSettings;
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    // 当前位置经纬度
    private LatLng currentLocation;

    /**
     * Holds the mode computed from the latest camera zoom, or -1 when the zoom equals a boundary
     * exactly. listMode keeps the mode whose data was last requested, and it is assigned only in
     * onCameraChangeFinish.
     */
    private int zoomLevel;
    // 当前数据加载的层级
    private int listMode = ZOOMLEVEL_COUNTIES_ALL_PROVINCE;
    // 屏幕尺寸
    private int screenWidth;
    private int screenHeight;
    private TextView searchTextView;
    private String keyword;
    /**
     * Set in onAttachFragment. onMarkerClick uses it to push the community filter into the house
     * list.
     */
    private FilterCallback searchFragment;
    private LatLng lastMarkerPosition;
    /**
     * Saved on every finished camera move. requestCommunities reads its target as the query
     * centre.
     */
    private CameraPosition cameraPosition;
    private LayoutInflater mLayoutInflater;
    // 社区列表
    private List<RoomRegisterGroup.RoomRegisterCommunityGroup> communityGroups = new ArrayList<>();

    /**
     * Every attached fragment must implement FilterCallback. A failed cast, or any exception from
     * setMaskVisible, surfaces as a ClassCastException carrying this activity's toString.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        try {
            searchFragment = (FilterCallback) fragment;
            searchFragment.setMaskVisible(false);
        } catch (Exception e) {
            // The original exception is not chained, so only this message reaches the log.
            throw new ClassCastException(toString() + " must implementOnMainListener");
        }
        super.onAttachFragment(fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initViews() {
        // onCreate later overwrites these two values with the default display's metrics.
        screenWidth = DensityUtils.getScreenWidth(this);
        screenHeight = DensityUtils.getScreenHeight(this);
        mLayoutInflater = LayoutInflater.from(this);
    }

    @Override
    protected void loadData() {
        // Reads the launch extras: an absent keyword is passed through StringUtils.toString before
        // it is stored, and both rent flags default to false.
        keyword = getIntent().getStringExtra("keyword");
        // This uses the key "keyword", while requestCommunities and searchHouse use "keyWords".
        values.put("keyword", StringUtils.toString(keyword));
        allRentOnly = getIntent().getBooleanExtra("isAllRent", false);
        joinRentOnly = getIntent().getBooleanExtra("isJoinRent", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the process-wide region filters so this screen starts with no county, district,
        // subway or site selected.
        UnoContext.getExtraParams().clear();
        initTitleBar();

        initBottomTabs();

        // These pixel sizes are the bounds that addVisibleMarkers uses to decide which markers are
        // on screen.
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        initMap(savedInstanceState);

        setupRegionSelector();

        // Adding the fragment triggers onAttachFragment, which fills searchFragment before any
        // marker can be tapped.
        showHouseListFragment();

        bindDetailMask();
    }

    private void bindDetailMask() {
        // 监听点击  消除内容
        detailMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDetailPanel();
            }
        });
    }


    /**
     * A fresh fragment instance is never added yet, so it is always added to detaiContent.
     * commitAllowingStateLoss lets the commit go through even after the state has been saved.
     */
    private void showHouseListFragment() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        SearchHouseListFragment fragment = new SearchHouseListFragment();
        if (!fragment.isAdded()) {
            mFragmentTransaction.add(R.id.detaiContent, fragment, fragment.getClass().getName());
        }
        mFragmentTransaction.commitAllowingStateLoss();
    }

    private void setupRegionSelector() {
        // The picked region is written into the shared UnoContext extra params map, and then the
        // whole map is sent through applyFilter.
        bottomRegionView.setRegionViewOnSelectListener(new RegionSelectListener() {
            @Override
            public void onRegionSelected(int type, String firstId, String secondId) {
                hidePopupMenu();
                HashMap<String, String> params = UnoContext.getExtraParams();
                switch (type) {
                    // Type 0 removes all four region keys, which means no region limit at all.
                    case 0:
                        if (params.containsKey("countyId")) {
                            params.remove("countyId");
                        }
                        if (params.containsKey("districtId")) {
                            params.remove("districtId");
                        }
                        if (params.containsKey("subwayCode")) {
                            params.remove("subwayCode");
                        }
                        if (params.containsKey("siteCode")) {
                            params.remove("siteCode");
                        }
                        break;
                    // Type 1 is a county and district choice. It removes any subway keys, because
                    // the two kinds of region are exclusive.
                    case 1:
                        if (params.containsKey("subwayCode")) {
                            params.remove("subwayCode");
                        }
                        if (params.containsKey("siteCode")) {
                            params.remove("siteCode");
                        }
                        // An id of "-999" removes the key instead of storing it. Example: firstId
                        // "12" with secondId "-999" keeps countyId=12 and drops districtId.
                        if (!"-999".equals(firstId)) {
                            params.put("countyId", firstId);
                        } else if (params.containsKey("countyId")) {
                            params.remove("countyId");
                        }
                        if (!"-999".equals(secondId)) {
                            params.put("districtId", secondId);
                        } else if (params.containsKey("districtId")) {
                            params.remove("districtId");
                        }
                        break;
                    // Type 2 is the subway case: it mirrors type 1 and clears the county and
                    // district keys.
                    case 2:
                        if (params.containsKey("countyId")) {
                            params.remove("countyId");
                        }
                        if (params.containsKey("districtId")) {
                            params.remove("districtId");
                        }
                        if (!"-999".equals(firstId)) {
                            params.put("subwayCode", firstId);
                        } else if (params.containsKey("subwayCode")) {
                            params.remove("subwayCode");
                        }
                        if (!"-999".equals(secondId)) {
                            params.put("siteCode", secondId);
                        } else if (params.containsKey("siteCode")) {
                            params.remove("siteCode");
                        }
                        break;
                }
                // The map passed here is the global one. applyFilter keeps it as values, so later
                // refreshes reuse the same region keys.
                applyFilter(0, params);
            }
        });
    }


    private void initMap(Bundle savedInstanceState) {
        // The MapView must get onCreate with the saved state before getMap is called, as AMap's
        // lifecycle requires.
        mMapView.onCreate(savedInstanceState);
        // 此方法须覆写，虚拟地球生命周期管理
        if (aMap == null) {
            aMap = mMapView.getMap();
            uiSettings = aMap.getUiSettings();
            configureMapUi();
        }

        // 设置缩放级别
        float levelOfHangzhou = 10.1436420f;
        // Both prefs strings are parsed with Double.parseDouble, which throws on null or
        // non-numeric text. A zoom of 10.1436420 sits just above ZOOMLEVEL_CITY_SCREEN, so the
        // first finished camera move selects mode 2, the county markers.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(AppPrefs.getLastLatitude()),
                Double.parseDouble(AppPrefs.getLastLongitude())), levelOfHangzhou));
    }

    private void configureMapUi() {
        // 是否显示定位按钮
        uiSettings.setMyLocationButtonEnabled(true);
        // 比例尺控件
        uiSettings.setScaleControlsEnabled(false);
        // 指南针控件
        uiSettings.setCompassEnabled(true);
        // 缩放按钮
        uiSettings.setZoomControlsEnabled(false);
        // 设置定位监听
        aMap.setLocationSource(this);
        // 不显示我的位置
        aMap.setMyLocationEnabled(false);
        aMap.setMyLocationType(AMap.MAP_TYPE_NORMAL);

        // These registrations route map load, camera, info window and marker events into this
        // activity's overrides.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * The marker's attached object decides the action: city and county markers zoom in one band,
     * and community markers open the house list. Other objects only record the position.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        lastMarkerPosition = marker.getPosition();
        Object obj = marker.getObject();
        if (obj instanceof RoomRegisterGroup.RoomRegisterCityGroup) {
            // 10.1436420 is just above the city boundary 10.143641, so the camera finishes in mode
            // 2 and county markers load.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 10.1436420f));
        } else if (obj instanceof RoomRegisterGroup.RoomRegisterCountyGroup) {
            // 12.071122 is just above the district boundary 12.071121, so the next finished move
            // switches to mode 3 and community data.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 12.071122f));
        } else if (obj instanceof RoomRegisterGroup.RoomRegisterCommunityGroup) {
            RoomRegisterGroup.RoomRegisterCommunityGroup mCommunityGroup = (RoomRegisterGroup.RoomRegisterCommunityGroup) obj;
            // 根据社区id请求房源
            requestParams.put("communityId", StringUtils.toString(mCommunityGroup.getCommunityId()));
            // The panel opens first and the fragment is filtered 250 ms later, after the slide-in
            // animation has started.
            showDetailPanel();
            // This Handler is created on the main thread, so the runnable runs on the UI thread.
            // requestParams is read when the runnable runs, not when it is posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchFragment.applyFilters(requestParams);
                }
            }, 250);
        }
        // Returning true consumes the tap, so the map does not apply its own marker click
        // handling.
        return true;
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Classifies the zoom and either redraws the cached markers or requests fresh data for the new
     * mode. Example: zoom 15.0 is above 14.561882, which gives mode 4 and a community request
     * centred on the new target.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
        Log.d("map", "current zoom: " + cameraPosition.zoom);
        // A zoom exactly equal to one of the three boundaries matches no branch, stays -1 and
        // reaches the default case, so nothing is requested.
        zoomLevel = -1;
        float zoom = cameraPosition.zoom;
        if (ZOOMLEVEL_CITY_SCREEN > zoom) {
            zoomLevel = ZOOMLEVEL_COMMUNITIES_ALL_CITY;
        } else if (ZOOMLEVEL_CITY_SCREEN < zoom && zoom < ZOOMLEVEL_DISTRICT) {
            zoomLevel = ZOOMLEVEL_COUNTIES_ALL_PROVINCE;
        } else if (ZOOMLEVEL_DISTRICT < zoom && zoom < ZOOMLEVEL_COMMUNITY) {
            zoomLevel = ZOOMLEVEL_BUILDINGS_ALL_CITY;
        } else if (ZOOMLEVEL_COMMUNITY < zoom) {
            zoomLevel = ZOOMLEVEL_HOUSES_IN_COMMUNITY;
        }

        // 显示需要显示的事件
        switch (zoomLevel) {
            case ZOOMLEVEL_COMMUNITIES_ALL_CITY:
            case ZOOMLEVEL_COUNTIES_ALL_PROVINCE:
                // Cached markers are reused only when the first entry's tag matches the new mode.
                // Otherwise the data differs, for example after mode 4, whose tag is 4, and fresh
                // city data is fetched.
                if (!markerOptionsList.isEmpty()) {
                    // 已有数据与当前缩放级别一致时，直接显示
                    if (ZOOMLEVEL_COMMUNITIES_ALL_CITY == zoomLevel && ZOOMLEVEL_COMMUNITIES_ALL_CITY == markerOptionsList.get(0).getZoomLevel()) {
                        addVisibleMarkers(markerOptionsList);
                        break;
                    } else if (ZOOMLEVEL_COUNTIES_ALL_PROVINCE == zoomLevel && ZOOMLEVEL_COUNTIES_ALL_PROVINCE == markerOptionsList.get(0).getZoomLevel()) {
                        addVisibleMarkers(markerOptionsList);
                        break;
                    } else {
                        // 第二级不能直接缩放到第一级，因为数据补同
                        markerOptionsList.clear();
                        // listMode is set before the request, so the Handler parses the reply with
                        // the matching parser.
                        listMode = zoomLevel;
                        requestParams.clear();
                        requestCities(requestParams);
                    }
                } else {
                    listMode = zoomLevel;
                    requestParams.clear();
                    requestCities(requestParams);
                }
                break;
            // Both community modes fire a new request on every finished move, because the query is
            // centred on the new camera target.
            case ZOOMLEVEL_BUILDINGS_ALL_CITY:
            case ZOOMLEVEL_HOUSES_IN_COMMUNITY:
                listMode = zoomLevel;
                requestParams.clear();
                requestCommunities(requestParams);
                break;
            default:
                break;
        }
    }

    /**
     * Shared marker cache. The parse methods clear and refill it, and its first entry's tag tells
     * onCameraChangeFinish which mode the cache belongs to.
     */
    ArrayList<MarkerOptionsExtend> markerOptionsList = new ArrayList<>();
    /**
     * Rebuilt on each addVisibleMarkers call and holds only the entries that project inside the
     * screen.
     */
    ArrayList<MarkerOptionsExtend> visibleMarkerOptions = new ArrayList<>();

    private List<LatLng> markerPositions = new ArrayList<>();

    /**
     * The shared markerOptionsList and markerPositions are cleared and refilled, and the same list
     * instance is returned. Groups missing latitude or longitude are skipped.
     */
    private ArrayList<MarkerOptionsExtend> parseCityMarkers(Object data) {
        // The unchecked cast relies on the Handler passing city groups for message 0.
        List<RoomRegisterGroup.RoomRegisterCityGroup> cityNameGroups = (List<RoomRegisterGroup.RoomRegisterCityGroup>) data;
        markerOptionsList.clear();
        markerPositions.clear();
        for (RoomRegisterGroup.RoomRegisterCityGroup cityNameGroup : cityNameGroups) {
            if (StringUtils.isEmpty(cityNameGroup.getLatitude()) || StringUtils.isEmpty(cityNameGroup.getLongitude())) {
                continue;
            }
            LatLng latLng = new LatLng(cityNameGroup.getLatitude().doubleValue(), cityNameGroup.getLongitude().doubleValue());
            markerPositions.add(latLng);
            MarkerOptions option = new MarkerOptions().position(latLng);
            // The title becomes the info window text through getInfoWindow, for example "￥:3200"
            // for an average price of 3200.
            option.title("￥:" + cityNameGroup.getAvgPrice());
            // Each marker icon is a laid-out view turned into a bitmap, showing the city name and
            // its listing sum.
            View markerView = createTitledMarkerView(cityNameGroup.getCityName(), cityNameGroup.getSum(), R.drawable.bg_marker);
            option.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(markerView)));
            // Tag 1 marks the cache as city data for the reuse check in onCameraChangeFinish.
            markerOptionsList.add(new MarkerOptionsExtend(option, cityNameGroup, ZOOMLEVEL_COMMUNITIES_ALL_CITY));
        }
        return markerOptionsList;
    }

    /**
     * Flattens the counties of every city into one marker list. The city entries only act as
     * containers for their county groups.
     */
    private ArrayList<MarkerOptionsExtend> parseCountyMarkers(Object data) {
        List<RoomRegisterGroup.RoomRegisterCityGroup> cityNameGroups = (List<RoomRegisterGroup.RoomRegisterCityGroup>) data;
        markerOptionsList.clear();
        markerPositions.clear();
        for (RoomRegisterGroup.RoomRegisterCityGroup cityNameGroup : cityNameGroups) {
            List<RoomRegisterGroup.RoomRegisterCountyGroup> roomRegisterCountyGroups;
            if (StringUtils.isEmpty(cityNameGroup.getLatitude()) && StringUtils.isEmpty(cityNameGroup.getLongitude())) {
                continue;
            }

            // A null county list here would throw in the loop.
            roomRegisterCountyGroups = cityNameGroup.getRoomRegisterCountyGroups();
            for (RoomRegisterGroup.RoomRegisterCountyGroup countyGroup : roomRegisterCountyGroups) {
                if (StringUtils.isEmpty(countyGroup.getLatitude()) || StringUtils.isEmpty(countyGroup.getLongitude())) {
                    continue;
                }
                LatLng latLng = new LatLng(countyGroup.getLatitude().doubleValue(), countyGroup.getLongitude().doubleValue());
                markerPositions.add(latLng);
                MarkerOptions option = new MarkerOptions().position(latLng);
                option.title("￥:" + countyGroup.getAvgPrice());
                View markerView = createTitledMarkerView(countyGroup.getCountyName(), countyGroup.getSum(), R.drawable.bg_marker);
                option.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(markerView)));
                // Tag 2 lets zoom changes inside mode 2 redraw without a new request.
                markerOptionsList.add(new MarkerOptionsExtend(option, countyGroup, ZOOMLEVEL_COUNTIES_ALL_PROVINCE));
            }
        }
        return markerOptionsList;
    }

    /**
     * Builds count-only markers for community groups (message 1), without a title view.
     */
    private ArrayList<MarkerOptionsExtend> parseCommunityMarkers(Object data) {
        List<RoomRegisterGroup.RoomRegisterCommunityGroup> communityGroups = (List<RoomRegisterGroup.RoomRegisterCommunityGroup>) data;
        markerOptionsList.clear();
        markerPositions.clear();
        for (RoomRegisterGroup.RoomRegisterCommunityGroup communityGroup : communityGroups) {
            if (StringUtils.isEmpty(communityGroup.getLatitude()) || StringUtils.isEmpty(communityGroup.getLongitude())) {
                continue;
            }
            LatLng latLng = new LatLng(communityGroup.getLatitude().doubleValue(), communityGroup.getLongitude().doubleValue());
            markerPositions.add(latLng);
            MarkerOptions option = new MarkerOptions().position(latLng);
            option.title("￥:" + communityGroup.getAvgPrice());
            View markerView = createCountMarkerView(communityGroup.getSum(), R.drawable.bg_marker);
            option.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(markerView)));
            // Every community entry is tagged 4, even when the current mode is 3.
            markerOptionsList.add(new MarkerOptionsExtend(option, communityGroup, ZOOMLEVEL_HOUSES_IN_COMMUNITY));
        }

        return markerOptionsList;
    }

    /*
    将可视区域的点显示出来
     */
    private void addVisibleMarkers(ArrayList<MarkerOptionsExtend> options) {
        // Projects each marker to screen pixels and keeps those with x in 0..screenWidth and y in
        // 0..screenHeight, edges included. Example: on a 1080-wide screen, x=1100 is dropped and
        // x=1080 is kept.
        Projection projection = aMap.getProjection();
        Point markerPoint;
        visibleMarkerOptions.clear();
        for (MarkerOptionsExtend option : options) {
            markerPoint = projection.toScreenLocation(option.getOption().getPosition());
            if (markerPoint.x < 0 || markerPoint.y < 0 || markerPoint.x > screenWidth || markerPoint.y > screenHeight) {
            } else {
                visibleMarkerOptions.add(option);
            }
        }
        // Clearing the map removes all existing markers before the visible set is added, so
        // markers from earlier draws do not pile up.
        aMap.clear();
        for (MarkerOptionsExtend option : visibleMarkerOptions) {
            Marker marker = aMap.addMarker(option.getOption());
            // The data object rides on the marker so that onMarkerClick can tell cities, counties
            // and communities apart.
            marker.setObject(option.getObject());
        }
    }

    /**
     * Inflates a marker layout without a parent, sets its background drawable and shows the count
     * as text.
     */
    public View createCountMarkerView(final int count, final int markerBg) {
        View myHouseMarker = mLayoutInflater.inflate(R.layout.view_map_marker_without_title, null);
        TextView totalCount = (TextView) myHouseMarker.findViewById(R.id.my_house_num);
        RelativeLayout bg = (RelativeLayout) myHouseMarker.findViewById(R.id.my_house_bg);
        bg.setBackgroundResource(markerBg);
        totalCount.setText(String.valueOf(count));
        return myHouseMarker;
    }

    /**
     * Same as createCountMarkerView, but also fills the title line, for example a city or county
     * name.
     */
    public View createTitledMarkerView(final String title, final int count, final int markerBg) {
        View myHouseMarker = mLayoutInflater.inflate(R.layout.view_map_marker_with_title, null);
        TextView totalTitle = (TextView) myHouseMarker.findViewById(R.id.my_house_title);
        TextView totalCount = (TextView) myHouseMarker.findViewById(R.id.my_house_num);
        RelativeLayout bg = (RelativeLayout) myHouseMarker.findViewById(R.id.my_house_bg);
        bg.setBackgroundResource(markerBg);
        totalTitle.setText(title);
        totalCount.setText(String.valueOf(count));
        return myHouseMarker;
    }

    /**
     * The view is never attached to a window, so it must be measured and laid out by hand before
     * it can be drawn.
     */
    public static Bitmap viewToBitmap(View view) {
        // UNSPECIFIED specs let the view take its natural wrap-content size. That size then
        // becomes the layout bounds at the origin.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Returns the view's drawing cache bitmap rather than a separately allocated copy.
        view.buildDrawingCache();
        return view.getDrawingCache();
    }


    // listMode==1或者listMode==2，显示城市或区县的marker
    private void requestCities(HashMap<String, String> params) {
        // The city id from prefs is added into the caller's map, which can be values or
        // requestParams.
        params.put("cityId", AppPrefs.getLastCityId());
        ApartmentApi.listRooms(this, params, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object data) {
                ApiResult<RoomRegisterGroup> mData = (ApiResult<RoomRegisterGroup>) data;
                handleCityResult(mData);
            }

            protected void handleCityResult(ApiResult<RoomRegisterGroup> mData) {
                // An error code, a missing body or an empty city list clears every marker instead
                // of keeping stale ones.
                if (mData == null || mData.getErrorCode() != 0 || mData.getData() == null || mData.getData().getRoomRegisterCityGroups() == null || mData.getData().getRoomRegisterCityGroups().isEmpty()) {
                    aMap.clear();
                } else {
                    // Message 0 carries the city group list to the Handler, which parses and draws
                    // on its own thread.
                    Message msg = messageHandler.obtainMessage();
                    msg.obj = mData.getData().getRoomRegisterCityGroups();
                    msg.what = 0;
                    messageHandler.sendMessage(msg);
                }
            }

            @Override
            protected void onError(VolleyError error) {
                // Network failures leave the current markers in place and only report the error.
                PageNavigator.showError(error);
            }
        });
    }

    // listMode==3或者listMode==4，显示社区或楼栋的marker
    private void requestCommunities(HashMap<String, String> params) {

        // cameraPosition must already be set. listMode becomes 3 or 4 only in
        // onCameraChangeFinish, which stores it first.
        requestParams.put("longitude", String.valueOf(cameraPosition.target.longitude));
        requestParams.put("latitude", String.valueOf(cameraPosition.target.latitude));
        // 此处设置为固定半径
        requestParams.put("radius", String.valueOf(MARKER_SCALE));

        // 如果查询的关键字不为空
        if (!StringUtils.isEmpty(keyword)) {
            // The keyword is sent as "keyWords" only when it is non-empty.
            requestParams.put("keyWords", keyword);
        }

        // 添加快速查询条件
        if (params != null && !params.isEmpty()) {
            // putAll runs last, so caller keys replace any default with the same name. When params
            // is requestParams itself, the merge adds nothing.
            requestParams.putAll(params);
        }

        // This request always sends requestParams, never the caller's map directly.
        ApartmentApi.listRoomsByOrg(this, requestParams, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object data) {
                ApiResult<List<RoomRegisterGroup.RoomRegisterCommunityGroup>> mData = (ApiResult<List<RoomRegisterGroup.RoomRegisterCommunityGroup>>) data;
                handleCommunityResult(mData);
            }

            protected void handleCommunityResult(ApiResult<List<RoomRegisterGroup.RoomRegisterCommunityGroup>> mData) {
                if (mData == null || mData.getErrorCode() != 0 || mData.getData() == null || mData.getData().isEmpty()) {
                    aMap.clear();
                } else {
                    Message msg = messageHandler.obtainMessage();
                    msg.obj = mData.getData();
                    // Message 1 tells the Handler to parse community groups.
                    msg.what = 1;
                    messageHandler.sendMessage(msg);
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.showError(error);
            }
        });
    }

    /**
     * Supplies the whole info window: a fresh layout with the marker title, which is left at the
     * layout default when the title is empty.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View popupView = mLayoutInflater.inflate(R.layout.view_map_info_window, null);
        String title = marker.getTitle();

        TextView titleText = (TextView) popupView.findViewById(R.id.title);
        if (!StringUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        return popupView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null because getInfoWindow already supplies the full window view.
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    /**
     * Called by the map as the LocationSource. The client is built once and reused, and each
     * activation starts a new fix.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One-shot mode delivers a single fix and then stops.
            locationOption.setOnceLocation(true);
            locationClient.setLocationOption(locationOption);
        }
        locationClient.startLocation();
    }

    /**
     * Stops and destroys the client and nulls it, so the next activate builds a new one. onPause
     * also calls this.
     */
    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Results are ignored once deactivate has cleared locationListener.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (locationListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                currentLocation = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // 14.561883 is just above the community boundary 14.561882, so the camera lands in
                // mode 4 and loads community markers near the user.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 14.561883f));
                if (aMap != null) {
                    onLocationReady();
                }
            } else {
                // On a failed fix the camera stays put; the error is logged and shown in a toast.
                Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
                UiUtils.showToast("定位失败");
            }
        }
    }

    private void onLocationReady() {
        if (currentLocation != null) {

        }
    }

    private HashMap<String, String> values = new HashMap<>();

    /**
     * Drops any community filter, closes the drop-down and stores the map as values, then reloads
     * after 250 ms.
     */
    @Override
    public void applyFilter(int filterType, final HashMap<String, String> filters) {
        if (filters.containsKey("communityId")) {
            filters.remove("communityId");
        }

        hidePopupMenu();
        // values now points at the caller's map, so later changes to that map also affect
        // event-driven refreshes.
        values = filters;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestByMode(filters);
            }
        }, 250);

    }

    /**
     * Picks the request that matches the current listMode. Before any camera move, listMode is 2,
     * so city data is requested.
     */
    private void requestByMode(HashMap<String, String> params) {
        if (listMode == ZOOMLEVEL_COMMUNITIES_ALL_CITY || listMode == ZOOMLEVEL_COUNTIES_ALL_PROVINCE) {
            // Clearing first means each request starts from only the caller's filters plus the
            // defaults it adds itself.
            requestParams.clear();
            requestCities(params);
        } else if (listMode == ZOOMLEVEL_BUILDINGS_ALL_CITY || listMode == ZOOMLEVEL_HOUSES_IN_COMMUNITY) {
            requestParams.clear();
            requestCommunities(params);
        }
    }

    @Override
    public void resetFilter() {
        hidePopupMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Stopping location here means a fix never arrives while the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle mBundle) {
        super.onSaveInstanceState(mBundle);
        mMapView.onSaveInstanceState(mBundle);
    }

    /**
     * Releases the map view and any location client, and clears the global region filters so they
     * do not carry into another screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        UnoContext.getExtraParams().clear();
    }


    /**
     * Replaces the toolbar content with the search title bar. Every button there first closes an
     * open drop-down, then an open house list, and only then does its own action.
     */
    private void initTitleBar() {
        getToolbar().removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.view_search_map_title, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        searchTextView = (TextView) view.findViewById(R.id.et_search);
        // When both rent flags are set, the all-rent label wins because it is set last.
        searchTextView.setText(keyword);
        if (joinRentOnly) {
            searchTextView.setText(UiUtils.getString(R.string.rent_join));
        }
        if (allRentOnly) {
            searchTextView.setText(UiUtils.getString(R.string.rent_all));
        }
        searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    hidePopupMenu();
                } else if (detailMask.getVisibility() == View.VISIBLE) {
                    hideDetailPanel();
                } else {
                    // The search screen gets the current keyword, which it can send back through
                    // the keyword change event.
                    Intent intent = new Intent(Map2SearchActivity.this, SearchActivity.class);
                    intent.putExtra("keyword", keyword);
                    startActivity(intent);
                }
            }
        });

        view.findViewById(R.id.iv_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    hidePopupMenu();
                } else if (detailMask.getVisibility() == View.VISIBLE) {
                    hideDetailPanel();
                } else {
                    // The map icon opens another instance of this activity.
                    startActivity(new Intent(Map2SearchActivity.this, Map2SearchActivity.class));
                }
            }
        });

        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    hidePopupMenu();
                } else if (detailMask.getVisibility() == View.VISIBLE) {
                    hideDetailPanel();
                } else {
                    finish();
                }
            }
        });

        getToolbar().addView(view);
        getToolbar().setVisibility(View.VISIBLE);
        // A tap elsewhere on the toolbar only closes an open drop-down.
        getToolbar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    hidePopupMenu();
                }
            }
        });
    }

    /**
     * Adds one tab per entry in the string array, with dividers between tabs, and lets the mask
     * close the drop-down.
     */
    private void initBottomTabs() {
        List<String> tabName = Arrays.asList(getResources().getStringArray(R.array.search_bottom));
        for (int i = 0; i < tabName.size(); i++) {
            addBottomTab(tabName, i);
        }

        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePopupMenu();
            }
        });
    }

    @BindView(R.id.tabView)
    LinearLayout bottomContainer;

    @BindView(R.id.popupMenuViews)
    FrameLayout popupMenuViews;

    @BindView(R.id.maskView)
    View maskView;

    @BindView(R.id.detailMask)
    RelativeLayout detailMask;

    @BindView(R.id.detaiContent)
    FrameLayout detaiContent;

    @BindView(R.id.content_postion)
    BottomRegionView bottomRegionView;

    /**
     * Holds the child index of the open tab in bottomContainer, or -1 when no drop-down is open.
     */
    private int selectedTabIndex = -1;

    /**
     * Colors are ARGB ints with a fully opaque alpha.
     */
    private int dividerColor = 0xffcccccc;

    private int selectedTabTextColor = 0xff3b95d3;

    private int normalTabTextColor = 0xff111111;

    private int tabTextSize = 14;

    private int selectedArrowRes = R.mipmap.drop_down_selected_icon;

    private int unselectedArrowRes = R.mipmap.drop_down_unselected_icon;

    /**
     * True while a drop-down tab is open.
     */
    public boolean isShowing() {
        return selectedTabIndex != -1;
    }

    /**
     * Back presses close the drop-down first, then the house list, and only then fall through to
     * the base handling. Returns true when it handled the press.
     */
    @Override
    public boolean handleBack() {
        boolean result = false;
        if (isShowing()) {
            result = true;
            hidePopupMenu();
        } else if (detailMask.getVisibility() == View.VISIBLE) {
            hideDetailPanel();
            result = true;
        } else {
            result = super.handleBack();
        }
        return result;
    }

    /**
     * Shows the house list container and its dim mask with slide and fade-in animations.
     */
    private void showDetailPanel() {
        detaiContent.setVisibility(View.VISIBLE);
        detaiContent.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dropdown_menu_in));

        detailMask.setVisibility(View.VISIBLE);
        detailMask.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dropdown_mask_in));
    }

    /**
     * Removing communityId keeps later map requests from being limited to the community that was
     * last tapped.
     */
    private void hideDetailPanel() {
        if (requestParams.containsKey("communityId")) {
            requestParams.remove("communityId");
        }
        detaiContent.setVisibility(View.GONE);
        detaiContent.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dropdown_menu_out));

        detailMask.setVisibility(View.GONE);
        detailMask.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dropdown_mask_out));
    }

    /**
     * Each tab gets an equal share of the row through weight 1 and a zero width. A divider follows
     * every tab except the last.
     */
    private void addBottomTab(@NonNull List<String> tabName, int i) {
        final TextView tab = new TextView(this);
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        tab.setLayoutParams(tabLayoutParams);
        tab.setTextColor(normalTabTextColor);
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(unselectedArrowRes), null);
        tab.setText(tabName.get(i));
        // Example: at density 2.0, the padding is 10 px on the sides and 24 px vertically.
        tab.setPadding(dpToPx(5), dpToPx(12), dpToPx(5), dpToPx(12));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onTabClicked(tab);
            }
        });

        bottomContainer.addView(tab);

        // Add divider if needed
        if (i < tabName.size() - 1) {
            // dpToPx(0.5) rounds to at least 1 px at densities of 1.0 and above.
            View divider = new View(this);
            LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(dpToPx(0.5f), ViewGroup.LayoutParams.MATCH_PARENT);
            divider.setLayoutParams(dividerLayoutParams);
            divider.setBackgroundColor(dividerColor);
            bottomContainer.addView(divider);
        }
    }

    /**
     * Tabs and dividers alternate, so tabs sit at even child indices and tab i owns popup child
     * i/2. Example: with three tabs, child 4 is the third tab and opens popup child 2.
     */
    private void onTabClicked(View tab) {
        // Stepping by 2 skips the dividers, so the casts to TextView only hit tabs.
        for (int i = 0; i < bottomContainer.getChildCount(); i += 2) {
            if (tab == bottomContainer.getChildAt(i)) {
                // Tapping the open tab again closes the drop-down.
                if (selectedTabIndex == i) {
                    hidePopupMenu();
                } else {
                    // The container and mask animate in only when no drop-down was open. Switching
                    // tabs just swaps the visible child.
                    if (selectedTabIndex == -1) {
                        // Show menu and mask if no menu was previously visible
                        popupMenuViews.setVisibility(View.VISIBLE);
                        popupMenuViews.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dropdown_menu_in));
                        maskView.setVisibility(View.VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dropdown_mask_in));

                        // Show the selected popup menuView
                        popupMenuViews.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    } else {
                        popupMenuViews.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    }

                    // The stored index is a child index, which hidePopupMenu uses to reset that
                    // tab's style.
                    selectedTabIndex = i;
                    ((TextView) bottomContainer.getChildAt(i)).setTextColor(selectedTabTextColor);
                    ((TextView) bottomContainer.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(selectedArrowRes), null);
                }
            } else {
                // Reset others
                ((TextView) bottomContainer.getChildAt(i)).setTextColor(normalTabTextColor);
                ((TextView) bottomContainer.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(unselectedArrowRes), null);
                // Every other tab's popup child is hidden, which closes the previous popup when
                // switching tabs.
                popupMenuViews.getChildAt(i / 2).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the open tab's style, animates the container and mask out, and marks nothing open. It
     * does nothing when nothing is open.
     */
    public void hidePopupMenu() {
        if (selectedTabIndex != -1) {
            ((TextView) bottomContainer.getChildAt(selectedTabIndex)).setTextColor(normalTabTextColor);
            ((TextView) bottomContainer.getChildAt(selectedTabIndex)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(unselectedArrowRes), null);

            popupMenuViews.setVisibility(View.GONE);
            popupMenuViews.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dropdown_menu_out));
            maskView.setVisibility(View.GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dropdown_mask_out));
            selectedTabIndex = -1;
        }
    }

    // 搜索条件发生改变后，重新请求
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchHouse(Event.ChangeSearchHouseByKeywordEvent event) {
        // The new keyword updates the title, the field that requestCommunities reads, and values,
        // and then the current mode is reloaded.
        String keyword = event.getKeyword();
        searchTextView.setText(keyword);
        this.keyword = keyword;
        values.put("keyWords", keyword);
        requestByMode(values);
    }

    /**
     * After this event the drop-down closes and markers reload with the last stored filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeSuccess(Event.PayEvent event) {
        if (isShowing()) {
            hidePopupMenu();
        }
        requestByMode(values);
    }

    /**
     * Same refresh as noticeSuccess, triggered by a house list refresh event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHouseList(Event.RefreshHouseListEvent event) {
        if (isShowing()) {
            hidePopupMenu();
        }
        requestByMode(values);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. Example: 0.5dp at density 3.0
     * gives 1.5 + 0.5 = 2.0, which is 2 px.
     */
    public int dpToPx(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5);
    }


    // 之所以采用static + 弱引用的方式是为了避免内存泄露的问题
    static class ActivityHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while messages are still queued.
         */
        WeakReference<Map2SearchActivity> activityRef;

        /**
         * Built during field setup, on the thread creating the activity, so messages run on that
         * thread's looper.
         */
        ActivityHandler(Map2SearchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Messages that arrive after the activity is gone are dropped. The list mode is checked
         * again at delivery, because the camera may have moved since the request.
         */
        @Override
        public void handleMessage(Message msg) {
            final Map2SearchActivity activity = activityRef.get();
            if (activity != null) {
                List data = (List) msg.obj;
                switch (msg.what) {
                    case 0:
                        // City data that arrives while in mode 3 or 4 is ignored.
                        if (activity.listMode == ZOOMLEVEL_COMMUNITIES_ALL_CITY) {
                            activity.markerOptionsList = activity.parseCityMarkers(data);
                            activity.addVisibleMarkers(activity.markerOptionsList);
                        } else if (activity.listMode == ZOOMLEVEL_COUNTIES_ALL_PROVINCE) {
                            activity.markerOptionsList = activity.parseCountyMarkers(data);
                            activity.addVisibleMarkers(activity.markerOptionsList);
                        }
                        break;
                    case 1:
                        // Community data is parsed only while a community mode is still active.
                        if (activity.listMode == ZOOMLEVEL_BUILDINGS_ALL_CITY || activity.listMode == ZOOMLEVEL_HOUSES_IN_COMMUNITY) {
                            activity.markerOptionsList = activity.parseCommunityMarkers(data);
                            activity.addVisibleMarkers(activity.markerOptionsList);
                        } else {
                            // If the mode changed back to 1 or 2, the existing cache is redrawn
                            // instead of the reply.
                            activity.addVisibleMarkers(activity.markerOptionsList);
                        }
                        break;
                }
            }
        }
    }

    // 全局查询handle对象
    ActivityHandler messageHandler = new ActivityHandler(this);

    /**
     * Working query map. It is cleared before each request and refilled with the camera centre,
     * radius, keyword and filters, and it also carries communityId from marker taps until
     * hideDetailPanel removes it.
     */
    private HashMap<String, String> requestParams = new HashMap<>();


    // 栏目类型
    private boolean allRentOnly = false;
    /**
     * Both flags come from the launch intent in loadData and only affect the title text.
     */
    private boolean joinRentOnly = false;
}
