/*
 * Lists invited users with their avatar, name, join date and certification state; rows are
 * display-only.
 */
package com.talvotia.trip.modev2.me.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.entity.InviteInfoBean;
import com.talvotia.trip.util.GlideUtil;
import com.talvotia.trip.util.TimeUtils;

import java.util.List;

/**
 * 邀请明细
 */
public class InvitationDetailsAdapter extends BaseQuickAdapter<InviteInfoBean.PageBean.RecordsBean, BaseViewHolder> {

    public InvitationDetailsAdapter(int layoutResId, List<InviteInfoBean.PageBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteInfoBean.PageBean.RecordsBean item) {
        ImageView head = holder.getView(R.id.head_img);
        // The avatar URL is handed to GlideUtil.setHeadImageUrl, which loads it into the row's
        // head image.
        GlideUtil.setHeadImageUrl(item.getHeadimgUrl(), head);
        // Appending an empty string passes a String to setText, so a null name shows as the text
        // "null".
        holder.setText(R.id.name, item.getName() + "");
        holder.setText(R.id.time, TimeUtils.getDateformat_Y_M_D(TimeUtils.dateToTimestamp(item.getCreateTime())));
        // Certify flag 0 is shown as uncertified; any other value is shown as certified.
        holder.setText(R.id.type, item.getCertifyFlag() == 0 ? "未认证":"已认证");
    }
}
