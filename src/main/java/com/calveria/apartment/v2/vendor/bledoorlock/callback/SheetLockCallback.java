/*
 * Finishes a lock operation for one sheet inside an Activity. Success and failure both dismiss the
 * loading indicator, and failure also shows the error text in a toast. On success with at least
 * one parameter, the first parameter is sent to the server as the sheet's lock result. Before
 * sending, the sheet and result are cached in DoorlockCache, and the entry is removed only after a
 * successful server reply, so unsent results stay cached. State and message callbacks do nothing.
 */
package com.calveria.apartment.v2.vendor.bledoorlock.callback;

import android.app.Activity;

import com.calveria.apartment.v2.bean.ZelkovaSheetBean;
import com.calveria.apartment.v2.storage.DoorlockCache;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.vendor.bledoorlock.error.LockError;
import com.calveria.common.util.UiUtils;

public abstract class SheetLockCallback extends BaseLockCallback {

    private Activity activity;
    private String sheetId;

    public SheetLockCallback(Activity activity, String sheetId) {
        this.activity = activity;
        this.sheetId = sheetId;
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onComplete(boolean successful, LockError error, Object... parameters) {
        if (successful) {
            onLockSuccess();

            // With null or empty parameters, nothing is cached or sent.
            if (parameters != null && parameters.length > 0) {
                submitSheet(sheetId, parameters[0].toString());
            }
        } else {
            onLockFailure(error);
        }
    }

    @Override
    protected void onLockSuccess() {
        PageNavigator.dismissLoading();
    }

    @Override
    protected void onLockFailure(LockError error) {
        PageNavigator.dismissLoading();
        UiUtils.showToast(error.getErrorMsg());
    }

    @Override
    public void onMessage(String message) {

    }

    // 先缓存待提交的结果，提交成功后再从缓存中移除
    private void submitSheet(String sheetId, final String key) {
        // Cache entry, e.g. sheet "s7" and key "k2" give "s7#k2"; the later removal relies on
        // building exactly the same string.
        final String value = sheetId + "#" + key;
        DoorlockCache.getInstance(activity).add(value);
        ApartmentApi.submitLockCommandResult(activity, sheetId, key, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleResponse((ApiResult)response);
            }

            // A network error leaves the entry in the cache.
            @Override
            protected void onError(VolleyError error) {
            }

            protected void handleResponse(ApiResult<ZelkovaSheetBean> response) {
                // An unsuccessful reply likewise keeps the entry in the cache.
                if (response.isSuccess()) {
                    DoorlockCache.getInstance(activity).remove(value);
                }
            }
        });
    }
}
