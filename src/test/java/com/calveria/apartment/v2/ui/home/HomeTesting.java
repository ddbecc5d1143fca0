package com.calveria.apartment.v2.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;
import com.calveria.apartment.v2.vendor.photopick.ImagePagerActivity;
import com.calveria.apartment.v2.vendor.photopick.PhotoPickActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.Backend;
import backend.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the home tests: the seeded tenant 1201, log-in, dialogs, lists, and the phone's
 * gallery for the photo picker.
 */
public final class HomeTesting {

    public static final String TENANT = "1201";
    /** the tenant's room in the seed (a lease of the rent area), offering clean and repair */
    public static final int ROOM = 2201;

    /** logs the seeded tenant in */
    public static Backend tenant() throws Exception {
        Backend backend = TestServer.start();
        ProfileTesting.logIn(backend, TENANT);
        return backend;
    }

    public static void await(Callable<Boolean> done) throws Exception {
        TestServer.await(done);
    }

    public static boolean shows(View view, String text) {
        return ProfileTesting.shows(view, text);
    }

    public static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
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

    /** the first shown view of the type under root */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root)) {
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

    /**
     * As the user in the gallery: the photo picker the form started lists the phone's pictures;
     * the first count ones are ticked, "done" is tapped and the result goes back to the form.
     */
    public static void pickPhotos(Activity form, int count) throws Exception {
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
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

    /** the phone's media store: four pictures */
    public static class Gallery extends ProfileTesting.QueryOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor pictures = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            try {
                for (int i = 0; i < 4; i++) {
                    pictures.addRow(new Object[]{ProfileTesting.picture("gallery" + i + ".jpg").getPath()});
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return pictures;
        }
    }

    /** opens the form's photos in the image pager (at least two), deletes the shown one and goes back */
    public static void deleteInPager(Activity form) {
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, request).setup().get();
        pager.getTitleBar().getRightCtv().performClick();
        assertFalse(pager.isFinishing());
        pager.getTitleBar().getLeftCtv().performClick();
        assertTrue(pager.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
    }
}
