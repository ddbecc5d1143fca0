/*
 * Checks the room facility pages, each test against a fresh test backend as a different tenant.
 * logIn starts that backend, signs the person in, stores their room id and builds a bare host
 * activity. Pages open from the host through PageNavigator and DeviceTesting.open. The tests then
 * compare what the lists show with the orders the backend holds, read through orderedModels.
 * tearDown closes every opened page so one test's screens do not carry into the next.
 */
package com.calveria.apartment.v2.ui.facility;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.home.device.DeviceTesting;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.FacilityApi;
import backend.TestServer;

import static com.calveria.apartment.v2.ui.home.HomeTesting.await;
import static com.calveria.apartment.v2.ui.home.HomeTesting.awaitRows;
import static com.calveria.apartment.v2.ui.home.HomeTesting.awaitToast;
import static com.calveria.apartment.v2.ui.home.HomeTesting.confirm;
import static com.calveria.apartment.v2.ui.home.HomeTesting.find;
import static com.calveria.apartment.v2.ui.home.HomeTesting.row;
import static com.calveria.apartment.v2.ui.home.HomeTesting.rows;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room's facilities and orders, applying for facilities by category, a
 * facility's detail, introduction and apply, its rental rules. Each test is another tenant:
 * 1001 (room 3001, a TV and a wardrobe ordered), 1002 (room 3002) and 1201 (room 2201).
 */
@RunWith(RobolectricTestRunner.class)
public class FacilityTest {

    private Backend backend;
    private Activity home;

    /**
     * The room id goes into AppPrefs before any page opens. home is a plain activity used only as
     * the start point for navigation.
     */
    private void logIn(String personId, int roomId) throws Exception {
        backend = TestServer.start();
        ProfileTesting.logIn(backend, personId);
        AppPrefs.setRoomId(String.valueOf(roomId));
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        DeviceTesting.closeAll();
    }

    private List<Integer> orderedModels(int roomId) {
        List<Integer> models = new ArrayList<>();
        // This reads the backend's facilities section directly, so applications show up here as
        // soon as the backend stores them.
        for (FacilityApi.Order o : backend.state().<FacilityApi.Data>section("facilities", FacilityApi.Data.class).orders) {
            if (o.roomId == roomId) {
                models.add(o.modelId);
            }
        }
        return models;
    }

    /** the rows the group's own list shows */
    private static List<View> items(View group) {
        // Each group row holds its own ListView. Building each item through the adapter gives the
        // views the group would draw, without waiting for layout.
        ListView inner = (ListView) group.findViewById(R.id.listview);
        List<View> items = new ArrayList<>();
        for (int i = 0; i < inner.getAdapter().getCount(); i++) {
            items.add(inner.getAdapter().getView(i, null, inner));
        }
        return items;
    }

    private static View tabOf(View list) {
        View tab = list;
        // This walks up the parents from the list until it reaches the container that also holds
        // the submit button, which is the category tab the list belongs to.
        while (tab.findViewById(R.id.btn_submit) == null) {
            tab = (View) tab.getParent();
        }
        return tab;
    }

