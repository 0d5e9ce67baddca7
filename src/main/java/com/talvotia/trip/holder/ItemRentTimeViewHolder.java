/*
 * Binds one selectable rental time option: its name is the label, and its selected flag chooses
 * between the highlighted and gray backgrounds. The label itself is the click target, tagged with
 * its position and using the outer adapter's listener.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemRentTime;

import java.util.List;

public class ItemRentTimeViewHolder extends BaseViewHolder<ItemRentTime> {

    public ItemRentTimeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemRentTime data, int position, CommonAdapter commonAdapter, List<Integer> payloads) {
        TextView timeView = (TextView) getView(R.id.time);

        timeView.setText(data.getName());
        // Both backgrounds are set explicitly, so a recycled cell drops the previous option's
        // highlight.
        if (data.isSelected()) {
            timeView.setBackgroundResource(R.drawable.rent_time_bg);
        } else {
            timeView.setBackgroundResource(R.drawable.shape_gray);
        }

        timeView.setTag(position);
        timeView.setOnClickListener(commonAdapter.getOnClickListener());
    }
}
