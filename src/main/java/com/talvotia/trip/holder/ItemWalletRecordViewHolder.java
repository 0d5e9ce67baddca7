/*
 * Fills a wallet-record row with the model's time, money and content, each passed straight to
 * setText.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemWalletRecord;

import java.util.List;

public class ItemWalletRecordViewHolder extends BaseViewHolder<ItemWalletRecord> {

    public ItemWalletRecordViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * No listener is attached, and position, adapter and payloads go unread, so each rebind simply
     * rewrites the same three texts.
     */
    @Override
    public void setUpView(ItemWalletRecord model, int position, CommonAdapter adapter, List<Integer> paloads) {
        /*状态根视图*/
        getView(R.id.root_view);
        TextView mContent = (TextView) getView(R.id.content);
        TextView mMoney = (TextView) getView(R.id.money);
        TextView mTime = (TextView) getView(R.id.time);
        mTime.setText(model.getTime());
        mMoney.setText(model.getMoney());
        mContent.setText(model.getContent());
    }
}
