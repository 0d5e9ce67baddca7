/*
 * Drives the login screen. On start it shows any message passed in the launch intent and closes
 * the activities tracked by ActivityCollector when logging out. It then asks for whichever of
 * storage, camera and coarse location is still missing, and checks the saved login flag only once
 * nothing is missing or every request was granted. Phone-and-password login and QQ login both call
 * the backend through ApiClient. On code 200 they write the token and profile fields into the
 * "sp_user_info" preferences, post a LoginEvent and finish; QQ users without a phone number are
 * sent to ThirdLoginActivity instead. The QQ path runs from onClick through the Tencent SDK and
 * onActivityResult into uiListener, which calls requestQqLogin.
 */
package com.talvotia.trip.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.MainActivity1;
import com.talvotia.trip.R;
import com.talvotia.trip.base.AppActivity;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.event.LoginEvent;
import com.talvotia.trip.config.ActivityCollector;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiCallback;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.response.CheckNewVersionResponse;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.EncryptUtil;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.SharedPreferencesUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.util.ValidateUtil;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.view.ClearEditText;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 登录页面
 */

public class LoginActivity extends AppActivity {
    /**
     * These public view fields are filled by LoginActivity_ViewBinding's constructor, which
     * requires every id to exist in the layout, and are set back to null by its unbind.
     */
    @BindView(R.id.tv_toolbar_title)
    public TextView tvToolbarTitle;
    @BindView(R.id.login_name)
    public ClearEditText loginName;
    @BindView(R.id.login_password)
    public ClearEditText loginPassword;
    @BindView(R.id.login_btn)
    public LinearLayout loginBtn;
    @BindView(R.id.forget_pwd_btn)
    public TextView forgetPwdBtn;
    @BindView(R.id.register_btn)
    public TextView registerBtn;

    /**
     * Set in init() and cleared in onDestroy() when it still refers to this instance.
     */
    public static LoginActivity instance;
    /**
     * Reused by onClick for whichever screen was opened last; it carries nothing from one click to
     * the next.
     */
    public Intent intent;

    /**
     * Created on the first QQ login tap and kept, so later taps reuse the same SDK instance and
     * its session.
     */
    public Tencent mTencent;
    /**
     * These three are filled from the QQ SDK reply in uiListener; openId and accessToken are then
     * passed to requestQqLogin.
     */
    public String openId;
    public String expiresIn;
    public String accessToken;

    // 需要申请的权限
    public List<String> permissionsToRequest;


    /**
     * The same listener is given to mTencent.login and to Tencent.onActivityResultData, so results
     * coming back through onActivityResult reach this code too.
     */
    public IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            // The SDK result is re-parsed through its string form so fastjson can read the openid,
            // access_token and expires_in keys by name.
            JSONObject jsonObject = JSON.parseObject(o.toString());
            openId = jsonObject.getString("openid");
            accessToken = jsonObject.getString("access_token");
            expiresIn = jsonObject.getString("expires_in");

