/*
 * Binds one plan option into a list row and highlights it when the row's position equals the
 * model's selectIndex. The select icon shows only for names containing "月". The row shows the rent
 * and a struck-through original price, both passed through BigDecimalUtil.div, and clicks go to
 * the adapter's shared listener with the position as tag.
 */
package com.talvotia.trip.holder;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemSetMeal;
import com.talvotia.trip.util.BigDecimalUtil;

import java.util.List;

/**
 * 套餐月份
 */
public class ItemSetMealViewHolder extends BaseViewHolder<ItemSetMeal> {

    public ItemSetMealViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemSetMeal model, int position, CommonAdapter adapter, List<Integer> paloads) {
        View llWeek = getView(R.id.llWeek);
        ImageView selectImag = (ImageView) getView(R.id.selectImag);
        //根据每一天数据的状态对相应的控件进行设置
        llWeek.setBackgroundResource(model.getSelectIndex()==position?R.drawable.shape_blue_1dc5e0_border_6dp:R.drawable.shape_grey_eaeaea_border_6dp);
        // getTvMonthName must be non-null here, because contains is called on it directly.
        selectImag.setVisibility(model.getTvMonthName().contains("月")?View.VISIBLE:View.GONE);
        TextView tvWeekName = (TextView) getView(R.id.tvWeekName);
        TextView tvWeeksRent = (TextView) getView(R.id.tvWeeksRent);
        TextView tvWeeksRentOrigin = (TextView) getView(R.id.tvWeeksRentOrigin);
        tvWeekName.setText(model.getTvMonthName());
        tvWeeksRent.setText(BigDecimalUtil.div(model.getTvMonthlyRent(),(double)1,0));
        // OR-ing keeps the flags already on the paint and adds only strike-through.
        tvWeeksRentOrigin.setPaintFlags(tvWeeksRentOrigin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvWeeksRentOrigin.setText("原价"+" "+"￥"+BigDecimalUtil.div(model.getTvMonthlyRentOrigin(),(double)1,0));
        // The tag lets the single adapter listener learn which row was clicked, for example tag 2
        // for the third row.
        llWeek.setTag(position);
        llWeek.setOnClickListener(adapter.getOnClickListener());
    }

}
