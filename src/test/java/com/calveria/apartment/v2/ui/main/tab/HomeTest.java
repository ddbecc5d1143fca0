/*
 * Robolectric tests of the home tab in `MainActivity`. They cover the room title, the shortcut
 * grid for the room's kind, the banner, switching rooms through the title's popup, offline
 * rebuilds from the cached room list, a tenant without rooms, and the guide dialogs.
 * `mainOnHomeTab` builds each main screen and records its controller in `OPEN`, and `tearDown`
 * destroys them all after each test. `setUp` turns all guide flags off, so guide dialogs only
 * appear where a test turns them on. The grid is read by asking its adapter for each cell view,
 * and conditions are polled with `HomeTesting.await`.
 */
package com.calveria.apartment.v2.ui.main.tab;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.TenantRoomBean;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.home.HomeTesting;
import com.calveria.apartment.v2.ui.introduce.IntroduceHomeDialog;
import com.calveria.apartment.v2.ui.introduce.IntroduceMeOneDialog;
import com.calveria.apartment.v2.ui.introduce.IntroduceMeTwoDialog;
import com.calveria.apartment.v2.ui.main.MainActivity;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;
import com.calveria.apartment.v2.widget.HeaderBannerView;
import com.calveria.common.util.DateUtils;
import com.calveria.common.widget.WrapedScrollGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.HomeFixture;
import backend.TestServer;

