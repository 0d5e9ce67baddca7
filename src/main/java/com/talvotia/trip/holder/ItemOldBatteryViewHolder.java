/*
 * Binds a used-battery row with name, model and price text, and reports row clicks through the
 * outer adapter's listener with the position as the tag.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemOldBattery;

import java.util.List;

public class ItemOldBatteryViewHolder extends BaseViewHolder<ItemOldBattery> {

    public ItemOldBatteryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemOldBattery data, int position, CommonAdapter commonAdapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);
        TextView nameView = (TextView) getView(R.id.name);
        TextView modelNameView = (TextView) getView(R.id.model);
        TextView priceView = (TextView) getView(R.id.price);

        nameView.setText(data.getName());
        modelNameView.setText(data.getModelName());
        priceView.setText(data.getPrice());

        // The position tag is rewritten on every bind, so the listener sees this row's current
        // position and not that of an earlier bind.
        rootView.setTag(position);
        rootView.setOnClickListener(commonAdapter.getOnClickListener());
    }
}
