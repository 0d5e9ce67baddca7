/*
 * Binds coupon records into expandable cards. Each item's visible flag decides whether the rule
 * panel under the card is shown. The integer status decides between the usable style, which shows
 * the action button, and the color_C2C2C2 style, which shows a status stamp instead. Amounts pass
 * through NumUtil.customFormat00 before the 元 suffix is added. Taps on the rule toggle and on the
 * action button both go to one optional listener, along with the record and its current adapter
 * position.
 */
package com.talvotia.trip.modev2.split_account.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.entity.CouponListBean;
import com.talvotia.trip.util.NumUtil;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<CouponListBean.RecordsBean, BaseViewHolder> {


    /**
     * Null until setOnListener is called, and both click handlers do nothing while it stays null.
     */
    private onListener mOnListener;

    public void setOnListener(onListener onListener) {
        mOnListener = onListener;
    }

    public interface onListener {
        /**
         * Both buttons report through this one method, so an implementation tells them apart by
         * the view it receives.
         */
        public void onItemListener(View view, CouponListBean.RecordsBean bean, int position);
    }


    public CouponListAdapter(int layoutResId, List<CouponListBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean.RecordsBean item) {
        View rootView = helper.getView(R.id.root_view);
        View bottomView = helper.getView(R.id.bottom_view);
        View btn=helper.getView(R.id.btn);
        TextView number = helper.getView(R.id.number);
        ImageView switchRuleIv = helper.getView(R.id.switch_rule_iv);
        TextView switchRuleTv = helper.getView(R.id.switch_rule_tv);
        TextView amount = helper.getView(R.id.amount);
        TextView amountLimit = helper.getView(R.id.amountLimit);
        TextView name = helper.getView(R.id.name);
        TextView useTime = helper.getView(R.id.useTime);
        ImageView statusIv = helper.getView(R.id.status_iv);
        //展开收起
        if (item.isVisible()) {
            // Both states are written explicitly because reused holders would otherwise keep the
            // previous card's expansion and arrow icon.
            bottomView.setVisibility(View.VISIBLE);
            switchRuleIv.setImageResource(R.drawable.ic_coupon_up);
        } else {
            bottomView.setVisibility(View.GONE);
            switchRuleIv.setImageResource(R.drawable.ic_coupon_down);
        }

        // Only status 1 gets the usable style. Every other value, including unexpected ones, takes
        // the else branch.
        if (item.getStatus() == 1) {//可用
            rootView.setBackgroundResource(R.drawable.ic_coupon_usable_bg);
            amount.setTextColor(getContext().getResources().getColor(R.color.color_FC513A));
            amountLimit.setTextColor(getContext().getResources().getColor(R.color.color_FC513A));
            number.setTextColor(getContext().getResources().getColor(R.color.color_FC513A));
            number.setBackgroundResource(R.drawable.bg_1afc513a_9dp);
            name.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            useTime.setTextColor(getContext().getResources().getColor(R.color.color_666666));
            switchRuleTv.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            statusIv.setVisibility(View.GONE);
            btn.setVisibility(View.VISIBLE);
        } else {//不可用
            rootView.setBackgroundResource(R.drawable.ic_coupon_unusable_bg);
            amount.setTextColor(getContext().getResources().getColor(R.color.color_C2C2C2));
            amountLimit.setTextColor(getContext().getResources().getColor(R.color.color_C2C2C2));
            number.setTextColor(getContext().getResources().getColor(R.color.color_FFF));
            number.setBackgroundResource(R.drawable.bg_1a000000_9dp);
            name.setTextColor(getContext().getResources().getColor(R.color.color_C2C2C2));
            useTime.setTextColor(getContext().getResources().getColor(R.color.color_C2C2C2));
            switchRuleTv.setTextColor(getContext().getResources().getColor(R.color.color_C2C2C2));
            statusIv.setVisibility(View.VISIBLE);
            btn.setVisibility(View.GONE);

            // Status 2 selects ic_coupon_used, and any other status besides 1, such as 3, falls
            // back to ic_coupon_expired.
            statusIv.setImageResource(item.getStatus()==2 ?  R.drawable.ic_coupon_used: R.drawable.ic_coupon_expired);
        }


        amount.setText(NumUtil.customFormat00(item.getAmount()) + "元");
        // Builds the threshold line. For example, an amountLimit formatted as 100.00 gives
        // 满100.00元可用.
        amountLimit.setText("满" + NumUtil.customFormat00(item.getAmountLimit()) + "元可用");
        name.setText("" + item.getName());
        useTime.setText( item.getUseTime());
        helper.setText(R.id.rule,""+item.getDesc());//使用规则

        // The rule toggle only reports the tap. The panel follows the item's visible flag the next
        // time this row is bound.
        helper.getView(R.id.switch_rule_btn).setOnClickListener(v -> {
            if (mOnListener != null) {
                // The position is read when the tap happens, not at bind time, so it still matches
                // the row after items above it are inserted or removed.
                mOnListener.onItemListener(v, item, helper.getAdapterPosition());
            }
        });
        btn.setOnClickListener(v -> {
            if (mOnListener != null) {
                mOnListener.onItemListener(v,item,helper.getAdapterPosition());
            }
        });
    }
}
