// Stand-in for React Native 0.59's NativeModule (com.facebook.react.bridge; RN does not run on the JVM).
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
