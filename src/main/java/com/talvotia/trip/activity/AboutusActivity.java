/*
 * Runs an "about us" screen that shows the installed app's version code and a customer-service
 * phone number fetched from the server. init first styles the status bar and toolbar and sets the
 * title, which also starts the agreement request, then writes the version and starts the
 * user-details request. The two network calls go through different clients and callback types and
 * run asynchronously, so their results may arrive in either order. The user-details reply fills
 * tvPhone, while the agreement reply only replaces the userDeal field.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.entity.WelfareEntity;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

public class AboutusActivity extends BaseActivity {
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    /**
     * Default agreement address, kept until userProtocol receives a reply with code 200 and
     * overwrites it.
     */
    private String userDeal = "http://files.example/userAgreement.html";

    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rl_common_toolbar;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    private Intent intent;

    @Override
    protected int setLayout() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void init() {
        setBar();
        initView();
        setVersion();
        getUserDetails();
    }

    /**
     * The loading dialog shown here is dismissed in onSuccessful. The phone number is not a direct
     * field: qhcxAppSettings is a JSON string that Gson parses into a WelfareEntity.
     */
    private void getUserDetails() {
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().currentUserDetail().enqueue(new CustomCallback<ItemUserDetail>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                DialogUtils.dismissLoadingDialog();
                String qhcxAppSettings = response.body().getQhcxAppSettings();
                WelfareEntity qhcxAppSettingsEntity = new Gson().fromJson(qhcxAppSettings, WelfareEntity.class);
                // Gson yields null when the settings string is null or empty, so the phone text
                // keeps its layout default instead of being set.
                if (qhcxAppSettingsEntity == null){
                    return;
                }
                String phoneNum = qhcxAppSettingsEntity.getCustomerServicePhone();
                tvPhone.setText(phoneNum);
            }
        });
    }

    /**
     * Shows the numeric versionCode rather than the version name, so an installed versionCode of
     * 1333 appears as the text 1333. The empty-string concatenation turns the int into text.
     */
    private void setVersion() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int versionCode = info.versionCode;
        tvVersion.setText(versionCode + "");
    }

    /**
     * White status bar with dark icons, matching the white toolbar background set below.
     */
    private void setBar() {
        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(mActivity, R.color.white);
        //设置状态栏字体颜色
        StatusBarUtil.setLightStatusBar(mActivity, true);

        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        rl_common_toolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void initView() {
        mTvToolbarTitle.setText("关于我们");
        userProtocol();
    }

    @OnClick({R.id.deal_view,R.id.platform_view})
    void onClick(View view) {
        view.getId();
    }

    /**
     * RespToJsonUtil turns the body into a fastjson object under the given tag. On code 200 the
     * address is read from the nested path result.result; for any other code the server's message
     * is shown as a toast.
     */
    private void userProtocol() {
        ApiClient.getApiAdapter().getUserRegisterProtocol().enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject result_json = RespToJsonUtil.ObjectToJson(response.body(), "getUserRegisterProtocol");
                if (response.body().getCode() == 200) {
                    JSONObject result = result_json.getJSONObject("result");
                    userDeal = result.getString("result");
                } else {
                    ToastUtils.showRespMsg(AboutusActivity.this.mActivity, response.body().getMessage());
                }
            }
        });
    }
}
