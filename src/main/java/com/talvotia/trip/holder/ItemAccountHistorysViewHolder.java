/*
 * Fills an account history row from a ListBean, showing its remark in the type field, its creation
 * time and its amount.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemAccountHistorys;

import java.util.List;

public class ItemAccountHistorysViewHolder extends BaseViewHolder<ItemAccountHistorys.ListBean> {


    public ItemAccountHistorysViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemAccountHistorys.ListBean itemAccountHistorys, int position, CommonAdapter adatper, List<Integer> mList) {
        TextView tvType = (TextView) getView(R.id.tvType);
        TextView tvTime = (TextView) getView(R.id.tvTime);
        TextView tvMoney = (TextView) getView(R.id.tvMoney);
        TextView tvResult = (TextView) getView(R.id.tvResult);
        tvType.setText(itemAccountHistorys.getRemark());
        tvTime.setText(itemAccountHistorys.getCreateTime());
        // The amount is turned into text with String.valueOf, so setText always receives a string
        // whatever numeric type getAmount returns.
        tvMoney.setText(String.valueOf(itemAccountHistorys.getAmount()));
    }
}
