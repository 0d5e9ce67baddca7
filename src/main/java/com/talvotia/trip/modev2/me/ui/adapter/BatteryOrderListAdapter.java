/*
 * Binds each battery rent order to a list row with its battery name, its order time taken from the
 * pay-success time, its amount in yuan and a colored status label. Row taps go to an optional
 * listener set through setOnListener.
 */
package com.talvotia.trip.modev2.me.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.model.ItemRentOrder;

import java.util.List;

/**
 * 我的订单之电池列表
 */
public class BatteryOrderListAdapter extends BaseQuickAdapter<ItemRentOrder.ListBean, BaseViewHolder> {
    /**
     * Callback for row taps; it receives the tapped view, the adapter position at tap time and the
     * bound order.
     */
    public interface onListener {
        void onItemListener(View v, int position, ItemRentOrder.ListBean item);
    }

    private onListener mOnListener;

    public void setOnListener(onListener onListener) {
        this.mOnListener = onListener;
    }

    public BatteryOrderListAdapter(int layoutResId, List<ItemRentOrder.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemRentOrder.ListBean item) {
        //电池名字
        holder.setText(R.id.name, item.getBatteryName());
        //时间
        holder.setText(R.id.time, item.getOrderDetail() != null ? "下单时间：" + item.getOrderDetail().getPaySuccessTime() : "");
        //总支付金额
        holder.setText(R.id.price, item.getActualAmount() + "元");
        TextView states = holder.getView(R.id.states);
        //状态；1-租用中 2-关闭中 3-已完成 4、5-待取电
        switch (item.getOrderStatus()) {
            case 1:
                states.setText("租用中");
                states.setTextColor(getContext().getResources().getColor(R.color.appgreen));
                break;
            case 2:
                states.setText("关闭中");
                states.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                break;
            case 3:
                states.setText("已完成");
                states.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                break;
            case 4:
            case 5:
                states.setText("待取电");
                states.setTextColor(getContext().getResources().getColor(R.color.color_FC513A));
                break;
        }
        holder.getView(R.id.root_view).setOnClickListener(v -> {
            if (mOnListener != null) {
                // The position is read at tap time, not at bind time, so it follows later inserts
                // and removals. It can be -1 if the row has already left the adapter.
                mOnListener.onItemListener(v, holder.getAdapterPosition(), item);
            }
        });
    }
}
