/*
 * Drives the React Native screens without running any JavaScript. `launchOptions` reads the
 * properties each screen's root view was started with. `token` asks the native Token module for
 * the ticket, as the JS does, and `call` sends HTTP requests with that ticket to the backend. The
 * tests cover two flows: adding a co-tenant from the manager screen through the BackClick module,
 * and the owner console opening a web page and reacting to an expired ticket. They check both the
 * activities started and the backend state.
 */
package com.calveria.apartment.v2.rn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.calveria.apartment.v2.rn.back.BackModule;
import com.calveria.apartment.v2.rn.token.TokenModule;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.home.HomeTesting;
import com.calveria.apartment.v2.ui.loginregister.LoginActivity;
import com.calveria.apartment.v2.vendor.net.ApiUrls;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.HomeFixture;

import static com.calveria.apartment.v2.ui.home.HomeTesting.ROOM;
import static com.calveria.apartment.v2.ui.rent.RentTesting.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Co-tenants, the owner console, a web page opened from React Native. The JS bundle
 * can't run here: the test plays its part, calling the app's native modules (Token, BackClick)
 * and the backend the way the JS screens do.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactScreensTest {

    /**
     * Looked up again on every call from the application's React host, so it reflects whichever
     * context is current.
     */
    private static ReactContext react() {
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
    }

    /** what the React root view of the screen was started with */
    private static Bundle launchOptions(Activity screen) {
        // Expects the React root view to be the first child of the content frame; any other layout
        // fails on the cast.
        ReactRootView view = (ReactRootView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Every screen checked here must register under this same JS module name.
        assertEquals("baiyunshen", view.getJSModuleName());
        return view.getAppProperties();
    }

    /** Token.getToken(), as the JS screens ask for it */
    private static WritableMap token() {
        // The one-element array lets the anonymous Promise hand back its value. The result is read
        // straight after `getToken`, so this works only when the module resolves synchronously; a
        // later resolve would leave null.
        final WritableMap[] result = new WritableMap[1];
        react().getNativeModule(TokenModule.class).getToken(new Promise() {
            @Override
            public void resolve(Object value) {
                result[0] = (WritableMap) value;
            }

            @Override
            public void reject(Throwable reason) {
                // A rejection fails the test at once, carrying the module's reason.
                throw new AssertionError(reason);
            }
        });
        return result[0];
    }

    /** an HTTP call of the JS screen: apiBase + path, with the ticket it got from Token */
    private static JsonObject call(WritableMap token, String path, String form) throws Exception {
        // Plain concatenation: the paths used here have no leading slash, so the base URL supplies
        // the separator.
        HttpURLConnection connection = (HttpURLConnection) new URL(token.getString("baseUrl") + path).openConnection();
        connection.setRequestProperty("intebox_sso_tkt", token.getString("token"));
        // Enabling output and writing a body turns the request into a POST, even for an empty
        // form.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // The response body must be a JSON object, or `getAsJsonObject` throws.
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void coTenantIsAddedFromTheManagerScreen() throws Exception {
        Backend backend = HomeTesting.tenant();
        AppPrefs.setRoomId(String.valueOf(ROOM));
        PageNavigator.openRnTenantManager(ProfileTesting.host(), AppPrefs.getRoomId());
        RNTenantManagerActivity manager = started(RNTenantManagerActivity.class);
        Bundle options = launchOptions(manager);
        // The room id given to `openRnTenantManager` arrives as the "data" launch option.
        assertEquals(3, options.getInt("entrance"));
        assertEquals("2201", options.getString("data"));

        WritableMap token = token();
        assertEquals(ApiUrls.apiBase, token.getString("baseUrl"));
        assertEquals("1201", token.getString("personId"));
        // Before the add, the backend lists exactly one co-tenant for the room.
        JsonArray living = call(token, "customer/cotenant/list/roomId/2201", "").getAsJsonArray("data");
        assertEquals(1, living.size());

        // "add" (modelId 1) opens the add screen for the current room and keeps the list
        react().getNativeModule(BackModule.class).onBackClickWithResult(1, "");
        RNTenantAddActivity add = started(RNTenantAddActivity.class);
        assertEquals(4, launchOptions(add).getInt("entrance"));
        assertFalse(manager.isFinishing());
        // An unregistered number is refused with the backend's message, while a registered one
        // succeeds with errorCode 0.
        assertEquals("该手机号未注册", call(token, "customer/cotenant/add", "roomId=2201&mobile=13999999999").get("message").getAsString());
        assertEquals(0, call(token, "customer/cotenant/add", "roomId=2201&mobile=13900001202").get("errorCode").getAsInt());

        // done (modelId 2): the list is told to refresh and the add screen closes
        react().getNativeModule(BackModule.class).onBackClickWithResult(2, "");
        assertTrue(add.isFinishing());
        // The list now has two entries, and the backend state records person 1202 as living in the
        // room.
        assertEquals(2, call(token, "customer/cotenant/list/roomId/2201", "").getAsJsonArray("data").size());
        assertTrue(HomeFixture.livesIn(backend.state(), "1202", ROOM));
    }

    @Test
    public void ownerConsoleOpensWebPagesAndHandsBackAnExpiredLogin() throws Exception {
        HomeTesting.tenant();
        PageNavigator.openRnOwner(ProfileTesting.host());
        RNOwnerActivity owner = started(RNOwnerActivity.class);
        assertEquals(0, launchOptions(owner).getInt("entrance"));

        // modelId 4 with a JSON payload whose "id" is a URL opens RNWebView. The URL is passed
        // through as its "data" option, with entrance 5.
        react().getNativeModule(BackModule.class).onBackClickWithResult(4, "{\"id\":\"https://www.example.com/owner/notice\"}");
        RNWebView page = started(RNWebView.class);
        Bundle options = launchOptions(page);
        assertEquals(5, options.getInt("entrance"));
        assertEquals("https://www.example.com/owner/notice", options.getString("data"));
        // The plain back click closes the web page rather than the owner console.
        react().getNativeModule(BackModule.class).onBackClick();
        assertTrue(page.isFinishing());

        // the JS side found its ticket refused: logged out, sent to log in
        Robolectric.buildActivity(RNOwnerActivity.class).setup();
        react().getNativeModule(TokenModule.class).expiredToken();
        // The effects of `expiredToken` appear only after 600 ms of simulated time has run on the
        // main looper.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        assertFalse(AppPrefs.isLoggedIn());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
