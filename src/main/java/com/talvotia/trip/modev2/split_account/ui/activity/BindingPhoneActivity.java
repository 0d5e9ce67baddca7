/*
 * Screen that binds a phone number with an SMS code. The code button checks the phone, starts a
 * 60-second countdown and asks BindingPhonePresenter to send a code. The commit button sends the
 * phone and code for binding. The presenter answers through success: result 1 or 2 shows a dialog
 * with success or failure text, and confirming a success opens MyAccountInfoActivity and closes
 * this screen. As in the bank screen, a soft-keyboard flag decides whether the back arrow and the
 * code button hide the keyboard first.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.base.dialog.MessageCenterDialog;
import com.talvotia.trip.modev2.split_account.contract.BindingPhoneContract;
import com.talvotia.trip.modev2.split_account.presenter.BindingPhonePresenter;
import com.talvotia.trip.util.CountDownTimerUtils;
import com.talvotia.trip.util.KeyboardUtils;
import com.talvotia.trip.util.SoftKeyBoardListener;
import com.talvotia.trip.util.StringUtils;

public class BindingPhoneActivity extends BaseMVPActivity implements BindingPhoneContract.BindingPhoneView {

    @BindView(R.id.phone_et)
    AppCompatEditText mPhoneEt;
    @BindView(R.id.code_et)
    AppCompatEditText mCodeEt;
    @BindView(R.id.code_btn)
    View mCodeBtn;
    @BindView(R.id.code_tv)
    TextView mCodeTv;
    private BindingPhonePresenter mPresenter;
    /**
     * Changed only by the keyboard listener, and read before finishing and before the countdown
     * starts.
     */
    private boolean isKeyBoardShow=false;
    /**
     * Holds the result dialog while it is on screen. The dismiss callback sets it back to null.
     */
    private BasePopupView mPopupView;

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_bindingphone;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(true)
                .init();
        // Hides the keyboard only when the listener reported it shown, then closes the screen.
        mToolbar.setNavigationOnClickListener(view -> {
            if (isKeyBoardShow){
            KeyboardUtils.hideSoftKeyboard(mActivity);
            }
            finish();
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before any click, because onViewClicked calls mPresenter directly.
        mPresenter=new BindingPhonePresenter(this);
        mPresenter.onStart();
        initKeyBoardListener();
    }
    private void initKeyBoardListener() {
        SoftKeyBoardListener.setListener(mActivity,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        isKeyBoardShow=true;


                    }

                    @Override
                    public void keyBoardHide(int height) {
                        isKeyBoardShow=false;
                    }
                });

    }

    @OnClick({R.id.code_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        String phone = mPhoneEt.getText().toString().trim();
        String code=mCodeEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.code_btn:
                if (StringUtils.isEmptys(phone)){
                    showError("手机号不能为空");
                    return;
                }
                if (!StringUtils.isPhoneNumber(phone)){
                    showError("请输入正确的手机号");
                    return;
                }
                if (isKeyBoardShow) {
                    KeyboardUtils.hideSoftKeyboard(mActivity);
                }
                // 60000 ms in 1000 ms ticks gives 60 steps. The countdown starts before the
                // presenter call, whatever the request's outcome.
                new CountDownTimerUtils(mCodeTv, mCodeBtn, 60000, 1000,mActivity).start();
                mPresenter.showCode(phone);
                break;
            case R.id.commit_btn:
                // On commit only the format is checked. There is no separate empty-phone message
                // as there is on the code button.
                if (!StringUtils.isPhoneNumber(phone)){
                    showError("请输入正确的手机号");
                    return;
                }
                if (StringUtils.isEmptys(code)){
                    showError("验证码不能为空");
                    return;
                }
                mPresenter.showBindPhone(phone,code);
                break;
        }
    }

    @Override
    public void success(int result) {
        // 1 selects the success texts and 2 the failure texts. Any other result shows nothing.
        if(result==1||result==2){
            showPop(result);
        }
    }

    private void showPop(int result) {
        // The title and message both depend on result, and the same result also decides the
        // confirm action below.
        MessageCenterDialog centerDialog=new MessageCenterDialog(mActivity,(result==1?"绑定成功":"绑定失败"),result==1?"您已成功绑定手机号":"手机号绑定失败，请重新绑定",false);
        mPopupView=new XPopup.Builder(mActivity).atView(new View(mActivity))
                .setPopupCallback(new SimpleCallback(){
                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        // Clearing the reference after dismissal keeps a closed popup from being
                        // used again through this field.
                        mPopupView=null;
                    }
                })
                .asCustom(centerDialog);
        mPopupView.show();
        // The listener is set after show and uses the final result. Result 1 opens the account
        // info screen and finishes this one, and in both cases the popup is then dismissed.
        centerDialog.setListener(v -> {
            if (result==1){
                startActivity(new Intent(mActivity,MyAccountInfoActivity.class));
                finish();
            }
            mPopupView.dismiss();
        });
    }


}
