/*
 * Renders notice records in one of three row layouts, chosen by the category code given to the
 * constructor rather than by anything in the records. The same code drives convert, which fills
 * the title, the relative time and the content. For the two message categories, convert also shows
 * an action button whose text depends on each record's pointType. Every row's root view reports
 * taps to an optional listener together with the category code, so one callback can serve all
 * three lists.
 */
package com.talvotia.trip.modev2.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvotia.trip.R;
import com.talvotia.trip.entity.NoticeListBean;
import com.talvotia.trip.util.GlideUtil;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.util.TimeUtils;

import java.util.List;

public class NoticeListAdapter extends BaseDelegateMultiAdapter<NoticeListBean.RecordsBean, BaseViewHolder> {
    private onListener mOnListener;
    public void setOnListener(onListener onListener) {
        mOnListener = onListener;
    }
    /**
     * Category code (9, 10 or 11) fixed for the adapter's lifetime; both the row layout and the
     * binding branch are taken from it.
     */
    private int type;
    public static final int ITEM_PLATFORM_FORM  = 1;//平台公告
    public static final int ITEM_TRANSACTION_FORM  = 2;//交易信息
    public static final int ITEM_INDIVIDUAL_FORM  = 3;//个人通知
    public NoticeListAdapter(List<NoticeListBean.RecordsBean> list, int type) {
        super(list);
        this.type = type;
        // getItemType ignores data and position, so all rows of one adapter share a single layout;
        // for example, type 9 maps every row to ITEM_TRANSACTION_FORM and so to
        // item_transaction_layout.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<NoticeListBean.RecordsBean>() {
            @Override
            public int getItemType( List<? extends NoticeListBean.RecordsBean> data, int position) {

                // 9: trade messages, 10: personal messages, 11: platform notices
                switch (type){
                    case 9:
                        return ITEM_TRANSACTION_FORM;
                    case 10:
                        return ITEM_INDIVIDUAL_FORM;
                    case 11:
                        return ITEM_PLATFORM_FORM;
                    default:
                        return 0;
                }

            }
        });
        // Each view type is registered with its layout here, before any row is created, because
        // the delegate looks up the layout by the value getItemType returns.
        getMultiTypeDelegate().addItemType(ITEM_PLATFORM_FORM, R.layout.item_platform_layout)
                .addItemType(ITEM_TRANSACTION_FORM, R.layout.item_transaction_layout)
                .addItemType(ITEM_INDIVIDUAL_FORM, R.layout.item_individual_layout);


    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean.RecordsBean item) {
        switch (type){
            case 11:
                // Platform rows show a picture only when the record has an image; the top block
                // then switches to a bottom-rounded background so it joins the picture, and
                // otherwise to a fully rounded one.
                YLCircleImageView imageView = helper.getView(R.id.img);
                LinearLayout linearLayout = helper.getView(R.id.top_layout);
                if(!StringUtils.isEmptys(item.getImage())){
                    imageView.setVisibility(View.VISIBLE);
                    linearLayout.setBackgroundResource(R.drawable.shape_white_fff_bottom_12dp);
                    GlideUtil.setImageUrl(item.getImage(),imageView);
                }else {
                    imageView.setVisibility(View.GONE);
                    linearLayout.setBackgroundResource(R.drawable.shape_white_fff_rectangle_12dp);
                }
                // createTime is first turned into a timestamp and then into text measured against
                // the current time, so the same record can show different text on later binds.
                helper.setText(R.id.time, TimeUtils.getMyMessageDistanceByNow(TimeUtils.dateToTimestampY_M_D_H_M_S(item.getCreateTime())));
                // An empty title falls back to a fixed platform label; the empty-string
                // concatenation turns the title into text.
                helper.setText(R.id.name,StringUtils.isEmptys(item.getTitles())? "平台公告" :""+item.getTitles());
                helper.setText(R.id.tips,item.getContent());
                break;
            case 9:
            case 10:
                // The fallback title depends on the category: code 9 gets the trade label and code
                // 10 the personal one.
                helper.setText(R.id.name,StringUtils.isEmptys(item.getTitles())?
                        type == 9?"交易通知":
                                "个人消息"
                        :""+item.getTitles());
                helper.setText(R.id.time, TimeUtils.getMyMessageDistanceByNow(TimeUtils.dateToTimestampY_M_D_H_M_S(item.getCreateTime())));
                helper.setText(R.id.tips,item.getContent());
                // Visibility is set in every pointType branch, including default, because a
                // recycled view may still carry an earlier row's state; pointType 3 and 4 share
                // the renewal text, and 0 hides the button.
                View view = helper.getView(R.id.look_over_layout);
                TextView textView =  helper.getView(R.id.look_over_tv);
                switch (item.getPointType()){
                    case 1:
                        view.setVisibility(View.VISIBLE);
                        textView.setText("去查收");
                        break;
                    case 2:
                        view.setVisibility(View.VISIBLE);
                        textView.setText("去使用");
                        break;
                    case 3:
                    case 4:
                        view.setVisibility(View.VISIBLE);
                        textView.setText("去续费");
                        break;
                    default:
                        view.setVisibility(View.GONE);
                        break;
                }
                break;

        }
        // The listener also receives the clicked view and the category code, so it can tell which
        // list the tap came from.
        helper.getView(R.id.root_view).setOnClickListener(view -> {
            if (mOnListener != null) {
                mOnListener.onItemListener(helper.getAdapterPosition(),view, item,type);
            }
        });

    }

    public interface onListener {
        void onItemListener(int position, View view,NoticeListBean.RecordsBean item, int type);
    }

}
