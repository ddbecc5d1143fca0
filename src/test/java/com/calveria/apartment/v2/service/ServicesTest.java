/*
 * Tests background services and the network-change receiver. `setUp` gives every test a connected
 * Wi-Fi network. The first test delivers an app-message error to a request callback and runs the
 * CoreService start it causes, then checks the network flag. The second starts RoomTypeService
 * against a seeded backend and waits until both service-type caches in AppPrefs are filled. The
 * third sends connectivity broadcasts and checks that DoorLockService polling starts only for a
 * signed-in tenant with a room.
 */
package com.calveria.apartment.v2.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.home.doorlock.DoorLockService;
import com.calveria.apartment.v2.vendor.net.ApiUrls;
import com.calveria.apartment.v2.vendor.net.volley.ApiRequest;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.AppMessageError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.common.constant.GlobalVariable;
import com.vallalin.saas.beans.ticket.config.TicketServiceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.HomeFixture;
import backend.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 后台服务与网络变化广播（CoreService、RoomTypeService、NetWorkChangeBroadcastReceiver）
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The core-service test relies on this connected network when it expects the flag to turn
        // true.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** 服务器的应用消息（errorCode 1000）交给回调，并以动作 65543 启动核心服务；服务启动时同步网络标志 */
    @Test
    public void appMessageStartsTheCoreServiceWhichSyncsTheNetworkFlag() {
        // Starting from false means the true asserted later can only come from the service.
        GlobalVariable.bHasActivieNetWork = false;
        final VolleyError[] delivered = new VolleyError[1];
        // `onSuccess` is empty: only the error path is exercised here.
        ApiRequest request = new ApiRequest(ApiUrls.signOutUrl, new JsonResponseCallback<Object>() {
            @Override
            protected void onSuccess(Object response) {
            }

            @Override
            protected void onError(VolleyError error) {
                delivered[0] = error;
            }
        });
        // 请求队列把 errorCode 1000 的响应作为 AppMessageError 交付
        request.deliverError(new AppMessageError("系统维护中"));

        assertEquals("系统维护中", delivered[0].getMessage());
        // Delivering the error only records the service start with the shadow; the test then
        // builds and runs CoreService itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CoreService.class.getName(), started.getComponent().getClassName());
        assertEquals("65543", started.getAction());
        Robolectric.buildService(CoreService.class, started).create().startCommand(0, 1);
        assertTrue(GlobalVariable.bHasActivieNetWork);
    }

    /** 房间的保洁、维修服务类型取自服务器，缓存供保洁、维修页使用 */
    @Test
    public void roomTypeServiceCachesTheRoomsCleanAndRepairServices() throws Exception {
        Backend backend = TestServer.start();
        // Seeds tenant 1201 in the backend state with 9901 and 9902; 9901 is the room id handed to
        // the service below.
        HomeFixture.tenant(backend.state(), "1201", 9901, 9902);
        // Both caches are cleared, so the wait below can only be met by this run's fetch.
        AppPrefs.clearRoomCleanType();
        AppPrefs.clearRoomRepaireType();

        Intent intent = new Intent(app, RoomTypeService.class).putExtra("key_room_id", "9901");
        Robolectric.buildService(RoomTypeService.class, intent).create().startCommand(0, 1);
        // The service fetches asynchronously, so the test polls until both caches are non-null.
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppPrefs.getRoomCleanType() != null && AppPrefs.getRoomRepaireType() != null;
            }
        });

        // List equality also checks order, so names must come back in the backend's order.
        assertEquals(Arrays.asList("日常保洁", "深度保洁"), names(AppPrefs.getRoomCleanType()));
        assertEquals(Arrays.asList("水电维修", "家具维修", "家电维修"), names(AppPrefs.getRoomRepaireType()));
    }

    /** 网络变化时，已登录且有房间的用户重新开始门锁轮询 */
    @Test
    public void connectivityChangeRestartsDoorLockPollingForASignedInTenant() {
        // Person id, logged-in flag and room id together make the signed-in tenant with a room
        // that the receiver needs.
        AppPrefs.setPersonId("1201");
        AppPrefs.setLoginInSession(true);
        AppPrefs.setRoomId("9901");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        // The first broadcast has to start DoorLockService with the polling action.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DoorLockService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.calveria.guest.action.doorlock.POLLING", started.getAction());

        // Only the login flag changes. The earlier start was already consumed, so null means the
        // second broadcast started nothing.
        AppPrefs.setLoginInSession(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Collects the ticket names in list order, for comparison with the expected lists.
     */
    private static List<String> names(List<TicketServiceBean> services) {
        List<String> names = new ArrayList<>();
        for (TicketServiceBean service : services) {
            names.add(service.getTicketName());
        }
        return names;
    }
}
