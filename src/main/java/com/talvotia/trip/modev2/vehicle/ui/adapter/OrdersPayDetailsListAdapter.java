/*
 * Binds each order payment record into a list row. chargeType 1 picks the renewal heading and
 * hides the deposit block, and any other value picks the first-rental heading. Deposit, discount
 * and price are shown as yuan amounts formatted by NumUtil.customFormat00.
 */
package com.talvotia.trip.modev2.vehicle.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.event.OrdersPayDetailsBean;
import com.talvotia.trip.util.NumUtil;

import java.util.List;

public class OrdersPayDetailsListAdapter extends BaseQuickAdapter<OrdersPayDetailsBean, BaseViewHolder> {


    public OrdersPayDetailsListAdapter(int layoutResId, List<OrdersPayDetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrdersPayDetailsBean item) {
        holder.setText(R.id.chargeType_name,item.getChargeType()==1?"续租信息":"首租信息");
        // Only chargeType 1 hides the deposit layout. Any other value, 0 included, shows it.
        holder.getView(R.id.deposit_layout).setVisibility(item.getChargeType()==1?View.GONE:View.VISIBLE);
        holder.setText(R.id.deposit,"￥"+ NumUtil.customFormat00(item.getDeposit()));
        holder.setText(R.id.discountAmount,"￥"+ NumUtil.customFormat00(item.getDiscountAmount()));
        // bizType 1 selects the vehicle-and-battery package label. Every other value falls back to
        // the battery-swap package label.
        holder.setText(R.id.type_name,item.getBizType()==1?"车电一体套餐：":"换电套餐：");
        holder.setText(R.id.price,"￥"+ NumUtil.customFormat00(item.getPrice()));
        // Appending an empty string turns the value into text, so a null object value would show
        // as the word null.
        holder.setText(R.id.payment,item.getPayment()+"");
        holder.setText(R.id.createTime,item.getCreateTime()+"");
        holder.setText(R.id.id,item.getId()+"");
    }

}
