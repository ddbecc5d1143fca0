package com.calveria.apartment.v2.vendor.net;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.net.volley.ApiRequest;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.apartment.v2.vendor.net.volley.core.ServerMessageError;
import com.calveria.apartment.v2.vendor.net.volley.core.TimeoutError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * K6：HTTP 层的失败交给回调的方式——4xx 带服务器的 message，超时按重试策略（应用设为不重试）报当前网络不可用
 */
@RunWith(RobolectricTestRunner.class)
public class HttpFailuresTest {

    private final VolleyError[] failed = new VolleyError[1];

    private ApiRequest request(String url) throws Exception {
        return new ApiRequest(url, new JsonResponseCallback<Object>() {
            @Override
            protected void onSuccess(Object response) {
            }

            @Override
            protected void onError(VolleyError error) {
                failed[0] = error;
            }
        });
    }

    private void send(ApiRequest request) throws Exception {
        failed[0] = null;
        VolleyManager.getInstance().addToQueue(request);
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failed[0] != null;
            }
        });
    }

    @Test
    public void httpFailuresReachTheCallbackAsTheAppsErrors() throws Exception {
        TestServer.start();
        send(request(ApiUrls.apiBase + "no/such/endpoint"));
        assertTrue(failed[0] instanceof ServerMessageError);
        assertEquals("no such endpoint: saas20/api/1/AptGuest/no/such/endpoint", ErrorMessages.getErrorMessage(failed[0]));

        // a server that takes the request and never answers
        final List<Socket> accepted = new ArrayList<>();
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
            VolleyManager.TIME_OUT = 300;
            try {
                send(request("http://127.0.0.1:" + silent.getLocalPort() + "/slow"));
            } finally {
                VolleyManager.TIME_OUT = timeout;
            }
        }
        assertTrue(failed[0] instanceof TimeoutError);
        assertEquals(1, accepted.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.current_net_error), ErrorMessages.getErrorMessage(failed[0]));
    }
}
