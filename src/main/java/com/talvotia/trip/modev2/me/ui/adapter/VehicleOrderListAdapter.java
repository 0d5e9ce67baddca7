/*
 * Binds each electric-vehicle rent order to a row with its spec photo, spec name, order time,
 * lease length in days, formatted paid amount and a colored status label. Row taps go to the
 * listener set through setOnListener.
 */
package com.talvotia.trip.modev2.me.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.entity.CarOrderListBean;
import com.talvotia.trip.util.GlideUtil;
import com.talvotia.trip.util.NumUtil;

import java.util.List;

/**
 * 电动车订单列表
 */
public class VehicleOrderListAdapter extends BaseQuickAdapter<CarOrderListBean.RecordsBean, BaseViewHolder> {
    /**
     * Receives the tapped view, the adapter position read at tap time and the bound order record.
     */
    public interface onListener {
        void onItemListener(View v, int position, CarOrderListBean.RecordsBean item);
    }

    private onListener mOnListener;

    public void setOnListener(onListener onListener) {
        this.mOnListener = onListener;
    }

    public VehicleOrderListAdapter(int layoutResId, List<CarOrderListBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarOrderListBean.RecordsBean item) {
        ImageView specPhoto = holder.getView(R.id.specPhoto);
        GlideUtil.setImageUrl(item.getSpecPhoto(), specPhoto);
        holder.setText(R.id.specName, item.getSpecName() + "");
        holder.setText(R.id.createTime, "下单时间：" + item.getCreateTime());
        holder.setText(R.id.leaseTime, "租期：" + item.getLeaseTime() + "天");
        // The paid amount goes through NumUtil.customFormat00 and, unlike the battery list, has no
        // currency suffix.
        holder.setText(R.id.actualPayAmount, NumUtil.customFormat00(item.getActualPayAmount()));
        TextView orderStatus = holder.getView(R.id.orderStatus);
        //订单状态；2-租赁中 3-已逾期 4-已完成
        switch (item.getOrderStatus()) {
            case 2:
                orderStatus.setText("租赁中");
                orderStatus.setTextColor(getContext().getResources().getColor(R.color.app_color));
                break;
            case 3:
                orderStatus.setText("已逾期");
                orderStatus.setTextColor(getContext().getResources().getColor(R.color.apptextred));
                break;
            case 4:
                orderStatus.setText("已完成");
                orderStatus.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                break;
        }

        // The handler calls mOnListener directly, so setOnListener must be called before any row
        // is tapped.
        holder.getView(R.id.root_view).setOnClickListener(v -> mOnListener.onItemListener(v, holder.getAdapterPosition(), item));
    }
}
