// Stand-in for React Native 0.59's Arguments (com.facebook.react.bridge; RN's native maps need its native
// libraries, which don't load on the JVM).
package com.facebook.react.bridge;

public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
