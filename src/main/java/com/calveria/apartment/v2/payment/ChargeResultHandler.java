/*
 * Payment callback for a charge flow. Each outcome posts a PayEvent on the default EventBus, true
 * on success and false on error or cancel, so subscribers learn the result. Success also closes
 * the given activity and shows a success toast; an error shows the message passed in by the
 * payment side; a cancel shows a cancel toast.
 */
package com.calveria.apartment.v2.payment;

import android.app.Activity;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.common.util.UiUtils;
import com.calveria.payment.PayManager;

import org.greenrobot.eventbus.EventBus;

public class ChargeResultHandler implements PayManager.PayCallback {
    private Activity activity;

    public ChargeResultHandler(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new Event.PayEvent(true));
        // The toast below still uses the activity as context after finish(), which works because
        // finish only requests the close rather than destroying the activity at once.
        activity.finish();
        UiUtils.toastText(activity, UiUtils.getString(R.string.charge_success));
    }

    @Override
    public void onError(int code, String message) {
        EventBus.getDefault().post(new Event.PayEvent(false));
        UiUtils.toastText(activity, message);
    }

    @Override
    public void onCancel() {
        EventBus.getDefault().post(new Event.PayEvent(false));
        UiUtils.toastText(activity, UiUtils.getString(R.string.charge_cancel));
    }
}
