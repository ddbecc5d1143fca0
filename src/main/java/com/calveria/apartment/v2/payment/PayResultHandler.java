/*
 * Payment callback for a bill payment. Each outcome posts a PayEvent on the default EventBus, true
 * on success and false on error or cancel. Success also closes the given activity; success and
 * cancel toasts go through showToast without the activity, while an error message is shown with
 * the activity as context.
 */
package com.calveria.apartment.v2.payment;

import android.app.Activity;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.common.util.UiUtils;
import com.calveria.payment.PayManager;

import org.greenrobot.eventbus.EventBus;

public class PayResultHandler implements PayManager.PayCallback {
    private Activity activity;

    public PayResultHandler(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new Event.PayEvent(true));
        activity.finish();
        // showToast is not given the activity, so this toast does not depend on the activity that
        // finish() has just closed.
        UiUtils.showToast(UiUtils.getString(R.string.pay_success));
    }

    @Override
    public void onError(int code, String message) {
        EventBus.getDefault().post(new Event.PayEvent(false));
        UiUtils.toastText(activity, message);
    }

    @Override
    public void onCancel() {
        EventBus.getDefault().post(new Event.PayEvent(false));
        UiUtils.showToast(UiUtils.getString(R.string.pay_cancel));
    }
}
