// Stand-in for React Native 0.59's JavaOnlyMap (com.facebook.react.bridge; RN does not run on the JVM): a map
// for JS kept in plain Java, which Arguments.createMap hands out here in place of the native map.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class JavaOnlyMap implements WritableMap {
    private final Map<String, Object> mBackingMap = new HashMap<>();

    @Override
    public boolean hasKey(String name) {
        return mBackingMap.containsKey(name);
    }

    @Override
    public String getString(String name) {
        return (String) mBackingMap.get(name);
    }

    @Override
    public void putString(String key, @Nullable String value) {
        mBackingMap.put(key, value);
    }

    @Override
    public String toString() {
        return mBackingMap.toString();
    }
}
