package com.calveria.apartment.v2.ui.main.tab;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.ADBean;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.main.MainActivity;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;
import com.calveria.apartment.v2.widget.HeaderBannerView;
import com.calveria.common.widget.WrapedScrollGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.TestServer;

import static com.calveria.apartment.v2.ui.home.HomeTesting.ROOM;
import static com.calveria.apartment.v2.ui.home.HomeTesting.SHARED_ROOM;
import static com.calveria.apartment.v2.ui.home.HomeTesting.await;
import static com.calveria.apartment.v2.ui.home.HomeTesting.clickItem;
import static com.calveria.apartment.v2.ui.home.HomeTesting.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G1 the home tab (current room, shortcut grid by room, banner, switching rooms), a tenant
 * without rooms sent to the search tab from the door shortcut (MainTabHelper), G13 the first-use
 * guide overlays.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        AppPrefs.setIntroduceHome(false);
        AppPrefs.setIntroduceMe(false);
        AppPrefs.setIntroduceSearchHouse(false);
    }

    private static MainActivity mainOnHomeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_item_home).performClick();
        return main;
    }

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

    private static void awaitRoom(final String roomId, final TextView title) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return roomId.equals(AppPrefs.getRoomId()) && AppPrefs.getRoomName().contentEquals(title.getText());
            }
        });
        assertEquals(roomId, AppPrefs.getRoomId());
    }

    @Test
    public void homeShowsTheCurrentRoomsShortcutsAndBannerAndSwitchesRooms() throws Exception {
        com.calveria.apartment.v2.ui.home.HomeTesting.tenant();
        AppPrefs.setRoomId("");
        MainActivity main = mainOnHomeTab();
        final HomeGridFragment grid = fragment(main.getSupportFragmentManager().getFragments(), HomeGridFragment.class);
        final TextView title = (TextView) main.findViewById(R.id.tv_title);

        // the first room is taken; its services were fetched for the forms
        awaitRoom(String.valueOf(ROOM), title);
        assertTrue(title.getText().toString().contains("1502"));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shortcuts(grid.getView()).contains("同住人") && AppPrefs.getRoomRepaireType() != null
                        && AppPrefs.getRoomCleanType() != null;
            }
        });
        assertEquals("[智能设备, 报修, 保洁, 公共设施, 临时授权, 联系管家, 投诉建议]", shortcuts(grid.getView()).toString());
        assertEquals(3, AppPrefs.getRoomRepaireType().size());
        assertEquals("日常保洁", AppPrefs.getRoomCleanType().get(0).getTicketName());
        List<ADBean> banner = find(grid.getView(), HeaderBannerView.class).getList();
        assertEquals("管家服务 一键报修", banner.get(0).title);

        // switching to the shared room (type 1, repair only): the grid holds only the co-tenant entry
        title.performClick();
        ListView rooms = popupRooms();
        clickItem(rooms, 1);
        awaitRoom(String.valueOf(SHARED_ROOM), title);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shortcuts(grid.getView()).size() == 1;
            }
        });
        assertEquals("[同住人]", shortcuts(grid.getView()).toString());
    }

    /** the room list of the title's popup */
    private static ListView popupRooms() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return (ListView) popup.getContentView().findViewById(R.id.listview);
    }

    @Test
    public void aLoggedInUserWithoutRoomsIsSentToTheSearchTabFromTheDoorShortcut() throws Exception {
        Backend backend = TestServer.start();
        ProfileTesting.logIn(backend, "1203");
        final MainActivity main = mainOnHomeTab();
        final HomeGridFragment grid = fragment(main.getSupportFragmentManager().getFragments(), HomeGridFragment.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getView() != null && shortcuts(grid.getView()).contains("一键开门");
            }
        });
        assertEquals("我的家", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", AppPrefs.getRoomId());

        clickItem((WrapedScrollGridView) grid.getView().findViewById(R.id.gridView), 0);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.nav_item_search).isSelected();
            }
        });
        assertTrue(main.findViewById(R.id.nav_item_search).isSelected());
    }

    @Test
    public void guideOverlaysShowOnTheFirstVisitOnly() throws Exception {
        AppPrefs.setIntroduceHome(true);
        AppPrefs.setIntroduceMe(true);
        MainActivity main = mainOnHomeTab();
        android.app.Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        ((android.view.ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(guide.isShowing());
        assertFalse(AppPrefs.isIntroduceHome());

        // the "me" tab has two pages: the flag is cleared with the second
        main.findViewById(R.id.nav_item_mine).performClick();
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0).performClick();
        android.app.Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(AppPrefs.isIntroduceMe());
        ((android.view.ViewGroup) second.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(AppPrefs.isIntroduceMe());

        ShadowDialog.reset();
        mainOnHomeTab();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
