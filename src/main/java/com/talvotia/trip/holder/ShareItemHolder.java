/*
 * Wires a row of six share targets to the adapter's single click listener. The copy-link entry is
 * hidden when the model's copyLink flag is true. Every target carries the row position as its tag.
 */
package com.talvotia.trip.holder;

import android.view.View;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ShareItem;

import java.util.List;

public class ShareItemHolder extends BaseViewHolder<ShareItem> {

    public ShareItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ShareItem model, int position, CommonAdapter adapter, List<Integer> paloads) {

        View mWeiXin = getView(R.id.weixin);
        View mPengyouquan = getView(R.id.pengyouquan);
        View mSina = getView(R.id.sina);
        View mQQ = getView(R.id.qq);
        View mCopyLink = getView(R.id.copy_link);
        View mSavePic = getView(R.id.save_pic);
        // isCopyLink is the only ShareItem flag read here; the other five do not affect the row.
        if(model.isCopyLink()){
            mCopyLink.setVisibility(View.GONE);
        }
        // All six views get the same tag and the same listener, so only the clicked view itself,
        // such as its id, tells the targets apart.
        mWeiXin.setTag(position);
        mPengyouquan.setTag(position);
        mSina.setTag(position);
        mQQ.setTag(position);
        mCopyLink.setTag(position);
        mSavePic.setTag(position);
        //单击回调
        mWeiXin.setOnClickListener(adapter.getOnClickListener());
        mPengyouquan.setOnClickListener(adapter.getOnClickListener());
        mSina.setOnClickListener(adapter.getOnClickListener());
        mQQ.setOnClickListener(adapter.getOnClickListener());
        mCopyLink.setOnClickListener(adapter.getOnClickListener());
        mSavePic.setOnClickListener(adapter.getOnClickListener());
    }
}
