/*
 * Two static overloads pass a Context or a Fragment straight to Glide.with, returning its
 * RequestManager.
 */
package com.talvotia.trip.image;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Entry to Glide's request builders for a screen. */
public class ImageLoader {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /**
     * Glide ties the returned requests to this fragment's lifecycle.
     */
    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