import static com.calveria.apartment.v2.ui.home.HomeTesting.TENANT;
import static com.calveria.apartment.v2.ui.home.HomeTesting.await;
import static com.calveria.apartment.v2.ui.home.HomeTesting.clickItem;
import static com.calveria.apartment.v2.ui.home.HomeTesting.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (current room, shortcut grid by the room's kind and services, banner, switching
 * rooms, the cached rooms when the server is down), a tenant without rooms sent to the search tab from the door shortcut (MainTabHelper),
 * the first-use guide overlays.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** rooms of known kinds: 9901 (kind "3", clean and repair) and 9902 (kind "1", repair only) */
    private static final int FULL_ROOM = 9901;
    private static final int SINGLE_ROOM = 9902;

    @Before
    public void setUp() {
        // With these flags off, no guide dialog covers the screen in tests that do not check
        // guides.
        AppPrefs.setIntroduceHome(false);
        AppPrefs.setIntroduceMe(false);
        AppPrefs.setIntroduceSearchHouse(false);
    }

    /**
     * Holds every controller built by `mainOnHomeTab` in the current test. It is emptied in
     * `tearDown`.
     */
    private static final List<ActivityController<MainActivity>> OPEN = new ArrayList<>();

    /** leaves the main screens, so their home tabs follow no later test's events */
    @After
    public void tearDown() {
        for (ActivityController<MainActivity> main : OPEN) {
            // Goes through pause, stop and destroy in lifecycle order, so each screen is torn down
            // as Android would.
            main.pause().stop().destroy();
        }
        OPEN.clear();
    }

    /**
     * Builds and sets up a new main screen, switches to the home tab and idles the looper, so the
     * tab's posted work runs before the caller reads its views.
     */
    private static MainActivity mainOnHomeTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        OPEN.add(controller);
        MainActivity main = controller.get();
        main.findViewById(R.id.nav_item_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Depth-first search for the first fragment of the given type. It only descends into child
     * managers of fragments that are added. It returns null when nothing matches, so `homeGrid`
     * then throws on `getView()`.
     */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static View homeGrid(MainActivity main) {
        return fragment(main.getSupportFragmentManager().getFragments(), HomeGridFragment.class).getView();
    }

    /**
     * Each cell is built from the adapter with no recycled view, and cells with an empty label are
     * left out. The list's `toString` form, such as "[同住人]", is what tests compare.
     */
    private static List<String> shortcuts(View home) {
        WrapedScrollGridView grid = (WrapedScrollGridView) home.findViewById(R.id.gridView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            String name = ((TextView) cell.findViewById(R.id.txt)).getText().toString();
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return names;
    }

    private static void awaitShortcuts(final View home, final String expected) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(shortcuts(home).toString());
            }
        });
        assertEquals(expected, shortcuts(home).toString());
    }

    /** waits until the room is the current one and the title names it */
    private static void awaitRoom(final int roomId, final String roomNo, final TextView title) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // While polling, only the end of the title is matched. The full "望京公寓-" prefix is
                // asserted once the room id agrees.
                return String.valueOf(roomId).equals(AppPrefs.getRoomId()) && title.getText().toString().endsWith(roomNo);
            }
        });
        assertEquals(String.valueOf(roomId), AppPrefs.getRoomId());
        assertEquals("望京公寓-" + roomNo, title.getText().toString());
    }

    /** picks the room in the title's popup */
    private static void chooseRoom(TextView title, int roomId) {
        // Tapping the title shows a popup of the tenant's rooms. The matching row is clicked, and
        // an `AssertionError` is thrown if no row has that id.
        title.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView rooms = (ListView) popup.getContentView().findViewById(R.id.listview);
        for (int i = 0; i < rooms.getAdapter().getCount(); i++) {
            if (((TenantRoomBean) rooms.getAdapter().getItem(i)).getRoomId() == roomId) {
                clickItem(rooms, i);
                return;
            }
        }
        throw new AssertionError("no room " + roomId);
    }

    @Test
    public void homeShowsTheCurrentRoomsShortcutsAndBannerAndSwitchesRooms() throws Exception {
        Backend backend = HomeTesting.tenant();
        // Gives `TENANT` both rooms on the backend from `HomeTesting.tenant()`.
        HomeFixture.tenant(backend.state(), TENANT, FULL_ROOM, SINGLE_ROOM);
        // The saved room id is what the home tab should show first.
        AppPrefs.setRoomId(String.valueOf(FULL_ROOM));
        MainActivity main = mainOnHomeTab();
        TextView title = (TextView) main.findViewById(R.id.tv_title);

        // the room chosen last time is kept; its services were fetched for the forms
        awaitRoom(FULL_ROOM, "1502", title);
        awaitShortcuts(homeGrid(main), "[一键离家, 智能设备, 自动上锁, 报修, 保洁, 公共设施, 临时授权, 联系管家, 投诉建议]");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppPrefs.getRoomRepaireType() != null && AppPrefs.getRoomCleanType() != null;
            }
        });
        assertEquals(3, AppPrefs.getRoomRepaireType().size());
        assertEquals("日常保洁", AppPrefs.getRoomCleanType().get(0).getTicketName());
        final HeaderBannerView bannerView = find(homeGrid(main), HeaderBannerView.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "管家服务 一键报修".equals(bannerView.getList().get(0).title);
            }
        });

        // a room of kind "1": the grid holds only the co-tenant entry
        chooseRoom(title, SINGLE_ROOM);
        awaitRoom(SINGLE_ROOM, "1101-A", title);
        awaitShortcuts(homeGrid(main), "[同住人]");

        // offline: with the server marked down the home is rebuilt from the cached room list
        AppPrefs.setServerAlive(false);
        // A new main screen is built after marking the server down, so it starts from the cached
        // rooms saved while online.
        MainActivity offline = mainOnHomeTab();
        awaitRoom(SINGLE_ROOM, "1101-A", (TextView) offline.findViewById(R.id.tv_title));
        awaitShortcuts(homeGrid(offline), "[同住人]");
        // nothing is asked from the server: pull-to-refresh stays off
        assertFalse(homeGrid(offline).findViewById(R.id.swipeRefreshLayout).isEnabled());
    }

    @Test
    public void aLoggedInUserWithoutRoomsIsSentToTheSearchTabFromTheDoorShortcut() throws Exception {
        // Customer 1203 is logged in with no rooms. The grid then starts with the door shortcut,
        // which is cell 0 clicked below.
        Backend backend = TestServer.start();
        ProfileTesting.logIn(backend, "1203");
        final MainActivity main = mainOnHomeTab();
        awaitShortcuts(homeGrid(main), "[一键开门, 一键离家, 智能设备, 自动上锁, 报修, 保洁, 公共设施, 临时授权, 联系管家, 投诉建议]");
        assertEquals("我的家", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", AppPrefs.getRoomId());

        // the lock gate passes (verified a minute ago); with no keys the search tab is shown instead
        AppPrefs.setDoorlockFinger("1203", DateUtils.formatDefault(new Date(System.currentTimeMillis() - 60000)));
        WrapedScrollGridView shortcuts = (WrapedScrollGridView) homeGrid(main).findViewById(R.id.gridView);
        // Cell 0 is "一键开门", the first entry in the list asserted above.
        shortcuts.getAdapter().getView(0, null, shortcuts).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.nav_item_search).isSelected();
            }
        });
        assertTrue(main.findViewById(R.id.nav_item_search).isSelected());

        // offline: the cached room list is empty, and the home stays without a room
        AppPrefs.setServerAlive(false);
        assertEquals("我的家", ((TextView) mainOnHomeTab().findViewById(R.id.tv_title)).getText().toString());
    }

    private static void tapGuide(Dialog guide) {
        ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the guide of this kind on screen, or null */
    private static Dialog guide(Class<? extends Dialog> type) {
        // Shown dialogs include ones already dismissed, so only a dialog still showing counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void guideOverlaysShowOnTheFirstVisitOnly() throws Exception {
        // Only the home and "me" guides are turned on. The search guide stays off from `setUp`.
        AppPrefs.setIntroduceHome(true);
        AppPrefs.setIntroduceMe(true);
        MainActivity main = mainOnHomeTab();
        Dialog home = guide(IntroduceHomeDialog.class);
        tapGuide(home);
        assertFalse(home.isShowing());
        assertFalse(AppPrefs.isIntroduceHome());

        // the "me" tab has two pages: the flag is cleared with the second
        main.findViewById(R.id.nav_item_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapGuide(guide(IntroduceMeOneDialog.class));
        assertTrue(AppPrefs.isIntroduceMe());
        tapGuide(guide(IntroduceMeTwoDialog.class));
        assertFalse(AppPrefs.isIntroduceMe());
        // After the second page, the first page is no longer showing either.
        assertEquals(null, guide(IntroduceMeOneDialog.class));

        // next time: no guide
        mainOnHomeTab();
        assertEquals(null, guide(IntroduceHomeDialog.class));
    }
}
