/*
 * Binds a group row with the brand, model and count texts, and sends row taps to the adapter's
 * shared listener tagged with the position.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemGroup;

import java.util.List;

public class ItemGroupViewHolder extends BaseViewHolder<ItemGroup> {
    public ItemGroupViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemGroup itemGroup, int position, CommonAdapter adatper, List<Integer> mList) {
        View view = getView(R.id.root_view);
        TextView brand = (TextView) getView(R.id.brand);
        TextView model = (TextView) getView(R.id.model);
        TextView num = (TextView) getView(R.id.num);

        brand.setText(itemGroup.getBrand());
        model.setText(itemGroup.getModel());
        num.setText(itemGroup.getNum());

        // One listener serves every row, so the tag records which position this row stands for.
        view.setTag(position);
        view.setOnClickListener(adatper.getOnClickListener());
    }
}
