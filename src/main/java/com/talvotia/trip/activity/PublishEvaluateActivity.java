/*
 * Lets the user rate a store for an order from one to five stars, add text and submit the review.
 * initView reads the order number, store name and avatar from the launching Intent and shows them.
 * Star clicks set scoreInt and redraw the five stars through changeStarImg. The submit button
 * copies the trimmed text into contentStr before comment() sends orderNo, content and shopScore as
 * a JSON body. Code 200 shows a toast, closes the screen and posts RefreshMallOrderEvent on the
 * default EventBus; any other code shows the server's message.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.config.GlideApp;
import com.talvotia.trip.event.RefreshMallOrderEvent;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.ClearEditText;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class PublishEvaluateActivity extends BaseActivity {


    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.content)
    ClearEditText content;

    /**
     * Held in img1 to img5 order, which changeStarImg relies on when it fills stars from the first
     * element onward.
     */
    @BindViews({R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5})
    ImageView[] starImgs;

    private Intent intent;
    private String orderNo;
    private String storeAvatar;
    private String storeName;
    private long storeId;

    /**
     * Current rating, 1 to 5. It starts at 5, so submitting without touching a star sends
     * shopScore 5.
     */
    private int scoreInt = 5;
    /**
     * Trimmed review text, read only when the submit button is pressed. No check rejects an empty
     * value before it is sent.
     */
    private String contentStr = "";
    private long orderId;

    @Override
    protected int setLayout() {
        return R.layout.activity_publish_evaluate;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("评价");
        orderNo = getIntent().getStringExtra("orderNo");
        storeAvatar = getIntent().getStringExtra("storeAvatar");
        storeName = getIntent().getStringExtra("storeName");
        // Falls back to 0 when the Intent carries no storeId extra.
        storeId = getIntent().getLongExtra("storeId", 0);
        shopName.setText(storeName);
        GlideApp.with(mActivity).load(storeAvatar).into(shopImg);
    }


    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.commit_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img1:
                scoreInt = 1;
                changeStarImg();
                break;
            case R.id.img2:
                scoreInt = 2;
                changeStarImg();
                break;
            case R.id.img3:
                scoreInt = 3;
                changeStarImg();
                break;
            case R.id.img4:
                scoreInt = 4;
                changeStarImg();
                break;
            case R.id.img5:
                scoreInt = 5;
                changeStarImg();
                break;

            case R.id.commit_btn:
                // The text is read at submit time rather than on each edit, so comment() sends
                // whatever the field holds at that moment.
                contentStr = content.getText().toString().trim();
                comment();
                break;
            default:
                break;
        }
    }

    /**
     * 修改星星图片
     */
    private void changeStarImg() {
        // position is pre-incremented, so it runs 1 to 5, and a star is full while its position is
        // at most scoreInt. For scoreInt 3 that gives full, full, full, empty, empty.
        int position = 0;
        for (ImageView img : starImgs) {


            img.setImageResource(++position > scoreInt ? R.drawable.star_empty : R.drawable.star_full);
        }
    }

    /**
     * 评价
     */
    private void comment() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderNo", orderNo);
        jsonObject.put("content", contentStr);
        jsonObject.put("shopScore", scoreInt);
        String content = jsonObject.toJSONString();
        // The JSON string becomes the request body under a UTF-8 JSON media type, shaped like
        // {"orderNo":…,"content":…,"shopScore":4}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        ApiClient.getApiAdapter()
                .comment(requestBody)
                .enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        RespToJsonUtil.ObjectToJson(response.body(), "comment");
                        // The code field inside the body decides the outcome, and 200 is the only
                        // value treated as success.
                        if (response.body().getCode() == 200) {
                            ToastUtils.showToastCentrally(PublishEvaluateActivity.this.mActivity, "评价成功");
                            PublishEvaluateActivity.this.finish();
                            // finish() only schedules the close, so this post still runs and
                            // reaches any subscriber to RefreshMallOrderEvent.
                            EventBus.getDefault().post(new RefreshMallOrderEvent());
                        } else {
                            ToastUtils.showRespMsg(PublishEvaluateActivity.this.mActivity, response.body().getMessage());
                        }
                    }
                });
    }


}
