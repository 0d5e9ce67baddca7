/*
 * Binds one goods cell: name, price text, and an image loaded with Glide that falls back to the
 * round launcher icon when loading fails. The whole cell is tagged with its position and uses the
 * click listener of the adapter that created it. When the cell sits in a shop row, that adapter is
 * the one ItemMallShopViewHolder gives its local listener.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.config.GlideApp;
import com.talvotia.trip.model.ItemMallShopGoods;

import java.util.List;

public class ItemMallShopGoodsViewHolder extends BaseViewHolder<ItemMallShopGoods> {
    public ItemMallShopGoodsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemMallShopGoods data, int position, CommonAdapter commonAdapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);
        ImageView imgView = (ImageView) getView(R.id.img);
        TextView nameView = (TextView) getView(R.id.goods_name);
        TextView priceView = (TextView) getView(R.id.goods_price);

        nameView.setText(data.getName());
        // The image request is made with the adapter's context; on a load error the launcher icon
        // is shown instead of an empty view.
        GlideApp.with(commonAdapter.getmContext()).load(data.getImg())
                .error(R.mipmap.ic_launcher_round)
                .into(imgView);
        priceView.setText(data.getPrice());


        rootView.setTag(position);
        rootView.setOnClickListener(commonAdapter.getOnClickListener());
    }
}
