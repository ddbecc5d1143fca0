/*
 * Checks ImageCompressor.compressImage on two JPEGs generated in the cache directory, one above
 * the 200 KB threshold and one below, by decoding the output's size, reading its header bytes and
 * comparing file sizes and contents.
 */
package com.calveria.common.util;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 上传前的图片压缩——200 KB 以上的按 480x800 取样、以 JPEG 重新编码，小图原样复制
 * （与启动时一样用原生图形解码）
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCompressorTest {

    private static File photo(Application app, String name, int width, int height) throws Exception {
        // Random opaque pixels, seeded with 1 so every run gets the same image. Noise compresses
        // badly, so a 960x1600 JPEG at quality 95 ends up above 200 KB, as the test asserts.
        int[] pixels = new int[width * height];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    @Test
    public void largePhotosAreScaledDownAndReencodedSmallOnesCopied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageCompressor compressor = new ImageCompressor(app);

        File large = photo(app, "large.jpg", 960, 1600);
        assertTrue(large.length() > 200 * 1024);
        File compressed = compressor.compressImage(Uri.fromFile(large));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(compressed.getPath(), bounds);
        // 960x1600 sampled down to 480x800 is exactly half in each direction.
        assertEquals(480, bounds.outWidth);
        assertEquals(800, bounds.outHeight);
        byte[] jpeg = Files.readAllBytes(compressed.toPath());
        // The first two bytes, read little-endian, must be 0xFF then 0xD8, the JPEG start-of-image
        // marker, so the output is JPEG-encoded.
        assertEquals(0xd8ff, (jpeg[0] & 0xff) | (jpeg[1] & 0xff) << 8);
        // A quarter of the pixels should also give well under a quarter of the original file size.
        assertTrue(compressed.length() < large.length() / 4);

        // 64x48 stays far below 200 KB, so the output must be a byte-for-byte copy.
        File small = photo(app, "small.jpg", 64, 48);
        File copy = compressor.compressImage(Uri.fromFile(small));
        assertArrayEquals(Files.readAllBytes(small.toPath()), Files.readAllBytes(copy.toPath()));
    }
}
