/*
 * Exercises the house-finding screens against a freshly started test backend: the housing tab of
 * MainActivity, the city picker, keyword search with its history, the filter tabs of
 * SearchResultActivity, the map search and the room page HouseDetailWebActivity. setUp resets the
 * region database, clears the last known location and stores Shanghai as the chosen city, so each
 * test starts from the same place unless it changes it. Most tests click views and then poll with
 * await until a list's room ids equal the expected ones, in order. The room page tests stand in
 * for the WebView engine: they fetch the page HTML from the backend themselves and hand its links
 * to the WebViewClient.
 */
package com.calveria.apartment.v2.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.CityVo;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.storage.SearchCache;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.location.SelectCityActivitiy;
import com.calveria.apartment.v2.ui.main.MainActivity;
import com.calveria.apartment.v2.ui.main.tab.HousingFragment;
import com.calveria.apartment.v2.ui.rent.RentTesting;
import com.calveria.apartment.v2.vendor.dao.CityDbHelper;
import com.calveria.apartment.v2.vendor.dao.region.CityDao;
import com.calveria.apartment.v2.vendor.net.ApiUrls;
import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.apartment.v2.widget.HeaderBannerView;
import com.google.gson.reflect.TypeToken;
import com.vallalin.saas.beans.room.RoomRegisterVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import backend.HouseApi;
import backend.TestServer;

