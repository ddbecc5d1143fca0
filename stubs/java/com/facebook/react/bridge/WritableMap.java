// Stand-in for React Native 0.59's WritableMap (com.facebook.react.bridge; RN does not run on the JVM).
package com.facebook.react.bridge;

import javax.annotation.Nullable;

public interface WritableMap extends ReadableMap {
    void putString(String key, @Nullable String value);
}
