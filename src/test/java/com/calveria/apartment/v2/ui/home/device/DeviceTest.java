/*
 * Checks the device pages against a test server: the room's own devices, which switch on and off,
 * and shared machines that are used for a chosen number of seconds or queued for. Tests that need
 * a machine busy or queued first set it up through DeviceFixture (who is using it, who is
 * queueing, how much time has passed). Each test then opens the page through the device centre and
 * waits with await until the screen or the server state matches. Every activity is opened through
 * DeviceTesting so that tearDown can close it. The fixture's State object is read directly to
 * check what the app sent.
 */
package com.calveria.apartment.v2.ui.home.device;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.QueueShareResourceUsageCategoryVo;
import com.calveria.apartment.v2.bean.QueueShareResourceUsageVo;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.home.device.bean.DeviceInfo;
import com.calveria.apartment.v2.ui.home.device.floatwindow.DeviceFloatService;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.widget.bubbleseekbar.BubbleSeekBar;
import com.vallalin.saas.beans.apartment.AptTargetDeviceBean;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import backend.Backend;
import backend.DeviceApi;
import backend.DeviceFixture;
import backend.State;
import backend.TestServer;

import static com.calveria.apartment.v2.ui.home.HomeTesting.await;
import static com.calveria.apartment.v2.ui.home.HomeTesting.awaitDialog;
import static com.calveria.apartment.v2.ui.home.HomeTesting.awaitRows;
import static com.calveria.apartment.v2.ui.home.HomeTesting.awaitToast;
import static com.calveria.apartment.v2.ui.home.HomeTesting.clickItem;
import static com.calveria.apartment.v2.ui.home.HomeTesting.confirm;
import static com.calveria.apartment.v2.ui.home.HomeTesting.find;
import static com.calveria.apartment.v2.ui.home.HomeTesting.row;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Device centre, switching a private device, the shared device page (use, queue,
 * leave, end by hand or when the time is up, change the planned time), my sessions, the
 * floating ball. Tenant 1001 lives in room 3001; tenant
 * 1002 (room 3002) is the neighbour using the machines.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    /**
     * ME and NEIGHBOUR are person ids as the server stores them; the fixtures take each one's room
     * alongside.
     */
    private static final String ME = "1001";
    private static final int MY_ROOM = 3001;
    private static final String NEIGHBOUR = "1002";
    private static final int NEIGHBOUR_ROOM = 3002;

    private Backend backend;
    private State state;
    /**
     * The context that answer() passes to ApartmentApi and whose window manager the floating-ball
     * test reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test; the fixture is reset before the tenant logs in, so
        // sessions and queues from earlier tests do not carry over.
        backend = TestServer.start();
        state = backend.state();
        DeviceFixture.reset(state);
        ProfileTesting.logIn(backend, ME);
        // The room id must match MY_ROOM, since the fixtures register this tenant's sessions under
        // that room.
        AppPrefs.setRoomId(String.valueOf(MY_ROOM));
    }

    @After
    public void tearDown() {
        DeviceTesting.closeAll();
    }

    /**
     * Reads the fixture's record for a shared machine on each call, so awaits see the latest using
     * and queue.
     */
    private DeviceApi.Resource resource(int resId) {
        return DeviceFixture.resource(state, resId);
    }

    /**
     * Starts the centre from a bare Activity host and waits for its two device groups, so callers
     * get a centre whose load has come back.
     */
    private SimpleBackActivity openCentre() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PageNavigator.openDevice(home);
        SimpleBackActivity centre = DeviceTesting.open(shadowOf(home).getNextStartedActivity());
        ListView groups = (ListView) centre.findViewById(R.id.id_stickynavlayout_innerscrollview);
        await(() -> groups.getAdapter().getCount() == 2);
        return centre;
    }

    /** the shared device's page, opened from its tile in the device centre */
    private DeviceOperationActivity openResource(String name) throws Exception {
        SimpleBackActivity centre = openCentre();
        ListView groups = (ListView) centre.findViewById(R.id.id_stickynavlayout_innerscrollview);
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            // Each group's row view is built straight from the adapter so its grid of machine
            // tiles can be searched without scrolling the list.
            GridView grid = (GridView) groups.getAdapter().getView(i, null, groups).findViewById(R.id.gridview);
            for (int j = 0; j < grid.getAdapter().getCount(); j++) {
                // Tiles are matched by their exact title; the first match across the groups is
                // clicked.
                if (name.equals(((DeviceInfo) grid.getAdapter().getItem(j)).getTitle())) {
                    clickItem(grid, j);
                    Intent intent = shadowOf(centre).getNextStartedActivity();
                    // The started intent carries the tile's DeviceInfo; the page is opened as
                    // DeviceOperationActivity, not as SimpleBackActivity.
                    DeviceOperationActivity page = DeviceTesting.open(DeviceOperationActivity.class, intent);
                    // the page shows the tile's state at once; its own load's answer then replaces that route page
                    SwipeRefreshLayout loading = (SwipeRefreshLayout) page.findViewById(R.id.swipeRefreshLayout);
                    await(() -> !loading.isRefreshing());
                    return page;
                }
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** taps the page's button (ButterKnife takes one tap per pass of the main looper) */
    private static void submit(DeviceOperationActivity page) {
        // Called before every click, including the first one on a page.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void deviceCentreListsTheRoomsDevicesAndSwitchesThem() throws Exception {
        SimpleBackActivity centre = openCentre();
        // findViewById returns the first gridview in the centre's tree, which the test expects to
        // hold the room's 4 devices.
        GridView grid = (GridView) centre.findViewById(R.id.gridview);
        await(() -> grid.getAdapter().getCount() == 4);
        ListView groups = (ListView) centre.findViewById(R.id.id_stickynavlayout_innerscrollview);
        assertEquals("洗衣机", ((QueueShareResourceUsageCategoryVo) groups.getAdapter().getItem(0)).getResTypeName());
        assertEquals("烘干机", ((QueueShareResourceUsageCategoryVo) groups.getAdapter().getItem(1)).getResTypeName());
        // The first group lists three resources, among them the machines openResource looks up by
        // name.
        assertEquals(3, ((QueueShareResourceUsageCategoryVo) groups.getAdapter().getItem(0)).getResList().size());

        clickItem(grid, 0);
        // Each switch is checked in two places: the fixture's device record and the grid's own
        // bean, which only changes once the answer is back.
        await(() -> DeviceFixture.device(state, "4101").powerOn);
        await(() -> ((AptTargetDeviceBean) grid.getAdapter().getItem(0)).getPowerOn());
        clickItem(grid, 0);
        await(() -> !DeviceFixture.device(state, "4101").powerOn);

        // a device the operator locked stays as it is
        clickItem(grid, 2);
        awaitToast("设备已锁定，暂不能操作");
        // The locked device stays off both on the server and in the grid; the refusal must not
        // flip the tile.
        assertFalse(DeviceFixture.device(state, "4103").powerOn);
        assertFalse(((AptTargetDeviceBean) grid.getAdapter().getItem(2)).getPowerOn());
    }

    @Test
    public void freeMachineIsUsedForTheMinutesChosen() throws Exception {
        DeviceOperationActivity page = openResource("1号洗衣机");
        await(() -> shows(page, "当前无人排队，可直接使用"));
        // 30 minutes by default: 2 started quarters at 1 yuan
        assertTrue(shows(page, "费用: 2.00元"));
        BubbleSeekBar bar = find(page.getWindow().getDecorView(), BubbleSeekBar.class);

        // The bar's value is in seconds, as the 1200 that reaches useSecond shows; 0 is refused
        // with a dialog and no session is opened.
        bar.setOriginValue(0);
        submit(page);
        awaitDialog("请设置预计使用时长").findViewById(R.id.positive_bt).performClick();
        // The dialog's button only closes it; using stays null.
        assertNull(resource(4201).using);

        // 1200 seconds is 20 minutes; the confirmation comes before the start request.
        bar.setOriginValue(1200);
        submit(page);
        confirm("确定开始使用吗？");
        await(() -> resource(4201).using != null);
        assertEquals(ME, resource(4201).using.personId);
        assertEquals(1200, resource(4201).using.useSecond);
        // After starting, the same page switches to the end button and shows the machine's
        // location.
        await(() -> shows(page, "结束使用") && shows(page, "3号楼洗衣房1号机"));
    }

    @Test
    public void busyMachineIsQueuedForAndLeft() throws Exception {
        // The neighbour holds 4202 for 1800 seconds and nobody queues, so the wait shown is 1800 /
        // 60 = 30 minutes with 0 people ahead.
        DeviceFixture.using(state, 4202, NEIGHBOUR, NEIGHBOUR_ROOM, 1800);
        DeviceOperationActivity page = openResource("2号洗衣机");
        await(() -> shows(page, "开始排队"));
        assertTrue(shows(page, "您前面还有 0 人在排队"));
        assertTrue(shows(page, "预计等待 30 分钟"));

        submit(page);
        confirm("确定开始排队吗？");
        await(() -> resource(4202).queue.size() == 1);
        assertEquals(ME, resource(4202).queue.get(0).personId);
        // The queue entry takes the bar's default of 1800 seconds.
        assertEquals(1800, resource(4202).queue.get(0).useSecond);
        await(() -> shows(page, "取消排队"));

        submit(page);
        confirm("确定取消排队吗？");
        // Leaving the queue closes the page as well as emptying the server queue; both are awaited
        // together.
        await(() -> resource(4202).queue.isEmpty() && page.isFinishing());
        awaitToast("已取消排队");
    }

    @Test
    public void pageFollowsThePushWhenTheQueueMoves() throws Exception {
        // 4203 starts with the neighbour using it and this tenant first in line, so the page shows
        // the cancel-queue button.
        DeviceFixture.using(state, 4203, NEIGHBOUR, NEIGHBOUR_ROOM, 1800);
        DeviceFixture.queueing(state, 4203, ME, MY_ROOM, 600);
        DeviceOperationActivity page = openResource("3号洗衣机");
        await(() -> shows(page, "取消排队"));
        // the neighbour stops early; the server tells the next one by push
        answer(cb -> ApartmentApi.endShareResUse(app, NEIGHBOUR, String.valueOf(NEIGHBOUR_ROOM), 4203, cb));
        // The push body nests JSON as strings: value holds the message as text, and the message's
        // paramJsonStr holds the resId object as text. The page must get to the start button from
        // this alone.
        JSONObject message = new JSONObject().put("topic", "/CAPT/MSG/SHARE_RESOURCE/QUEUE_CAN_USE")
                .put("paramJsonStr", new JSONObject().put("resId", 4203).toString());
        JPushInterface.deliverNotification("共享设备", "轮到您使用了", new JSONObject().put("value", message.toString()).toString());
        await(() -> shows(page, "开始使用"));
    }

    @Test
    public void useEndsByHandOrWhenTheTimeIsUp() throws Exception {
        // A 600-second session of this tenant's own, ended by hand: the server's using clears and
        // the page closes.
        DeviceFixture.using(state, 4203, ME, MY_ROOM, 600);
        DeviceOperationActivity page = openResource("3号洗衣机");
        await(() -> shows(page, "结束使用"));
        submit(page);
        confirm("确定结束使用吗？");
        await(() -> resource(4203).using == null && page.isFinishing());
        awaitToast("已结束使用");

        // A second session of only 60 seconds, for the timed end.
        DeviceFixture.using(state, 4203, ME, MY_ROOM, 60);
        DeviceOperationActivity using = openResource("3号洗衣机");
        await(() -> shows(using, "结束使用"));
        // Both clocks move: the fixture records 60 seconds as passed, and the main looper is idled
        // 61 seconds, one past the session's length, so the page's timers run.
        DeviceFixture.passes(state, 4203, 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        await(using::isFinishing);
        awaitToast("您的使用时间已结束");
        // The timed end also clears the server's using, not only the page.
        assertNull(resource(4203).using);
    }

    @Test
    public void firstInTheQueueStartsWhenTheMachineIsFree() throws Exception {
        DeviceFixture.using(state, 4201, NEIGHBOUR, NEIGHBOUR_ROOM, 600);
        // The neighbour has 600 seconds and this tenant is queued for 900; once 600 seconds pass
        // the machine is free with this tenant first, so the page offers to start.
        DeviceFixture.queueing(state, 4201, ME, MY_ROOM, 900);
        DeviceFixture.passes(state, 4201, 600);
        DeviceOperationActivity page = openResource("1号洗衣机");
        await(() -> shows(page, "开始使用"));
        submit(page);
        confirm("确定开始使用吗？");
        await(() -> resource(4201).using != null);
        assertEquals(ME, resource(4201).using.personId);
        // Starting from the queue keeps the queued 900 seconds and removes the entry from the
        // queue.
        assertEquals(900, resource(4201).using.useSecond);
        assertTrue(resource(4201).queue.isEmpty());
    }

    @Test
    public void plannedTimeIsChangedOnTheBar() throws Exception {
        DeviceFixture.using(state, 4202, NEIGHBOUR, NEIGHBOUR_ROOM, 1800);
        DeviceFixture.queueing(state, 4202, ME, MY_ROOM, 1800);
        DeviceOperationActivity page = openResource("2号洗衣机");
        await(() -> shows(page, "取消排队"));
        BubbleSeekBar bar = find(page.getWindow().getDecorView(), BubbleSeekBar.class);
        // The bar is laid out 1000 pixels wide so a touch can be placed on it; the track is taken
        // to start 16 dp in and to lose 16 dp at each end.
        bar.layout(0, 0, 1000, 200);
        float density = app.getResources().getDisplayMetrics().density;
        // Three quarters along the track: at density 1 this is 16 + (1000 − 32) × 0.75 = 742
        // pixels.
        float x = 16 * density + (1000 - 32 * density) * 0.75f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, 50, 0));

        // Lifting the finger asks to confirm 45 minutes, and the queue entry then holds 45 × 60 =
        // 2700 seconds.
        confirm("确定设置使用时长为45分钟吗？");
        await(() -> resource(4202).queue.get(0).useSecond == 2700);
        awaitToast("时间设置成功");
    }

    @Test
    public void mySessionsListTheMachinesInUseAndQueuedFor() throws Exception {
        // This tenant uses 4201 and queues behind the neighbour on 4202, so the list must show
        // exactly two rows, with the session in use first.
        DeviceFixture.using(state, 4201, ME, MY_ROOM, 1800);
        DeviceFixture.using(state, 4202, NEIGHBOUR, NEIGHBOUR_ROOM, 1800);
        DeviceFixture.queueing(state, 4202, ME, MY_ROOM, 1200);
        SimpleBackActivity centre = openCentre();
        // The title bar's right control opens the tenant's own sessions.
        centre.getTitleBar().getRightCtv().performClick();
        SimpleBackActivity mine = DeviceTesting.open(shadowOf(centre).getNextStartedActivity());

        ListView list = awaitRows(mine, 2);
        assertTrue(shows(row(list, 0), "1号洗衣机") && shows(row(list, 0), "使用中"));
        assertTrue(shows(row(list, 1), "2号洗衣机") && shows(row(list, 1), "排队中"));
        // The 30-minute wait comes from the neighbour's 1800 seconds, with nobody ahead.
        assertTrue(shows(row(list, 1), "前面还有0人，预计等待30分钟"));

        // List positions count header views, so the second data row sits at the header count + 1.
        clickItem(list, list.getHeaderViewsCount() + 1);
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(DeviceOperationActivity.class.getName(), opened.getComponent().getClassName());
        // The started page gets the queued machine's DeviceInfo under the device_info extra.
        assertEquals(4202, ((DeviceInfo) opened.getParcelableExtra("device_info")).getDeviceId());
    }

    @Test
    public void floatingBallOpensOnTapAndLeadsToASession() throws Exception {
        DeviceFixture.using(state, 4203, ME, MY_ROOM, 1800);
        // The service is only created, not started through an intent; show() adds the ball as a
        // window.
        DeviceFloatService service = Robolectric.buildService(DeviceFloatService.class).create().get();
        service.show();
        // The shadow window manager keeps the added views in order, so the last one is the ball
        // and, after the tap, the expanded panel.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        View ball = windows.getViews().get(windows.getViews().size() - 1);
        long now = SystemClock.uptimeMillis();
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));

        View expanded = windows.getViews().get(windows.getViews().size() - 1);
        ViewPager pager = find(expanded, ViewPager.class);
        // The panel is ready once its pager holds the one session and its progress view is
        // invisible.
        await(() -> pager.getAdapter().getCount() == 1 && expanded.findViewById(R.id.progress).getVisibility() == View.INVISIBLE);
        // Views added to the window manager are not laid out here, so the panel is measured and
        // placed at 1000 × 1600 to give the pager a size and a centre to tap.
        expanded.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        expanded.layout(0, 0, 1000, 1600);
        assertTrue(shows(pager, "3号洗衣机"));
        float x = pager.getWidth() / 2f;
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));

        // The session page is started from the application context, so it is read from the
        // application's shadow and not from an activity.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleBackActivity.class.getName(), opened.getComponent().getClassName());
        SimpleBackActivity page = DeviceTesting.open(opened);
        await(() -> shows(page, "结束使用"));
    }

    /** what the app's share-resource call answers, as tenant 1001: the data, or the refusal's message */
    private Object answer(java.util.function.Consumer<JsonResponseCallback> call) throws Exception {
        Object[] result = new Object[1];
        call.accept(new JsonResponseCallback<ApiResult<QueueShareResourceUsageVo>>() {
            @Override
            protected void onSuccess(ApiResult<QueueShareResourceUsageVo> response) {
                result[0] = response.getData();
            }

            @Override
            protected void onError(VolleyError error) {
                // Only an ApiError is turned into its message; other Volley errors are returned as
                // they are.
                result[0] = error instanceof ApiError ? error.getMessage() : error;
            }
        });
        await(() -> result[0] != null);
        return result[0];
    }
}
