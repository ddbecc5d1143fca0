/*
 * Starts door lock polling through PageNavigator on every broadcast it receives, without looking
 * at the Intent's action or extras.
 */
package com.calveria.apartment.v2.ui.home.doorlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calveria.apartment.v2.ui.PageNavigator;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PageNavigator.startDoorLockPolling(context);
    }
}
