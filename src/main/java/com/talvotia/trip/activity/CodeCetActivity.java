/*
 * Runs the phone-number step of registration: the user types a phone number, types the digits
 * shown in a server-drawn image, and ticks the agreement box before the SMS-code request is sent
 * and CodeLoginActivity is opened. Two text watchers and the tick box keep isNumCorrect and
 * isChecked up to date, and setClickState turns both into the button's enabled look. The random
 * key that fetched the current image is stored in strCode and sent with the typed code. init must
 * run initView before imageVerifyCode, since the image request writes into views that initView
 * looks up. On first launch a privacy dialog that cannot be dismissed blocks the screen until it
 * is accepted.
 */
package com.talvotia.trip.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.base.dialog.PrivacyPolicyDialog;
import com.talvotia.trip.config.GlideApp;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.util.Utils;

import java.io.IOException;
import java.util.Random;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class CodeCetActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private String                TAG               = "MainActivity";
    /**
     * True while the agreement box is ticked; toggled only by setClickProtocolView.
     */
    private               boolean isChecked           = false; //用户协议勾选状态
    /**
     * 输入的手机号码
     */
    private               String  phoneNum;
    private AlertDialog mShow;


    private EditText registerEditext;

    private View      mIvSelectBtn;
    private ImageView ivSelect;
    private RelativeLayout rlBtn;
    private TextView       tvUserLogin;


    private BasePopupView mPopupView;

    private TextView tvProtocol;

    /**
     * True when the last watcher run saw a valid phone number and a non-empty image code; combined
     * with isChecked in setClickState.
     */
    private boolean isNumCorrect = false;

    private TextView tvGetImge;

    /**
     * Digits from which the random image key is drawn.
     */
    private String[] chars = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    private EditText etImgeCode;
    private ImageView ivCode;
    private ImageView ivInputCodeBack;
    /**
     * Key that fetched the image now shown; sent to the server together with the user's typed
     * code.
     */
    private String strCode;
    /**
     * Image code as the user typed it; the image-code watcher stores it raw, while the submit path
     * stores a trimmed copy.
     */
    private String etCode;

    @Override
    protected void init() {
        setBar();
        initView();
        imageVerifyCode();
    }

    /**
     * Clearing the input also runs the image-code watcher, which sets isNumCorrect to false and
     * disables the button until a new code is typed.
     */
    private void imageVerifyCode() {
        etImgeCode.setText("");
        DialogUtils.showLoadingDialog(mActivity);
        StringBuilder imgeUrl =new StringBuilder();
        imgeUrl.append("api-user/v3.1/codes/image/image-verify-code/");
        Random random = new Random();
        StringBuilder codeRandom =new StringBuilder();
        // Builds a 17-character key from the digits, for example "40918273645501928", and appends
        // it to the path so each request asks for a fresh image.
        for (int i = 0; i < 17; i++) {
            String ch = chars[random.nextInt(chars.length)];
            codeRandom.append(ch);
        }
        imgeUrl.append(codeRandom.toString());
        Call<ResponseBody> call = ApiClientNew.getApiAdapter().imageVerifyCode(imgeUrl.toString());
        call.enqueue(new CustomCallback<ResponseBody>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                //将返回的流转成图片
                ResponseBody body = response.body();
                try {
                    // Raw image bytes go to Glide, which shows the launcher icon if they cannot be
                    // decoded.
                    byte[] bytes = body.bytes();
                    GlideApp.with(mActivity)
                            .load(bytes)
                            .error(R.mipmap.ic_launcher)
                            .into(ivCode);
                    // strCode changes only after the image is received, so a failed request or an
                    // IOException leaves the key for the previously shown image.
                    strCode = codeRandom.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setBar() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.setLightStatusBar(this, true);
    }

    protected void initView() {

        etImgeCode = (EditText) findViewById(R.id.etImgeCode);
        etImgeCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cross-checks the cached phoneNum set by the phone field's watcher, so the button
                // can be enabled from either field.
                if (editable != null) {
                    etCode = editable.toString();
                    if (!TextUtils.isEmpty(phoneNum) && Utils.isPhoneNumber(phoneNum) && (!TextUtils.isEmpty(etCode))) {
                        Log.e("TAG", "4");
                        isNumCorrect = true;
                    } else {
                        Log.e("TAG", "5");
                        isNumCorrect = false;
                    }
                } else {
                    Log.e("TAG", "6");
                    isNumCorrect = false;
                }
                setClickState();
            }
        });

        ivCode = (ImageView) findViewById(R.id.ivCode);
        ivCode.setOnClickListener(this);
        tvGetImge = (TextView) findViewById(R.id.tvGetImge);
        tvGetImge.setOnClickListener(this);
        tvProtocol = (TextView) this.findViewById(R.id.tvProtocol);
        ivInputCodeBack = (ImageView) this.findViewById(R.id.ivInputCodeBack);
        ivInputCodeBack.setOnClickListener(this);
        tvUserLogin = (TextView) this.findViewById(R.id.tvUserLogin);
        mIvSelectBtn = this.findViewById(R.id.ivSelect_btn);
        tvUserLogin.setOnClickListener(this);
        ivSelect = (ImageView) this.findViewById(R.id.ivSelect);
        // The tick box and the button both start in their unticked and disabled look, matching
        // isChecked and isNumCorrect being false.
        ivSelect.setBackgroundResource(R.mipmap.register_unselect);
        mIvSelectBtn.setOnClickListener(this);
        rlBtn = (RelativeLayout) this.findViewById(R.id.rlBtn);
        rlBtn.setBackgroundResource(R.mipmap.register_unbtn);
        rlBtn.setOnClickListener(this);
        rlBtn.setClickable(false);

        registerEditext = (EditText) this.findViewById(R.id.registerEditext);
        // The activity itself is the phone field's watcher; see afterTextChanged below.
        registerEditext.addTextChangedListener(this);

        //设置用户协议字体颜色及问隐私政策
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // In this 20-character string, indices 7 to 13 cover the first bracketed title and 13 to
        // 20 cover the space plus the second, so each span opens its own page. The colour span
        // covers 7 to 20.
        builder.append("我已阅读并同意《用户协议》 《隐私政策》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@androidx.annotation.NonNull View view) {
                H5Activity.actionStart(mActivity, "http://legal.example:8081/useragreement.html", "用户协议");
            }

        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@androidx.annotation.NonNull View view) {
                H5Activity.actionStart(mActivity, "http://legal.example:8081/privacyagreement.html", "隐私政策");
            }
        }, 13, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(builder);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.appcolor)), 7
                , 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; the text is set again
        // so the colour span added after the first setText appears.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(builder);

        // The dialog is shown only until it has been accepted once, because accepting stores this
        // flag as true.
        if (!SPUtils.getInstance().getBoolean("isPrivacyPolicy", false)) {
            PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(mActivity);
            // Neither an outside touch nor the back key closes it, so the user must either accept
            // or leave the app.
            mPopupView = new XPopup.Builder(mActivity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .atView(new View(mActivity))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            mPopupView = null;
                        }
                    }).asCustom(privacyPolicyDialog);
            mPopupView.show();
            privacyPolicyDialog.setListener(new PrivacyPolicyDialog.onDialogListener() {
                @Override
                public void onDialogCancelClick(View view) {
                    // Declining ends the whole process rather than just this screen.
                    System.exit(0);
                }

                @Override
                public void onDialogConfirmClick(View view) {
                    SPUtils.getInstance().put("isPrivacyPolicy", true);
                    mPopupView.dismiss();
                }
            });
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            phoneNum = editable.toString();
            // Reads etCode cached by the image-code watcher, so both conditions are checked
            // whichever field changed last.
            if (!TextUtils.isEmpty(phoneNum) && Utils.isPhoneNumber(phoneNum)&& (!TextUtils.isEmpty(etCode))) {
                Log.e("TAG", "1");
                isNumCorrect = true;
            } else {
                Log.e("TAG", "2");
                isNumCorrect = false;
            }
        } else {
            Log.e("TAG", "3");
            isNumCorrect = false;
        }
        setClickState();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_register_new;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvUserLogin:
                if (!isChecked) {
                    ToastUtils.showToastCentrally(mActivity, "请先阅读并同意用户协议及隐私政策");
                } else {
                    Intent intent = new Intent(mActivity, LoginNewActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.ivInputCodeBack:
                finish();
                break;
            // Rechecked here even though the button is disabled when unticked, and the values are
            // read again and trimmed; e.g. a phone number typed with a trailing space is trimmed
            // before validation.
            case R.id.rlBtn:
                if (!isChecked) {
                    ToastUtils.showToastCentrally(mActivity, "请先阅读并同意用户协议及隐私政策");
                } else {
                    phoneNum = registerEditext.getText().toString().trim();
                    if (!TextUtils.isEmpty(phoneNum) && Utils.isPhoneNumber(phoneNum)) {

                        etCode =etImgeCode.getText().toString().trim();
                        if (TextUtils.isEmpty(etCode)) {
                            ToastUtils.showToastCentrally(mActivity, "验证码不能为空");
                        } else {
                            getVCode(phoneNum);
                        }
                    } else {
                        ToastUtils.showToastCentrally(mActivity, "请输入正确手机号");
                    }
                }
                break;
            case R.id.ivSelect_btn:
                setClickProtocolView();
                break;
            // Tapping the image or the text beside it fetches a new image with a new key.
            case R.id.ivCode:
            case R.id.tvGetImge:
                imageVerifyCode();
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the phoneNum field; the request sends it together with the typed code
     * and the key of the current image.
     */
    private void getVCode(String phoneNum) {
        /*获取验证码*/
        Call<ResponseBody> call = ApiClientNew.getApiAdapter().verifyCode(phoneNum,etCode, strCode);

        call.enqueue(new CustomCallback<ResponseBody>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                // On success the phone number, the typed code and the image key are handed to
                // CodeLoginActivity, and this screen finishes.
                Intent intent = new Intent(mActivity, CodeLoginActivity.class);
                intent.putExtra("phoneNum", phoneNum);
                intent.putExtra("etCode",etCode);
                intent.putExtra("strCode",strCode);
                startActivity(intent);
                finish();
            }
        });
    }

    private void setClickProtocolView() {
        if (isChecked) {
            isChecked = false;
            ivSelect.setBackgroundResource(R.mipmap.register_unselect);
        } else {
            isChecked = true;
            ivSelect.setBackgroundResource(R.mipmap.register_select);
        }
        setClickState();
    }

    /**
     * The button is enabled only when both the input check and the agreement tick hold; any other
     * combination disables it and shows the disabled background.
     */
    private void setClickState() {
        if (isNumCorrect && isChecked) {
            rlBtn.setClickable(true);
            rlBtn.setBackgroundResource(R.mipmap.register_btn);
        } else {
            rlBtn.setClickable(false);
            rlBtn.setBackgroundResource(R.mipmap.register_unbtn);
        }
    }

    /**
     * Returning true consumes the back key, so this screen never finishes on back; the only
     * choices offered are ending the process or dismissing the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键返回
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 创建退出对话框
            // 设置对话框标题
            mShow = new AlertDialog.Builder(this)
                    .setTitle("确认要退出" + getResources().getString(R.string.app_name) + "吗？")
                    .setIcon(R.mipmap.ic_launcher_round)
                    // 添加选择按钮并注册监听
                    .setPositiveButton("确定", (dialog, which) -> System.exit(0))
                    .setNegativeButton("返回", (dialog, which) -> dialog.dismiss())
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The exit dialog is dismissed before destruction so its window does not outlive the
        // activity.
        if (mShow!= null){
            mShow.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
