/*
 * Binds a read-only order confirmation line with the goods name, model, price and quantity. Unlike
 * the cart row, it sets no tags and no click listeners.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemCommitOrder;

import java.util.List;

public class ItemCommitOrderViewHolder extends BaseViewHolder<ItemCommitOrder> {
    public ItemCommitOrderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemCommitOrder itemCommitOrder, int position, CommonAdapter adatper, List<Integer> mList) {
        TextView goods_name = (TextView) getView(R.id.goods_name);
        TextView goods_model = (TextView) getView(R.id.goods_model);
        TextView goods_price = (TextView) getView(R.id.goods_price);
        TextView goods_num = (TextView) getView(R.id.goods_num);

        goods_name.setText(itemCommitOrder.getGoodsName());
        goods_model.setText(itemCommitOrder.getGoodsModel());
        goods_price.setText(itemCommitOrder.getGoodsPrice());
        // The quantity is turned into text with String.valueOf before it reaches setText.
        goods_num.setText(String.valueOf(itemCommitOrder.getGoodsNum()));

    }
}
