// Stand-in for React Native 0.59's Promise (com.facebook.react.bridge; RN does not run on the JVM): how a
// native method answers a JS call.
package com.facebook.react.bridge;

import javax.annotation.Nullable;

public interface Promise {
    void resolve(@Nullable Object value);

    void reject(Throwable throwable);
}
