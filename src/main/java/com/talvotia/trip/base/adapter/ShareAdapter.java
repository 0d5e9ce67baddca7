/*
 * Binds ShareItemBean entries into RecyclerView item views, showing each entry's icon and label. A
 * tap on an item's root view is passed to an optional listener, which receives that entry.
 */
package com.talvotia.trip.base.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.base.basebean.ShareItemBean;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareItemBean, BaseViewHolder> {
    public ShareAdapter(int layoutResId, @Nullable List<ShareItemBean> data) {
        super(layoutResId, data);
    }

    public interface onListener {
        void onItemListener(ShareItemBean data);
    }

    /**
     * Read at bind time, so it must be set before items are bound, or those items get no click
     * handler.
     */
    private onListener mOnListener;

    public void setOnListener(onListener onListener) {
        mOnListener = onListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItemBean item) {
        helper.setImageResource(R.id.img_share, item.Image);
        helper.setText(R.id.tv_share, item.Text);
        if (mOnListener != null) {
            helper.getView(R.id.item_root_view).setOnClickListener(v ->
                    mOnListener.onItemListener(item)
            );
        }
    }
}
