package com.calveria.apartment.v2.ui.rent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.SubmitBillInfo;
import com.calveria.apartment.v2.ui.FragmentPage;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import backend.RentApi;
import backend.TestServer;
import backend.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the rent tests: the tenant 1301 (leases of rooms 2007 and 2101, a contract of
 * 2006 to sign, a locked booking of 2005, a booking and a contract request of 2004 waiting for
 * the housekeeper), the screens the app started and what they show.
 */
public final class RentTesting {

    public static final String TENANT = "1301";

    public static Backend tenant() throws Exception {
        Backend backend = TestServer.start();
        ProfileTesting.logIn(backend, TENANT);
        return backend;
    }

    /** runs the main looper, its clock too (delayed posts), until done holds */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue("timed out", done.call());
    }

    /** the intent the app started last, which must be for the activity */
    public static Intent startedIntent(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    public static <T extends Activity> T started(Class<T> type) {
        return Robolectric.buildActivity(type, startedIntent(type)).setup().get();
    }

    /** the SimpleBackActivity page the app started last, shown */
    public static SimpleBackActivity page(FragmentPage page) throws Exception {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = startedIntent(SimpleBackActivity.class);
        assertEquals(page.getValue(), intent.getIntExtra("BUNDLE_KEY_PAGE", 0));
        return Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
    }

    /** bill id -> amount of the pay page the app opened (the wallet's screen takes over there) */
    public static Map<String, Double> awaitPayPage() throws Exception {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = startedIntent(SimpleBackActivity.class);
        assertEquals(FragmentPage.PAY.getValue(), intent.getIntExtra("BUNDLE_KEY_PAGE", 0));
        Map<String, Double> bills = new LinkedHashMap<>();
        for (Object o : intent.getBundleExtra("BUNDLE_KEY_ARGS").getParcelableArrayList("data")) {
            SubmitBillInfo bill = (SubmitBillInfo) o;
            bills.put(bill.detail.billId, bill.detail.toPayAmount);
        }
        return bills;
    }

    /** the bills of an order: bill id -> amount */
    public static Map<String, Double> orderBills(Backend backend, Integer orderId) {
        Map<String, Double> bills = new LinkedHashMap<>();
        for (WalletApi.Order order : WalletApi.orders(backend.state())) {
            if (order.orderId.equals(String.valueOf(orderId))) {
                for (WalletApi.Bill bill : order.bills) {
                    bills.put(bill.billId, bill.notPaidAmountDb.doubleValue());
                }
            }
        }
        return bills;
    }

    public static RentApi.Contract contract(Backend backend, int id) {
        for (RentApi.Contract c : RentApi.contracts(backend.state())) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** the newest contract of the tenant on the room */
    public static RentApi.Contract lastContract(Backend backend, int roomId) {
        RentApi.Contract last = null;
        for (RentApi.Contract c : RentApi.contracts(backend.state())) {
            if (c.personId.equals(TENANT) && c.roomId == roomId) {
                last = c;
            }
        }
        return last;
    }

    /** the list of the page once its adapter holds an item that has the id (as taskId or roomId) */
    public static View awaitRow(final Activity activity, final String getter, final int id) throws Exception {
        final View[] row = new View[1];
        await(() -> {
            ListView list = find(activity.getWindow().getDecorView(), ListView.class);
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item != null && String.valueOf(id).equals(String.valueOf(item.getClass().getMethod(getter).invoke(item)))) {
                    row[0] = list.getAdapter().getView(i, null, list);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** whether the page's list still has an item with the id */
    public static boolean listed(Activity activity, String getter, int id) throws Exception {
        ListView list = find(activity.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item != null && String.valueOf(id).equals(String.valueOf(item.getClass().getMethod(getter).invoke(item)))) {
                return true;
            }
        }
        return false;
    }

    /** a form POST to the backend as an outside caller (the e-sign page, another app's screen); the body answered */
    public static String post(Backend backend, String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(path.startsWith("http") ? path
                : backend.baseUrl() + "saas20/api/1/AptGuest/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** as the browser's e-sign page: its sign button, then the page goes where the answer sends it */
    public static void signOnPage(Backend backend, ContractBrowserActivity browser) throws Exception {
        WebView web = (WebView) browser.findViewById(R.id.prob_webview);
        Matcher done = Pattern.compile("location.replace\\('([^']+)'\\)").matcher(post(backend, shadowOf(web).getLastLoadedUrl() + "/sign", ""));
        assertTrue(done.find());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, done.group(1)));
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** the message dialog on screen that shows the text */
    public static Dialog awaitDialog(final String text) throws Exception {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && ProfileTesting.shows(d.getWindow().getDecorView(), text);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** confirms the message dialog that shows the text */
    public static void confirm(String text) throws Exception {
        awaitDialog(text).findViewById(R.id.positive_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RentTesting() {
    }
}
