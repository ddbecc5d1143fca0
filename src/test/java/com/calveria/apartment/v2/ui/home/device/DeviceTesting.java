package com.calveria.apartment.v2.ui.home.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Steps the device and facility tests share: waiting for answers, dialogs, toasts, lists and
 * views on screen.
 */
public final class DeviceTesting {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** shows the activity of the intent, as the system would */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    public static SimpleBackActivity open(Intent intent) {
        return open(SimpleBackActivity.class, intent);
    }

    /** closes what the test opened, so its pages stop taking app-wide events */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    public static void await(Callable<Boolean> done) throws Exception {
        TestServer.await(done);
    }

    public static boolean shows(View view, String text) {
        return ProfileTesting.shows(view, text);
    }

    public static boolean shows(Activity activity, String text) {
        return ProfileTesting.shows(activity, text);
    }

    public static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** the dialog on screen that shows the text */
    public static Dialog awaitDialog(String text) throws Exception {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text, dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text));
        return dialog;
    }

    /** taps the confirm button of the dialog that shows the text */
    public static void confirm(String text) throws Exception {
        awaitDialog(text).findViewById(R.id.positive_bt).performClick();
    }

    /** the first shown list of the activity, once it holds count rows */
    public static ListView awaitRows(Activity activity, int count) throws Exception {
        ListView[] list = new ListView[1];
        await(() -> {
            list[0] = find(activity.getWindow().getDecorView(), ListView.class);
            return list[0] != null && list[0].getAdapter() != null && rows(list[0]) == count;
        });
        assertTrue("rows: " + (list[0] == null ? null : rows(list[0])), list[0] != null && rows(list[0]) == count);
        return list[0];
    }

    public static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** the row view of the item at position (after the header views) */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    public static void clickItem(AdapterView<?> view, int position) {
        view.performItemClick(view.getAdapter().getView(position, null, view), position, view.getAdapter().getItemId(position));
    }

    /** the first shown view of the type under root */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
