/*
 * Application class that acts as the React Native host. It builds one ReactNativeHost for the life
 * of the application and turns developer support off. It registers a single package whose native
 * modules are BackModule and TokenModule, and screens obtain the host through getReactNativeHost.
 */
package com.calveria.apartment.v2.rn;

import com.calveria.apartment.v2.rn.back.BackModule;
import com.calveria.apartment.v2.rn.token.TokenModule;
import com.calveria.common.base.BaseApplication;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * React Native 宿主：RN 页面（CommonRNActivity 及其子类）从这里取 ReactNativeHost，
 * 并注册原生模块 BackClick 与 Token。
 */
public class ReactBaseApplication extends BaseApplication implements ReactApplication {

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // Developer support is off, so the dev menu and loading from a development server are
            // not available.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.<ReactPackage>singletonList(new AppPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    /** 应用自己的原生模块 */
    static class AppPackage implements ReactPackage {
        @Override
        public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
            // Each call creates a new mutable list holding new module instances bound to the given
            // context.
            return new ArrayList<NativeModule>(Arrays.asList(new BackModule(reactContext), new TokenModule(reactContext)));
        }

        @Override
        public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
            // No custom native views are exposed to JavaScript.
            return Collections.emptyList();
        }
    }
}
