/*
 * Binds each bank card row. It forwards remove taps, with the clicked view and that row's card, to
 * the one listener set through setOnListener.
 */
package com.talvotia.trip.modev2.split_account.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.entity.BankListBean;
import com.talvotia.trip.util.Utils;

import java.util.List;

/**
 * One bound bank card per row (bank name, masked card number); the remove button reports the
 * card to the listener.
 */
public class MyBankAdapter extends BaseQuickAdapter<BankListBean, BaseViewHolder> {

    public interface onListener {
        void onItemListener(View view, BankListBean bean);
    }

    private onListener mOnListener;

    public void setOnListener(onListener onListener) {
        mOnListener = onListener;
    }

    public MyBankAdapter(int layoutResId, List<BankListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListBean item) {
        // Concatenating with "" shows a null bank name as the text null instead of throwing.
        helper.setText(R.id.bank_name, "" + item.getBankName());
        helper.setText(R.id.card_no, Utils.hideCardNo(item.getCardNo()));
        // The click listener is replaced on every bind, so a recycled row reports its current
        // card. With no listener set, the tap does nothing.
        helper.getView(R.id.remove_btn).setOnClickListener(v -> {
            if (mOnListener != null) mOnListener.onItemListener(v, item);
        });
    }
}
