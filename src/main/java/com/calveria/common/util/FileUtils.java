package com.calveria.common.util;

import com.calveria.common.storage.StoragePaths;

import java.io.File;

public class FileUtils {

    public static void deleteDir(String dir) {
        File directory = new File(dir);
        // Only the contents are removed; the directory itself stays.
        deleteRecursive(directory);
    }

    /**
     * delete the contents of a directory (the directory itself is kept)
     */
    private static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory == null || !fileOrDirectory.exists()) {
            return;
        }
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                if (child.isDirectory()) {
                    // Children are emptied first because File.delete() only removes empty
                    // directories.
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
        // listFiles() returns null when the log directory does not exist.
        if (file.listFiles() != null) {
            for (File child : file.listFiles()) {
                // Every other entry is deleted; subdirectories go only if they are empty.
                if (!child.getName().equals(currentLogName)) {
                    child.delete();
                }
            }
        }
    }

}
