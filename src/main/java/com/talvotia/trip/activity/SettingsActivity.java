/*
 * Runs the settings screen. It shows the app version, the nickname and a stored personality
 * switch, and it routes row taps to other screens, a server version check, cache clearing,
 * nickname editing and logout. A head image change passes through a chain of activity results: an
 * album pick or a camera shot leads to a crop request, and the cropped file is recompressed and
 * uploaded. The returned file URL is then sent as the new head image. Nickname and head image
 * updates that the server accepts with code 200 are written to the sp_user_info preferences and
 * announced with a RefreshUserInfoEvent on EventBus. Logout clears local login data whether or not
 * the server call succeeds, then opens CodeCetActivity.
 */
package com.talvotia.trip.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.base.SmartToast;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.dialog.VersionDialog;
import com.talvotia.trip.config.ActivityCollector;
import com.talvotia.trip.entity.AppVersionBean;
import com.talvotia.trip.event.RefreshUserInfoEvent;
import com.talvotia.trip.model.PopBean;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.response.CheckNewVersionResponse;
import com.talvotia.trip.util.AppUtils;
import com.talvotia.trip.util.DataCleanManager;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.DownloadTask;
import com.talvotia.trip.util.FileUtils;
import com.talvotia.trip.util.ImageTools;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.SharedPreferencesUtils;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.ClearEditText;
import com.talvotia.trip.view.PopupWindowView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Keeps the state of the multi-step image flow in fields (imgPath, outputUri, requestBody1,
 * headImgStr), because each step runs in a separate callback and reads what the previous one left.
 */
