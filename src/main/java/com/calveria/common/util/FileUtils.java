/*
 * Collects file helpers: clearing a directory's contents, pruning log files, resolving a file or
 * content Uri to a filesystem path, and hiding the soft keyboard. Path resolution reads the
 * MediaStore DATA column through queryData, which turns every failure into null.
 */
package com.calveria.common.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calveria.common.storage.StoragePaths;

import java.io.File;

public class FileUtils {

    public static void deleteDir(String dir) {
        File directory = new File(dir);
        deleteRecursive(directory);
    }

    /**
     * delete the contents of a directory (the directory itself is kept)
     */
    private static void deleteRecursive(File fileOrDirectory) {
        // A null or missing target is a no-op.
        if (fileOrDirectory == null || !fileOrDirectory.exists()) {
            return;
        }
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                if (child.isDirectory()) {
                    // Children of a subdirectory go first because File.delete removes a directory
                    // only when empty; the top directory itself is never deleted.
                    deleteRecursive(child);
                }
                child.delete();
            }
        }

    }

    /**
     * delete other log files except current log
     */
    public static void deleteOtherFiles(String currentLogName) {
        File file = new File(StoragePaths.logDir);
        if (file.listFiles() != null) {
            for (File child : file.listFiles()) {
                // Every entry whose name differs is deleted; a non-empty subdirectory stays, since
                // delete does not recurse.
                if (!child.getName().equals(currentLogName)) {
                    child.delete();
                }
            }
        }
    }

    /**
     * 把file://或content://的Uri转为文件路径，取不到时返回null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is treated as a plain path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // 形如 "image:123"
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            // Only the part after the last colon is used, as the _ID in the external Images table,
            // for any prefix; image:123 looks up row 123.
            return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{split[split.length - 1]});
        }
        // Other content Uris are queried directly for their DATA column with no filter.
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, args, null);
            // Only the first row counts; a null cursor or an empty result falls through to null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception ignored) {
        } finally {
            // The cursor is closed on every path, including after the return inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static void hideKeyboardForActivity(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide from, so nothing happens.
        if (focus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
