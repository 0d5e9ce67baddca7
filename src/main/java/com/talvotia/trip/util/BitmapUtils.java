/*
 * Photo helpers that read an image file's EXIF rotation, rotate a bitmap by a given angle, and
 * save a bitmap to the media gallery with a toast reporting the result. getImageDegree yields an
 * angle that rotateBitmapByDegree can take.
 */
package com.talvotia.trip.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.IOException;

public class BitmapUtils {

    /** Rotation in degrees recorded in the photo's EXIF orientation, 0 if none. */
    public static int getImageDegree(String path) {
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotation orientations map to angles; mirrored or unknown
            // values, and a missing tag (read as ORIENTATION_NORMAL), give 0.
            return o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            // An unreadable file also gives 0, so the image is left unrotated.
            return 0;
        }
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a new bitmap with smoothing on; for 90 or 270 degrees a 400x300 source becomes
        // 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Saves the bitmap into the phone's gallery and tells the user whether it worked. */
    public static void saveBitmap2file(Bitmap bitmap, Context context) {
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
        // insertImage returns null when the save fails, and that decides which of the two messages
        // is shown.
        Toast.makeText(context, url != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
