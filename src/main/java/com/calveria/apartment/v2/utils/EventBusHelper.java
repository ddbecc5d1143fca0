/*
 * Posts any object to the default EventBus, which delivers it to the registered subscribers.
 */
package com.calveria.apartment.v2.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static void post(Object o) {
        EventBus.getDefault().post(o);
    }
}