    private SimpleBackActivity openApply(String personId, String roomId) {
        PageNavigator.openFacilityApply(home, personId, roomId);
        // The navigator only starts the intent, so the page is built from the next started
        // activity of home.
        return DeviceTesting.open(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void roomFacilitiesShowTheOrdersAndTheStandardFurnishing() throws Exception {
        logIn("1001", 3001);
        PageNavigator.openFacility(home, "1001", "3001");
        SimpleBackActivity page = DeviceTesting.open(shadowOf(home).getNextStartedActivity());
        // Two groups are expected: the room's ordered items first, then its standard furnishing.
        ListView groups = awaitRows(page, 2);

        View orders = row(groups, 0);
        assertTrue(shows(orders, "自定义设施 - 201"));
        List<View> ordered = items(orders);
        assertEquals(2, ordered.size());
        assertTrue(shows(ordered.get(0), "电视机") && shows(ordered.get(0), "全新"));
        assertTrue(shows(ordered.get(1), "衣柜") && shows(ordered.get(1), "待配置"));
        View standard = row(groups, 1);
        assertTrue(shows(standard, "固定设施 - 201"));
        assertTrue(shows(items(standard).get(0), "床") && shows(items(standard).get(1), "八成新"));

        // an ordered item: its detail from the action sheet
        ListView inner = (ListView) orders.findViewById(R.id.listview);
        // Tapping an ordered item opens an action sheet. Choosing the detail entry starts the
        // detail page from the facility page.
        inner.performItemClick(ordered.get(0), 0, 0);
        ProfileTesting.chooseInSheet("查看详情");
        SimpleBackActivity detail = DeviceTesting.open(shadowOf(page).getNextStartedActivity());
        await(() -> shows(detail, "小米") && shows(detail, "40元/月") && shows(detail, "300元"));
    }

    @Test
    public void facilitiesAreAppliedForByCategory() throws Exception {
        logIn("1002", 3002);
        SimpleBackActivity page = openApply("1002", "3002");
        ListView furniture = awaitRows(page, 3);
        View tab = tabOf(furniture);
        // Submit stays disabled until at least one item is checked.
        assertFalse(tab.findViewById(R.id.btn_submit).isEnabled());
        assertTrue(shows(row(furniture, 0), "书桌") && shows(row(furniture, 0), "30元/月"));

        row(furniture, 0).findViewById(R.id.check_container).performClick();
        row(furniture, 2).findViewById(R.id.check_container).performClick();
        // Checking items posts work to the main looper, so it runs before the button state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.findViewById(R.id.btn_submit).isEnabled());
        tab.findViewById(R.id.btn_submit).performClick();
        confirm("申请提交后，管家会尽快与您联系确认共享设施的使用事宜。");
        // Rows 0 and 2 are expected to order models 4301 and 4303 for room 3002.
        await(() -> orderedModels(3002).size() == 2);
        assertTrue(orderedModels(3002).contains(4301) && orderedModels(3002).contains(4303));
        awaitToast("申请已提交");
        // what was applied for leaves the list
        await(() -> rows(furniture) == 1);
        assertTrue(shows(row(furniture, 0), "衣柜"));
    }

    @Test
    public void detailShowsTheFacilityItsIntroductionAndRulesAndIsAppliedFor() throws Exception {
        logIn("1201", 2201);
        SimpleBackActivity apply = openApply("1201", "2201");
        ListView furniture = awaitRows(apply, 3);
        row(furniture, 0).findViewById(R.id.btn_detail).performClick();
        SimpleBackActivity detail = DeviceTesting.open(shadowOf(apply).getNextStartedActivity());
        ProfileTesting.await(() -> shows(detail, "宜家") && shows(detail, "LINNMON 书桌") && shows(detail, "30元/月") && shows(detail, "100元"));

        WebView introduction = find(detail.getWindow().getDecorView(), WebView.class);
        // The introduction comes from a URL built from the model id, 4301 for this desk.
        assertTrue(shadowOf(introduction).getLastLoadedUrl().endsWith("estate/model/description/4301"));

        detail.findViewById(R.id.ly_rule_content).performClick();
        SimpleBackActivity rules = DeviceTesting.open(shadowOf(detail).getNextStartedActivity());
        assertTrue(shows(rules, "1. 租期内设施由公寓负责维修保养；2. 人为损坏按赔偿金额赔偿；3. 退租时须归还设施，押金无息退还。"));

        // The title bar's right button applies for this facility and goes through the same confirm
        // dialog as the category page.
        detail.getTitleBar().getRightCtv().performClick();
        confirm("申请提交后，管家会尽快与您联系确认共享设施的使用事宜。");
        await(detail::isFinishing);
        awaitToast("申请已提交");
        assertEquals(1, orderedModels(2201).size());

        // a second application while the first waits to be configured
        SimpleBackActivity again = DeviceTesting.open(detail.getIntent());
        await(() -> shows(again, "宜家"));
        again.getTitleBar().getRightCtv().performClick();
        confirm("申请提交后，管家会尽快与您联系确认共享设施的使用事宜。");
        awaitToast("书桌已申请，正在等待配置");
        assertEquals(1, orderedModels(2201).size());
    }
}
