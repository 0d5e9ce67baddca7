/*
 * Binds coupon rows from ChooseCouponBean records, with amounts formatted by NumUtil. The row only
 * mirrors the record's isVisible and isSelectCheck flags; nothing here changes them. Both
 * clickable views share one click handler, so the receiver tells them apart by the view it is
 * given.
 */
package com.talvotia.trip.modev2.split_account.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.entity.ChooseCouponBean;
import com.talvotia.trip.util.NumUtil;

import java.util.List;

/**
 * Coupons that can be applied to a package. Clicks on the rule toggle (switch_rule_btn) and on the
 * check box (select_check) go to one listener with the row's position; rows not tagged "1"
 * (unusable) are dimmed.
 */
public class SelectCouponAdapter extends BaseQuickAdapter<ChooseCouponBean.RecordsBean, BaseViewHolder> {

    public interface onListener {
        void onItemListener(View view, ChooseCouponBean.RecordsBean bean, int position);
    }

    private onListener mOnListener;

    public void setOnListener(onListener onListener) {
        mOnListener = onListener;
    }

    public SelectCouponAdapter(int layoutResId, List<ChooseCouponBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseCouponBean.RecordsBean item) {
        helper.setText(R.id.amount, NumUtil.customFormat00(item.getAmount()) + "元");
        helper.setText(R.id.amountLimit, "满" + NumUtil.customFormat00(item.getAmountLimit()) + "元可用");
        helper.setText(R.id.name, "" + item.getName());
        helper.setText(R.id.rule, "" + item.getDesc());
        helper.getView(R.id.bottom_view).setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.select_check).setSelected(item.isSelectCheck());
        // Dimming only changes alpha, so dimmed rows still get the click listener. A null tag also
        // dims the row.
        helper.itemView.setAlpha("1".equals(item.getTags()) ? 1f : 0.5f);
        View.OnClickListener click = v -> {
            // The position is read at click time, not at bind time, so it follows moves.
            // RecyclerView returns NO_POSITION (-1) while the row's position is pending or after
            // the row is removed.
            if (mOnListener != null) mOnListener.onItemListener(v, item, helper.getAdapterPosition());
        };
        helper.getView(R.id.switch_rule_btn).setOnClickListener(click);
        helper.getView(R.id.select_check).setOnClickListener(click);
    }
}