public class SettingsActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult;
     * REQ_ZOOM marks the crop step, which starts after either of the other two.
     */
    public final static int REQ_TAKE_PHOTO = 100; // 拍照
    public final static int REQ_ALBUM = 101; // 相册
    public final static int REQ_ZOOM = 102; // 缩放
    @BindView(R.id.personality_btn)
    ImageView personalityBtn;
    private Intent intent;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.version_text)
    TextView versionText;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.cache_text)
    TextView cacheText;
    @BindView(R.id.tvContent0)
    TextView tvContent0;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.imDelete)
    ImageView imDelete;
    @BindView(R.id.llDialog)
    LinearLayout llDialog;
    @BindView(R.id.rlPersonInfo)
    RelativeLayout rlPersonInfo;
    private String imgPath;
    private Uri outputUri;
    /**
     * Static, so the last decoded image is held at class level rather than per instance; only the
     * REQ_ZOOM branch writes it.
     */
    private static Bitmap bitmap;
    private MultipartBody requestBody1;
    /**
     * Supplies the download URL when tvSure is tapped.
     */
    private CheckNewVersionResponse result;
    private PopupWindowView popupWindowView1;
    /**
     * Holds two entries, ids 1 and 2, filled by initPopwindow1; the popup click handler indexes
     * into it by the view tag.
     */
    private List<Visitable> popbeans1 = new ArrayList<>();
    private String headImgStr;
    /**
     * Starts empty and changes only after the server accepts a new nickname; it prefills the
     * nickname dialog.
     */
    private String nicknameStr = "";
    /**
     * Mirrors the "personality" flag in SPUtils; initView loads it, and each tap flips the field
     * and the stored flag together.
     */
    private boolean mPersonality = false;
    /**
     * Holds the open version popup; its dismiss callback resets it to null.
     */
    private BasePopupView mPopupView;

    @Override
    protected int setLayout() {
        return R.layout.activity_settings;
    }

    @Override
    protected void init() {
        setBar();
        initView();
    }

    private void setBar() {
        StatusBarUtil.setStatusBarColor(mActivity, R.color.gray_light);
        StatusBarUtil.setLightStatusBar(mActivity, true);
    }

    private void initView() {
        // Restores the switch from the stored flag, so the image matches the state saved last.
        mPersonality = SPUtils.getInstance().getBoolean("personality");
        personalityBtn.setImageResource(mPersonality ? R.drawable.ic_open_btn_v1 : R.drawable.ic_close_btn_v1);
        mTvToolbarTitle.setText("设置");
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        PackageManager pm = getPackageManager();
        PackageInfo pi;
        try {
            // Flag 0 asks for no extra package data; only versionName is shown, and a
            // NameNotFoundException leaves the version label unchanged.
            pi = pm.getPackageInfo(getPackageName(), 0);
            versionText.setText(pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Confirmation handler for the change-password dialog; it must be set before
        // changepwd_view is tapped, otherwise showEnsureDialog receives null.
        onClickListener = (dialog, which) -> {
            intent = new Intent(mActivity, ForgetPwdActivity.class);
            startActivity(intent);
        };
        SharedPreferencesUtils.getStringValue(mActivity, "sp_user_info", "key_user_logo", "");
        // The label takes the stored nickname, or an empty string when none is saved; nicknameStr
        // is not filled from it.
        String userNickName = SharedPreferencesUtils.getStringValue(mActivity, "sp_user_info", "key_user_nick", "");
        nickName.setText(userNickName);
        // 初始化选择图片的pop
        initPopwindow1();
    }

    /**
     * One handler serves every listed view id; taps on views not in this list never reach it.
     */
    @OnClick({R.id.version_view, R.id.imDelete, R.id.tvNext, R.id.tvSure, R.id.rlPrivate, R.id.clear_cache_view, R.id.about_us_view, R.id.changepwd_view, R.id.logout_btn, R.id.iv_toolbar_left, R.id.nickname_view, R.id.bank_card_view, R.id.personality_btn, R.id.rlPersonInfo})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_us_view:
                intent = new Intent(mActivity, AboutusActivity.class);
                startActivity(intent);
                break;
            case R.id.version_view:
                getAppVersion();
                break;
            case R.id.changepwd_view:
                DialogUtils.showEnsureDialog(mActivity, onClickListener, "确定要修改密码?");
                break;
            case R.id.clear_cache_view:
                // The size label is read again after clearing, so it shows whatever cache remains.
                DataCleanManager.clearAllCache(mActivity);
                cacheText.setText(DataCleanManager.getTotalCacheSize(mActivity));
                break;
            case R.id.logout_btn:
                logout();
                break;
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.nickname_view:
                showInputDialog();//点击修改昵称
                break;
            case R.id.bank_card_view:
                intent = new Intent(mActivity, AddBankCardActivity.class);
                startActivity(intent);
                break;
            case R.id.personality_btn:
                // The field, the image and the stored flag change together, so a later initView
                // shows the same state.
                if (mPersonality) {
                    personalityBtn.setImageResource(R.drawable.ic_close_btn_v1);
                    mPersonality = false;
                    SPUtils.getInstance().put("personality", false);
                } else {
                    personalityBtn.setImageResource(R.drawable.ic_open_btn_v1);
                    mPersonality = true;
                    SPUtils.getInstance().put("personality", true);
                }
                break;
            case R.id.imDelete:
                llDialog.setVisibility(View.GONE);
                break;
            case R.id.tvNext:
                llDialog.setVisibility(View.GONE);
                break;
            // Hides the inline dialog, then downloads from result.url behind a progress dialog
            // that Back cannot cancel; DownloadTask receives the dialog along with the activity.
            case R.id.tvSure:
                llDialog.setVisibility(View.GONE);
                String url = result.url;
                ProgressDialog pd = new ProgressDialog(mActivity);
                pd.setMessage("正在下载...");
                pd.setIndeterminate(true);
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // 设置水平进度条
                pd.setCancelable(false);// 设置是否可以通过点击Back键取消
                DownloadTask downloadTask = new DownloadTask(mActivity, pd);
                downloadTask.execute(url);
                break;
            case R.id.rlPersonInfo://个人信息
                startActivity(new Intent(mActivity, UserInfoActivity.class));
                break;
            case R.id.rlPrivate://隐私政策
                H5Activity.actionStart(mActivity, "http://api.example:8081/privacyagreement.html", "隐私政策");
        }
    }

    private void getAppVersion() {
        ApiClientNew.getApiAdapter().showAppVersion(AppUtils.getAppInfo(mActivity).getPackageName())
                .enqueue(new ApiNetLisner<BaseResponse<AppVersionBean>>() {

                    @Override
                    public void onError(int errorCode, String message) {
                        SmartToast.showWarningToast(mActivity, message, Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<AppVersionBean>> call, Response<BaseResponse<AppVersionBean>> response) {
                        // A null result ends the check quietly, with no message.
                        AppVersionBean appVersionBean = response.body().getResult();
                        if (appVersionBean == null) {
                            return;
                        }
                        // changeSign 1 shows the dialog whatever the version numbers are; any
                        // other value falls through to the numeric comparison below.
                        if (appVersionBean.getChangeSign() == 1) {
                            showVersionDialog(appVersionBean);
                        } else {
                            String localVersionName = AppUtils.getAppInfo(mActivity).getVersionName();
                            String onlineVersionName = appVersionBean.getVersionName();
                            // An empty online name stops here, before parseInt runs; both names
                            // must hold only digits and dots, or parseInt throws
                            // NumberFormatException.
                            if (StringUtils.isEmptys(onlineVersionName)) return;
                            // Compares versions as integers after the dots are removed. For
                            // example, local 1.2.3 becomes 123 and online 1.2.4 becomes 124, and
                            // since 123 < 124 the dialog is shown.
                            if (Integer.parseInt(localVersionName.replace(".", ""))
                                    < Integer.parseInt(onlineVersionName.replace(".", ""))) {
                                showVersionDialog(appVersionBean);
                            }
                        }
                    }
                });
    }

    private void showVersionDialog(AppVersionBean appVersionBean) {
        VersionDialog versionDialog = new VersionDialog(mActivity, appVersionBean);
        // Neither Back nor a touch outside dismisses the popup; it is anchored to a new View that
        // is not part of the layout.
        mPopupView = new XPopup.Builder(mActivity).dismissOnTouchOutside(false)
                .dismissOnBackPressed(false).atView(new View(mActivity)).
                        setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                mPopupView = null;
                            }
                        }).asCustom(versionDialog);
        mPopupView.show();
    }

    private void logout() {
        // The map stays empty, so the logout request body is the JSON object {}.
        HashMap<String, Object> param = new HashMap<>();

        //创建requestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(param));
        ApiClientNew.getApiAdapter().showLogout(requestBody)
                .enqueue(new ApiNetLisner<BaseResponse>() {
                    @Override
                    public void onError(int errorCode, String message) {
                        // Local data is cleared even when the call fails, so the user is logged
                        // out on this device either way.
                        clearData();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                        clearData();
                    }
                });
    }

    private void clearData() {
        // Resets the login flag, token, phone and certification result, then clears all of
        // SPUtils, which also drops the personality flag.
        SharedPreferencesUtils.putBooleanValue(mActivity, "sp_user_info", "key_had_login", false);
        SharedPreferencesUtils.putStringValue(mActivity, "sp_user_info", "key_user_token", "");
        SharedPreferencesUtils.putStringValue(mActivity, "sp_user_info", "key_user_phone", "");
        SharedPreferencesUtils.putBooleanValue(mActivity, "sp_certify_result", "key_certify_result", false);
        SPUtils.getInstance().clear();
        // Preferences are cleared before ActivityCollector.finishAll runs, and CodeCetActivity
        // starts before this activity finishes.
        ActivityCollector.finishAll();
        intent = new Intent(mActivity, CodeCetActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 加载选择图片pop
     */
    private void initPopwindow1() {
        // Ids 1 and 2 decide the action in the click handler below; the list order is also the
        // position that arrives as the view tag.
        PopBean popBean = new PopBean();
        popBean.setId(1);
        popBean.setItemName("相册获取");
        PopBean popBean1 = new PopBean();
        popBean1.setId(2);
        popBean1.setItemName("相机拍照");
        popbeans1.add(popBean);
        popbeans1.add(popBean1);
        onPopClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row view must carry its int position as its tag; a missing or non-Integer
                // tag fails this cast.
                int postion = (int) v.getTag();
                PopBean popBean = (PopBean) popbeans1.get(postion);
                switch (v.getId()) {
                    case R.id.root_view:
                        if (popBean.getId() == 1) {
                            openAlbum();
                        } else {// 相机拍照
                            // A fresh path is generated and kept in imgPath, because
                            // onActivityResult reads it after the camera returns.
                            imgPath = FileUtils.generateImgePathInStoragePath();
                            openCamera(imgPath);
                        }
                        // The popup closes after the album or camera intent has been started.
                        popupWindowView1.dismiss();
                        break;
                    default:
                        break;
                }

            }
        };
        CommonAdapter adapter = new CommonAdapter(popbeans1, this);
        adapter.setOnClickListener(onPopClickListener1);
        popupWindowView1 = new PopupWindowView(this, adapter,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindowView1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity on every dismiss.
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Assigned in initView and used by the change-password confirmation dialog.
     */
    DialogInterface.OnClickListener onClickListener;
    // 点击之后响应的事件

    private View.OnClickListener onPopClickListener1;

    /**
     * 修改昵称
     */
    private void showInputDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                mActivity);
        View view = LayoutInflater.from(mActivity).inflate(
                R.layout.layout_nickname, null);
        builder.setView(view);
        // Not cancelable, so the dialog closes only through its two buttons.
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        dialog.show();
        View cancelBtn = view.findViewById(R.id.cancel_btn);
        View confirmBtn = view.findViewById(R.id.confirm_btn);
        ClearEditText nickEdittext = view.findViewById(R.id.nick_edittext);
        nickEdittext.setText(nicknameStr);
        // 点击取消
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //点击确认
        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String nickStr = nickEdittext.getText().toString().trim();
                // A blank or whitespace-only entry does nothing and leaves the dialog open;
                // otherwise the request is sent and the dialog closes at once, without waiting for
                // the reply.
                if (!nickStr.equals("")) {
                    //提交服务端
                    changeNickname(nickStr);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * @ 打开相册
     */
    public void openAlbum() {
        // ACTION_PICK on the external images URI lets the user choose one image, and the result
        // comes back under REQ_ALBUM.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, REQ_ALBUM);
    }

    /**
     * @ 相机拍照
     */
    private void openCamera(String imagePath) {
        // 拍完照后的图片路径
        File out = new File(imagePath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 7.0及以上
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", out);

        } else {
            uri = Uri.fromFile(out);
        }
        //调用系统相机
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //将拍照结果保存至file对应的uri中
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera writes the photo to the given URI, so the REQ_TAKE_PHOTO branch reads the
        // file from imgPath, not from the result intent.
        startActivityForResult(intentCamera, REQ_TAKE_PHOTO);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results end here for all three request codes.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQ_TAKE_PHOTO:// 照相
                // Reads the photo from imgPath and creates a new file to receive the crop;
                // outputUri remembers that file for the REQ_ZOOM step.
                File tempFile = new File(imgPath);
                File fileCropUri = new File(FileUtils.generateImgePathInStoragePath());
                outputUri = Uri.fromFile(fileCropUri);
                FileUtils.startPhotoZoom(this, tempFile, fileCropUri, REQ_ZOOM);
                break;
            case REQ_ALBUM:// 相册选择
                if (data != null) {
                    Uri uri = data.getData();
                    // Resolves the picked content URI to a file path through the DATA column;
                    // getColumnIndexOrThrow throws if the column is absent.
                    Cursor m_Cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    int column_index = m_Cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    m_Cursor.moveToFirst();
                    imgPath = m_Cursor.getString(column_index);
                    File resizedFile = new File(imgPath);
                    File cropFile = new File(FileUtils.generateImgePathInStoragePath());
                    outputUri = Uri.fromFile(cropFile);
                    FileUtils.startPhotoZoom(this, resizedFile, cropFile, REQ_ZOOM);
                }
                break;
            case REQ_ZOOM:// 缩放结果
                if (data == null) {
                    ToastUtils.showToastCentrally(mActivity, "选择图片发生错误，图片可能已经移位或删除");
                    break;
                }
                // Without a crop target from an earlier step there is nothing to decode, so
                // processing stops silently.
                if (outputUri == null) break;
                bitmap = ImageTools.decodeUriAsBitmap(outputUri);
                // 头像进行降低质量压缩处理
                String tempPath = FileUtils.saveBitmapByQuality(bitmap, 80);
                // A null path from the quality-80 save is reported as an error, and nothing is
                // uploaded.
                if (tempPath == null) {
                    ToastUtils.showToastCentrally(mActivity, "选择图片发生错误，图片可能已经移位或删除");
                    break;
                }
                // Sends the file as part imgFile, with its full path as the filename and type
                // image/png; the body is kept in requestBody1 for uploadImg.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.MIXED);
                builder.addFormDataPart("imgFile", tempPath, RequestBody.create(MediaType.parse("image/png"), new File(tempPath)));
                requestBody1 = builder.build();
                uploadImg();
                break;
            default:
                break;
        }
    }

    /**
     * 图片上传
     */
    private void uploadImg() {
        // Converts the body to a JSON object through RespToJsonUtil. On code 200 it reads
        // result.fileUrl into headImgStr and then updates the profile; other codes show the server
        // message.
        ApiClient.getApiAdapter().uploadImg(requestBody1).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "uploadImg");
                if (response.body().getCode() == 200) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                    headImgStr = jsonObject1.getString("fileUrl");
                    changeUserInfo();
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

    /**
     * 修改头像信息
     */
    private void changeUserInfo() {
        // Sets only the head image argument; the other five are null.
        ApiClient.getApiAdapter().updateUserInfo(null, headImgStr, null,
                null, null, null)
                .enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        RespToJsonUtil.ObjectToJson(response.body(), "updateUserinfo");
                        // On 200 the new image URL is stored as key_user_logo, and a
                        // RefreshUserInfoEvent is posted for subscribers.
                        if (response.body().getCode() == 200) {
                            ToastUtils.showRespMsg(mActivity, "头像上传成功");
                            SharedPreferencesUtils.putStringValue(mActivity,
                                    "sp_user_info", "key_user_logo", headImgStr);
                            EventBus.getDefault().post(new RefreshUserInfoEvent());
                        } else {
                            ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                        }
                    }
                });
    }

    /**
     * 修改昵称
     */
    private void changeNickname(String nick) {
        // Sends the nickname alone; nicknameStr, the label and the key_user_nick preference are
        // updated only after code 200.
        ApiClient.getApiAdapter().updateUserInfo(nick, null, null,
                null, null, null)
                .enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        RespToJsonUtil.ObjectToJson(response.body(), "updateUserinfo");
                        if (response.body().getCode() == 200) {
                            nicknameStr = nick;
                            nickName.setText(nicknameStr);
                            ToastUtils.showRespMsg(mActivity, "修改成功");
                            SharedPreferencesUtils.putStringValue(mActivity,
                                    "sp_user_info", "key_user_nick", nicknameStr);
                            EventBus.getDefault().post(new RefreshUserInfoEvent());
                        } else {
                            ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                        }
                    }
                });
    }


}
