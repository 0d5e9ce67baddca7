/*
 * Screen for binding a bank card: it reads the card number, holder name, ID number, phone and SMS
 * code, checks them locally and hands them to AddBankPresenter. The code button asks the presenter
 * to send a code, and the commit button asks it to bind the card. A soft-keyboard listener keeps a
 * visibility flag up to date, so the back arrow and the code button hide the keyboard only when it
 * is shown. The presenter reports back through success, and only result 1 shows a message and
 * closes the screen.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.modev2.split_account.contract.AddBankContract;
import com.talvotia.trip.modev2.split_account.presenter.AddBankPresenter;
import com.talvotia.trip.util.CountDownTimerUtils;
import com.talvotia.trip.util.KeyboardUtils;
import com.talvotia.trip.util.SoftKeyBoardListener;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.view.BankCardTextWatcher;

/**
 * 添加银行卡
 */
public class AddBankActivity extends BaseMVPActivity implements AddBankContract.AddBankView {

    @BindView(R.id.bank_number_et)
    EditText mBankNumberEt;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.id_number)
    EditText mIdNumber;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.code_et)
    AppCompatEditText mCodeEt;
    @BindView(R.id.code_btn)
    View mCodeBtn;
    @BindView(R.id.code_tv)
    TextView mCodeTv;
    private AddBankPresenter mPresenter;
    /**
     * Set only by the soft-keyboard listener. The back arrow and the code button read it to decide
     * whether to hide the keyboard.
     */
    private boolean isKeyBoardShow = false;

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_addbank;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.app_toolbar)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_FFF)
                .init();
        // The keyboard is hidden before finish so it does not stay open over the previous screen.
        mToolbar.setNavigationOnClickListener(view -> {
            if (isKeyBoardShow) {
                KeyboardUtils.hideSoftKeyboard(mActivity);
            }
            finish();
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter is created and started here, before any click can reach onViewClicked,
        // which calls mPresenter without a null check.
        mPresenter = new AddBankPresenter(this);
        mPresenter.onStart();
        initEtText();
        initKeyBoardListener();
    }

    private void setData(){
        mBankNumberEt.setText("6222000000000000000");
        mIdNumber.setText("110101199001010000");
        mName.setText("张三");
        mPhoneEt.setText("13800000000");

    }


    private void initEtText() {
        // onViewClicked strips every space from the card number before checking it, so spacing in
        // this field never reaches the presenter.
        BankCardTextWatcher.bind(mBankNumberEt);
    }

    private void initKeyBoardListener() {
        SoftKeyBoardListener.setListener(mActivity,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        isKeyBoardShow = true;
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        isKeyBoardShow = false;
                    }
                });

    }

    @Override
    public void success(int result) {
        // Any value other than 1 is ignored, so the screen stays open and the user sees no message
        // from here.
        if (result == 1) {
            showSuccess("银行卡绑定成功");
            finish();
        }
    }

    @OnClick({R.id.code_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        // All fields are read on every click, whichever button was pressed. For example, "6222
        // 0000 1111" becomes "622200001111".
        String bankNumber = mBankNumberEt.getText().toString().trim().replace(" ", "");
        String name = mName.getText().toString().trim();
        String idNumber = mIdNumber.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String code = mCodeEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.code_btn:
                if (StringUtils.isEmptys(phone)) {
                    showError("手机号不能为空");
                    return;
                }
                if(!StringUtils.isPhoneNumber(phone)){
                    showError("请输入正确的手机号");
                    return;
                }
                if (isKeyBoardShow) {
                    KeyboardUtils.hideSoftKeyboard(mActivity);
                }
                // 60000 ms with 1000 ms ticks gives a 60-step countdown. It starts before the
                // presenter call, so it runs whatever the request's outcome.
                new CountDownTimerUtils(mCodeTv, mCodeBtn, 60000, 1000,mActivity).start();
                mPresenter.showCode(phone);
                break;
            case R.id.commit_btn:
                // The checks run in order, and the first one that fails shows its message and
                // stops. A bad ID number is therefore not reported while the name is still empty.
                if (StringUtils.isEmptys(bankNumber)) {
                    showError("请填写银行卡号");
                    return;
                }
                if (StringUtils.isEmptys(name)) {
                    showError("请输入持卡人姓名");
                    return;
                }
                // IDCardValidate returns a message rather than a boolean. Any text other than the
                // fixed success text is shown as the error, which calls the validator a second
                // time.
                if (!StringUtils.IDCardValidate(idNumber).equals("该身份证有效！")) {
                    showError(StringUtils.IDCardValidate(idNumber));
                    return;
                }
                // The phone is checked again on commit because the field can be edited after a
                // code was requested.
                if (!StringUtils.isPhoneNumber(phone)) {
                    showError("请输入正确的手机号");
                    return;
                }
                if (StringUtils.isEmptys(code)) {
                    showError("验证码不能为空");
                    return;
                }
                // The arguments are passed as card, ID, name, phone, code, which is not the order
                // the fields were read in. Keep this order in line with the presenter's
                // parameters.
                mPresenter.showBindBank(bankNumber, idNumber, name, phone, code);
                break;
        }
    }


}
