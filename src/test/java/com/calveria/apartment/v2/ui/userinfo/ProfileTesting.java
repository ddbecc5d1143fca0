package com.calveria.apartment.v2.ui.userinfo;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.CustomRegisterBean;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.main.MainActivity;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Customer;
import backend.TestServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the screen tests share: log in as a seeded customer the way LoginActivity does, open the
 * page the app started last, tap, type, read and wait on screens, and act as the camera/gallery/crop apps.
 */
public final class ProfileTesting {

    /** the phone the tests log in from: the backend binds a customer to the first device it logs in from */
    public static final String DEVICE = "profile-test-device";

    /** logs in with the customer's current mobile and password (other tests may have changed them) */
    public static void logIn(Backend backend, String personId) throws Exception {
        Customer customer = backend.state().customer(personId);
        final Object[] result = new Object[1];
        ApartmentApi.loginByDevice(RuntimeEnvironment.getApplication(), customer.mobile, customer.password, DEVICE,
                new JsonResponseCallback<ApiResult<CustomRegisterBean>>() {
                    @Override
                    protected void onSuccess(ApiResult<CustomRegisterBean> response) {
                        result[0] = response;
                    }

                    @Override
                    protected void onError(VolleyError error) {
                        result[0] = error;
                    }
                });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        @SuppressWarnings("unchecked")
        CustomRegisterBean user = ((ApiResult<CustomRegisterBean>) result[0]).getData();
        AppPrefs.setLoginName(customer.mobile);
        AppPrefs.setLoginPwd(customer.password);
        AccountIconUtils.saveUserInfo(user);
    }

    private static final List<ActivityController<MainActivity>> MAINS = new ArrayList<>();

    /** the main screen on its "me" tab, as the user reaches it after the start */
    public static MainActivity mine() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MAINS.add(controller);
        MainActivity main = controller.get();
        main.findViewById(R.id.nav_item_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** leaves the main screens mine() opened, so their "me" tabs follow no later test's events */
    public static void closeMine() {
        for (ActivityController<MainActivity> main : MAINS) {
            main.pause().stop().destroy();
        }
        MAINS.clear();
    }

    /** a screen of another area that opens one of these pages */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** taps a view and lets the main looper run (ButterKnife ignores a tap until the last one is done) */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void tap(android.app.Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    /** taps the item of the action sheet on screen */
    public static void chooseInSheet(String item) {
        ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (item.contentEquals(((TextView) items.getChildAt(i)).getText())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** taps the view of the "me" tab and shows the page it opens */
    public static SimpleBackActivity tapMine(MainActivity main, int id) {
        tap(main, id);
        return openStarted();
    }

    /** runs the app (main looper, clock, network) until it starts an activity of the class */
    public static Intent awaitActivity(final Class<?> cls) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent[] found = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                        found[0] = next;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** shows the page of the intent the app started last (startActivity) */
    public static SimpleBackActivity openStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return open(shadowOf(app).getNextStartedActivity());
    }

    public static SimpleBackActivity open(Intent intent) {
        return Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
    }

    /** a small JPEG, as a picture on the phone */
    public static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** as the camera or crop app: writes the picture where EXTRA_OUTPUT says */
    public static void writeOutput(Intent request, File picture) throws Exception {
        Uri output = request.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        File target = new File(output.getPath());
        target.getParentFile().mkdirs();
        java.nio.file.Files.copy(picture.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** the text shown in view id, "" while there is no such view */
    public static String text(View root, int id) {
        TextView view = (TextView) root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** whether a shown TextView of the activity has the text */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** a content provider of the phone that the app only reads */
    public abstract static class QueryOnlyProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** waits for a toast that contains the text */
    public static void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idle();
                return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(text);
            }
        });
    }

    public static void await(Callable<Boolean> done) throws Exception {
        TestServer.await(done);
    }
}
