// Stand-in for React Native 0.59's ReadableMap (com.facebook.react.bridge; RN does not run on the JVM).
package com.facebook.react.bridge;

public interface ReadableMap {
    boolean hasKey(String name);

    String getString(String name);
}
