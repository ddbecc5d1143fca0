/*
 * The city database is not built with SQL. Instead, a prebuilt SQLite file is taken out of a zip
 * archive, either the bundled asset or a temp.zip already placed in AppPaths.dbDir. Each reset
 * ensures the directory exists, deletes the current file, and unpacks the archive into
 * AppPaths.dbDir. It then copies UNApartmentDB.sqlite from there over dbDir + dbName and opens and
 * closes it once. onCreate and onUpgrade are empty, so the schema comes entirely from the copied
 * file. dbExists reports whether that file is present.
 */
package com.calveria.apartment.v2.vendor.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calveria.apartment.v2.AppPaths;
import com.calveria.common.util.UiUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 城市数据库辅助类
 */
public class CityDbHelper extends SQLiteOpenHelper {

    /**
     * Computed when the class loads, from the parent of the app's database path for this name plus
     * a separator. UiUtils.getContext() must therefore already return a context at that point.
     */
    private static String dbDir = UiUtils.getContext().getDatabasePath("calveria_apartment_city.db").getParent() + File.separator;
    private static String dbName = "calveria_apartment_city.db";
    /**
     * After unpacking, the archive must yield UNApartmentDB.sqlite directly inside the extract
     * directory, because both extract methods open that exact path.
     */
    private static String assetZipName = "UNApartmentDB.zip";

    private final Context context;

    private SQLiteDatabase database = null;


    public CityDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    public CityDbHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public CityDbHelper(Context context, String name) {
        this(context, name, 1);
    }

    /**
     * Passes the absolute path dbDir + dbName as the name, so the helper opens the same file the
     * reset methods write. The shorter constructors fix the version at 1.
     */
    public CityDbHelper(Context context) {
        this(context, dbDir + dbName);
    }


    /**
     * 从Assets资源目录中重置db文件
     */
    public void resetDbFromAssets() {
        try {
            File dbDirFile = new File(dbDir);
            if (!dbDirFile.exists()) dbDirFile.mkdirs();

            File dbFile = new File(dbDir + dbName);
            // The old file is deleted before extraction. If extraction then throws, no database
            // file remains, and dbExists returns false afterwards.
            if (dbFile.exists()) dbFile.delete();

            // Unpacks the whole archive into AppPaths.dbDir; only the .sqlite file from there is
            // copied to dbDir + dbName.
            extractDbFromAssets(AppPaths.dbDir);
            // Runs only when the copy did not throw. It opens the copied file once as a database
            // and closes it again.
            SQLiteDatabase.openOrCreateDatabase(dbFile, null).close();
        } catch (IOException e) {
            // The IOException is only logged here, so the caller is not told the reset failed.
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 从Temp.zip文件中重置db文件
     */
    public void resetDbFromTempZip() {
        try {
            File dbDirFile = new File(dbDir);
            if (!dbDirFile.exists()) dbDirFile.mkdirs();

            File dbFile = new File(dbDir + dbName);
            if (dbFile.exists()) dbFile.delete();
            
            extractDbFromTempZip(AppPaths.dbDir);
            SQLiteDatabase.openOrCreateDatabase(new File(dbDir + dbName), null).close();
        } catch (IOException e) {
            // Unlike resetDbFromAssets, a failure here is rethrown as an Error, which ordinary
            // catch (Exception) blocks do not catch.
            throw new Error("数据库创建失败");
        }
    }

    public boolean dbExists() {
        String sourcePath = dbDir + dbName;
        File source = new File(sourcePath);
        return source.exists();
    }

    /**
     * 从assets目录复制db资源到本地
     */
    private void extractDbFromAssets(String extractDir) throws IOException {
        unzipAssetArchive(context, assetZipName, extractDir, true);
        // Copies in 1 KB chunks until read returns -1. The nested finally blocks close the output
        // before the input, even when a write throws.
        InputStream is = new FileInputStream(extractDir + File.separator + "UNApartmentDB.sqlite");
        try {
            String targetPath = dbDir + dbName;
            OutputStream os = new FileOutputStream(targetPath);
            try {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }

                os.flush();
            } finally {
                os.close();
            }
        } finally {
            is.close();
        }
    }

    /**
     * 从Temp.zip文件释放数据库
     */
    private void extractDbFromTempZip(String extractDir) throws IOException {
        unzipTempArchive(extractDir, true);
        InputStream is = new FileInputStream(extractDir + File.separator + "UNApartmentDB.sqlite");
        try {
            String targetPath = dbDir + dbName;
            OutputStream os = new FileOutputStream(targetPath);
            try {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }

                os.flush();
            } finally {
                os.close();
            }
        } finally {
            is.close();
        }
    }


