/*
 * Binds a battery info row with its type, model and code texts, and makes the whole row clickable
 * through the adapter's shared listener.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemBatteryInfo;

import java.util.List;

public class ItemBatteryInfoViewHolder extends BaseViewHolder<ItemBatteryInfo> {
    public ItemBatteryInfoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemBatteryInfo itemBatteryInfo, int position, CommonAdapter adatper, List<Integer> mList) {
        View view = getView(R.id.root_view);
        TextView type = (TextView) getView(R.id.type);
        TextView model = (TextView) getView(R.id.model);
        TextView code = (TextView) getView(R.id.code);

        type.setText(itemBatteryInfo.getType());
        model.setText(itemBatteryInfo.getModel());
        code.setText(itemBatteryInfo.getCode());

        // One listener serves every row, so the tag records which position this row stands for.
        view.setTag(position);
        view.setOnClickListener(adatper.getOnClickListener());
    }
}
