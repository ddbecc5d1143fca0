/*
 * Produces a JPEG copy of an image in the app cache directory: small files are copied byte for
 * byte, larger ones are downsampled toward 480x800 and re-encoded at quality 40. The caller gets
 * the new temp file; nothing here deletes it.
 */
package com.calveria.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageCompressor {

    private Context context;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    private File getTempFile(Context context) {
        File file = null;
        try {
            String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // createTempFile adds random characters between prefix and suffix, so names stay
            // distinct within the same second; an IOException leaves the result null.
            file = File.createTempFile(fileName, ".jpg", context.getCacheDir()); //创建临时文件
        } catch (IOException e) {
        }

        return file;
    }

    public File compressImage(Uri imageUri) throws Exception {

        String filePath = FileUtils.getPathFromUri(context, imageUri);
        File file = new File(filePath);
        // Files under 200 KB (204800 bytes) skip decoding and are copied unchanged.
        if (file.length() < 200 * 1024) {
            File tempFile = getTempFile(context);
            copyFile(file, tempFile);
            return tempFile;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, allocating no pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(filePath, options);

        // max width and height of the compressed image are 480x800
        int actualHeight = 800;
        int actualWidth = 480;

        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        // Must be reset, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;

        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);


        File tempFile = getTempFile(context);

        FileOutputStream fos = new FileOutputStream(tempFile);
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, 40, fos);
        } finally {
            // Closed even if compress throws.
            fos.close();
        }

        // Recycled only after compress has written the file, freeing the pixel memory at once.
        if (!bmp.isRecycled()) {
            bmp.recycle();
        }

        return tempFile;
    }

    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            // The smaller ratio wins: a 3000x4000 photo gives width ratio round(6.25)=6 and height
            // ratio 5, so sample size 5 decodes about 600x800; images already within bounds keep
            // 1.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    private static void copyFile(File sourceFile, File destFile) throws IOException {
        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            // Copies source.size() bytes into the destination starting at position 0.
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null)
                source.close();

            if (destination != null)
                destination.close();
        }
    }
}
