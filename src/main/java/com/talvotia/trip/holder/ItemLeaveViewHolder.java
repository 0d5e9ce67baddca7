/*
 * Binds a leave option row with its name and content, styled by fixed positions. Position 2 hides
 * the divider, and position 1 gets the _333 content color while the others use _999. Row taps go
 * to the adapter's shared listener with the position as the tag.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemLeave;

import java.util.List;

public class ItemLeaveViewHolder extends BaseViewHolder<ItemLeave> {

    /**
     * The holder keeps its own reference to the row view, used only to read colors from its
     * Resources.
     */
    private View itemView;

    public ItemLeaveViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public void setUpView(ItemLeave itemLeave, int position, CommonAdapter adatper, List<Integer> mList) {
        RelativeLayout rlBootView = (RelativeLayout) getView(R.id.rlBootView);
        TextView tvLeaveName = (TextView) getView(R.id.tvLeaveName);
        tvLeaveName.setText(itemLeave.getName());
        View lineView = getView(R.id.lineView);
        TextView tvLeaveContent = (TextView) getView(R.id.tvLeaveContent);
        tvLeaveContent.setText(itemLeave.getContent());
        // INVISIBLE keeps the divider's space, so this row stays the same height as rows that show
        // the line.
        if (position == 2) {
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        // Both branches set a color, so a recycled row at another position never keeps the _333
        // color.
        if (position == 1) {
            tvLeaveContent.setTextColor(itemView.getResources().getColor(R.color._333));
        } else {
            tvLeaveContent.setTextColor(itemView.getResources().getColor(R.color._999));
        }
        rlBootView.setTag(position);
        rlBootView.setOnClickListener(adatper.getOnClickListener());
    }
}
