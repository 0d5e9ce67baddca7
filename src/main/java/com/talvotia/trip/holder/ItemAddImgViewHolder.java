/*
 * Binds an image-picker tile. It shows the item's bitmap when one is set and hides the image
 * otherwise, and it sends taps on the add button to the adapter's shared listener with the row
 * position as the tag.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.ImageView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemAddImg;

import java.util.List;

public class ItemAddImgViewHolder extends BaseViewHolder<ItemAddImg> {
    public ItemAddImgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemAddImg itemAddImg, int position, CommonAdapter adatper, List<Integer> mList) {
        View view = getView(R.id.root_view);
        ImageView img = (ImageView) getView(R.id.img);
        View add_btn = getView(R.id.add_btn);

        // A null bitmap hides the image with GONE. The else branch has to set VISIBLE again
        // because a recycled row may have been hidden by an earlier bind.
        if (itemAddImg.getBitmap() == null) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            img.setImageBitmap(itemAddImg.getBitmap());
        }

        add_btn.setTag(position);
        add_btn.setOnClickListener(adatper.getOnClickListener());
    }
}
