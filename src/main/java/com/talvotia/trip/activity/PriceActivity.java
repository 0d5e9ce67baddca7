/*
 * Shows a zoomable image whose URL and screen title arrive as intent extras. Glide first downloads
 * the image to a local file, and the SubsamplingScaleImageView then loads that file. It opens at
 * scale 1, centred on source point (0,0), the top-left corner, with no rotation.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.config.GlideApp;

import java.io.File;

public class PriceActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.price_img)
    SubsamplingScaleImageView priceImg;
    private Intent intent;
    private String imgUrl;

    @Override
    protected int setLayout() {
        return R.layout.activity_price;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText(getIntent().getStringExtra("title"));
        imgUrl = getIntent().getStringExtra("imgUrl");
        // downloadOnly yields a File rather than a bitmap, which lets the scale view decode large
        // images in tiles from disk.
        GlideApp.with(mActivity).load(imgUrl).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                // ImageViewState(1, (0,0), 0) sets scale 1, centre point (0,0) and orientation 0
                // for the first display.
                priceImg.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(1, new PointF(0, 0), 0));
            }
        });

    }

}
