/*
 * Fills a withdrawal row with the model's time, address, money and status, each passed straight to
 * setText.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemWithdraw;

import java.util.List;

public class ItemWithdrawViewHolder extends BaseViewHolder<ItemWithdraw> {

    public ItemWithdrawViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Binding only displays data; no click handling is set, and position, adapter and payloads are
     * not read, so a rebind overwrites all four texts.
     */
    @Override
    public void setUpView(ItemWithdraw model, int position, CommonAdapter adapter, List<Integer> paloads) {
        /*状态根视图*/
        getView(R.id.root_view);
        TextView mAddress = (TextView) getView(R.id.address);
        TextView mMoney = (TextView) getView(R.id.money);
        TextView mStatus = (TextView) getView(R.id.status);
        TextView mTime = (TextView) getView(R.id.time);
        mTime.setText(model.getTime());
        mAddress.setText(model.getAddress());
        mMoney.setText(model.getMoney());
        mStatus.setText(model.getStatus());
    }
}
