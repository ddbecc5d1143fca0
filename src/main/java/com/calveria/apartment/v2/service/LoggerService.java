/*
 * Reports the install or upgrade to the server once per app version. If a log id is already stored
 * for the current version code it returns. Otherwise it posts device details and version ids and,
 * on a good reply, stores the returned log id under that version code.
 */
package com.calveria.apartment.v2.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.vendor.net.ApiUrls;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.SystemUtils;

import java.util.HashMap;

public class LoggerService extends IntentService {
    public LoggerService() {
        super("LoggerService");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Kept final so the callback stores the id under the same version code that was checked
        // here.
        final int versionCode = SystemUtils.getVersionCode(this);
        String logId = AppPrefs.getLogId(versionCode);
        // A stored id means this version was already reported.
        if (!StringUtils.isEmpty(logId)) {
            return;
        }

        HashMap<String, String> params = new HashMap();
        params.put("curVersionId", String.valueOf(SystemUtils.getVersionCode(this)));
        params.put("brand", StringUtils.toString(SystemUtils.getManufacturer(this)));
        params.put("model", StringUtils.toString(SystemUtils.getModel(this)));
        params.put("systemVersion", "Android-" + SystemUtils.getOsVersion(this));
        params.put("imei", StringUtils.toString(SystemUtils.getDeviceId(this)));
        // A null subscriber id is sent as an empty string.
        params.put("imsi", SystemUtils.getSubscriberId(this) == null ? "" : SystemUtils.getSubscriberId(this));
        params.put("macAddress", StringUtils.toString(SystemUtils.getMacAddress(this)));
        // oldVersionId is the smaller of the running and stored version ids: running 12 with
        // stored 10 sends 10, while stored 15 sends 12.
        params.put("oldVersionId", String.valueOf(Math.min(SystemUtils.getVersionCode(this), AppPrefs.getCurrentVersionId())));

        VolleyManager.getInstance().addStringRequest(this, ApiUrls.installLogSaveUrl, params, new JsonResponseCallback() {
            // Errors store nothing, so the report is sent again on the next start.
            @Override
            protected void onError(VolleyError error) {

            }

            @Override
            protected void onSuccess(Object object) {
                onResult((ApiResult<String>) object);
            }

            protected void onResult(ApiResult<String> response) {
                // A null response, a non-zero errorCode or empty data stores no id, so the next
                // start reports again.
                if (null != response && response.getErrorCode() == 0 && !StringUtils.isEmpty(response.getData())) {
                    AppPrefs.setLogId(versionCode, response.getData());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
