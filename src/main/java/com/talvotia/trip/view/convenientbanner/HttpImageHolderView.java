/*
 * initView, which the Holder constructor calls, finds the image view by id. updateUI builds a
 * Glide request for the URL, passes it through load() for extra options, and loads the result into
 * the view.
 */
package com.talvotia.trip.view.convenientbanner;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.talvotia.trip.R;
import com.talvotia.trip.view.convenientbanner.holder.Holder;

/**
 * Banner page showing the picture at a URL.
 */
public class HttpImageHolderView extends Holder<String> {

    protected ImageView imageView;

    public HttpImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.banner_image);
    }

    @Override
    public void updateUI(String url) {
        load(Glide.with(imageView).load(url)).into(imageView);
    }

    /**
     * Hook that returns the request unchanged; a subclass overrides it to add placeholder or error
     * drawables.
     */
    protected RequestBuilder<?> load(RequestBuilder<?> request) {
        return request;
    }
}
