// Stand-in for React Native 0.59's IllegalViewOperationException (com.facebook.react.uimanager; RN does not run
// on the JVM): an unchecked error about a view operation.
package com.facebook.react.uimanager;

public class IllegalViewOperationException extends RuntimeException {

    public IllegalViewOperationException(String msg) {
        super(msg);
    }
}
