/*
 * Binds one row of a goods list that mixes category headers with goods. An item with id 0 shows
 * only its type name as a header. Any other item shows its image, name, model, price, sales count,
 * quantity and an optional type name. When mList holds exactly one entry, only the quantity and
 * the minus button are refreshed, and the rest of the row stays as last bound. Plus, minus and the
 * row itself all share the adapter's click listener, tagged with the position.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.config.GlideApp;
import com.talvotia.trip.model.ItemGoods;

import java.util.List;

public class ItemGoodsViewHolder extends BaseViewHolder<ItemGoods> {
    public ItemGoodsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemGoods itemGoods, int position, CommonAdapter adatper, List<Integer> mList) {
        View root_view = getView(R.id.root_view);
        ImageView img = (ImageView) getView(R.id.img);
        TextView goods_name = (TextView) getView(R.id.goods_name);
        TextView type_name = (TextView) getView(R.id.type_name);
        TextView goods_model = (TextView) getView(R.id.goods_model);
        TextView goods_price = (TextView) getView(R.id.goods_price);
        TextView goods_num = (TextView) getView(R.id.goods_num);
        TextView sale_num = (TextView) getView(R.id.sale_num);
        ImageView plus_btn = (ImageView) getView(R.id.plus_btn);
        ImageView minus_btn = (ImageView) getView(R.id.minus_btn);
        View goods_info = getView(R.id.goods_info);
        // A single-entry list means only the quantity needs refreshing
        if (mList.size() == 1) {
            // A quantity of zero hides both the count and the minus button, leaving only plus. Any
            // other count shows both, for example a quantity of 3 shows "3" with minus visible.
            if (itemGoods.getNum() == 0) {
                goods_num.setVisibility(View.GONE);
                minus_btn.setVisibility(View.GONE);
            } else {
                goods_num.setVisibility(View.VISIBLE);
                minus_btn.setVisibility(View.VISIBLE);
            }
            goods_num.setText(String.valueOf(itemGoods.getNum()));
        } else {
            // Header path: goods_info is hidden and the type name is shown, so an item with id 0
            // displays only its category.
            if (itemGoods.getId() == 0) {
                type_name.setText(itemGoods.getTypeName());
                type_name.setVisibility(View.VISIBLE);
                goods_info.setVisibility(View.GONE);
            } else {
                goods_info.setVisibility(View.VISIBLE);
                if (itemGoods.getNum() == 0) {
                    goods_num.setVisibility(View.GONE);
                    minus_btn.setVisibility(View.GONE);
                } else {
                    goods_num.setVisibility(View.VISIBLE);
                    minus_btn.setVisibility(View.VISIBLE);
                }
                goods_num.setText(String.valueOf(itemGoods.getNum()));
                goods_name.setText(itemGoods.getName());
                goods_model.setText(itemGoods.getGoodsModel());
                goods_price.setText(itemGoods.getPrice());
                sale_num.setText(itemGoods.getSaleNum());
                // Glide loads the goods image and uses the round launcher icon if the load fails.
                GlideApp.with(adatper.getmContext()).load(itemGoods.getImg()).error(R.mipmap.ic_launcher_round).into(img);
                // A non-empty type name is shown along with the goods. An empty one hides the
                // label, which a recycled header row could otherwise leave visible.
                if (!itemGoods.getTypeName().equals("")) {
                    type_name.setText(itemGoods.getTypeName());
                    type_name.setVisibility(View.VISIBLE);
                } else {
                    type_name.setVisibility(View.GONE);
                }
            }
        }
        // The tags and listeners are set on every bind, including the quantity-only path, so they
        // always match the current position.
        plus_btn.setTag(position);
        plus_btn.setOnClickListener(adatper.getOnClickListener());

        minus_btn.setTag(position);
        minus_btn.setOnClickListener(adatper.getOnClickListener());

        root_view.setTag(position);
        root_view.setOnClickListener(adatper.getOnClickListener());

    }
}
