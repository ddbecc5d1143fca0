// Stand-in for React Native 0.59's ReactInstanceManager (com.facebook.react; RN does not run on the JVM). No
// JS engine starts: it makes the ReactApplicationContext, registers the packages' native modules in it, and
// tells it which activity is in front.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;

import javax.annotation.Nullable;

public class ReactInstanceManager {
    private final ReactApplicationContext mReactContext;
    private @Nullable Activity mCurrentActivity;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        mReactContext = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(mReactContext)) {
                mReactContext.addNativeModule(module);
            }
        }
    }

    public @Nullable ReactContext getCurrentReactContext() {
        return mReactContext;
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
        mReactContext.onHostResume(activity);
    }

    public void onHostPause(Activity activity) {
        if (activity == mCurrentActivity) {
            mReactContext.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            mCurrentActivity = null;
            mReactContext.onHostDestroy();
        }
    }
}
