/*
 * Binds a day tab. It shows the day text and hides the divider after the last entry. The text
 * takes appcolor when selected and _999 otherwise, and taps on the root layout go to the adapter's
 * listener.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemDay;

import java.util.List;

public class ItemDayViewHolder extends BaseViewHolder<ItemDay> {


    /**
     * The holder keeps its own reference to the row view, used only to reach Resources for the
     * text colors.
     */
    private View itemView;

    public ItemDayViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public void setUpView(ItemDay itemDay, int position, CommonAdapter adatper, List mList) {
        TextView tvDay = (TextView) getView(R.id.tvDay);
        tvDay.setText(itemDay.getDay());
        View viewLine = getView(R.id.viewLine);
        // With an mList of 5 entries, position 4 hides the divider and positions 0 to 3 show it.
        // INVISIBLE keeps the divider's space, so every tab keeps the same width.
        if (position ==  mList.size()- 1) {
            viewLine.setVisibility(View.INVISIBLE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
        if (itemDay.isSelect()) {
            tvDay.setTextColor(itemView.getResources().getColor(R.color.appcolor));
        } else {
            tvDay.setTextColor(itemView.getResources().getColor(R.color._999));
        }
        LinearLayout llBootView = (LinearLayout) getView(R.id.llBootView);
        llBootView.setTag(position);
        llBootView.setOnClickListener(adatper.getOnClickListener());
    }
}
