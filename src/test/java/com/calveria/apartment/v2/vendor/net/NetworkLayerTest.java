/*
 * Exercises the app's request layer under Robolectric against a local test backend that setUp
 * starts fresh for each test. Requests go either through ApartmentApi or straight into
 * VolleyManager's queue, always with a callback from keep() that stores whichever outcome arrives,
 * the parsed envelope or the error, in result[0]. awaitResult then polls until that slot is
 * filled, so each step issues one request, waits, and inspects the single stored outcome. The
 * cases cover a successful login, a rejected password, an unknown session ticket that forces a
 * logout, a closed port, an unknown endpoint and a server that never answers.
 */
package com.calveria.apartment.v2.vendor.net;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.CustomRegisterBean;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;
import com.calveria.apartment.v2.vendor.net.volley.ApiRequest;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.NoConnectionError;
import com.calveria.apartment.v2.vendor.net.volley.core.ServerMessageError;
import com.calveria.apartment.v2.vendor.net.volley.core.SessionExpiredError;
import com.calveria.apartment.v2.vendor.net.volley.core.TimeoutError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    /**
     * The phone number of the backend's customer "1001", as the login test confirms by checking
     * both the person id and this mobile on the answer.
     */
    private static final String MOBILE = "13800000001";
    private static final String DEVICE = ProfileTesting.DEVICE;

    private Application app;
    private Backend backend;
    /**
     * A one-slot holder shared by every callback from keep() and by awaitResult. Null means no
     * answer yet, which is why setUp recreates it and a test clears it before sending a second
     * request.
     */
    private Object[] result;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The returned Backend is what the assertions read server-side state from, such as
        // customers and live sessions.
        backend = TestServer.start();
        result = new Object[1];
    }

    /** a callback that keeps the parsed envelope or the error in result[0] */
    private JsonResponseCallback<ApiResult<CustomRegisterBean>> keep() {
        // Each call builds a new callback, but all of them write the same slot, so a later answer
        // overwrites an earlier one.
        return new JsonResponseCallback<ApiResult<CustomRegisterBean>>() {
            @Override
            protected void onSuccess(ApiResult<CustomRegisterBean> response) {
                result[0] = response;
            }

            @Override
            protected void onError(VolleyError error) {
                result[0] = error;
            }
        };
    }

    private void awaitResult() throws Exception {
        // Waits until a callback has filled the slot. If result[0] is already set from an earlier
        // request, this returns at once, so the slot must be null before each request.
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
    }

    @Test
    public void logInAnswersTheCustomerWithATicketTheBackendAccepts() throws Exception {
        // "123456" is the password the backend accepts for MOBILE; the wrong-password test sends
        // "000000" for the same number.
        ApartmentApi.loginByDevice(app, MOBILE, "123456", DEVICE, keep());
        awaitResult();

        @SuppressWarnings("unchecked")
        CustomRegisterBean user = ((ApiResult<CustomRegisterBean>) result[0]).getData();
        assertEquals("1001", String.valueOf(user.getPersonId()));
        assertEquals(MOBILE, user.getMobile());
        // assertSame needs the ticket returned to the app to resolve, in the backend's session
        // table, to the very same customer object as person 1001, so the ticket must be one the
        // backend actually issued and still holds.
        assertSame(backend.state().customer("1001"), backend.state().sessionCustomer(user.getTicket()));
    }

    @Test
    public void wrongPasswordIsAnErrorWithTheServerMessage() throws Exception {
        ApartmentApi.loginByDevice(app, MOBILE, "000000", DEVICE, keep());
        awaitResult();

        // A rejected login reaches onError as an ApiError whose message is the backend's own text,
        // not a generic string.
        assertTrue(result[0] instanceof ApiError);
        assertEquals("用户名或密码错误", ((ApiError) result[0]).getMessage());
    }

    @Test
    public void unknownTicketEndsTheSessionWithTheLogoutBroadcast() throws Exception {
        // Builds the state a logged-in user leaves behind: an activity on ActivityStack, person
        // 1001 in prefs and the in-session flag set.
        ActivityStack.activities.add(Robolectric.buildActivity(Activity.class).get());
        AppPrefs.setPersonId("1001");
        AppPrefs.setLoginInSession(true);
        // the stored password no longer works, so re-authenticating fails too
        AppPrefs.setLoginName(MOBILE);
        AppPrefs.setLoginPwd("changed");
        // The SSO header carries a ticket the backend has never issued, so the sign-out request is
        // refused as an unknown session.
        VolleyManager.setHeaders(Collections.singletonMap("intebox_sso_tkt", "no-such-ticket"));

        ApartmentApi.signOut(app, keep());
        awaitResult();

        // After the refused ticket and the failed re-login, the app reports SessionExpiredError,
        // broadcasts LOGOUT, clears the logged-in prefs and empties the request headers; the
        // assertions below check each of these in turn.
        assertTrue(result[0] instanceof SessionExpiredError);
        boolean loggedOut = false;
        // The flag is OR-ed over every broadcast sent, so one matching LOGOUT intent anywhere in
        // the list is enough.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            loggedOut |= "com.calveria.apartment_.LOGOUT".equals(intent.getAction());
        }
        assertTrue(loggedOut);
        assertFalse(AppPrefs.isLoggedIn());
        assertTrue(VolleyManager.getHeaders().isEmpty());
    }

    @Test
    public void unreachableServerIsNoConnection() throws Exception {
        int closedPort;
        // Binding to port 0 picks a free port; closing the socket at the end of the block leaves
        // nothing listening there, so the request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        VolleyManager.getInstance().addToQueue(new ApiRequest("http://127.0.0.1:" + closedPort + "/x", keep()));
        awaitResult();

        assertTrue(result[0] instanceof NoConnectionError);
        // ErrorMessages turns a NoConnectionError into the no_active_network string.
        assertEquals(app.getString(R.string.no_active_network), ErrorMessages.getErrorMessage((VolleyError) result[0]));
    }

    /** a 4xx brings the server's message; a timeout (the app sets no retry) is the current network's error */
    @Test
    public void httpFailuresReachTheCallbackAsTheAppsErrors() throws Exception {
        // The unknown path is appended to ApiUrls.apiBase, and the backend echoes the full path in
        // its 4xx message: "no/such/endpoint" comes back as "no such endpoint:
        // saas20/api/1/AptGuest/no/such/endpoint".
        VolleyManager.getInstance().addToQueue(new ApiRequest(ApiUrls.apiBase + "no/such/endpoint", keep()));
        awaitResult();
        assertTrue(result[0] instanceof ServerMessageError);
        assertEquals("no such endpoint: saas20/api/1/AptGuest/no/such/endpoint", ErrorMessages.getErrorMessage((VolleyError) result[0]));

        // a server that takes the request and never answers
        final List<Socket> accepted = new ArrayList<>();
        // The acceptor thread takes every connection and keeps the socket in accepted, so the
        // connect succeeds but no response ever arrives, which gives a read timeout rather than a
        // refusal. Closing silent at the end of the block makes accept throw, which ends the
        // thread.
        try (final ServerSocket silent = new ServerSocket(0)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (true) {
                            accepted.add(silent.accept());
                        }
                    } catch (Exception closed) {
                        // test over
                    }
                }
            }).start();
            int timeout = VolleyManager.TIME_OUT;
            // The timeout is shortened to 300 so the wait stays brief, and the finally block
            // restores the old value even if the wait fails, so later requests get the normal
            // timeout.
            VolleyManager.TIME_OUT = 300;
            try {
                // Clears the 4xx error from the first request so that awaitResult waits for this
                // second one.
                result[0] = null;
                VolleyManager.getInstance().addToQueue(new ApiRequest("http://127.0.0.1:" + silent.getLocalPort() + "/slow", keep()));
                awaitResult();
            } finally {
                VolleyManager.TIME_OUT = timeout;
            }
        }
        assertTrue(result[0] instanceof TimeoutError);
        // Exactly one accepted connection shows the request was not sent again after it timed out.
        assertEquals(1, accepted.size());
        assertEquals(app.getString(R.string.current_net_error), ErrorMessages.getErrorMessage((VolleyError) result[0]));
    }
}
