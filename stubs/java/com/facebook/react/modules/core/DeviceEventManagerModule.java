// Stand-in for React Native 0.59's DeviceEventManagerModule (com.facebook.react.modules.core; RN does not run
// on the JVM): only the JS module interface that sends device events to JS.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

import javax.annotation.Nullable;

public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, @Nullable Object data);
    }
}
