/*
 * Binds a rent record row with the order number, the xinghao field and the time, all as plain
 * text. The row root carries its position as the tag and uses the outer adapter's click listener.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemRentRecord;

import java.util.List;

public class ItemRentRecordViewHolder extends BaseViewHolder<ItemRentRecord> {

    public ItemRentRecordViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemRentRecord data, int position, CommonAdapter commonAdapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);
        TextView orderNoView = (TextView) getView(R.id.order_no);
        TextView xinghaoView = (TextView) getView(R.id.xinghao);
        TextView timeView = (TextView) getView(R.id.time);

        orderNoView.setText(data.getOrderNo());
        xinghaoView.setText(data.getXinghao());
        timeView.setText(data.getTime());


        // The tag is set on every bind because the holder is recycled and its position changes
        // between binds.
        rootView.setTag(position);
        rootView.setOnClickListener(commonAdapter.getOnClickListener());
    }
}
