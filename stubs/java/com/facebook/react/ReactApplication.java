// Stand-in for React Native 0.59's ReactApplication (com.facebook.react; the served RN 0.20.1 lacks it, and
// RN needs a JS engine and native libraries that don't run on the JVM): the application that owns the
// ReactNativeHost.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
