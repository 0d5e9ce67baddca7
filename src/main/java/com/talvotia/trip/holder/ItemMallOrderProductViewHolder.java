/*
 * Binds one product line of a mall order with its name, price, guige text, count and a
 * Glide-loaded image. It does not use the adapter's shared listener. For a non-repair order it
 * sets its own listener that opens OrderDetailActivity with the item's order id. For a repair
 * order it clears the listener.
 */
package com.talvotia.trip.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.activity.OrderDetailActivity;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.config.GlideApp;
import com.talvotia.trip.model.ItemMallOrderProduct;

import java.util.List;

public class ItemMallOrderProductViewHolder extends BaseViewHolder<ItemMallOrderProduct> {
    public ItemMallOrderProductViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(final ItemMallOrderProduct itemMallOrderProduct, int position, final CommonAdapter adatper, List<Integer> mList) {
        View view = getView(R.id.root_view);
        TextView product_name = (TextView) getView(R.id.product_name);
        TextView product_price = (TextView) getView(R.id.product_price);
        TextView product_guige = (TextView) getView(R.id.product_guige);
        TextView product_num = (TextView) getView(R.id.product_num);
        ImageView product_img = (ImageView) getView(R.id.product_img);

        product_name.setText(itemMallOrderProduct.getProductName());
        product_price.setText(itemMallOrderProduct.getProductPrice());
        product_guige.setText(itemMallOrderProduct.getProductGuige());
        product_num.setText(itemMallOrderProduct.getProductNum());
        GlideApp.with(adatper.getmContext()).load(itemMallOrderProduct.getProductImg()).into(product_img);
        if (!itemMallOrderProduct.isRepairOrder()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent carries the item's order id under the "orderId" extra and is
                    // started from the adapter's context.
                    Intent intent = new Intent(adatper.getmContext(), OrderDetailActivity.class);
                    intent.putExtra("orderId", itemMallOrderProduct.getOrderId());
                    adatper.getmContext().startActivity(intent);
                }
            });
        } else {
            // Passing null removes any listener a recycled row still holds from a non-repair item,
            // so tapping a repair row does not open the order detail screen.
            view.setOnClickListener(null);
        }

    }
}
