/*
 * Shows a list of plain strings, each bound into the label_tv text view, and forwards taps on that
 * label to an optional listener with the row's position and the string.
 */
package com.talvotia.trip.modev2.home.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;

import java.util.List;

public class HistrySearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private onListener mOnListener;

    public void setOnListener(onListener onListener) {
        mOnListener = onListener;
    }

    public HistrySearchAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.label_tv, item);
        // The position is read when the tap happens, not at bind time, so it stays current after
        // rows shift; taps are dropped while no listener is set.
        helper.getView(R.id.label_tv).setOnClickListener(v -> {
            if (mOnListener != null) {
                mOnListener.onItemListener(helper.getAdapterPosition(), item);
            }
        });

    }

    public interface onListener {
        void onItemListener(int position, String item);
    }

}
