/*
 * Shows details for a group code passed in the "groupCode" intent extra. initView displays the
 * code and immediately requests its information. When the response code is 200, the body is
 * converted to JSON and the brand, model, status and type fields of its "result" object fill four
 * text views. Any other code shows the server message in a toast and leaves those views unchanged.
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

import retrofit2.Call;
import retrofit2.Response;

public class GroupDetailActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.group_code_tv)
    TextView groupCodeTv;
    @BindView(R.id.brand_name)
    TextView brandName;
    @BindView(R.id.model_name)
    TextView modelName;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.type_name)
    TextView typeName;

    /**
     * Null when the extra is missing; it is then shown and sent as null.
     */
    private String groupCode;
    private Intent intent;

    @Override
    protected int setLayout() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("组码信息");
        groupCode = getIntent().getStringExtra("groupCode");
        groupCodeTv.setText(groupCode);
        getData();
    }

    private void getData() {
        ApiClient.getApiAdapter().getCodeInfo(groupCode).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {


            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                // The body is converted before the code is checked, so the conversion also runs
                // for error replies. The second argument is only a label string.
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "getCodeInfo");
                if (response.body().getCode() == 200) {

                    // The four fields are read from the nested "result" object, not from the top
                    // level of the reply.
                    JSONObject resultO = jsonObject.getJSONObject("result");

                    // Prefixing "" turns a missing key, for which fastjson's getString returns
                    // null, into the visible text "null" instead of passing null to setText.
                    brandName.setText("" + resultO.getString("brandName"));
                    modelName.setText("" + resultO.getString("modelName"));
                    status.setText("" + resultO.getString("status"));
                    // The server key is "type", while the view field is named typeName.
                    typeName.setText("" + resultO.getString("type"));
                } else {

                    // Only the message is shown; the detail views keep their layout defaults.
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }

            }
        });
    }
}
