/*
 * Shows each income record with its name, creation date, income type and an amount prefixed with a
 * plus sign. Rows have no click handling.
 */
package com.talvotia.trip.modev2.me.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.entity.IncomeInfoBean;
import com.talvotia.trip.util.NumUtil;
import com.talvotia.trip.util.TimeUtils;

import java.util.List;

/**
 * 收益明细
 */
public class IncomeDetailsAdapter extends BaseQuickAdapter<IncomeInfoBean.PageBean.RecordsBean, BaseViewHolder> {

    public IncomeDetailsAdapter(int layoutResId, List<IncomeInfoBean.PageBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IncomeInfoBean.PageBean.RecordsBean item) {
        holder.setText(R.id.name, item.getName());
        // The createTime string is converted to a timestamp and then reformatted through
        // TimeUtils.
        holder.setText(R.id.time, TimeUtils.getDateformat_Y_M_D(TimeUtils.dateToTimestamp(item.getCreateTime())));
        // Continue type 0 is shown as direct-referral income; every other value is shown as
        // renewal income.
        holder.setText(R.id.type, item.getContinueType() == 0 ? "直推收益" : "续费收益");
        holder.setText(R.id.amount, "+" + NumUtil.customFormat00(item.getAmount()));
    }
}
