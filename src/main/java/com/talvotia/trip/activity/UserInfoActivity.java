/*
 * Shows the signed-in user's name, phone and certification state, and routes taps to screens for
 * avatar, certification, phone change and password. The view state comes from SharedPreferences.
 * getUserDetails refreshes it from the server on every resume and on each UpdatePhoneEvent, writes
 * the phone and certification flag back, then redraws through setView. mCertifyResult is shared
 * between that response, the certification label and the certification tap. The cancel-account
 * entry shows a confirmation popup. If the server call succeeds, clearData wipes the login data,
 * finishes all activities and opens CodeCetActivity.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.base.SmartToast;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.dialog.MessageCenterDialog;
import com.talvotia.trip.config.ActivityCollector;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.event.UpdatePhoneEvent;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.me.ui.activity.ModifyAvatarActivity;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.GlideUtil;
import com.talvotia.trip.util.IntentUtils;
import com.talvotia.trip.util.SharedPreferencesUtils;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.view.LoadingDialog;
import com.talvotia.trip.view.RoundImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rlCommonToolbar;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.head_img)
    RoundImageView mHeadImg;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tvRenz)
    TextView tvRenz;
    @BindView(R.id.llSet)
    LinearLayout llSet;
    /**
     * Last certification result from the server; it starts at 0, so until the first response
     * arrives the label reads 去认证 and the certification tap is passed 0.
     */
    private int mCertifyResult;
    /**
     * The loading dialog is created lazily by showDialog and reused on later calls.
     */
    private LoadingDialog dialog;
    /**
     * The currently shown cancel popup, or null. The popup's dismiss callback resets it, so a
     * non-null value means a popup is still open.
     */
    private BasePopupView mPopupView;

    /**
     * Runs on the main thread, so the views and dialogs touched by getUserDetails are used on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdatePhoneEvent event) {
        getUserDetails();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_user_info;
    }

    private void getUserDetails() {
        DialogUtils.showLoadingDialog(mActivity);
        // The response handler stores the phone before calling setView, because setView reads the
        // phone back from preferences rather than from the response.
        ApiClientNew.getApiAdapter().currentUserDetail().enqueue(new CustomCallback<ItemUserDetail>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                ItemUserDetail userDetail = response.body();
                mCertifyResult = userDetail.getCertifyResult();
                String phoneNumber = userDetail.getPhoneNumber();
                SharedPreferencesUtils.putStringValue(mActivity, "sp_user_info", "key_user_phone", phoneNumber);
                // A result of 4 stores true under key_certify_result; any other value stores
                // false. For example, 4 gives true and the 已认证 label, while 2 gives false and 去认证.
                if (mCertifyResult == 4) {
                    SharedPreferencesUtils.putBooleanValue(mActivity, "sp_certify_result", "key_certify_result", true);
                } else {
                    SharedPreferencesUtils.putBooleanValue(mActivity, "sp_certify_result", "key_certify_result", false);
                }
                GlideUtil.setHeadImageUrl(userDetail.getHeadimgUrl(), mHeadImg);
                setView();
            }
        });
    }

    @Override
    protected void init() {
        setBar();
        // setView runs here with only cached preferences and the default certification result;
        // onResume then fetches fresh data and redraws.
        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserDetails();
    }

    private void setView() {
        // The nickname is read from key_user_nick, which this class never writes, so this screen
        // shows whatever value is already stored there.
        tvName.setText(SharedPreferencesUtils.getStringValue(mActivity, "sp_user_info", "key_user_nick", ""));
        tvPhoneNum.setText(SharedPreferencesUtils.getStringValue(mActivity, "sp_user_info", "key_user_phone", ""));
        tvRenz.setText(mCertifyResult == 4 ? "已认证" : "去认证");
    }

    private void setBar() {
        tvToolbarTitle.setText("个人资料");
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        rlCommonToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarColor(mActivity, R.color.white);
        StatusBarUtil.setLightStatusBar(mActivity, true);
    }

    @OnClick({R.id.head_img, R.id.rlRenz, R.id.rlUpdatePhone, R.id.llSet, R.id.tvCancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_img:
                startActivity(new Intent(mActivity, ModifyAvatarActivity.class));
                break;
            case R.id.rlRenz:
                IntentUtils.checkAttestation(mActivity, mCertifyResult);
                break;
            case R.id.rlUpdatePhone:
                startActivity(new Intent(mActivity, UpdatePhoneActivity.class));
                break;
            case R.id.llSet:
                startActivity(new Intent(mActivity, ForgetPwdActivity.class));
                break;
            case R.id.tvCancle:
                // Dismissing any open popup first keeps two confirmation popups from stacking when
                // the entry is tapped again.
                if (mPopupView != null) {
                    mPopupView.dismiss();
                }
                //注销用户
                MessageCenterDialog myCenterPop = new MessageCenterDialog(mActivity, "确认注销当前账户", "注销后数据无法恢复", true);
                mPopupView = new XPopup.Builder(mActivity).atView(new View(mActivity))
                        .setPopupCallback(new SimpleCallback(){
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                mPopupView = null;
                            }
                        })
                        .asCustom(myCenterPop);

                mPopupView.show();
                // The confirm listener is set after show(), so it is in place before the user can
                // press confirm. It starts the cancellation request and then dismisses the popup
                // at once without waiting for the reply.
                myCenterPop.setListener(view1 -> {
                    showDialog();
                    // The loading dialog shown before the request is closed on both the success
                    // and the error path. An error also shows the server message as a warning
                    // toast.
                    ApiClientNew.getApiAdapter().showCancellation().enqueue(new ApiNetLisner<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                            dismissDialog();
                            clearData();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            dismissDialog();
                            SmartToast.showWarningToast(mActivity, msg, 1);
                        }
                    });
                    mPopupView.dismiss();
                });
                break;
        }
    }

    /**
     * 注销成功后，清除本地登录信息并结束所有页面
     */
    final void clearData() {
        // Uses the application context so the writes do not depend on this activity, which
        // finishAll is about to close.
        SharedPreferencesUtils.putBooleanValue(MyApplication.getAppContext(), "sp_user_info", "key_had_login", false);
        SharedPreferencesUtils.putStringValue(MyApplication.getAppContext(), "sp_user_info", "key_user_token", "");
        SharedPreferencesUtils.putStringValue(MyApplication.getAppContext(), "sp_user_info", "key_user_phone", "");
        SharedPreferencesUtils.putBooleanValue(MyApplication.getAppContext(), "sp_certify_result", "key_certify_result", false);
        // All tracked activities are finished before the next screen starts, so after cancellation
        // the back stack holds only the new screen.
        ActivityCollector.finishAll();
        startActivity(new Intent(MyApplication.getAppContext(), CodeCetActivity.class));
    }


    public void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }

        dialog.show();

    }

    public void dismissDialog() {
        // Checking isShowing lets this be called when the dialog was never shown or is already
        // gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
