/*
 * Shows one option of a popup list by its item name, colours it red when selected and black
 * otherwise, and routes taps on the row to the adapter's listener.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.PopBean;

import java.util.List;

public class PopIdVerifyViewHolder extends BaseViewHolder<PopBean> {

    public PopIdVerifyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(PopBean model, int position, CommonAdapter adapter, List<Integer> paloads) {
        TextView popItem = (TextView) getView(R.id.pop_item);
        View rootView = (View) getView(R.id.root_view);
        popItem.setText(model.getItemName());
        // Both branches set a colour, so a reused row never keeps red from an earlier selected
        // item.
        if (model.isSelected()){
            popItem.setTextColor(adapter.getmContext().getResources().getColor(R.color.red));
        }else {
            popItem.setTextColor(adapter.getmContext().getResources().getColor(R.color.black));
        }
        // The position tag tells the shared listener which option was tapped.
        rootView.setTag(position);
        rootView.setOnClickListener(adapter.getOnClickListener());
    }
}
