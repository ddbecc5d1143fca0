package com.calveria.apartment.v2.ui.banlance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.CustomRegisterBean;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.common.util.json.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Customer;
import backend.TestServer;
import backend.WalletApi;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the wallet screens: the signed-in customer 1001, screens started from the
 * intent the app's navigator sent, and reading what they show.
 */
public final class WalletScreens {

    public static final String PERSON = "1001";

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** the customer 1001 signed in as after log-in: profile stored by the app, live ticket */
    public static Backend signIn() throws Exception {
        Backend backend = TestServer.start();
        Customer customer = backend.state().customer(PERSON);
        Map<String, Object> profile = customer.profile();
        profile.put("ticket", backend.state().issueTicket(customer));
        AccountIconUtils.saveUserInfo(JsonParser.fromJson(JsonParser.toJson(profile), CustomRegisterBean.class));
        return backend;
    }

    public static WalletApi.Wallet wallet(Backend backend) {
        return WalletApi.wallets(backend.state()).get(PERSON);
    }

    /** the activity the app started last, created and resumed */
    public static <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getSimpleName() + ", got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** leaves every screen the test opened (the app's own clean-up runs in their onDestroy) */
    public static void closeAll() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            OPEN.get(i).pause().stop().destroy();
        }
        OPEN.clear();
    }

    /** runs the main looper (its clock too, for delayed posts and layout) until done holds */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            idle();
            Thread.sleep(10);
        }
        if (!done.call()) {
            throw new AssertionError("timed out");
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** the first list on screen */
    public static ListView list(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** row position of the list as its adapter draws it */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** the last message dialog shown (loading dialogs aside), or null */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.positive_bt) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** the dialog's text: title and message */
    public static String dialogText() {
        return allText(dialog().getWindow().getDecorView());
    }

    public static void confirmDialog() {
        dialog().findViewById(R.id.positive_bt).performClick();
        idle();
    }

    private static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** clicks the view and lets the click's debouncing and posts run */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** types the digits on PayPwdActivity's keypad */
    public static void typePayPassword(PayPwdActivity activity, String digits) {
        GridView keys = (GridView) activity.findViewById(R.id.gv_keybord);
        for (char c : digits.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(keys.getAdapter().getView(position, null, keys), position, position);
        }
        idle();
    }

    private WalletScreens() {
    }
}
