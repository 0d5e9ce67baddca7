/*
 * Lists a store's rentable vehicle options, binding the photo, the spec name, the remaining count
 * and the lowest price formatted through NumUtil.customFormat00. Taps on the row and on commit_btn
 * both reach one optional listener with the position, the tapped view and the item, so the caller
 * tells them apart by view id.
 */
package com.talvotia.trip.modev2.home.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.entity.StoreInfoRentCarBean;
import com.talvotia.trip.util.GlideUtil;
import com.talvotia.trip.util.NumUtil;

import java.util.List;

public class ScreenResultDetailsAdapter extends BaseQuickAdapter<StoreInfoRentCarBean.RentingCarListBean, BaseViewHolder> {
    private onListener mOnListener;
    public void setOnListener(onListener onListener) {
        mOnListener = onListener;
    }
    public ScreenResultDetailsAdapter(int layoutResId, List<StoreInfoRentCarBean.RentingCarListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInfoRentCarBean.RentingCarListBean item) {
        GlideUtil.setImageUrl(item.getPhoto(), helper.getView(R.id.photo));
        // Empty-string concatenation turns the name and the count into text; a null name shows as
        // "null" instead of throwing.
        helper.setText(R.id.specName,""+item.getSpecName());
        helper.setText(R.id.surplusNum,""+item.getSurplusNum());
        helper.setText(R.id.lowestPrice, NumUtil.customFormat00(item.getLowestPrice()));

        // The handlers are set again on every bind, so a recycled holder reports its new item; the
        // position is read at tap time.
        helper.getView(R.id.root_view).setOnClickListener(v -> {
            if (mOnListener != null) {
                mOnListener.onItemListener(helper.getAdapterPosition(), v, item);
            }
        });
        helper.getView(R.id.commit_btn).setOnClickListener(v -> {
            if (mOnListener != null) {
                mOnListener.onItemListener(helper.getAdapterPosition(), v, item);
            }
        });
    }

    public interface onListener {
        void onItemListener(int position, View view, StoreInfoRentCarBean.RentingCarListBean item);
    }



}
