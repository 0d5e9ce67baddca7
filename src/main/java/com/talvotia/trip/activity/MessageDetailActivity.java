/*
 * Shows one message. It reads the id from the starting Intent, fetches that message from the
 * server, and renders the HTML content into an HtmlTextView, loading images through an
 * HtmlHttpImageGetter. A reply without code 200 shows the server's message instead.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.html_text)
    HtmlTextView htmlTextView;

    private Intent intent;
    private long id;

    @Override
    protected int setLayout() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {

        mTvToolbarTitle.setText("消息详情");
        // A missing extra gives 0, which is still sent to the server. MessageCenterActivity puts
        // the tapped row's id under "id".
        id = getIntent().getLongExtra("id", 0);

        getData();

    }

    private void getData() {

        ApiClient.getApiAdapter().getMessageCenterInfo(id).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject json = RespToJsonUtil.ObjectToJson(response.body(), "getMessageCenterInfo");
                if (response.body().getCode() == 200) {
                    // The content string is read from result.content of the parsed reply.
                    String content = json.getJSONObject("result").getString("content");

                    // The image getter is tied to htmlTextView, so images load into the same view
                    // that shows the text.
                    HtmlHttpImageGetter imageGetter = new HtmlHttpImageGetter(htmlTextView, null, true);
                    htmlTextView.setHtml(content, imageGetter);
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });

    }
}
