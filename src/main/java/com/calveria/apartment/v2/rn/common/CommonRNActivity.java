/*
 * Base activity for the app's React Native screens. Every subclass loads the same JS component and
 * supplies only its own launch Bundle.
 */
package com.calveria.apartment.v2.rn.common;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

import javax.annotation.Nullable;

public abstract class CommonRNActivity extends ReactActivity {

    @Override
    @Nullable
    protected String getMainComponentName() {
        return "baiyunshen";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // The anonymous delegate forwards getLaunchOptions to the subclass, so each screen's
        // entrance Bundle reaches the JS root as its initial props.
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Nullable
            @Override
            protected Bundle getLaunchOptions() {
                return CommonRNActivity.this.getLaunchOptions();
            }
        };
    }

    protected abstract Bundle getLaunchOptions();

}
