/*
 * Sends a named event with an optional map payload from Java to JavaScript through React Native's
 * device event emitter.
 */
package com.calveria.apartment.v2.rn;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class RNEventSender {

    public static void emitEvent(ReactContext reactContext, String eventName,
                                 @Nullable WritableMap event) {
        // A null event sends only the name, as BackModule does for "CallbackRefresh".
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, event);
    }
}
