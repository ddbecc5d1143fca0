/*
 * Feeds simulated JPush deliveries into the app and checks their effects after running the main
 * looper. A notification is dispatched by the topic inside its 'value' extra: to an app broadcast,
 * an EventBus event, a profile refetch, or a return to the login check. Tapping a notification
 * opens MainActivity with the parsed message. setUp starts the test server, adds customer 1501
 * once, and marks that person as logged in with empty request headers. The test instance is
 * registered with EventBus only during the routing test, collecting the two event types in arrival
 * order.
 */
package com.calveria.apartment.v2.vendor.jpush;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.MessageBean;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.loginregister.LoginCheckActivity;
import com.calveria.apartment.v2.ui.main.MainActivity;
import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Customer;
import backend.TestServer;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 极光推送的广播——自定义消息只记日志，收到的通知按主题分发，点开通知进入主界面
 */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    /**
     * The person id used both in the preferences and in the backend customer record.
     */
    private static final String ME = "1501";

    private Application app;
    private Backend backend;
    /**
     * Filled by the subscriber methods below in delivery order; the routing test reads it by
     * index.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * EventBus calls these only while the instance is registered.
     */
    @Subscribe
    public void on(Event.ANewsHasCommingInEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(Event.RefreshCardAuthenEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server state can persist across tests, so the customer is added only if absent;
        // synchronizing on the state keeps the check and the add together against other code
        // locking it.
        backend = TestServer.start();
        synchronized (backend.state()) {
            if (backend.state().customer(ME) == null) {
                Customer me = new Customer();
                me.personId = ME;
                me.mobile = "13900001501";
                me.name = "周十五";
                // Starts in review (2, 认证中); the routing test later changes it to 1 on the
                // backend.
                me.cardAuthen = 2;
                me.cardAuthenDesc = "认证中";
                backend.state().customers().add(me);
            }
        }
        AppPrefs.setPersonId(ME);
        AppPrefs.setLoginInSession(true);
        // Empty headers at the start let the device-change case set a token and observe that the
        // app clears it.
        VolleyManager.setHeaders(null);
    }

    /** a push from the server: extras {"value": MessageBean JSON} */
    private static int push(String topic) throws Exception {
        // The MessageBean JSON travels as a string under 'value' in the extras; the returned id is
        // the notification's, used later to look it up.
        JSONObject message = new JSONObject().put("topic", topic).put("subject", "通知");
        return JPushInterface.deliverNotification("公寓", "您有一条新消息", new JSONObject().put("value", message.toString()).toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean broadcast(String action) {
        // Checks every broadcast sent so far, not only the newest.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void receivedNotificationsAreRoutedByTopic() throws Exception {
        EventBus.getDefault().register(this);
        try {
            push("/CHOTEL/QUEUE/AVAILABLE");
            idle();
            // The queue-available topic becomes an app-wide broadcast.
            assertTrue(broadcast("com.calveria.apartment_device_avaliable"));

            // 有新通知：稍后请各列表刷新
            push("/CAPT/NOTICE/REMIND/CUSTOMER");
            idle();
            // Right after delivery no event is posted yet; the news event comes only after a
            // delay, so the looper is advanced 1200 ms before checking.
            assertTrue(events.isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
            assertTrue(events.get(0) instanceof Event.ANewsHasCommingInEvent);

            // 实名认证有了结果：重新取用户信息，保存认证状态
            AppPrefs.setPersonAuthenStatus(2);
            synchronized (backend.state()) {
                backend.state().customer(ME).cardAuthen = 1;
                backend.state().customer(ME).cardAuthenDesc = "已认证";
            }
            push("/CAPT/CUSTOMER/REMIND/IDNOCHANGE");
            // Fetching user info is a network round trip, so this waits through TestServer instead
            // of idling the looper once.
            TestServer.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return AppPrefs.getPersonAuthenStatus() == 1;
                }
            });
            assertEquals("已认证", AppPrefs.getPersonAuthenDesc());
            // The refresh event follows the earlier news event, hence index 1.
            assertTrue(events.get(1) instanceof Event.RefreshCardAuthenEvent);
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this instance
            // subscribed for later tests.
            EventBus.getDefault().unregister(this);
        }

        // 账号换了设备：清掉请求头，转到登录检查页
        VolleyManager.setHeaders(Collections.singletonMap("intebox_sso_tkt", "t"));
        // An activity is running when the push arrives, as in the app.
        Robolectric.buildActivity(Activity.class).setup();
        push("/CAPT/NOTICE/REMIND/CHGDEVICE");
        idle();
        assertTrue(VolleyManager.getHeaders().isEmpty());
        Intent check = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginCheckActivity.class.getName(), check.getComponent().getClassName());
    }

    @Test
    public void tappedNotificationOpensMainWithTheMessage() throws Exception {
        // 自定义消息不显示，也不打开页面
        JPushInterface.deliverMessage("{\"topic\":\"/CAPT/FEE/REMIND\"}", "{}");
        idle();
        // A custom message starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        int id = push("/CAPT/FEE/REMIND");
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id returned by push finds the posted notification.
        Notification shown = shadowOf(manager).getNotification(id);
        assertNotNull(shown);
        // Sending the content intent acts as the user tapping the notification.
        shown.contentIntent.send();
        idle();

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The message arrives parsed as a MessageBean under 'newIntent', carrying the pushed topic
        // and subject.
        MessageBean message = main.getParcelableExtra("newIntent");
        assertEquals("/CAPT/FEE/REMIND", message.getTopic());
        assertEquals("通知", message.getSubject());
    }
}