import static com.calveria.apartment.v2.ui.home.HomeTesting.awaitDialog;
import static com.calveria.apartment.v2.ui.home.HomeTesting.find;
import static com.calveria.apartment.v2.ui.rent.RentTesting.started;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.await;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.logIn;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.open;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing, locating and picking the city, keyword search, filtered results, the map search,
 * the room page with its JS bridge, follows and viewing appointments, against the backend replacement.
 * Seeded rooms: 上海市 2001–2007 (recommended 2001, 2002, 2003, 2005, 2007; whole rent 2001, 2003, 2005,
 * 2007), 杭州市 2101/2102, 北京市 2201.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseSearchTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own backend holding the seeded rooms.
        backend = TestServer.start();
        // the region database, as SplashActivity installs it on the first start
        new CityDbHelper(RuntimeEnvironment.getApplication()).resetDbFromAssets();
        // Clears any location that an earlier test set, so only the tests that set one see a
        // located city.
        AMapLocationClient.setLastKnownLocation(null);
        chooseCity("上海市");
    }

    /**
     * Stores the city row found by name in the region database, with its coordinates as strings;
     * if findByName finds nothing, city is null and the getters fail.
     */
    private static void chooseCity(String name) {
        CityVo city = new CityDao(RuntimeEnvironment.getApplication()).findByName(name);
        AppPrefs.setLastCity(city);
        AppPrefs.setLastLongitude(String.valueOf(city.getLongitude()));
        AppPrefs.setLastLatitude(String.valueOf(city.getLatitude()));
    }

    /** the room ids a list shows, without its headers and footers */
    private static List<Integer> roomIds(ListView list) {
        List<Integer> ids = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Starts after the header views and stops before the footer views, so only room rows are
        // cast to RoomRegisterVo; a null adapter yields an empty list.
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            ids.add(((RoomRegisterVo) adapter.getItem(i)).getId());
        }
        return ids;
    }

    /**
     * Polls until the list shows exactly the expected ids in the expected order, then asserts once
     * more so that a mismatch reports both lists.
     */
    private static List<Integer> awaitRooms(final ListView list, Integer... expected) throws Exception {
        final List<Integer> wanted = Arrays.asList(expected);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return roomIds(list).equals(wanted);
            }
        });
        assertEquals(wanted, roomIds(list));
        return wanted;
    }

    private static ListView roomList(Activity activity) {
        // Returns the first ListView found in a depth-first walk of the activity's content view.
        return find(activity.findViewById(android.R.id.content), ListView.class);
    }

    /** taps the room row, as the user does, and opens the page it started */
    private static HouseDetailWebActivity openRoom(Activity from, ListView list, int roomId) {
        // Every row whose item is the room is clicked, with its position passed as id; if none
        // matches, nothing is started, getNextStartedActivity returns null and the test fails when
        // reading its component.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof RoomRegisterVo && ((RoomRegisterVo) item).getId() == roomId) {
                list.performItemClick(null, i, i);
            }
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(HouseDetailWebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HouseDetailWebActivity.class, intent).setup().get();
    }

    private static HousingFragment housing(MainActivity main) {
        // Searches the fragments that the activity's support manager holds, and fails the test if
        // no housing tab is among them.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HousingFragment) {
                return (HousingFragment) fragment;
            }
        }
        throw new AssertionError("no housing tab");
    }

    /** as on a first start: no city chosen yet (AppPrefs keeps it in the disk cache) */
    private static void forgetCity() {
        com.calveria.common.util.UiUtils.getThreadPool().remove("key_last_city");
    }

    /**
     * Builds a location the way the location client would report it, carrying only a city name and
     * coordinates.
     */
    private static AMapLocation at(String city, double latitude, double longitude) {
        AMapLocation location = new AMapLocation("lbs");
        location.setCity(city);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void housingTabListsTheCitysRecommendedRoomsUnderBannerAndShortcuts() throws Exception {
        // Builds and resumes MainActivity; its housing tab must list Shanghai's recommended rooms
        // 2001, 2002, 2003, 2005 and 2007 in that order.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = housing(main).getView();
        ListView list = find(tab, ListView.class);
        awaitRooms(list, 2001, 2002, 2003, 2005, 2007);
        assertEquals("上海市", ((TextView) tab.findViewById(R.id.city)).getText().toString());
        // logged out: the banner shows its placeholder art
        assertEquals("drawable://2130903045", find(tab, HeaderBannerView.class).getList().get(0).picUrl);
        assertTrue(shows(tab, "[优选公寓]"));
        assertTrue(shows(tab, "徐汇苑-3号楼1201室"));

        // The first shortcut starts a SimpleBackActivity page. The third starts
        // SearchResultActivity, whose list must show 2002, 2004 and 2006, the seeded Shanghai
        // rooms 2001 to 2007 minus the whole-rent 2001, 2003, 2005 and 2007.
        tab.findViewById(R.id.ly_1).performClick();
        Intent follows = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleBackActivity.class.getName(), follows.getComponent().getClassName());
        tab.findViewById(R.id.ly_3).performClick();
        SearchResultActivity joinRent = started(SearchResultActivity.class);
        awaitRooms(roomList(joinRent), 2002, 2004, 2006);
    }

    @Test
    public void locatedCityIsTakenWhenNoneIsCachedAndUnknownCitiesSendToTheCityPicker() throws Exception {
        // With no cached city and a location in Hangzhou, the tab lists rooms 2101 and 2102 and
        // the located city becomes the stored one.
        forgetCity();
        AMapLocationClient.setLastKnownLocation(at("杭州市", 30.27, 120.15));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = find(housing(main).getView(), ListView.class);
        awaitRooms(list, 2101, 2102);
        assertEquals("杭州市", AppPrefs.getLastCityName());

        // a located city the region database lacks: the user is asked to pick one
        forgetCity();
        AMapLocationClient.setLastKnownLocation(at("拉萨市", 29.65, 91.13));
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog's positive button must start SelectCityActivitiy.
        awaitDialog("暂不支持拉萨市，请选择其他城市").findViewById(R.id.positive_bt).performClick();
        assertEquals(SelectCityActivitiy.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cityIsPickedFromTheOpenCitiesByLetterOrPinyinSearch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the location field starts the city picker.
        housing(main).getView().findViewById(R.id.location).performClick();
        final SelectCityActivitiy picker = started(SelectCityActivitiy.class);
        final ListView cities = (ListView) picker.findViewById(R.id.lv_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the list holds more than three rows beyond its headers, enough for
                // the letter and city rows checked next.
                return cities.getAdapter().getCount() > cities.getHeaderViewsCount() + 3;
            }
        });
        // open cities are those with rooms, sorted by pinyin under letter headers; hot = most rooms
        assertTrue(shows(cities.getAdapter().getView(1, null, cities), "B"));
        // Row 1 is the letter header B and row 2 its city Beijing, which sorts first by pinyin
        // among the three open cities.
        assertTrue(shows(cities.getAdapter().getView(2, null, cities), "北京市"));
        android.widget.GridView hot = (android.widget.GridView) picker.findViewById(R.id.hot_city);
        // Shanghai, with seven seeded rooms, leads the hot cities; Hangzhou, with two, comes next.
        assertEquals("上海市", hot.getAdapter().getItem(0));
        assertEquals("杭州市", hot.getAdapter().getItem(1));

        // the letter index: the finger's letter floats over the list until it is lifted
        View index = picker.findViewById(R.id.indexview);
        long now = SystemClock.uptimeMillis();
        // The touch is placed at 19.5/28 of the index's height, the middle of the twentieth of 28
        // equal bands, where the letter S is expected.
        float y = index.getHeight() * 19.5f / 28;
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        TextView floating = (TextView) picker.findViewById(R.id.float_text);
        assertEquals("S", floating.getText().toString());
        // Lifting the finger at the same point must hide the floating letter.
        index.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.GONE, floating.getVisibility());

        ((EditText) picker.findViewById(R.id.search)).setText("hz");
        ListView results = (ListView) picker.findViewById(R.id.search_list);
        // The pinyin initials hz match only Hangzhou.
        assertEquals(1, results.getAdapter().getCount());
        assertTrue(shows(results.getAdapter().getView(0, null, results), "杭州市"));
        // Clicking the result stores Hangzhou as the last city and finishes the picker.
        results.performItemClick(null, 0, 0);
        assertEquals("杭州市", AppPrefs.getLastCityName());
        // the housing tab hears of the change and lists the new city's rooms
        View tab = housing(main).getView();
        assertEquals("杭州市", ((TextView) tab.findViewById(R.id.city)).getText().toString());
        awaitRooms(find(tab, ListView.class), 2101, 2102);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void keywordSearchKeepsItsHistoryAndListsMatchingRooms() throws Exception {
        // Clears the keyword history, so the assertions below see only this test's searches.
        SearchCache.getInstance(RuntimeEnvironment.getApplication()).clearCache();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_keyword)).setText("徐汇");
        search.findViewById(R.id.tv_search).performClick();
        // The keyword is saved to the history as soon as the search button is clicked.
        assertEquals(Arrays.asList("徐汇"), SearchCache.getInstance(search).getSearches());
        SearchResultActivity results = started(SearchResultActivity.class);
        awaitRooms(roomList(results), 2001, 2002);

        // from the results: a new keyword comes back to the same screen, the history offers the old one
        results.findViewById(R.id.et_search).performClick();
        // The results screen's search field starts SearchActivity again, which shows the earlier
        // keyword from the history.
        SearchActivity again = started(SearchActivity.class);
        assertTrue(shows(again, "徐汇"));
        ((EditText) again.findViewById(R.id.et_keyword)).setText("张江");
        again.findViewById(R.id.tv_search).performClick();
        // The second search finishes this SearchActivity and reloads the existing results screen
        // instead of starting another; the history then lists the newest keyword first.
        assertTrue(again.isFinishing());
        awaitRooms(roomList(results), 2006, 2007);
        assertEquals(Arrays.asList("张江", "徐汇"), SearchCache.getInstance(search).getSearches());
    }

    /** taps row position of one column of the region picker */
    private static void pick(View regionView, int listId, int position) {
        ListView column = (ListView) regionView.findViewById(listId);
        // Builds the row view through the column's adapter and clicks that view itself, not the
        // list item.
        column.getAdapter().getView(position, null, column).performClick();
    }

    @Test
    public void wholeRentResultsNarrowByRegionOrSubway() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        // With whole rent on and join rent off, the screen lists only the whole-rent rooms of
        // Shanghai and labels its search field 整租.
        intent.putExtra("isAllRent", true);
        intent.putExtra("isJoinRent", false);
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        ListView list = roomList(results);
        awaitRooms(list, 2001, 2003, 2005, 2007);
        assertEquals("整租", ((TextView) results.findViewById(R.id.et_search)).getText().toString());

        // 区域 › 浦东新区 › 张江 (the sections come from the region database: 全部, 黄浦区, 徐汇区, 长宁区, 静安区, 浦东新区)
        ((ViewGroup) results.findViewById(R.id.tabView)).getChildAt(0).performClick();
        // Tapping the first filter tab must make the region panel visible.
        View region = results.findViewById(R.id.content_postion);
        assertEquals(View.VISIBLE, region.getVisibility());
        // Counting from 0 in the sections listed above, position 5 is 浦东新区; detail position 2 then
        // picks 张江, which leaves only room 2007 and closes the popup.
        pick(region, R.id.listView_section, 5);
        pick(region, R.id.listView_detail, 2);
        awaitRooms(list, 2007);
        assertEquals(View.GONE, results.findViewById(R.id.popupMenuViews).getVisibility());

        // 地铁 › 2号线 › 陆家嘴 replaces the region filter
        ((ViewGroup) results.findViewById(R.id.tabView)).getChildAt(0).performClick();
        // Catalog position 2 switches to subway lines, and section 2 with detail 5 follows the
        // path in the comment above; the result 2005, which the 张江 filter did not show, proves the
        // region filter was replaced.
        pick(region, R.id.listView_catolog, 2);
        pick(region, R.id.listView_section, 2);
        pick(region, R.id.listView_detail, 5);
        awaitRooms(list, 2005);
    }

    @Test
    public void mapShowsCountiesThenCommunitiesAndACommunitysRooms() throws Exception {
        // The map button on the results screen starts Map2SearchActivity.
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        results.findViewById(R.id.iv_map).performClick();
        final Map2SearchActivity map = started(Map2SearchActivity.class);
        final MapView mapView = find(map.findViewById(android.R.id.content), MapView.class);
        // city zoom: one marker per county with rooms
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At city zoom the map must show three markers, one for each Shanghai county with
                // rooms.
                return mapView.getMap().getMapScreenMarkers().size() == 3;
            }
        });
        // After the county marker is tapped, the test waits until community 504 appears as a
        // marker, looked up by its id.
        tap(mapView, markerOf(mapView, HouseApiGroups.COUNTY, "浦东新区"));
        // district zoom: the communities around it
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return markerOf(mapView, HouseApiGroups.COMMUNITY, "504") != null;
            }
        });
        tap(mapView, markerOf(mapView, HouseApiGroups.COMMUNITY, "504"));
        // Tapping the community marker shows the detail panel at once.
        assertEquals(View.VISIBLE, map.findViewById(R.id.detaiContent).getVisibility());
        // Advances the main looper's clock by 300 ms so that delayed posts run before the panel's
        // list is polled for rooms 2006 and 2007.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        awaitRooms(find(map.findViewById(R.id.detaiContent), ListView.class), 2006, 2007);
    }

    /** which group a marker stands for */
    private enum HouseApiGroups { COUNTY, COMMUNITY }

    /**
     * Returns the on-screen marker whose attached object is a county group with that county name,
     * or a community group whose id as a string equals key, and null while none is shown; since &&
     * binds tighter than ||, each kind's checks stay together.
     */
    private static Marker markerOf(MapView mapView, HouseApiGroups kind, String key) {
        for (Marker marker : mapView.getMap().getMapScreenMarkers()) {
            Object group = marker.getObject();
            if (kind == HouseApiGroups.COUNTY && group instanceof com.vallalin.saas.beans.room.RoomRegisterGroup.RoomRegisterCountyGroup
                    && key.equals(((com.vallalin.saas.beans.room.RoomRegisterGroup.RoomRegisterCountyGroup) group).getCountyName())
                    || kind == HouseApiGroups.COMMUNITY && group instanceof com.vallalin.saas.beans.room.RoomRegisterGroup.RoomRegisterCommunityGroup
                    && key.equals(String.valueOf(((com.vallalin.saas.beans.room.RoomRegisterGroup.RoomRegisterCommunityGroup) group).getCommunityId()))) {
                return marker;
            }
        }
        return null;
    }

    /** a finger tap on the marker's icon */
    private static void tap(MapView mapView, Marker marker) {
        assertNotNull(marker);
        // Projects the marker's map position to screen pixels, sends a down and an up 50 ms later
        // at five pixels above that point, then idles the looper so the click's effects run.
        Point point = mapView.getMap().getProjection().toScreenLocation(marker.getPosition());
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y - 5, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y - 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** the page the WebView posts for, as the WebView engine would load it */
    private static String link(String html, String scheme, int roomId) {
        Matcher m = Pattern.compile("href=\"(" + scheme + "://[^\"]*roomId=" + roomId + "[^\"]*|" + scheme + "://room/" + roomId + ")\"").matcher(html);
        assertTrue(scheme + " link of " + roomId, m.find());
        return m.group(1);
    }

    /** waits until the room page holds the follow state given */
    private static void awaitFollow(final boolean follow) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the follow flag of the room that UnoContext holds.
                return UnoContext.getRoomRegisterVo().isFollow() == follow;
            }
        });
    }

    @Test
    public void roomPageTalksToTheAppThroughItsLinksAndFollowsAreKept() throws Exception {
        // Logs in user 1401, whose follows and viewing requests the backend records.
        logIn(backend, "1401");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        intent.putExtra("keyword", "静安华庭");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        ListView list = roomList(results);
        awaitRooms(list, 2003, 2004);
        // the app's requests in flight: the room page's own loads are the ones that join them when it opens
        final Set<?> pending = ReflectionHelpers.getField(VolleyManager.getInstance().getRequestQueue(), "currentRequests");
        final Set<Object> before;
        synchronized (pending) {
            before = new HashSet<Object>(pending);
        }
        final HouseDetailWebActivity detail = openRoom(results, list, 2003);
        WebView web = (WebView) detail.findViewById(R.id.webView);
        // the WebView engine loads the page and reports it complete
        String html = RentTesting.post(backend, ApiUrls.exchangeViewPageUrl, "2003");
        assertTrue(html.contains("静安华庭-1号楼805室"));
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);

        // the heart follows and unfollows; the followed rooms are listed (once the page has its own follow state)
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (pending) {
                    // Done once every request still pending was already in flight before the room
                    // opened, so the page's own loads have finished.
                    return before.containsAll(pending);
                }
            }
        });
        // The title bar's right view is the follow heart.
        final View heart = detail.getTitleBar().getRightCtv();
        heart.performClick();
        // follows maps a user id to followed room ids; followed is checked again after later
        // clicks, so those checks rely on it being the list the backend keeps changing.
        final Map<String, List<Integer>> follows = backend.state().section("follows",
                new TypeToken<Map<String, List<Integer>>>() {
                }.getType());
        awaitFollow(true);
        final List<Integer> followed = follows.get("1401");
        assertTrue(followed.contains(2003));
        // Opening the follow list from the room page must show the followed room 2003.
        PageNavigator.openFollowList(detail);
        SimpleBackActivity followList = open(shadowOf(detail).getNextStartedActivity());
        awaitRooms(roomList(followList), 2003);

        heart.performClick();
        awaitFollow(false);
        assertFalse(followed.contains(2003));

        // the page's links: another room of the community (its follow state is loaded), booking
        synchronized (backend.state()) {
            // Marks 2004 as followed directly in the backend state, under its lock, so the flag
            // can only come from the app loading that state when the link opens room 2004.
            followed.add(2004);
        }
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(html, "roomdetail", 2004));
        awaitFollow(true);
        assertTrue(UnoContext.getRoomRegisterVo().isFollow());
        // the heart and a viewing now act on the room the page shows
        heart.performClick();
        awaitFollow(false);
        assertFalse(followed.contains(2004));
        // Booking a viewing now targets 2004; the confirmation dialog names the community.
        detail.findViewById(R.id.iv_book).performClick();
        detail.findViewById(R.id.btnSubmit).performClick();
        awaitDialog("静安华庭的看房请求，请等待管家进行确认").dismiss();
        List<HouseApi.PickRequest> requests = backend.state().section("pickRequests",
                new TypeToken<List<HouseApi.PickRequest>>() {
                }.getType());
        synchronized (backend.state()) {
            // Removes the request just made, after checking it is for room 2004.
            assertEquals(2004, requests.remove(requests.size() - 1).roomId);
        }
        // The booking link must start an activity that carries the room's id and address as
        // extras.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(html, "booking", 2004));
        Intent booking = shadowOf(detail).getNextStartedActivity();
        assertEquals("2004", booking.getStringExtra("key_room_id"));
        assertEquals("南京西路1688号", booking.getStringExtra("key_room_address"));
    }

    @Test
    public void viewingIsBookedForTheChosenDayAndPeriodOnce() throws Exception {
        logIn(backend, "1401");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        intent.putExtra("keyword", "湖滨");
        // The city is set before the results screen is built, so the keyword search runs in
        // Hangzhou, where 湖滨 matches only room 2102.
        chooseCity("杭州市");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        ListView list = roomList(results);
        awaitRooms(list, 2102);
        HouseDetailWebActivity detail = openRoom(results, list, 2102);

        detail.findViewById(R.id.iv_book).performClick();
        detail.findViewById(R.id.btnSubmit).performClick();
        final List<HouseApi.PickRequest> requests = backend.state().section("pickRequests",
                new TypeToken<List<HouseApi.PickRequest>>() {
                }.getType());
        awaitDialog("湖滨公寓的看房请求，请等待管家进行确认").dismiss();
        // The newest pickRequests entry is the one this booking made: room 2102, user 1401.
        HouseApi.PickRequest request = requests.get(requests.size() - 1);
        assertEquals(2102, request.roomId);
        assertEquals("1401", request.personId);

        // a second request for the same room is refused with the backend's message
        HouseDetailWebActivity again = openRoom(results, list, 2102);
        again.findViewById(R.id.iv_book).performClick();
        again.findViewById(R.id.btnSubmit).performClick();
        awaitDialog("您已预约过该房源，请等待管家联系");
        // The backend still holds a single request for 2102, so the refused booking added none.
        assertEquals(1, countFor(requests, 2102));
    }

    /**
     * Counts every request for the room, duplicates included, which is what lets the
     * single-request check detect a second booking.
     */
    private static int countFor(List<HouseApi.PickRequest> requests, int roomId) {
        int n = 0;
        for (HouseApi.PickRequest r : requests) {
            n += r.roomId == roomId ? 1 : 0;
        }
        return n;
    }
}
