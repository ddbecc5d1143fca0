// Stand-in for React Native 0.59's ViewManager (com.facebook.react.uimanager; RN does not run on the JVM): a
// native view JS can use. The app registers none; ReactPackage names the type.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.NativeModule;

public abstract class ViewManager implements NativeModule {
}
