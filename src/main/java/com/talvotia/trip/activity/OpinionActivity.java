/*
 * Collects feedback text, a star rating and an optional phone number, and posts them as JSON. Star
 * taps and the submit button share onViewClicked: a star tap sets the score and highlights stars
 * up to it, while submit checks the inputs and sends them. On success a toast is shown and the
 * screen closes.
 */
package com.talvotia.trip.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 意见反馈: feedback text (up to 200 characters), a 1–5 satisfaction score (iv1..iv5) and an
 * optional contact phone.
 */
public class OpinionActivity extends BaseActivity {

    /**
     * Used only by the character counter; this class sets no input limit itself.
     */
    private static final int MAX_LENGTH = 200;

    @BindView(R.id.tvOpinionCount)
    TextView tvOpinionCount;
    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rlCommonToolbar;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.etOpinion)
    EditText etOpinion;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * 0 until a star is tapped, then 1 to 5.
     */
    private int score;

    @Override
    protected int setLayout() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void init() {
        tvToolbarTitle.setText("意见反馈");
        ivToolbarLeft.setOnClickListener(v -> finish());
        tvOpinionCount.setText("0/" + MAX_LENGTH);
        etOpinion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the live length, so typing "hello" displays "5/200".
                tvOpinionCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
    }

    public void onViewClicked(View view) {
        // Array order sets the score: a tap on iv3 gives score 3.
        ImageView[] stars = {iv1, iv2, iv3, iv4, iv5};
        for (int i = 0; i < stars.length; i++) {
            // The loop runs before the submit check, but the submit button matches no star, so the
            // score is left as it was.
            if (stars[i] == view) score = i + 1;
        }
        if (view.getId() == R.id.tvSubmit) {
            submit();
            return;
        }
        // Stars with index below the score are selected, so score 3 highlights iv1–iv3 and clears
        // iv4 and iv5.
        for (int i = 0; i < stars.length; i++) stars[i].setSelected(i < score);
    }

    private void submit() {
        String content = etOpinion.getText().toString().trim();
        String phone = etNum.getText().toString().trim();
        // Checks run in order: text, then score, then phone format.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastCentrally(mActivity, "请输入您的意见");
            return;
        }
        if (score == 0) {
            ToastUtils.showToastCentrally(mActivity, "请选择满意度");
            return;
        }
        // The phone number is optional; an empty field passes and is sent as an empty string.
        if (!phone.isEmpty() && !StringUtils.isPhoneNumber(phone)) {
            ToastUtils.showToastCentrally(mActivity, "请输入正确的手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        // The score is sent as a string because the map holds only strings.
        map.put("score", String.valueOf(score));
        map.put("phone", phone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        DialogUtils.showLoadingDialog(mActivity);
        // Only success is overridden here; CustomCallback handles failures, and on success the
        // toast shows and the screen closes.
        ApiClientNew.getApiAdapter().addOpinion(body).enqueue(new CustomCallback<ResponseBody>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                ToastUtils.showToastCentrally(mActivity, "提交成功，感谢您的反馈");
                finish();
            }
        });
    }
}
