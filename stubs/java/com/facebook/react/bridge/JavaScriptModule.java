// Stand-in for React Native 0.59's JavaScriptModule (com.facebook.react.bridge; RN does not run on the JVM):
// the mark of an interface whose calls go to JS.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
