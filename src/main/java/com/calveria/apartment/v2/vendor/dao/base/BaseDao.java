/*
 * Base for content-provider lookups: subclasses supply the URI, and query forwards projection,
 * filter, arguments and sort order to the context's ContentResolver.
 */
package com.calveria.apartment.v2.vendor.dao.base;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public abstract class BaseDao {
    private Context mContext;

    public BaseDao(Context context) {
        this.mContext = context;
    }

    /**
     * Callers must close the returned cursor.
     */
    protected final Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return mContext.getContentResolver().query(getContentUri(), projection, selection, selectionArgs, sortOrder);
    }

    protected abstract Uri getContentUri();
}
