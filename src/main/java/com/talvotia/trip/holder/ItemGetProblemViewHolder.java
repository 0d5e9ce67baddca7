/*
 * Binds a problem entry. It sets the content text and makes the row clickable through the
 * adapter's shared listener. On every bind it gives the row a new rounded rectangle background.
 */
package com.talvotia.trip.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemGetProblem;

import java.util.ArrayList;
import java.util.List;

public class ItemGetProblemViewHolder extends BaseViewHolder<ItemGetProblem> {
    private ArrayList<Integer> list = new ArrayList<>();

    public ItemGetProblemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemGetProblem itemGetProblem, int position, CommonAdapter adatper, List<Integer> mList) {
        TextView problem = (TextView) getView(R.id.problem);
        problem.setText(itemGetProblem.getContent());
        RelativeLayout root_view = (RelativeLayout) getView(R.id.root_view);
        root_view.setTag(position);
        root_view.setOnClickListener(adatper.getOnClickListener());
        // A new GradientDrawable is built on each bind, with a #ffffff fill, a corner radius of 8
        // and a 2-wide #808080 stroke. Both sizes are raw pixels, not dp.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#ffffff"));
        gd.setCornerRadius(8);
        gd.setStroke(2, Color.parseColor("#808080"));
        gd.setGradientType(GradientDrawable.RECTANGLE);
        root_view.setBackground(gd);
    }
}
