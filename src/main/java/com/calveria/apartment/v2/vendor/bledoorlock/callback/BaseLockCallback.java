/*
 * Turns the generic completion callback into two hooks: success calls onLockSuccess, failure hands
 * its LockError to onLockFailure, and any extra parameters are ignored.
 */
package com.calveria.apartment.v2.vendor.bledoorlock.callback;

import com.calveria.apartment.v2.vendor.bledoorlock.error.LockError;

public abstract class BaseLockCallback implements LockCallback {

    @Override
    public void onComplete(boolean successful, LockError error, Object... parameters) {
        if (successful) {
            onLockSuccess();
        } else {
            onLockFailure(error);
        }
    }

    protected abstract void onLockSuccess();
    protected abstract void onLockFailure(LockError error);

}
