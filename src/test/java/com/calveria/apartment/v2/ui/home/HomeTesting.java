package com.calveria.apartment.v2.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;
import com.calveria.apartment.v2.vendor.photopick.ImagePagerActivity;
import com.calveria.apartment.v2.vendor.photopick.PhotoPickActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.HomeFixture;
import backend.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the home tests: the tenant 1201 (rooms 9901, holder, and 9902, sharing the
 * lease), log-in, dialogs, lists, and the phone's gallery for the photo picker.
 */
public final class HomeTesting {

    public static final String TENANT = "1201";
    public static final int ROOM = 9901;
    public static final int SHARED_ROOM = 9902;

    /** logs the tenant in; the tenant's rooms are leases in the rent area */
    public static Backend tenant() throws Exception {
        Backend backend = TestServer.start();
        HomeFixture.tenant(backend.state(), TENANT, ROOM, SHARED_ROOM);
        ProfileTesting.logIn(backend, TENANT);
        return backend;
    }

    public static void await(Callable<Boolean> done) throws Exception {
        TestServer.await(done);
    }

    public static boolean shows(View view, String text) {
        return ProfileTesting.shows(view, text);
    }

    /** the dialog on screen that shows the text */
    public static Dialog awaitDialog(final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text, dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text));
        return dialog;
    }

    /** confirms the common dialog on screen that shows the text */
    public static void confirm(String text) throws Exception {
        awaitDialog(text).findViewById(R.id.positive_bt).performClick();
    }

    /** the list of a page, once it holds count rows */
    public static ListView awaitRows(final Activity activity, final int count) throws Exception {
        final ListView[] list = new ListView[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list[0] = find(activity.getWindow().getDecorView(), ListView.class);
                return list[0] != null && list[0].getAdapter() != null && rows(list[0]) == count;
            }
        });
        assertTrue("rows: " + (list[0] == null ? null : rows(list[0])), list[0] != null && rows(list[0]) == count);
        return list[0];
    }

    /** adapter rows without header and footer views */
    public static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** the row view of the item at position, laid out by the adapter */
    public static View row(ListView list, int position) {
        int at = position + list.getHeaderViewsCount();
        return list.getAdapter().getView(at, null, list);
    }

    public static void clickItem(AdapterView<?> view, int position) {
        view.performItemClick(view.getAdapter().getView(position, null, view), position, view.getAdapter().getItemId(position));
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            return (T) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * As the user in the gallery: the photo picker the form started lists the phone's pictures;
     * the first count ones are ticked, "done" is tapped and the result goes back to the form.
     */
    public static void pickPhotos(Activity form, int count) throws Exception {
        RoboCursor gallery = new RoboCursor();
        gallery.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        Object[][] rows = new Object[4][];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new Object[]{ProfileTesting.picture("gallery" + i + ".jpg").getPath()};
        }
        gallery.setResults(rows);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery);
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        assertEquals(PhotoPickActivity.class.getName(), request.getComponent().getClassName());
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, request).setup().get();
        AdapterView<?> grid = (AdapterView<?>) picker.findViewById(R.id.gridView);
        for (int i = 0; i < count; i++) {
            clickItem(grid, i);
        }
        picker.getTitleBar().getRightCtv().performClick();
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** opens the photo the form shows in the image pager, deletes it there and goes back */
    public static void deleteInPager(Activity form) {
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, request).setup().get();
        pager.getTitleBar().getRightCtv().performClick();
        assertTrue(pager.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
    }
}
