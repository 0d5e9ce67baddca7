/*
 * Binds a goods category entry. It shows the name, paints the row white when selected and
 * appbgcolor otherwise, and sends row taps to the adapter's listener with the position as the tag.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemGoodsType;

import java.util.List;

public class ItemGoodsTypeViewHolder extends BaseViewHolder<ItemGoodsType> {
    public ItemGoodsTypeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemGoodsType itemGoodsType, int position, CommonAdapter adatper, List<Integer> mList) {
        View view = getView(R.id.root_view);
        TextView type_name = (TextView) getView(R.id.type_name);
        type_name.setText(itemGoodsType.getName());
        int color;
        // The colors are read through the adapter's context. Setting a color in both cases keeps a
        // recycled row from showing a stale highlight.
        if (itemGoodsType.isSelected()) {
            color = adatper.getmContext().getResources().getColor(R.color.white);
        } else {
            color = adatper.getmContext().getResources().getColor(R.color.appbgcolor);
        }
        view.setBackgroundColor(color);

        view.setTag(position);
        view.setOnClickListener(adatper.getOnClickListener());
    }
}