            requestQqLogin(accessToken, openId);
        }

        @Override
        public void onError(UiError uiError) {
            // Only the SDK's error detail is shown; no state is reset, so the user can simply tap
            // QQ login again.
            ToastUtils.showToastCentrally(context, uiError.errorDetail);
        }

        // Cancelling the QQ dialog is silent and leaves the screen as it was.
        @Override
        public void onCancel() {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onDestroy() {
        // The static reference is cleared only if it still points here, so a newer LoginActivity
        // that already replaced it keeps its entry.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


    @Override
    public void init() {
        // Set before anything else in init, so LoginActivity.instance refers to this screen from
        // the start of setup.
        instance = this;

        // Both extras are optional: a missing "logout" reads as false, and a missing "message" is
        // null, in which case no dialog is shown.
        boolean logout = getIntent().getBooleanExtra("logout", false);
        String message = getIntent().getStringExtra("message");
        if (message != null) {
            DialogUtils.showMsgDialog(context, message);
        }
        // On logout, ActivityCollector.finishAll runs before the permission check, and the rest of
        // init still runs afterwards.
        if (logout) {
            // 登出操作
            ActivityCollector.finishAll();
        }

        // checkPermissions rebuilds permissionsToRequest, so it must run before the isEmpty test
        // below.
        checkPermissions();
        // Request code 1 links this request to onRequestPermissionsResult. enterIfLoggedIn runs
        // now only when nothing is missing; otherwise it waits for that callback.
        if (!permissionsToRequest.isEmpty()) {
            // 请求权限
            ActivityCompat.requestPermissions(LoginActivity.this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 1);
        } else {
            enterIfLoggedIn();
        }

    }

    /**
     * 是否登录了，是则直接进入应用
     */
    private void enterIfLoggedIn() {
        tvToolbarTitle.setText("登录");
        //判断是否是登录状态
        boolean isLogin = SharedPreferencesUtils.getBooleanValue(context, "sp_user_info", "key_had_login", false);
        // With the flag set, the app opens MainActivity1 and finishes this screen, but the version
        // check below still runs on both branches.
        if (isLogin) {
            startActivity(new Intent(context, MainActivity1.class));
            this.finish();
        }

        checkAppVersion();
    }

    /**
     * 请求最新版本信息
     */
    private void checkAppVersion() {
        // Reads the installed package's versionCode and then enqueues checkNewVersion(10)
        // asynchronously; the callback receives the ResultDto body.
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            int versionCode = info.versionCode;
            ApiClient.getInstance().checkNewVersion(10).enqueue(new ApiCallback<ResultDto<CheckNewVersionResponse>>(this, null) {
                @Override
                public void onSuccess(Call<ResultDto<CheckNewVersionResponse>> call, Response<ResultDto<CheckNewVersionResponse>> response) {
                    ResultDto<CheckNewVersionResponse> dto = response.body();
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup throws, the stack trace is printed and no version request is
            // enqueued, since enqueue sits after the lookup inside the try.
            e.printStackTrace();
        }
    }

    /**
     * 检测权限，组装没有的权限
     */
    private void checkPermissions() {
        // A new list is built on every call, so repeated checks never duplicate entries. Only
        // permissions not yet granted are added, in the order storage, camera, location.
        permissionsToRequest = new ArrayList<>();
        // 写外部空间的权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // 打开相机的请求
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.CAMERA);
        }
        //手机定位信息
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made in init with code 1 is handled here.
        if (requestCode == 1) {
            // An empty grantResults array shows an error toast but neither finishes the screen nor
            // calls enterIfLoggedIn.
            if (grantResults.length > 0) {
                // One denial is enough to finish the activity. For example, results [GRANTED,
                // DENIED] stop at the second entry, so enterIfLoggedIn runs only when every entry
                // is granted.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showToastCentrally(this, "您必须同意所需权限才能使用本应用");
                        this.finish();
                        return;
                    }
                }
                enterIfLoggedIn();
            } else {
                ToastUtils.showToastCentrally(this, "发生未知错误");
            }
        }
    }

    @OnClick({R.id.qq_login, R.id.wx_login, R.id.register_btn, R.id.forget_pwd_btn, R.id.login_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            //微信登录
            case R.id.wx_login:
                // MyApplication.mWxApi may be null, so it is checked along with whether WeChat is
                // installed before the auth request with scope snsapi_userinfo is sent.
                IWXAPI api = MyApplication.mWxApi;
                if (api != null && api.isWXAppInstalled()) {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "battery_user_test_neng";
                    // Only the request is sent from here; nothing in this class handles WeChat's
                    // reply.
                    MyApplication.mWxApi.sendReq(req);
                } else {
                    ToastUtils.showToastCentrally(context, "您还未安装微信客户端");
                }
                break;

            // QQ登录
            case R.id.qq_login:
                if (mTencent == null) {
                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                }

                // A still-valid session is logged out first, so each tap starts a fresh QQ login
                // and uiListener receives new tokens.
                if (!mTencent.isSessionValid()) {
                    mTencent.login(this, "all", uiListener);
                } else {
                    mTencent.logout(this);
                    mTencent.login(this, "all", uiListener);
                }
                break;
            // 注册
            case R.id.register_btn:
                intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            // 忘记密码
            case R.id.forget_pwd_btn:
                intent = new Intent(this, ForgetPwdActivity.class);
                startActivity(intent);
                break;
            //登录
            case R.id.login_btn:
                submitLogin();
                break;
        }
    }

    /**
     * 登录
     */
    private void submitLogin() {
        //手机号码
        String loginname = StringUtils.getTextInput(loginName);
        // The phone number is checked before the password is read. Empty input, or input matching
        // neither isMobileNumber nor isTelNumber, stops here with a toast.
        if (TextUtils.isEmpty(loginname)) {
            ToastUtils.showToastCentrally(this, "请输入已注册的手机号码");
            return;
        } else {
            if (!ValidateUtil.isMobileNumber(loginname) && !ValidateUtil.isTelNumber(loginname)) {
                ToastUtils.showToastCentrally(this, "手机号码格式不正确");
                return;
            }
        }
        //密码验证
        final String password = StringUtils.getTextInput(loginPassword);
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastCentrally(this, "请输入登录密码");
            return;
        }
        // The loading dialog appears only after every input check has passed.
        DialogUtils.showLoadingDialog(this);
        // The password is passed through EncryptUtil.encrypt, with the phone number and a fixed
        // string as extra inputs, rather than sent as typed.
        ApiClient.getInstance().login(loginname, EncryptUtil.encrypt(password, loginname, "electric"))
                .enqueue(new ApiCallback<ResultDto>(context, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        // The body is turned into a fastjson JSONObject tagged "login" so nested
                        // result fields can be read by key, while the code check uses the typed
                        // body.
                        JSONObject json = RespToJsonUtil.ObjectToJson(response.body(), "login");
                        // Only code 200 counts as success; any other code shows the server's
                        // message and leaves the screen open for another try.
                        if (response.body().getCode() == 200) {
                            Log.e("TAG", "response.body().getCode()=" + response.body().getCode());

                            //保存用户信息到SP
                            JSONObject result = json.getJSONObject("result");
                            ToastUtils.showToastCentrally(LoginActivity.this.context, "登录成功");
                            //token
                            String token = result.getString("token");
                            //用户信息
                            JSONObject userInfo = result.getJSONObject("userInfo");
                            String userAccount = userInfo.getString("userAccount");
                            int id = userInfo.getIntValue("id");
                            String nickName = userInfo.getString("nickName");
                            String headImage = userInfo.getString("headImage");
                            // 保存到Sp
                            SharedPreferencesUtils.putStringValue(LoginActivity.this, "sp_user_info", "key_user_token", token);
                            SharedPreferencesUtils.putStringValue(LoginActivity.this, "sp_user_info", "key_user_phone", userAccount);
                            SharedPreferencesUtils.putStringValue(LoginActivity.this, "sp_user_info", "key_user_logo", headImage);
                            SharedPreferencesUtils.putStringValue(LoginActivity.this, "sp_user_info", "key_user_nick", nickName);

                            // The key_had_login flag written next is what enterIfLoggedIn reads on
                            // a later start to skip this screen.
                            SharedPreferencesUtils.putIntValue(LoginActivity.this.context, "sp_user_info", "key_user_id", id);
                            // 用于标记登录状态
                            SharedPreferencesUtils.putBooleanValue(LoginActivity.this.context, "sp_user_info", "key_had_login", true);
                            //登录成功后, 刷新相关信息
                            EventBus.getDefault().post(new LoginEvent());
                            // The LoginEvent is posted before finishing, so subscribers such as
                            // MeActivity redraw from the values just stored.
                            LoginActivity.this.finish();

                        } else {
                            ToastUtils.showRespMsg(LoginActivity.this.context, response.body().getMessage());
                            Log.e("TAG", "response.body().getMessage()=" + response.body().getMessage());
                        }
                    }
                });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two request codes are forwarded to the Tencent SDK, which then calls
        // uiListener; every result still reaches super.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 请求QQ登录 (调用后台接口)
     */
    private void requestQqLogin(String accessToken, String openId) {
        // Sends the QQ access token and openId to the backend, which answers with the app's own
        // token and an isHadMobile flag.
        ApiClient.getInstance().qqAuthLogin(accessToken, openId).enqueue(new ApiCallback<ResultDto>(context, null) {

            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject json = RespToJsonUtil.ObjectToJson(response.body(), "qqAuthLogin");
                if (response.body().getCode() == 200) {
                    //保存用户信息到SP
                    JSONObject result = json.getJSONObject("result");
                    String token = result.getString("token");
                    // isHadMobile picks the path. True stores the profile and the login flag,
                    // posts LoginEvent and finishes; false opens ThirdLoginActivity with type
                    // "qq".
                    boolean isHadMobile = result.getBooleanValue("isHadMobile");//当前用户是否有手机号
                    // The token is saved on both paths, before isHadMobile is checked.
                    SharedPreferencesUtils.putStringValue(LoginActivity.this.context, "sp_user_info", "key_user_token", token);
                    if (isHadMobile) {
                        JSONObject userInfo = result.getJSONObject("userInfo");
                        String userAccount = userInfo.getString("userAccount");
                        String nickName = userInfo.getString("nickName");
                        String headImage = userInfo.getString("headImage");
                        SharedPreferencesUtils.putStringValue(LoginActivity.this.context, "sp_user_info", "key_user_phone", userAccount);
                        SharedPreferencesUtils.putBooleanValue(LoginActivity.this.context, "sp_user_info", "key_had_login", true);
                        SharedPreferencesUtils.putStringValue(LoginActivity.this, "sp_user_info", "key_user_logo", headImage);
                        SharedPreferencesUtils.putStringValue(LoginActivity.this, "sp_user_info", "key_user_nick", nickName);
                        ToastUtils.showToastCentrally(LoginActivity.this.context, "登录成功");
                        //登录成功后, 刷新相关信息
                        EventBus.getDefault().post(new LoginEvent());
                        LoginActivity.this.finish();
                    } else {
                        //引导用户绑定手机
                        Intent intent = new Intent(LoginActivity.this.context, ThirdLoginActivity.class);
                        intent.putExtra("type", "qq");
                        // On this path key_had_login is not set and this screen stays open behind
                        // ThirdLoginActivity.
                        LoginActivity.this.startActivity(intent);
                    }

                } else {
                    ToastUtils.showRespMsg(LoginActivity.this.context, response.body().getMessage());
                }
            }
        });
    }


}
