/*
 * Loads remote images into ImageViews through Glide, each helper with its own fit: center-cropped,
 * as is, circular, center-cropped with a fallback drawable, or full width with a height that
 * follows the picture. Glide.with(view) ties every request to the view's lifecycle, and loading
 * into a view replaces any earlier request on it.
 */
package com.talvotia.trip.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideUtil {

    public static void setImageUrl(String url, ImageView view) {
        // centerCrop scales the picture to cover the whole view and cuts off what sticks out.
        Glide.with(view).load(url).centerCrop().into(view);
    }

    /** Loads the image as it is, without cropping. */
    public static void setUrl(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }

    public static void setHeadImageUrl(String url, ImageView view) {
        Glide.with(view).load(url).circleCrop().into(view);
    }

    /** placeholder is shown while loading and when the url fails. */
    public static void setImageUrlPlaceholder(String url, ImageView view, int placeholder) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).centerCrop().into(view);
    }

    /** Shows the image at the view's full width, with the height that keeps its aspect ratio. */
    public static void setImgMeasureHeight(String url, ImageView view) {
        Glide.with(view).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // Before layout the view's width is still 0, so the screen width is used; the
                // height then follows the picture's ratio, e.g. 1080 wide for an 800x600 bitmap
                // gives 1080*600/800 = 810.
                int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = width * bitmap.getHeight() / bitmap.getWidth();
                view.setLayoutParams(lp);
                view.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
