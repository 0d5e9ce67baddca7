/*
 * Binds a service shop row with name, address, distance, battery count and evaluation text. Three
 * views report clicks through the outer adapter's single listener, each with the row position as
 * its tag. They are the row root (found under the battery_view id), the call icon and the go
 * button, and the handler separates them by view id.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemServiceShop;

import java.util.List;

public class ItemServiceShopViewHolder extends BaseViewHolder<ItemServiceShop> {

    public ItemServiceShopViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemServiceShop data, int position, CommonAdapter commonAdapter, List<Integer> payloads) {
        View rootView = getView(R.id.battery_view);
        TextView goBtn = (TextView) getView(R.id.go_btn);
        ImageView callShopView = (ImageView) getView(R.id.call_shop);
        TextView nameView = (TextView) getView(R.id.shop_name);
        TextView addressView = (TextView) getView(R.id.shop_address);
        TextView distanceView = (TextView) getView(R.id.distance);
        TextView batteryNumView = (TextView) getView(R.id.battery_num);
        TextView evaluateView = (TextView) getView(R.id.evaluate);

        // All five text fields come straight from the model with no formatting in this holder.
        nameView.setText(data.getName());
        addressView.setText(data.getAddress());
        distanceView.setText(data.getDistance());
        batteryNumView.setText(data.getBatteryNum());
        evaluateView.setText(data.getEvaluate());

        rootView.setTag(position);
        rootView.setOnClickListener(commonAdapter.getOnClickListener());

        callShopView.setTag(position);
        callShopView.setOnClickListener(commonAdapter.getOnClickListener());

        goBtn.setTag(position);
        goBtn.setOnClickListener(commonAdapter.getOnClickListener());
    }
}
