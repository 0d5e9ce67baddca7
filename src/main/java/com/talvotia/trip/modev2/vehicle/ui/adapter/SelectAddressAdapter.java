/*
 * Renders address search results (PoiItem) as rows. Each row shows the title, a full address
 * joined from province, city, district and snippet, and the straight-line distance from the device
 * location returned by LocationUtil. Row clicks go to an optional listener along with the row's
 * current adapter position.
 */
package com.talvotia.trip.modev2.vehicle.ui.adapter;

import android.location.Location;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.util.LocationUtil;
import com.talvotia.trip.util.NumUtil;

import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public interface onListener {
        void onItemClicke(View view, int Position, PoiItem item);
    }

    /**
     * Must be set before rows are bound, because convert attaches the click handler only when this
     * is non-null.
     */
    private onListener mOnListener;

    public void setOnListener(onListener mOnListener) {
        this.mOnListener = mOnListener;
    }

    public SelectAddressAdapter(int layoutResId, List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PoiItem item) {
        String title_address = item.getTitle();
        // The parts are joined with no separator, and a null part would appear as the text null.
        String detailed_address = item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet();
        holder.setText(R.id.title_address, title_address);
        holder.setText(R.id.detailed_address, detailed_address);
        Location mLocation = LocationUtil.getMyLocation();
        // With no known location the distance text is cleared, so a recycled row never keeps the
        // distance of an earlier item.
        if (mLocation!=null){
            float mDistance = AMapUtils.calculateLineDistance(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
            holder.setText(R.id.distance, NumUtil.getCalculationDistance(mDistance));
        }else {
            holder.setText(R.id.distance, "");
        }
        if (mOnListener != null) {
            // The position is read when the click happens, not at bind time, so it stays right
            // after items move.
            holder.getView(R.id.root_view).setOnClickListener(view -> mOnListener.onItemClicke(view, holder.getAdapterPosition(), item));
        }
    }
}
