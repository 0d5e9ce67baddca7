// Stand-in for CompressHelper (not served by a Maven registry here).
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Scales an image down to fit 720 x 960 and stores it as an 80 % JPEG in the cache folder. */
public class CompressHelper {
    private static final int MAX_WIDTH = 720, MAX_HEIGHT = 960, QUALITY = 80;
    private final File cacheDir;

    private CompressHelper(Context context) { cacheDir = context.getCacheDir(); }

    public static CompressHelper getDefault(Context context) { return new CompressHelper(context); }

    /** The compressed copy as a new file; the source file when it cannot be decoded or written. */
    public File compressToFile(File file) {
        Bitmap bitmap = compressToBitmap(file);
        if (bitmap == null) return file;
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(cacheDir, (dot > 0 ? name.substring(0, dot) : name) + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            return out;
        } catch (IOException e) {
            return file;
        }
    }

    /** The decoded image scaled to fit the limits, or null when it cannot be decoded. */
    public Bitmap compressToBitmap(File file) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), o);
        if (o.outWidth <= 0 || o.outHeight <= 0) return null;
        o.inSampleSize = 1;
        while (o.outWidth / (o.inSampleSize * 2) >= MAX_WIDTH && o.outHeight / (o.inSampleSize * 2) >= MAX_HEIGHT) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        Bitmap b = BitmapFactory.decodeFile(file.getPath(), o);
        if (b == null) return null;
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / b.getWidth(), (float) MAX_HEIGHT / b.getHeight()));
        return scale >= 1f ? b : Bitmap.createScaledBitmap(b, Math.round(b.getWidth() * scale), Math.round(b.getHeight() * scale), true);
    }
}
