/*
 * Binds a repairman row: a photo loaded with Glide with the launcher icon as the error fallback,
 * name, star mark, distance and score. The whole row and the choose button both take the row
 * position as their tag and the outer adapter's listener. The handler tells a row tap from a
 * choose tap by view id.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.config.GlideApp;
import com.talvotia.trip.model.ItemRepairman;
import com.talvotia.trip.view.StarBar;

import java.util.List;

public class ItemRepairmanViewHolder extends BaseViewHolder<ItemRepairman> {

    public ItemRepairmanViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemRepairman data, int position, CommonAdapter commonAdapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);
        ImageView imgView = (ImageView) getView(R.id.img);
        TextView nameView = (TextView) getView(R.id.shop_name);
        TextView distanceView = (TextView) getView(R.id.distance);
        TextView scoreView = (TextView) getView(R.id.score);
        TextView chooseBtn = (TextView) getView(R.id.choose_btn);
        StarBar starBar = (StarBar) getView(R.id.starBar);

        nameView.setText(data.getName());
        GlideApp.with(commonAdapter.getmContext()).load(data.getImg())
                .error(R.mipmap.ic_launcher_round)
                .into(imgView);
        // The star count from the model is passed unchanged to StarBar.setStarMark.
        starBar.setStarMark(data.getStarNum());
        distanceView.setText(data.getDistance());
        scoreView.setText(data.getScore());

        // Both click targets get the same position tag, so only the view id tells which one was
        // tapped.
        rootView.setTag(position);
        rootView.setOnClickListener(commonAdapter.getOnClickListener());
        chooseBtn.setTag(position);
        chooseBtn.setOnClickListener(commonAdapter.getOnClickListener());
    }
}
