/*
 * Binds a personal message row: an icon from a drawable resource id, title, content, time and an
 * unread count badge, plus a divider line that appears only above the first row. The row layout is
 * clickable as a whole, tagged with its position, through the outer adapter's listener.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemMyMessage;

import java.util.List;

public class ItemMyMessageViewHolder extends BaseViewHolder<ItemMyMessage> {

    public ItemMyMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemMyMessage data, int position, CommonAdapter commonAdapter, List<Integer> payloads) {
        RelativeLayout rootView = (RelativeLayout) getView(R.id.rlMyMessageView);
        ImageView imgView = (ImageView) getView(R.id.ivImg);
        TextView titleView = (TextView) getView(R.id.tvTitle);
        TextView contentView = (TextView) getView(R.id.tvContent);
        TextView timeView = (TextView) getView(R.id.tvTime);
        TextView tvNoReaderCountView = (TextView) getView(R.id.tvNoReaderCount);
        View lineTop = getView(R.id.lineTop);

        // Only position 0 shows the top line; the else branch resets recycled rows that once sat
        // first.
        if (position == 0){
            lineTop.setVisibility(View.VISIBLE);
        }else {
            lineTop.setVisibility(View.GONE);
        }

        // getImgId is passed straight as a resource id, so it must name a drawable in the app's
        // resources.
        imgView.setImageResource(data.getImgId());
        titleView.setText(data.getTitle());
        contentView.setText(data.getContent());
        timeView.setText(data.getTime());
        // The count text is always written, but the badge shows only for positive counts: 3 shows
        // "3", while 0 or a negative count hides it.
        tvNoReaderCountView.setText(String.valueOf(data.getNoReaderCount()));
        if (data.getNoReaderCount() > 0){
            tvNoReaderCountView.setVisibility(View.VISIBLE);
        }else {
            tvNoReaderCountView.setVisibility(View.GONE);
        }
        rootView.setTag(position);
        rootView.setOnClickListener(commonAdapter.getOnClickListener());
    }
}
