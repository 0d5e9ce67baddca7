/*
 * Shows a list of image URLs, loading each string into the row's img view through GlideUtil. The
 * adapter keeps no other state and handles no clicks.
 */
package com.talvotia.trip.modev2.vehicle.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.util.GlideUtil;

import java.util.List;

public class VehicleImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public VehicleImgAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        GlideUtil.setImageUrl(item,(ImageView) holder.getView(R.id.img));
    }

}
