package com.talvotia.trip.view.convenientbanner;

import android.view.View;

import com.bumptech.glide.RequestBuilder;

/**
 * Banner page with a drawable shown while the picture loads, and an error drawable (0 for none)
 * if it fails.
 */
public class HttpImagePlaceholderHolderView extends HttpImageHolderView {

    private final int errorRes;
    private final int placeholderRes;

    public HttpImagePlaceholderHolderView(View itemView, int errorRes, int placeholderRes) {
        super(itemView);
        this.errorRes = errorRes;
        this.placeholderRes = placeholderRes;
    }

    @Override
    protected RequestBuilder<?> load(RequestBuilder<?> request) {
        return request.placeholder(placeholderRes).error(errorRes);
    }
}
