/*
 * Binds one rental order entry (the ListBean inside ItemRentOrder): battery name, a status label
 * chosen from the numeric order status, payment time and amount. The row root is tagged with its
 * position and shares the outer adapter's click listener.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemRentOrder;

import java.util.List;

public class ItemRentOrderViewHolder extends BaseViewHolder<ItemRentOrder.ListBean> {

    public ItemRentOrderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemRentOrder.ListBean data, int position, CommonAdapter commonAdapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);

        TextView tvName = (TextView) getView(R.id.tvName);

        TextView tvOrderStates = (TextView) getView(R.id.tvOrderStates);
        TextView tvTime = (TextView) getView(R.id.tvTime);
        TextView tvMoney = (TextView) getView(R.id.tvMoney);

        tvName.setText(data.getBatteryName());
        // Starts empty, so a status outside 1 to 5 falls through to the default case and clears
        // the label instead of keeping a recycled row's text.
        String state = "";
        switch (data.getOrderStatus()){
            case 1:
                state = "租用中";
                break;
            case 2:
                state = "关闭审核中";
                break;
            case 3:
                state = "已完成";
                break;
            case 4:
                state = "已支付待审核";
                break;
            case 5:
                state = "已支付未分电池";
                break;

            default:
                break;
        }

        tvOrderStates.setText(state);
        // The time comes from the nested order detail. When there is none, the field is blanked so
        // a recycled row shows no stale time.
        if (data.getOrderDetail() != null){
            tvTime.setText(data.getOrderDetail().getPaySuccessTime());
        } else {
            tvTime.setText("");
        }
        // Appends the currency suffix to the amount, e.g. 25.5 becomes "25.5元".
        tvMoney.setText(data.getActualAmount() + "元");
        rootView.setTag(position);
        rootView.setOnClickListener(commonAdapter.getOnClickListener());
    }
}
