/*
 * Binds a rent message row using the same view ids as ItemMyMessageViewHolder: a top divider for
 * the first row, an image toggled by the read flag, title, content and time. The RelativeLayout
 * root is tagged with the position and wired to the outer adapter's click listener.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemRentMessage;

import java.util.List;

public class ItemRentMessageViewHolder extends BaseViewHolder<ItemRentMessage> {

    public ItemRentMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemRentMessage data, int position, CommonAdapter commonAdapter, List<Integer> payloads) {
        RelativeLayout rootView = (RelativeLayout) getView(R.id.rlMyMessageView);
        ImageView imgView = (ImageView) getView(R.id.ivImg);
        TextView titleView = (TextView) getView(R.id.tvTitle);
        TextView contentView = (TextView) getView(R.id.tvContent);
        TextView timeView = (TextView) getView(R.id.tvTime);
        TextView tvNoReaderCountView = (TextView) getView(R.id.tvNoReaderCount);
        View lineTop = getView(R.id.lineTop);

        //只有第一项显示顶部的线
        if (position == 0){
            lineTop.setVisibility(View.VISIBLE);
        }else {
            lineTop.setVisibility(View.GONE);
        }

        // isReader returns an int here: 0 shows the image and 1 hides it. Any other value skips
        // both branches and leaves the visibility the recycled view last had.
        if (data.isReader() == 0){
            imgView.setVisibility(View.VISIBLE);
        }else if (data.isReader() == 1){
            imgView.setVisibility(View.GONE);
        }
        titleView.setText(data.getTitle());
        contentView.setText(data.getContent());
        timeView.setText(data.getTime());

        // The root, not the image or text views, takes the click, with the position as the tag.
        rootView.setTag(position);
        rootView.setOnClickListener(commonAdapter.getOnClickListener());
    }
}
