package com.talvotia.trip.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.talvotia.trip.config.MyApplication;

import java.io.IOException;
import java.io.InputStream;

public class ImageTools {

    /** The picture behind a file or content uri, or null if it cannot be read. */
    public static Bitmap decodeUriAsBitmap(Uri uri) {
        try (InputStream in = MyApplication.getAppContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
