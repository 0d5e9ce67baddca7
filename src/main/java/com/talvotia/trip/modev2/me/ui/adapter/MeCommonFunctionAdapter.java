/*
 * Shows the common-function entries, each with an icon and a label, and passes a tapped entry to a
 * listener.
 */
package com.talvotia.trip.modev2.me.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.base.basebean.ShareItemBean;

import java.util.List;

/**
 * 常用功能
 */
public class MeCommonFunctionAdapter extends BaseQuickAdapter<ShareItemBean, BaseViewHolder> {

    public interface onListener {
        void onItemListener(ShareItemBean item);
    }

    private onListener mOnListener;

    public void setOnListener(onListener onListener) {
        this.mOnListener = onListener;
    }

    public MeCommonFunctionAdapter(int layoutResId, List<ShareItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareItemBean item) {
        // The item's public fields are read directly: Image as a drawable resource id and Text as
        // the label.
        holder.setImageResource(R.id.img_share, item.Image);
        holder.setText(R.id.tv_share, item.Text);
        // The click handler is attached only if a listener exists at bind time. setOnListener must
        // therefore be called before rows are bound; otherwise rows have no handler until they are
        // rebound.
        if (mOnListener != null) {
            holder.getView(R.id.item_root_view).setOnClickListener(v -> mOnListener.onItemListener(item));
        }
    }
}
