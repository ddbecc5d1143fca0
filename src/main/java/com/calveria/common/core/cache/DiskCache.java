/*
 * Stores strings and serialized objects on disk, one file per key in a directory, with one shared
 * instance per absolute directory path. Each file holds an 8-byte expiry time in milliseconds
 * followed by the payload, which is either UTF-8 text or Java serialization bytes. read checks the
 * expiry and deletes an expired file before returning null. write recreates the directory first,
 * and file access is synchronized on the instance.
 */
package com.calveria.common.core.cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 磁盘键值缓存：目录下每个key一个文件，文件头记录过期时间（0为永不过期）
 */
public class DiskCache {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Keyed by absolute path, so different File objects for one directory share an instance and
     * its lock. The synchronized get guards it.
     */
    private static final Map<String, DiskCache> INSTANCES = new HashMap<>();

    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /**
     * 每个目录一个实例，目录不存在时创建
     */
    public static synchronized DiskCache get(File cacheDir) {
        String path = cacheDir.getAbsolutePath();
        DiskCache cache = INSTANCES.get(path);
        if (cache == null) {
            cache = new DiskCache(cacheDir);
            INSTANCES.put(path, cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        write(key, value.getBytes(UTF8), 0);
    }

    /**
     * @param saveTimeSeconds 保存的秒数，过期后读到null
     */
    public void put(String key, String value, int saveTimeSeconds) {
        // 1000L makes the product a long. Thirty days is 2,592,000 s, and multiplying that by 1000
        // as an int would exceed Integer.MAX_VALUE.
        write(key, value.getBytes(UTF8), System.currentTimeMillis() + saveTimeSeconds * 1000L);
    }

    /**
     * 以Java序列化保存对象本身
     */
    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            // If serialization fails, nothing is written and any earlier value stays.
            return;
        }
        write(key, bytes.toByteArray(), 0);
    }

    /**
     * 不存在或已过期时返回null
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, UTF8);
    }

    public Object get(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (Exception e) {
            // Data that is not a serialized object, or whose class cannot be loaded, reads as
            // null.
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        // Returns false when no file exists for the key.
        return file(key).delete();
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private synchronized void write(String key, byte[] data, long expiresAt) {
        // 目录可能在退出登录时被删除
        dir.mkdirs();
        // Overwrites any previous file for the key. IO errors are swallowed, so callers get no
        // failure signal.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(expiresAt);
            out.write(data);
        } catch (IOException ignored) {
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        if (!f.isFile()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            long expiresAt = in.readLong();
            // An expiry of 0 never expires; otherwise the entry is gone once the current time
            // passes it.
            if (expiresAt != 0 && System.currentTimeMillis() > expiresAt) {
                in.close();
                f.delete();
                return null;
            }
            // The payload is the file length minus the 8-byte header.
            byte[] data = new byte[(int) f.length() - 8];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}
