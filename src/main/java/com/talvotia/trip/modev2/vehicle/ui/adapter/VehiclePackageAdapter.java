/*
 * Lists rental packages with their name, total price and per-day price, and gives one selected row
 * its own background. The selected index comes from the constructor and is changed through
 * setVehiclepackageSelected, which rebinds every row. Row clicks only report to the listener, so
 * the caller decides whether to move the selection.
 */
package com.talvotia.trip.modev2.vehicle.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.entity.CarOrderRentPreBean;
import com.talvotia.trip.util.NumUtil;

import java.util.List;

public class VehiclePackageAdapter extends BaseQuickAdapter<CarOrderRentPreBean.PackageListBean, BaseViewHolder> {

    public interface onListener {
        void onItemClicke(View view, int Position, CarOrderRentPreBean.PackageListBean item);
    }

    private onListener mOnListener;
    /**
     * Adapter position of the highlighted package. A value outside the list range highlights no
     * row.
     */
    private int vehiclepackageSelectedIndex = 0;

    public void setOnListener(onListener mOnListener) {
        this.mOnListener = mOnListener;
    }

    public VehiclePackageAdapter(int layoutResId, List<CarOrderRentPreBean.PackageListBean> data, int vehiclepackageSelectedIndex) {
        super(layoutResId, data);
        this.vehiclepackageSelectedIndex = vehiclepackageSelectedIndex;
    }

    @Override
    protected void convert(BaseViewHolder holder, CarOrderRentPreBean.PackageListBean item) {
        LinearLayout mRootView = (LinearLayout) holder.getView(R.id.root_view);
        holder.setText(R.id.packageName, item.getPackageName()+"");
        holder.setText(R.id.packagePrice, NumUtil.customFormat00(item.getPackagePrice()));
        holder.setText(R.id.packagePricePerDay, NumUtil.customFormat00(item.getPackagePricePerDay())+"每天");
        // Matches against the holder's adapter position, so for example an index of 2 highlights
        // the third row and every other row gets the unselected shape.
        mRootView.setBackgroundResource(holder.getAdapterPosition() == vehiclepackageSelectedIndex ? R.drawable.shape_vehiclepackage_selected : R.drawable.shape_vehiclepackage_unselected);
        // The listener is checked at click time, so it may be set after the rows are bound.
        mRootView.setOnClickListener(view -> {
            if (mOnListener!=null){
                mOnListener.onItemClicke(view, holder.getAdapterPosition(), item);
            }
        });
    }

    /**
     * 设置选中位置
     * */
    public void setVehiclepackageSelected(int selectedIndex){
        vehiclepackageSelectedIndex = selectedIndex;
        // A full rebind is used so that both the old and the new selected rows redraw their
        // backgrounds.
        notifyDataSetChanged();
    }
}
