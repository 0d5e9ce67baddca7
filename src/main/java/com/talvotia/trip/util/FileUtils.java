package com.talvotia.trip.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /** A new, unused image path in the app's folder on external storage. */
    public static String generateImgePathInStoragePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "qh-user/images");
        dir.mkdirs();
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
        return new File(dir, "IMG_" + name + ".jpg").getAbsolutePath();
    }

    /** Writes the bitmap as JPEG of the given quality (0-100) to a new path and returns that path, or null if it could not be written. */
    public static String saveBitmapByQuality(Bitmap bitmap, int quality) {
        String path = generateImgePathInStoragePath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("Bitmap could not be written to " + path);
            }
        } catch (IOException e) {
            e.printStackTrace();
            new File(path).delete();
            return null;
        }
        return path;
    }

    /** Opens the system cropper on src (square 1:1, 300x300) writing the result to out. */
    public static void startPhotoZoom(Activity activity, File src, File out, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri in = Uri.fromFile(src);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            in = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", src);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(in, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra("outputX", 300).putExtra("outputY", 300)
                .putExtra("return-data", false)
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        activity.startActivityForResult(intent, requestCode);
    }
}