    /**
     * 解压缩zip包文件(来自assets)
     *
     * @param assetZipName zip资源名称
     * @param targetDir    解压目的地目录
     * @param replaceAll   是否替换已存在文件
     */
    public static void unzipAssetArchive(Context activity, String assetZipName, String targetDir, boolean replaceAll) throws IOException {
        File dir = new File(targetDir);
        if (!dir.exists()) dir.mkdirs();

        // Any Context works; only its assets are used.
        InputStream is = activity.getAssets().open(assetZipName);
        ZipInputStream zipIs = new ZipInputStream(is);
        ZipEntry ze;

        // One 1 MB buffer is reused for every entry.
        byte[] buffer = new byte[1024 * 1024];
        int count;
        String fileName;

        try {
            while ((ze = zipIs.getNextEntry()) != null) {
                fileName = ze.getName();

                if (ze.isDirectory()) {
                    File fmd = new File(targetDir + File.separator + fileName);
                    // With replaceAll set, mkdir is called even when the directory exists, which
                    // simply returns false. mkdir creates only the last path level.
                    if (replaceAll || !fmd.exists()) fmd.mkdir();
                    continue;
                }

                File file = new File(targetDir + File.separator + fileName);
                // A skipped entry's data is left unread; the next getNextEntry call moves past it.
                if (!replaceAll && file.exists()) continue;

                // createNewFile throws IOException when the parent directory is missing, and that
                // aborts the whole extraction.
                file.createNewFile();
                FileOutputStream fout = new FileOutputStream(file);

                try {
                    // read returns only the current entry's bytes and ends at that entry's end.
                    while ((count = zipIs.read(buffer)) > 0) {
                        fout.write(buffer, 0, count);
                    }
                } finally {
                    fout.close();
                }
            }
        } finally {
            // Closing the ZipInputStream also closes the underlying asset stream.
            zipIs.close();
        }
    }

    /**
     * 解压tempZip
     *
     * @param targetDir  解压的目的地
     * @param replaceAll 是否替换已有文件
     */
    public static void unzipTempArchive(String targetDir, boolean replaceAll) throws IOException {
        File dir = new File(targetDir);
        if (!dir.exists()) dir.mkdirs();
        // Canonical target path plus a trailing separator, used as a prefix test. For example,
        // with target "/data/db", entry "../x" resolves to "/data/x" and is skipped. The trailing
        // separator also keeps a sibling such as "/data/dbx" from matching.
        String dirPath = dir.getCanonicalPath() + File.separator;

        // temp.zip must already exist in targetDir; otherwise a FileNotFoundException is thrown,
        // which is an IOException.
        InputStream is = new FileInputStream(targetDir + File.separator + "temp.zip");
        ZipInputStream zipIs = new ZipInputStream(is);
        ZipEntry ze;

        byte[] buffer = new byte[1024 * 1024];
        int count;
        String fileName;

        try {
            while ((ze = zipIs.getNextEntry()) != null) {
                fileName = ze.getName();

                if (ze.isDirectory()) {
                    File fmd = new File(targetDir + File.separator + fileName);
                    // 跳过解压到目标目录之外的条目
                    if (!fmd.getCanonicalPath().startsWith(dirPath)) continue;
                    if (replaceAll || !fmd.exists()) fmd.mkdir();
                    continue;
                }

                File file = new File(targetDir + File.separator + fileName);
                // 跳过解压到目标目录之外的条目
                if (!file.getCanonicalPath().startsWith(dirPath)) continue;
                if (!replaceAll && file.exists()) continue;

                file.createNewFile();
                FileOutputStream fout = new FileOutputStream(file);

                try {
                    while ((count = zipIs.read(buffer)) > 0) {
                        fout.write(buffer, 0, count);
                    }
                } finally {
                    fout.close();
                }
            }
        } finally {
            zipIs.close();
        }
    }

    /**
     * Left empty because the tables come from the copied file. Raising the version number
     * therefore changes nothing in the schema.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Closes the database field when it is set, then the connection the helper itself opened.
     */
    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }


}
