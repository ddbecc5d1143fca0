/*
 * ContentProvider that exposes six tables of the city database, each under its own path on one
 * authority. getTableName turns a URI's match code into a table name, and each database operation
 * uses one lazily created static CityDbHelper. query, insert, bulkInsert, delete and update each
 * run inside synchronized(obj), so they are serialized across the process. Writes run in a
 * transaction and notify observers of the URI that was written.
 */
package com.calveria.apartment.v2.vendor.dao;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calveria.common.util.UiUtils;

/**
 * 城市数据的本地化访问
 */
public class DataProvider extends ContentProvider {

    /**
     * Codes 0 to 5 map to the same tables in getTableName and getType. Adding a table means
     * changing all three places, plus ProviderUris.
     */
    private static final UriMatcher uriMatcher;
    /**
     * Shared by every provider instance in the process. It is created on first use, not in
     * onCreate.
     */
    private static CityDbHelper dbHelper;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.calveria.runshenghuo.provider", "t_basic_city", 0);
        uriMatcher.addURI("com.calveria.runshenghuo.provider", "t_basic_county", 1);
        uriMatcher.addURI("com.calveria.runshenghuo.provider", "t_basic_district", 2);
        uriMatcher.addURI("com.calveria.runshenghuo.provider", "t_basic_subway", 3);
        uriMatcher.addURI("com.calveria.runshenghuo.provider", "t_basic_subwaysite", 4);
        uriMatcher.addURI("com.calveria.runshenghuo.provider", "t_basic_subwaycity", 5);
    }

    /**
     * Public, so other code can hold the same monitor to run in turn with the provider's database
     * calls.
     */
    public static final Object obj = new Object();


    public static CityDbHelper getDbHelper() {
        // The check-then-create is guarded only when the caller holds obj, as every database
        // method here does.
        if (dbHelper == null) {
            dbHelper = new CityDbHelper(UiUtils.getContext());
        }
        return dbHelper;
    }


    @Override
    public boolean onCreate() {
        // Opens no database; the first query or write opens it through the helper.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        synchronized (obj) {
            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
            // An unknown URI throws IllegalArgumentException here, before the database is opened.
            queryBuilder.setTables(getTableName(uri));
            Cursor cursor = queryBuilder.query(getDbHelper().getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
            // Registering the URI lets this cursor observe the notifyChange calls that insert,
            // bulkInsert, delete and update make on the same URI.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        }
    }

    private String getTableName(Uri uri) {
        String tableName;
        switch (uriMatcher.match(uri)) {
            case 0:
                tableName = "t_basic_city";
                break;
            case 1:
                tableName = "t_basic_county";
                break;
            case 2:
                tableName = "t_basic_district";
                break;
            case 3:
                tableName = "t_basic_subway";
                break;
            case 4:
                tableName = "t_basic_subwaysite";
                break;
            case 5:
                tableName = "t_basic_subwaycity";
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri" + uri);
        }
        return tableName;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        String type;
        switch (uriMatcher.match(uri)) {
            case 0:
                // Every URI is reported as a directory type; for example, the city URI gives
                // "vnd.android.cursor.dir/t_basic_city".
                type = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + "t_basic_city";
                break;
            case 1:
                type = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + "t_basic_county";
                break;
            case 2:
                type = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + "t_basic_district";
                break;
            case 3:
                type = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + "t_basic_subway";
                break;
            case 4:
                type = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + "t_basic_subwaysite";
                break;
            case 5:
                type = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + "t_basic_subwaycity";
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri" + uri);
        }
        return type;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        synchronized (obj) {
            SQLiteDatabase db = getDbHelper().getWritableDatabase();
            db.beginTransaction();

            // db.insert returns -1 on failure, and an exception (including an unknown URI) is
            // logged and leaves rowId at 0. Both cases end in SQLException. Only a positive ID
            // notifies observers and returns the URI with the ID appended, for example
            // ".../t_basic_city/42".
            long rowId = 0;

            try {
                rowId = db.insert(getTableName(uri), null, values);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                db.endTransaction();
            }

            if (rowId > 0) {
                Uri newUri = ContentUris.withAppendedId(uri, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return newUri;
            }

            throw new SQLException("Failed to insert row into " + uri);
        }
    }


    @Override
    public int bulkInsert(@NonNull Uri uri, ContentValues[] values) {
        synchronized (obj) {
            SQLiteDatabase db = getDbHelper().getWritableDatabase();
            db.beginTransaction();

            try {
                // CONFLICT_IGNORE silently skips rows that violate a constraint, yet values.length
                // is returned regardless. For example, with 10 values and 3 conflicts, 7 rows are
                // inserted and 10 is returned.
                for (ContentValues value : values) {
                    db.insertWithOnConflict(getTableName(uri), "_id", value, SQLiteDatabase.CONFLICT_IGNORE);
                }
                db.setTransactionSuccessful();
                getContext().getContentResolver().notifyChange(uri, null);
                // The finally block still runs before this return, so the transaction is committed
                // before the caller sees the count.
                return values.length;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                db.endTransaction();
            }

            // Reached only after an exception; the transaction was then ended without success and
            // rolled back.
            throw new SQLException("Failed to insert row into " + uri);
        }
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        synchronized (obj) {
            SQLiteDatabase db = getDbHelper().getWritableDatabase();
            db.beginTransaction();

            int result = 0;

            try {
                // There is no catch, so an exception ends the transaction unsuccessfully, skips
                // the notification and reaches the caller.
                result = db.delete(getTableName(uri), selection, selectionArgs);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            // Observers are notified even when no row was deleted.
            getContext().getContentResolver().notifyChange(uri, null);
            return result;
        }
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        synchronized (obj) {
            SQLiteDatabase db = getDbHelper().getWritableDatabase();
            db.beginTransaction();

            int result = 0;

            try {
                // Failure behaves as in delete: rollback, no notification, and the exception
                // propagates.
                result = db.update(getTableName(uri), values, selection, selectionArgs);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            getContext().getContentResolver().notifyChange(uri, null);
            return result;
        }
    }
}
