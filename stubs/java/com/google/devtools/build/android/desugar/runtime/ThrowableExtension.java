// Stand-in for the desugar runtime's ThrowableExtension (com.google.devtools.build.android.desugar.runtime),
// which the Android build tool injects into apps and which is not published as a library.
// It replaces that class (the obfuscated com.google.a.a.a.a.a.a_2 in the first commit); only the member
// the code calls is here, and it does what the real one does on a modern runtime: print the stack trace.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
