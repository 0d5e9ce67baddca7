/*
 * Renders each store coupon as a card with its face value, spending threshold, name, expiry and
 * description, plus a collapsible rule section and a claim button. The rule toggle and the claim
 * button report to the same listener, which tells them apart by the view it receives. The expanded
 * state and the claimed flag are read from the item on every bind, so changes to the item appear
 * once the row is rebound.
 */
package com.talvotia.trip.modev2.me.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.event.StoreCouponsBean;
import com.talvotia.trip.util.NumUtil;

import java.util.List;

/**
 * 优惠券
 */
public class CouponCenterAdapter extends BaseQuickAdapter<StoreCouponsBean, BaseViewHolder> {

    /**
     * Receives the clicked view, the coupon and its adapter position at click time; one callback
     * serves both the rule toggle and the claim button.
     */
    public interface onListener {
        void onItemListener(View v, StoreCouponsBean item, int position);
    }

    private onListener mOnListener;

    public void setOnListener(onListener onListener) {
        this.mOnListener = onListener;
    }

    public CouponCenterAdapter(int layoutResId, List<StoreCouponsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreCouponsBean item) {
        View root_view = holder.getView(R.id.root_view);
        View bottom_view = holder.getView(R.id.bottom_view);
        TextView number = holder.getView(R.id.number);
        ImageView switch_rule_iv = holder.getView(R.id.switch_rule_iv);
        TextView switch_rule_tv = holder.getView(R.id.switch_rule_tv);
        TextView amount = holder.getView(R.id.amount);
        TextView amountLimit = holder.getView(R.id.amountLimit);
        TextView name = holder.getView(R.id.name);
        TextView useTime = holder.getView(R.id.useTime);
        TextView rule = holder.getView(R.id.rule);
        TextView item_btn = holder.getView(R.id.item_btn);

        // The rule section's visibility and the arrow icon both come from item.isVisible(), which
        // keeps the two consistent on recycled rows.
        if (item.isVisible()) {
            bottom_view.setVisibility(View.VISIBLE);
            switch_rule_iv.setImageResource(R.drawable.ic_coupon_up);
        } else {
            bottom_view.setVisibility(View.GONE);
            switch_rule_iv.setImageResource(R.drawable.ic_coupon_down);
        }
        // NumUtil.customFormat00 formats both the face value and the threshold before the yuan
        // text is appended.
        amount.setText(NumUtil.customFormat00(item.getFaceValue()) + "元");
        amountLimit.setText("满" + NumUtil.customFormat00(item.getAmountLimit()) + "元可用");
        name.setText(item.getName() + "");
        useTime.setText(item.getExpiryTime());
        // The background and text colors are reset to the usable style on every bind, whatever the
        // item's state.
        root_view.setBackgroundResource(R.drawable.ic_coupon_usable_bg);
        amount.setTextColor(getContext().getResources().getColor(R.color.color_FC513A));
        amountLimit.setTextColor(getContext().getResources().getColor(R.color.color_FC513A));
        number.setTextColor(getContext().getResources().getColor(R.color.color_FC513A));
        number.setBackgroundResource(R.drawable.bg_1afc513a_9dp);
        name.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        useTime.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        switch_rule_tv.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        rule.setText(item.getDesc() + "");
        rule.setTextColor(getContext().getResources().getColor(R.color.color_999999));

        holder.getView(R.id.switch_rule_btn).setOnClickListener(v -> {
            if (mOnListener != null) {
                mOnListener.onItemListener(v, item, holder.getAdapterPosition());
            }
        });
        // A claimed coupon gets the grey "claimed" label, and an unclaimed one gets the red
        // "claim" label.
        if (item.isReceived()) {
            item_btn.setText("已领取");
            item_btn.setBackgroundResource(R.drawable.shape_grey_ebebeb_border_4dp_btn);
        } else {
            item_btn.setText("领取");
            item_btn.setBackgroundResource(R.drawable.shape_red_4dp_btn);
        }
        if (!item.isReceived()) {
            item_btn.setOnClickListener(v -> {
                if (mOnListener != null) {
                    mOnListener.onItemListener(v, item, holder.getAdapterPosition());
                }
            });
        } else {
            // The listener is cleared here rather than left alone, because a recycled button could
            // still carry the handler of an unclaimed coupon bound to it earlier.
            item_btn.setOnClickListener(null);
        }
    }
}
