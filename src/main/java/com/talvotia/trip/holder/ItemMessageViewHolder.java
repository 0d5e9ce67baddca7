/*
 * Binds one message row with time, title and content, and shows the unread mark only for messages
 * not yet read. The whole row is tagged with its position and shares the outer adapter's click
 * listener.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemMessage;

import java.util.List;

public class ItemMessageViewHolder extends BaseViewHolder<ItemMessage> {

    public ItemMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemMessage data, int position, CommonAdapter commonAdapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);
        TextView timeView = (TextView) getView(R.id.time);
        TextView titleView = (TextView) getView(R.id.title);
        TextView contentView = (TextView) getView(R.id.content);
        View unreadMark = getView(R.id.unread_mark);

        timeView.setText(data.getTime());
        titleView.setText(data.getTitle());
        contentView.setText(data.getContent());
        // Both cases are set on every bind because the holder is recycled; e.g. a read message
        // hides the mark even if the message bound here before showed it.
        int visibility = data.isRead() ? View.GONE : View.VISIBLE;
        unreadMark.setVisibility(visibility);

        rootView.setTag(position);
        rootView.setOnClickListener(commonAdapter.getOnClickListener());
    }
}
