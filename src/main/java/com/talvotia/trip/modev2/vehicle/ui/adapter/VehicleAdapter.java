/*
 * Binds rental vehicle records into list rows. The photo is loaded through GlideUtil, and spec
 * name, remaining count, lowest price, store name and distance are shown as text. The whole row
 * and the store button both report clicks to one listener, which tells them apart by the clicked
 * view's id.
 */
package com.talvotia.trip.modev2.vehicle.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.entity.RentCarListBean;
import com.talvotia.trip.util.GlideUtil;
import com.talvotia.trip.util.NumUtil;

import java.util.List;

public class VehicleAdapter extends BaseQuickAdapter<RentCarListBean.RecordsBean, BaseViewHolder> {

    public interface onListener {
        void onItemClicke(View view, int Position, RentCarListBean.RecordsBean item);
    }

    /**
     * May be set or replaced after rows are bound, since the click lambdas read this field when
     * the click happens.
     */
    private onListener mOnListener;

    public void setOnListener(onListener mOnListener) {
        this.mOnListener = mOnListener;
    }

    public VehicleAdapter(int layoutResId, List<RentCarListBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RentCarListBean.RecordsBean item) {
        GlideUtil.setImageUrl(item.getPhoto(),(ImageView) holder.getView(R.id.photo));
        holder.setText(R.id.specName, item.getSpecName()+"");
        holder.setText(R.id.surplusNum, item.getSurplusNum()+"");
        holder.setText(R.id.lowestPrice, NumUtil.customFormat00(item.getLowestPrice())+"");
        holder.setText(R.id.storeName, item.getStoreName()+"");
        // The distance comes from the record itself and is formatted by
        // NumUtil.getCalculationDistance, not computed from the device location.
        holder.setText(R.id.distance, NumUtil.getCalculationDistance(item.getDistance()));

        // Click handlers are set on every bind, so a recycled holder never keeps the handler of a
        // previous item.
        holder.getView(R.id.root_view).setOnClickListener(view -> {
            if (mOnListener != null) {
                mOnListener.onItemClicke(view, holder.getAdapterPosition(), item);
            }
        });
        // Same callback as the row. VehicleFragment switches on the view id to open the store page
        // instead of the vehicle details.
        holder.getView(R.id.store_btn).setOnClickListener(view -> {
            if (mOnListener != null) {
                mOnListener.onItemClicke(view, holder.getAdapterPosition(), item);
            }
        });
    }

}
