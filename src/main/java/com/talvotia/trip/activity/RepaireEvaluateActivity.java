/*
 * Lets the user rate a repair order with a star bar and submit that score for the order id passed
 * in the intent. The star listener keeps score current as the user changes the bar. The submit
 * button sends orderId and score through repairmanEvaluate. The screen closes only when the reply
 * code is 200; otherwise it stays open and shows the server message.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.StarBar;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 评修记录
 */
public class RepaireEvaluateActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    @BindView(R.id.starBarRepairer)
    StarBar starBarRepairer;
    @BindView(R.id.tvScoreBtn)
    TextView tvScoreBtn;

    private long orderId;
    /**
     * Starts at 0, so submitting without touching the stars sends a score of 0.
     */
    private double score = 0d;

    @Override
    protected int setLayout() {
        return R.layout.activity_repairer_evaluate;
    }

    @Override
    protected void init() {
        mTvToolbarTitle.setText("评价订单");
        this.intData();
        this.initView();
    }

    private void intData() {
        // Falls back to 0 when the launching intent has no "orderId" extra.
        orderId = getIntent().getLongExtra("orderId", 0L);
    }

    private void initView() {
        starBarRepairer.setclickMark(true);
        // With integer marks off, the bar can report fractional marks such as 3.5, which is why
        // score is a double.
        starBarRepairer.setIntegerMark(false);
        starBarRepairer.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                score = mark;
            }
        });
    }

    @OnClick({R.id.tvScoreBtn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvScoreBtn:
                submitEvaluate();
                break;
        }
    }

    /**
     * 提交评论
     */
    private void submitEvaluate() {
        ApiClient.getApiAdapter().repairmanEvaluate(orderId, score)
                .enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        RespToJsonUtil.ObjectToJson(response.body(), "repairmanEvaluate");
                        // Both branches show the server's message; only code 200 also finishes the
                        // activity.
                        if (response.body().getCode() == 200) {
                            ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                            finish();
                        } else {
                            ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                        }
                    }
                });
    }
}
