/*
 * Lets the user set a new password by entering an old and a new password and tapping the next
 * button. The click handler reads both fields, stops with a toast when the new one is empty, and
 * otherwise passes both strings to forgetPassword. That method shows a loading dialog and sends a
 * setPassword request. On a reply it closes the screen when the state is 0, and otherwise shows
 * the server's message.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.entity.SetPasswordEntity;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.ClearEditText;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.next_btn)
    LinearLayout nextBtn;
    @BindView(R.id.passwordOld)
    ClearEditText passwordOld;
    @BindView(R.id.passwordNew)
    ClearEditText passwordNew;

    private String pwdStrOld;
    private String pwdStr;

    private boolean clicked = false;

    private Intent intent;
    private String checkCodeStr;
    private String phoneStr;
    private String repeatPwdStr;

    @Override
    protected int setLayout() {
        return R.layout.activity_forget_pwd;
    }


    @Override
    protected void init() {
        setBar();
        initView();
    }

    /**
     * Sets the back-arrow toolbar icon and a light gray status bar, and passes true to
     * setLightStatusBar.
     */
    private void setBar() {
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        StatusBarUtil.setStatusBarColor(mActivity, R.color.gray_light);
        StatusBarUtil.setLightStatusBar(mActivity, true);
    }

    private void initView() {
        mTvToolbarTitle.setText("设置密码");
    }

    /**
     * Only the new password is checked for emptiness; the old password is sent as entered. For
     * example, old "" and new "abc" still reach forgetPassword with an empty first argument.
     */
    @OnClick(R.id.next_btn)
    void onClick(View view) {
        if (view.getId() == R.id.next_btn) {
            pwdStrOld = StringUtils.getTextInput(passwordOld);
            pwdStr = StringUtils.getTextInput(passwordNew);

            // Reads the field again instead of using pwdStr, so the check and the sent value come
            // from separate reads of the same input.
            if (StringUtils.getTextInput(passwordNew).isEmpty()) {
                ToastUtils.showToastCentrally(mActivity, "请输入新密码");
                return;
            }
            forgetPassword(pwdStrOld, pwdStr);
        }
    }

    /**
     * The request body comes from these two arguments only; the fields pwdStrOld and pwdStr are
     * not read here.
     */
    private void forgetPassword(String pwdStrOld, String pwdStrNew) {
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().setPassword(pwdStrOld, pwdStrNew).enqueue(new CustomCallback<SetPasswordEntity>(mActivity,null) {
            @Override
            public void onSuccessful(Call<SetPasswordEntity> call, Response<SetPasswordEntity> response) {
                SetPasswordEntity entity = response.body();
                // A state of 0 counts as success and closes the activity. Any other state keeps
                // the screen open with the entered text, so the user can correct it and tap again.
                if (entity.getState() == 0) {
                    ToastUtils.showToastCentrally(mActivity, "修改成功");
                    finish();
                } else {
                    ToastUtils.showToastCentrally(mActivity, entity.getMessage());
                }
            }
        });
    }
}
