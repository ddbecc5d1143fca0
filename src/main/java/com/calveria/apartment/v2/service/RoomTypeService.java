/*
 * Fetches two lists of ticket service types for the room given in the "key_room_id" extra and
 * caches each one as JSON in prefs. The room-ticket reply goes to the clean-type pref and the
 * ticket-list reply to the repair-type pref. Each callback writes only its own pref, so a failure
 * on one request leaves the other pref unaffected.
 */
package com.calveria.apartment.v2.service;

import android.app.IntentService;
import android.content.Intent;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.vallalin.saas.beans.ticket.config.TicketServiceBean;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.common.util.json.JsonParser;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.ThreadPoolUtils;

import java.util.List;

public class RoomTypeService extends IntentService {

    private String roomId;

    public RoomTypeService() {
        super("HomeTypeService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        roomId = intent.getStringExtra("key_room_id");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The room id is read from this intent rather than from the field, so each queued intent
        // uses its own id.
        final String roomId = intent.getStringExtra("key_room_id");
        // With an empty or missing id, no request is made and both prefs keep their old values.
        if (StringUtils.isEmpty(roomId)) {
            return;
        }

        ApartmentApi.fetchRoomTickets(this, roomId, new JsonResponseCallback() {
            @Override
            protected void onError(VolleyError error) {

            }

            @Override
            protected void onSuccess(Object object) {
                handleTickets((ApiResult<List<TicketServiceBean>>) object);
            }

            protected void handleTickets(final ApiResult<List<TicketServiceBean>> response) {
                // On a non-zero errorCode or null data, the stored clean-type JSON is left
                // unchanged.
                if (response.getErrorCode() == 0 && response.getData() != null) {
                    // The JSON serialisation and the pref write run on the cached thread pool, off
                    // the callback's thread.
                    ThreadPoolUtils.getCachedPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            AppPrefs.setRoomCleanType(JsonParser.toJson(response.getData()));
                        }
                    });
                }
            }
        });

        // Issued right after the first request, independently of its outcome.
        ApartmentApi.fetchRoomTicketList(this, roomId, new JsonResponseCallback() {
            @Override
            protected void onError(VolleyError error) {

            }

            @Override
            protected void onSuccess(Object object) {
                handleTickets((ApiResult<List<TicketServiceBean>>) object);
            }

            protected void handleTickets(final ApiResult<List<TicketServiceBean>> response) {
                // Same rule as above, applied to the repair-type pref.
                if (response.getErrorCode() == 0 && response.getData() != null) {
                    // The write again goes through the cached thread pool, so the two pref writes
                    // may finish in either order.
                    ThreadPoolUtils.getCachedPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            AppPrefs.setRoomRepaireType(JsonParser.toJson(response.getData()));
                        }
                    });
                }
            }
        });

    }
}
