/*
 * The PagerAdapter creates one ImageView per page on demand, loads it with Glide and removes it in
 * destroyItem. A "n/total" counter is updated on each page change and set once for the starting
 * page. A missing extra is treated as an empty list.
 */
package com.talvotia.trip.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.talvotia.trip.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer: swipes through the URLs of the "ImagEventBean" extra, starting at
 * "Position"; a tap closes it.
 */
public class PhotoViewActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);
        // Unchecked cast: the extra must be a Serializable List of Strings, such as an ArrayList.
        List<String> urls = (List<String>) getIntent().getSerializableExtra("ImagEventBean");
        // An empty list gives zero pages and a blank counter.
        if (urls == null) urls = new ArrayList<>();
        final List<String> images = urls;
        TextView indexTv = findViewById(R.id.index_tv);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Pages are identified by the view itself, because instantiateItem returns the
                // ImageView as the key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoViewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping any image closes the viewer.
                imageView.setOnClickListener(v -> finish());
                Glide.with(PhotoViewActivity.this).load(images.get(position)).into(imageView);
                // The page must be added to the container before it is returned; it fills the
                // pager.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the page when it leaves the pager's kept window.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based counter: position 2 of 5 images shows "3/5".
                indexTv.setText((position + 1) + "/" + images.size());
            }
        });
        int position = getIntent().getIntExtra("Position", 0);
        // Position should lie between 0 and size minus 1, because the counter below uses it as
        // given.
        viewPager.setCurrentItem(position);
        // Sets the counter for the starting page directly instead of relying on onPageSelected; an
        // empty list shows nothing.
        indexTv.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }
}
