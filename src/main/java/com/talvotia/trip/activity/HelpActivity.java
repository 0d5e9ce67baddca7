/*
 * Shows the help screen and requests the price image URL as soon as it opens. A successful reply
 * stores the URL in imgUrl. Tapping the price view starts PriceActivity with a fixed title and the
 * current imgUrl. If the tap comes before the reply arrives, or the reply's code is not 200, the
 * extra carries imgUrl's initial value.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    private Intent intent;
    /**
     * Written only by the success branch of getData and read when the price view is clicked.
     */
    String imgUrl="";
    @Override
    protected int setLayout() {
        return R.layout.activity_help;
    }


    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("帮助中心");
        getData();
    }

    @OnClick(R.id.price_view)
    void onClick(View view) {
        if (view.getId() == R.id.price_view) {
            // The intent is built at click time, so it carries whatever imgUrl holds at that
            // moment.
            intent = new Intent(mActivity, PriceActivity.class);
            intent.putExtra("title", "骑幻出行租赁价格表");
            intent.putExtra("imgUrl", imgUrl);
            startActivity(intent);
        }
    }


    private void getData() {
        // The callback is built with this activity as its context, the same object as mActivity.
        ApiClient.getApiAdapter().getUserPriceImg().enqueue(new UnifiedCallback<ResultDto>(this, null) {

            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "getUserPriceImg");
                if (response.body().getCode() == 200) {

                    JSONObject resultO = jsonObject.getJSONObject("result");
                    // The URL sits under a "result" key nested inside the outer "result" object.
                    imgUrl =  resultO.getString("result");
                } else {

                    // On a non-200 code only the message is shown, and imgUrl keeps its previous
                    // value.
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }
}
