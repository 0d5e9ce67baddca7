/*
 * Binds a bank card row. Glide loads the card logo and the card background from the entity, and
 * the text views show the bank name, the card type label and the card number as returned by
 * Utils.hideCardNo.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.config.GlideApp;
import com.talvotia.trip.entity.BankListEntity;
import com.talvotia.trip.util.Utils;

import java.util.List;

public class ItemBankViewHolder extends BaseViewHolder<BankListEntity> {


    public ItemBankViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(BankListEntity item, int position, CommonAdapter adatper, List<Integer> mList) {
        ImageView ivBackgroud = (ImageView) getView(R.id.ivBackgroud);
        ImageView ivBankIcon = (ImageView) getView(R.id.ivBankIcon);
        TextView tvBankName = (TextView) getView(R.id.tvBankName);
        TextView tvBankType = (TextView) getView(R.id.tvBankType);
        FrameLayout llUnBind = (FrameLayout) getView(R.id.llUnBind);
        // The unbind area carries the row position as its tag and uses the adapter's shared click
        // listener.
        llUnBind.setTag(position);
        llUnBind.setOnClickListener(adatper.getOnClickListener());
        TextView tvBankNum = (TextView) getView(R.id.tvBankNum);
        // Glide takes its context from the adapter, and error() puts the round launcher icon in
        // place when the logo load fails. The background load below uses the same fallback.
        GlideApp.with(adatper.getmContext()).load(item.getCardLogo()).error(R.mipmap.ic_launcher_round).into(ivBankIcon);
        tvBankName.setText(item.getBankName());
        tvBankType.setText(item.getCardTypeLabel());
        tvBankNum.setText(Utils.hideCardNo(item.getCardNo()));
        GlideApp.with(adatper.getmContext()).load(item.getCardBackground()).error(R.mipmap.ic_launcher_round).into(ivBackgroud);


    }
}
