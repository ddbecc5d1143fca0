/*
 * Runs background work as an AsyncTask, then on the UI thread casts the result to Boolean and
 * hands it to an optional listener.
 */
package com.calveria.apartment.v2.ui.loginregister;

import android.os.AsyncTask;

public abstract class BooleanTask<T> extends AsyncTask<T, Object, Object> {
    OnResultListener listener;

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((Boolean) result);
    }

    protected void deliverResult(Boolean result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    public interface OnResultListener {
        void onResult(Object result);
    }
}
