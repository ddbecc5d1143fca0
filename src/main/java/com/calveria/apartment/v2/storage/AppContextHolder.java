/*
 * Holds one static instance wrapping the Application given to init; each init call replaces it.
 */
package com.calveria.apartment.v2.storage;

import android.annotation.SuppressLint;
import android.app.Application;

public class AppContextHolder {
    /**
     * Suppressed because the held object is the Application.
     */
    @SuppressLint("StaticFieldLeak")
    private static AppContextHolder instance;

    private Application application;

    public static void init(Application application) {
        instance = new AppContextHolder(application);
    }

    private AppContextHolder(Application applicaiton) {
        this.application = applicaiton;
    }
}
