/*
 * Renders account detail records with the same mapping BusinessDetailsAdapter uses. trxType
 * selects the title, the tip line and the amount sign, and isCompleteSett selects the status text
 * and its colour. Unlike that adapter, it draws no divider above the first row, and its withdrawal
 * tip line has no colon after the label. Row taps go to one optional listener together with the
 * bound record.
 */
package com.talvotia.trip.modev2.split_account.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.entity.UserAccountBean;
import com.talvotia.trip.util.NumUtil;
import com.talvotia.trip.util.StringUtils;

import java.util.List;

/**
 * Each row comes from the layout id given to the constructor, and BaseQuickAdapter calls convert
 * for each record it binds.
 */
public class MyAccountAdapter extends BaseQuickAdapter<UserAccountBean.DetailListVosBean, BaseViewHolder> {


    /**
     * Null until setOnListener is called, and taps are dropped while it stays null.
     */
    private onListener mOnListener;

    public void setOnListener(onListener onListener) {
        mOnListener = onListener;
    }

    public interface onListener {
        /**
         * Receives the tapped root view and the record that was bound to that row.
         */
        public void onItemListener(View view, UserAccountBean.DetailListVosBean bean);
    }

    public MyAccountAdapter(int layoutResId, List<UserAccountBean.DetailListVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAccountBean.DetailListVosBean item) {
        TextView title = helper.getView(R.id.title);//标题
        TextView time = helper.getView(R.id.time);//时间
        TextView textView = helper.getView(R.id.tips);
        TextView status = helper.getView(R.id.status);//状态
        TextView money = helper.findView(R.id.money);//金额

        // Set before the switch, so balance and time appear for every trxType, including unlisted
        // ones.
        helper.setText(R.id.balance, "余额 " + NumUtil.customFormat00(item.getBalance()));//余额
        time.setText("交易时间：" + item.getCreateTime());//时间
        String trxType = item.getTrxType();
        // Types outside the listed ones reach default, which clears the title, tip, status and
        // money texts.
        switch (trxType) {
            case "ORDER_DISTRIBUTE":
                title.setText("订单分成");//标题
                textView.setText(item.getExpectSettTime());//解冻时间
                // An empty settlement flag reads 已完成. YES, CLOSED and NO read credited, closed and
                // frozen, and only NO is drawn in color_F67D44.
                if (StringUtils.isEmptys(item.getIsCompleteSett())) {
                    status.setText("已完成");
                    status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                }else {
                    switch (item.getIsCompleteSett()) {
                        case "YES":
                            status.setText("已到账");
                            status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                            break;
                        case "CLOSED":
                            status.setText("已关闭");
                            status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                            break;
                        case "NO":
                            status.setText("冻结中");
                            status.setTextColor(getContext().getResources().getColor(R.color.color_F67D44));
                            break;
                    }
                }
                // Commission amounts are always prefixed with a plus sign, so "8.00" is shown as
                // "+8.00".
                money.setText("+" + item.getAmount());
                money.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                break;
            // Top-ups and expenses share one branch: the title comes from the remark and the tip
            // line is cleared.
            case "INCREASE_BALANCE":
            case "EXPENSE":
                title.setText(""+item.getRemark());//标题
                textView.setText("");
                if (StringUtils.isEmptys(item.getIsCompleteSett())) {
                    status.setText("已完成");
                    status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                }else {
                    switch (item.getIsCompleteSett()) {
                        case "YES":
                            status.setText("已到账");
                            status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                            break;
                        case "CLOSED":
                            status.setText("已关闭");
                            status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                            break;
                        case "NO":
                            status.setText("冻结中");
                            status.setTextColor(getContext().getResources().getColor(R.color.color_F67D44));
                            break;
                    }
                }
                // Only values above zero get the plus sign. "3.20" becomes "+3.20", while "-3.20"
                // and "0.00" keep their own text.
                if (Double.parseDouble(item.getAmount())>0){
                    money.setText("+" + item.getAmount());
                }else {
                    money.setText(item.getAmount());
                }
                money.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                break;
            case "WITHDRAW":
                title.setText("提现");//标题
                // Label, channel and card number are joined without a colon, so channel X and card
                // 1234 give 收款账号X(1234).
                textView.setText("收款账号" + item.getWithdrawChannel() + "(" + item.getWithdrawCardNo()+")");//收款账号
                if (StringUtils.isEmptys(item.getIsCompleteSett())) {
                    status.setText("已完成");
                    status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                } else {
                    // For withdrawals, NO reads 到账中 (arriving) and YES reads 已提现 (withdrawn),
                    // instead of the frozen and credited wording used elsewhere.
                    switch (item.getIsCompleteSett()) {
                        case "NO":
                            status.setText("到账中");
                            status.setTextColor(getContext().getResources().getColor(R.color.color_F67D44));
                            break;
                        case "YES":
                            status.setText("已提现");
                            status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                            break;
                        case "CLOSED":
                            status.setText("已关闭");
                            status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                            break;
                    }
                }
                // Shown as received with no sign added, in color_FC513A rather than the
                // color_333333 used for the other listed types.
                money.setText(item.getAmount());//金额
                money.setTextColor(getContext().getResources().getColor(R.color.color_FC513A));
                break;
            // Same remark title and status mapping as top-ups, but the amount always gets a plus
            // prefix.
            case "REFUND"://退款
                title.setText(""+item.getRemark());//标题
                textView.setText("");
                if (StringUtils.isEmptys(item.getIsCompleteSett())) {
                    status.setText("已完成");
                    status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                }else {
                    switch (item.getIsCompleteSett()) {
                        case "YES":
                            status.setText("已到账");
                            status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                            break;
                        case "CLOSED":
                            status.setText("已关闭");
                            status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                            break;
                        case "NO":
                            status.setText("冻结中");
                            status.setTextColor(getContext().getResources().getColor(R.color.color_F67D44));
                            break;
                    }
                }
                money.setText("+" + item.getAmount());
                money.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                break;
            default:
                title.setText("");
                textView.setText("");
                status.setText("");
                money.setText("");
                break;
        }
        // The listener field is read at tap time, and registering again on each bind keeps a
        // reused row pointing at the record it currently shows.
        helper.getView(R.id.root_view).setOnClickListener(v -> {
            if (mOnListener != null) {
                mOnListener.onItemListener(v, item);
            }
        });

    }
}
