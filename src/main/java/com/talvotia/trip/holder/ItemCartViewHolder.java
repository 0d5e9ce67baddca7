/*
 * Binds a cart line with the goods name, model, price and quantity. It routes the plus and minus
 * buttons to the adapter's shared click listener, each tagged with the row position.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemCart;

import java.util.List;

public class ItemCartViewHolder extends BaseViewHolder<ItemCart> {
    public ItemCartViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemCart itemCart, int position, CommonAdapter adatper, List<Integer> mList) {
        TextView goods_name = (TextView) getView(R.id.goods_name);
        TextView goods_model = (TextView) getView(R.id.goods_model);
        TextView goods_price = (TextView) getView(R.id.goods_price);
        TextView goods_num = (TextView) getView(R.id.goods_num);
        ImageView plus_btn = (ImageView) getView(R.id.plus_btn);
        ImageView minus_btn = (ImageView) getView(R.id.minus_btn);

        goods_name.setText(itemCart.getGoodsName());
        goods_model.setText(itemCart.getGoodsModel());
        // The price goes to setText as returned, while the quantity is turned into text with
        // String.valueOf first.
        goods_price.setText(itemCart.getGoodsPrice());
        goods_num.setText(String.valueOf(itemCart.getGoodsNum()));

        // Plus and minus carry the same position tag, so the two can be told apart only by the
        // clicked view itself.
        plus_btn.setTag(position);
        plus_btn.setOnClickListener(adatper.getOnClickListener());

        minus_btn.setTag(position);
        minus_btn.setOnClickListener(adatper.getOnClickListener());

    }
}
