/*
 * Keeps the URL from construction, and only builds the image view and starts the Glide load in
 * onCreate, when the dialog is first created.
 */
package com.talvotia.trip.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Promotion pop-up showing one picture from a URL; a tap on it closes the dialog.
 */
public class WelfareDialog extends Dialog {

    private final String imageUrl;

    public WelfareDialog(Context context, int themeResId, String imageUrl) {
        super(context, themeResId);
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(getContext());
        // Adjusting the view bounds lets the view take the picture's aspect ratio when it is
        // sized.
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(v -> dismiss());
        setContentView(imageView);
        Glide.with(getContext()).load(imageUrl).into(imageView);
    }
}
