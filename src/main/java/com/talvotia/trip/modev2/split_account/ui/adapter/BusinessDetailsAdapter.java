/*
 * Binds each transaction record of a history account into one row of a BaseQuickAdapter list.
 * Balance and creation time are filled for every row, then the trxType string picks the title, the
 * tip line, the status label and how the amount is signed. Within each type, the settlement flag
 * isCompleteSett chooses the status text and its colour, and an empty flag is shown as completed.
 * One optional listener, set through setOnListener, receives taps on the row root together with
 * the record bound to that row.
 */
package com.talvotia.trip.modev2.split_account.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.entity.HistoryAccountBean;
import com.talvotia.trip.util.NumUtil;
import com.talvotia.trip.util.StringUtils;

import java.util.List;

/**
 * Rows are inflated from the layout id passed to the constructor, and the list is handed to
 * BaseQuickAdapter, which calls convert for each row it binds.
 */
public class BusinessDetailsAdapter extends BaseQuickAdapter<HistoryAccountBean.DetailListVosBean.RecordsBean, BaseViewHolder> {


    /**
     * Stays null until setOnListener is called, and row taps are ignored while it is null.
     */
    private onListener mOnListener;

    public void setOnListener(onListener onListener) {
        mOnListener = onListener;
    }

    /**
     * Callback for row taps, given the clicked root view and the record that was bound to that
     * row.
     */
    public interface onListener {
        public void onItemListener(View view, HistoryAccountBean.DetailListVosBean.RecordsBean bean);
    }

    public BusinessDetailsAdapter(int layoutResId, List<HistoryAccountBean.DetailListVosBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryAccountBean.DetailListVosBean.RecordsBean item) {
        View line = helper.getView(R.id.line);
        // Hides the divider above the first row only. Both visibilities are set because reused
        // holders keep whatever state the previous row left.
        line.setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);

        TextView title = helper.getView(R.id.title);//标题
        TextView time = helper.getView(R.id.time);//时间
        TextView textView = helper.getView(R.id.tips);
        TextView status = helper.getView(R.id.status);//状态
        TextView money = helper.findView(R.id.money);//金额

        // Balance and time are written before the type switch, so even rows that fall to the
        // default branch show them.
        helper.setText(R.id.balance, "余额 " + NumUtil.customFormat00(item.getBalance()));//余额
        time.setText("交易时间：" + item.getCreateTime());//时间
        String trxType = item.getTrxType();
        // Each case rewrites title, tip, status and money. A type not listed here reaches default,
        // which blanks those four texts.
        switch (trxType) {
            case "ORDER_DISTRIBUTE":
                title.setText("订单分成");//标题
                textView.setText(item.getExpectSettTime());//解冻时间
                // An empty flag is shown as completed. Otherwise YES, CLOSED and NO map to
                // credited, closed and frozen, and only NO uses color_F67D44.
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
                // Commission amounts always get a plus prefix, so "12.50" is shown as "+12.50".
                money.setText("+" + item.getAmount());
                money.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                break;
            // Balance top-ups and expenses share this branch: the title comes from the record
            // remark and the tip line is cleared.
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
                // The prefix depends on the parsed value. "5.00" is shown as "+5.00", while
                // "-5.00" and "0" are shown unchanged because they are not above zero.
                if (Double.parseDouble(item.getAmount())>0){
                    money.setText("+" + item.getAmount());
                }else {
                    money.setText(item.getAmount());
                }
                money.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                break;
            case "WITHDRAW":
                title.setText("提现");//标题
                // The tip line is built from the payout channel and the card number. For example,
                // channel X and card 1234 give 收款账号:X(1234).
                textView.setText("收款账号:"+ item.getWithdrawChannel() + "(" + item.getWithdrawCardNo()+")");//收款账号
                if (StringUtils.isEmptys(item.getIsCompleteSett())) {
                    status.setText("已完成");
                    status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                } else {
                    // Withdrawals word the status differently from the other types: NO reads 到账中
                    // and YES reads 已提现.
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
                // The amount is shown exactly as received, with no sign added, and it is coloured
                // color_FC513A instead of the color_333333 used for credits.
                money.setText(item.getAmount());//金额
                money.setTextColor(getContext().getResources().getColor(R.color.color_FC513A));
                break;
            // Refunds use the same remark title and status mapping as top-ups, but like
            // commissions they always get a plus prefix.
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
        // The listener field is read at click time, so a listener set after binding still gets
        // taps. Registering again on each bind makes a reused row report its current record.
        helper.getView(R.id.root_view).setOnClickListener(v -> {
            if (mOnListener != null) {
                mOnListener.onItemListener(v, item);
            }
        });

    }
}
