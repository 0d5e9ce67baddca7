/*
 * Binds a repair order row: problem, address, time and a status label decided by the evaluate
 * code, plus an evaluate button shown only while evaluation is pending. Four click targets (the
 * row, confirm, cancel and evaluate) carry the row position as their tag and share the outer
 * adapter's listener. The handler separates them by view id.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemRepairOrder;

import java.util.List;

public class ItemRepairOrderViewHolder extends BaseViewHolder<ItemRepairOrder> {

    public ItemRepairOrderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemRepairOrder data, int position, CommonAdapter commonAdapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);
        TextView tvEvaluateView = (TextView) getView(R.id.tvEvaluate);
        TextView problemView = (TextView) getView(R.id.problem);
        TextView addressView = (TextView) getView(R.id.address);
        TextView orderStatusView = (TextView) getView(R.id.order_status);
        TextView orderTimeView = (TextView) getView(R.id.order_time);
        TextView confirmBtn = (TextView) getView(R.id.confirm_btn);
        TextView cancelBtn = (TextView) getView(R.id.cancel_btn);

        // The switch below sets this label again in every case, default included, so the status
        // shown always comes from getEvaluate.
        orderStatusView.setText(data.getOrderStatusStr());
        problemView.setText(data.getProblem());
        orderTimeView.setText(data.getOrderTime());
        addressView.setText(data.getAddress());

        //evaluate 评价 -1:已取消，0:待评价，1:已评价
        switch (data.getEvaluate()){
            case -1:
                tvEvaluateView.setVisibility(View.GONE);
                orderStatusView.setText("已取消");
                break;
            case 0:
                tvEvaluateView.setVisibility(View.VISIBLE);
                orderStatusView.setText("待评价");
                break;
            case 1:
                tvEvaluateView.setVisibility(View.GONE);
                orderStatusView.setText("已评价");
                break;
            default:
                tvEvaluateView.setVisibility(View.GONE);
                orderStatusView.setText("未知");
                break;
        }
        rootView.setTag(position);
        rootView.setOnClickListener(commonAdapter.getOnClickListener());

        confirmBtn.setTag(position);
        confirmBtn.setOnClickListener(commonAdapter.getOnClickListener());

        cancelBtn.setTag(position);
        cancelBtn.setOnClickListener(commonAdapter.getOnClickListener());

        // The evaluate button is tagged and wired even while hidden, so it works as soon as a
        // later bind shows it.
        tvEvaluateView.setTag(position);
        tvEvaluateView.setOnClickListener(commonAdapter.getOnClickListener());
    }
}
