/*
 * Binds an image tile. It shows the title, loads the image with Glide with the round launcher icon
 * on error, sizes the image from the item's width, and sends row taps to the adapter's listener.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.config.GlideApp;
import com.talvotia.trip.model.ItemImg;

import java.util.List;

public class ItemImgViewHolder extends BaseViewHolder<ItemImg> {
    public ItemImgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemImg itemImg, int position, CommonAdapter adatper, List<Integer> mList) {
        View root_view = getView(R.id.root_view);
        ImageView img = (ImageView) getView(R.id.img);
        TextView title = (TextView) getView(R.id.title);

        title.setText(itemImg.getName());
        GlideApp.with(adatper.getmContext()).load(itemImg.getImg()).error(R.mipmap.ic_launcher_round).into(img);

        // Square image sized to the item's width
        ViewGroup.LayoutParams lp = img.getLayoutParams();
        // The width is taken in pixels as layout params use it, so a width of 300 gives a 300 by
        // 300 image. setLayoutParams is called so that the changed size takes effect.
        lp.width = itemImg.getWidth();
        lp.height = itemImg.getWidth();
        img.setLayoutParams(lp);

        root_view.setTag(position);
        root_view.setOnClickListener(adatper.getOnClickListener());
    }
}
