/*
 * Downloads an image with Glide and writes its bytes to a folder on external storage, named after
 * part of the API base URL. It can also delete the stored splash.jpg. downloadImage hands the
 * fetched bytes to saveFile, which builds the folders, replaces any existing file and writes the
 * new one. The path constants are computed once when the class loads and are shared by all
 * instances.
 */
package com.calveria.apartment.v2.ui;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.calveria.apartment.v2.vendor.net.ApiUrls;

import java.io.File;
import java.io.FileOutputStream;

/**
 * ImageLoad  → 缓存图片到指定目录。
 * 专门用来 存取splash页面显示的图片。
 */
public class SplashImageCache {

    /**
     * Used by Glide in downloadImage and by the toast in saveFile. The no-argument constructor
     * leaves it null, so those calls need the one-argument constructor.
     */
    private Context context;
    public static final String rootDir = Environment.getExternalStorageDirectory()+ File.separator+"baiyunshen";
    public static final String hostDir = ApiUrls.apiBase.substring(ApiUrls.apiBase.indexOf("//")+2,ApiUrls.apiBase.indexOf("."));
    /**
     * Fixed path of the splash image. saveFile writes to the same place only when it is given
     * fileName "splash.jpg".
     */
    public static final String splashPath = rootDir+File.separator+hostDir+File.separator+"splash.jpg";

    public SplashImageCache(Context context) {
        this.context = context;
    }

    public SplashImageCache() {
    }

    /**
     * Glide loads picPath as a bitmap and encodes it to bytes. onResourceReady then saves those
     * bytes under fileName in the host folder. Any exception from saveFile is printed and not
     * rethrown.
     */
    public void downloadImage(final String fileName, String picPath) {
        Glide.with(context)
                .load(picPath)
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] bytes, com.bumptech.glide.request.animation.GlideAnimation<? super byte[]> transition) {
                try {
                    saveFile(fileName,bytes);
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    /**
     * 删除已经存在的splash.jpg
     */
    public void deleteSplash(){
        // Only touches the file when external storage is mounted. Otherwise the call does nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File file = new File(splashPath);
            if (file.exists()){
                file.delete();
            }
        }
    }

    /**
     * 保存图片到本地
     * @param fileName
     * @param bytes
     * @throws Exception
     */
    public void saveFile(String fileName,byte[] bytes) throws Exception {//"file.jpg"
        // When storage is not mounted, nothing is written and a toast is shown instead.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File dir = new File(rootDir);
            if (!dir.exists()){
                // mkdirs also creates any missing parent folders. The host folder below gets the
                // same treatment, so both levels exist before the write.
                dir.mkdirs();
            }
            String localDir = rootDir+File.separator+hostDir;
            dir = new File(localDir);
            if (!dir.exists()){
                dir.mkdirs();
            }
            String path = localDir+"/"+fileName;
            File file = new File(path);
            // Any older file with this name is removed first, so the new bytes fully replace it.
            if (file.exists()){
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(path);
            try {
                out.write(bytes);
            } catch (Exception e) {
                out.close();
                file.delete();
                throw e;
            }
            out.close();
            Log.d("picUrl",path);
        }else {
            Toast.makeText(context,"SD卡不存在或者不可读写",Toast.LENGTH_SHORT).show();
        }
    }
}
