// Stand-in for React Native 0.59's ReactApplicationContext (com.facebook.react.bridge; RN does not run on the
// JVM): the ReactContext made around the application.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
