/*
 * Lists store search results, binding an image with a placeholder, the name, the address and a
 * distance made by appending the unit to the value; for example, value 1.2 and unit "km" give
 * "1.2km". Taps on the whole row and on the navigation control go to the same listener, which
 * tells them apart by the view it receives.
 */
package com.talvotia.trip.modev2.home.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.entity.CabinetsSearchBean;
import com.talvotia.trip.util.GlideUtil;

import java.util.List;

public class ScreenResultAdapter extends BaseQuickAdapter<CabinetsSearchBean, BaseViewHolder> {
    private onListener mOnListener;
    public void setOnListener(onListener onListener) {
        mOnListener = onListener;
    }
    public ScreenResultAdapter(int layoutResId, List<CabinetsSearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CabinetsSearchBean item) {
        GlideUtil.setImageUrlPlaceholder(item.getImg(), helper.getView(R.id.img), R.drawable.ic_site_placeholder);
        helper.setText(R.id.name,""+item.getStoreName());
        helper.setText(R.id.address,""+item.getAddress());
        // The listener is called directly, so setOnListener must have been called before a row or
        // its navigation control is tapped.
        helper.getView(R.id.root_view).setOnClickListener(v -> {
            mOnListener.onItemListener(helper.getAdapterPosition(),v,item);
        });
        helper.getView(R.id.navigation).setOnClickListener(v -> {
            mOnListener.onItemListener(helper.getAdapterPosition(),v,item);
        });
        helper.setText(R.id.distance,item.getValue()+item.getUnit());
    }

    public interface onListener {
        void onItemListener(int position,View view, CabinetsSearchBean item);
    }



}
