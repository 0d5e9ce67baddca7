/*
 * Runs the ID-card verification screen. The user supplies the front and back of an ID card, either
 * from the photo album or from the camera screen. Each image is previewed, and its byte content
 * decides whether the submit button is enabled. The image is then uploaded through
 * OSSUploadHelper, which stores the returned URL. On submit, the two URLs go to an OCR endpoint,
 * and the name and number it returns are used to request an Alipay verification URL, which
 * AliPayUtils.doVerify opens. The isStartAuthentication flag makes the next onResume fetch the
 * user, query the result and, on success, save the certification and restart at MainV2Activity.
 */
package com.talvotia.trip.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.base.SmartToast;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.dialog.UpdataIconDialog;
import com.talvotia.trip.entity.AlipayEntity;
import com.talvotia.trip.entity.AuthenResultEntity;
import com.talvotia.trip.entity.IdcardOcrBean;
import com.talvotia.trip.entity.ResultEntity;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.AliPayUtils;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.FileUtil;
import com.talvotia.trip.util.OSSUploadHelper;
import com.talvotia.trip.util.PermissionUtils;
import com.talvotia.trip.util.SharedPreferencesUtils;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class AuthenActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by the Alipay launch and onResume logging.
     */
    private static final String TAG = "TAG";
    private ImageView ivCardFront,ivCardBack,ivBtnPicture,ivBtnPictureBack;
    private RelativeLayout rlBtn;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    private TextView tvTitle;
    private AuthenResultEntity entity;
    /**
     * Byte contents of the chosen front and back images. Both being non-null is the only condition
     * that enables the submit button, and this is checked before any upload starts.
     */
    private byte[] dataFront;
    private byte[] dataBack;
    private Bitmap bitmap;
    private String type="0";
    /**
     * Shared by both camera branches of onClick; it is reassigned each time the camera screen is
     * launched.
     */
    Intent intent = null;
    private File fileFront,fileBack;

    /**
     * URLs returned by OSSUploadHelper.uploadImage for each side. They are sent to the OCR call
     * and the certification save, and both are cleared when OCR returns no result.
     */
    private String mFrontFileUrl, mBackFileUrl;
    /**
     * Filled from the OCR result and reused for the Alipay URL request and the certification save.
     */
    private String mRealname, mIdentityNumber;
    /**
     * The currently shown picker popup. Its onDismiss callback nulls it, so the option listener
     * only dismisses a popup that is still open.
     */
    BasePopupView mPopupView;

    /**
     * EventBus handler run on the main thread. A message with what 21 carries front image bytes
     * and one with what 22 carries back image bytes. Each updates the preview and the submit
     * state, but unlike onActivityResult this path starts no upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void avtivityAuth(Message message){
        switch (message.what){
            case 21:
                dataFront= (byte[]) message.obj;
                Glide.with(this).load(dataFront).into(ivCardFront);
                // Example: if only the front has arrived, dataBack is null and the button stays
                // disabled.
                if(dataBack!=null&&dataFront!=null){
                    setAbleSubmit();
                }else{
                    setUnableSubmit();
                }
                break;
            case 22:
                dataBack= (byte[]) message.obj;
                Glide.with(this).load(dataBack).into(ivCardBack);
                if(dataBack!=null&&dataFront!=null){
                    setAbleSubmit();
                }else{
                    setUnableSubmit();
                }
                break;
        }
    }

    @Override
    protected void init() {
        setBar();
        initView();
    }

    /**
     * Sets the toolbar title and back icon; the back icon's click is handled by onViewClicked
     * through the ButterKnife binding.
     */
    private void setBar() {
        StatusBarUtil.setStatusBarColor(mActivity, R.color.white);
        StatusBarUtil.setLightStatusBar(mActivity, true);
        tvToolbarTitle.setText("实名认证");
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
    }

    /**
     * Starts the submit button as unclickable, with the disabled background, and shows placeholder
     * card images. The failure dialog calls this again, which resets the button to disabled.
     */
    protected void initView() {
        rlBtn = findViewById(R.id.rlBtn);
        rlBtn.setBackgroundResource(R.mipmap.register_unbtn);
        rlBtn.setOnClickListener(this);
        rlBtn.setClickable(false);
        ivCardBack= findViewById(R.id.ivCardBack);
        ivCardBack.setBackgroundResource(R.mipmap.card_back);
        ivCardFront=(ImageView)findViewById(R.id.ivCardFront);
        ivCardFront.setBackgroundResource(R.mipmap.card_front);
        ivBtnPictureBack=(ImageView)findViewById(R.id.ivBtnPictureBack);
        ivBtnPicture=(ImageView)findViewById(R.id.ivBtnPicture);
        ivBtnPicture.setOnClickListener(this);
        ivBtnPictureBack.setOnClickListener(this);
    }

    /**
     * Builds a cancelable dialog whose picture action resets the views and reopens the camera
     * screen for the front side.
     */
    private void showDailogFailed() {
        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_failed_view, null, false);
        TextView tvPicture = view.findViewById(R.id.tvPicture);
        tvPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initView();
                Intent intent = new Intent(AuthenActivity.this.mActivity, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBtnPicture:
                // The picker popup only opens once camera and storage permissions are granted
                // through PermissionUtils.
                PermissionUtils.checkPermissions(mActivity, () -> {
                        UpdataIconDialog updataIconDialog = new UpdataIconDialog(mActivity);
                        mPopupView = new XPopup.Builder(mActivity)
                                .atView(new View(mActivity))
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onDismiss() {
                                        super.onDismiss();
                                        mPopupView = null;
                                    }
                                })
                                .asCustom(updataIconDialog);
                        mPopupView.show();
                        updataIconDialog.setListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mPopupView != null) {
                                    mPopupView.dismiss();
                                }
                                switch (v.getId()) {
                                    case R.id.dialog_album:
                                        // The album result does not say which side it is for, so
                                        // albumType records it here (1 = front) and
                                        // onActivityResult reads it back.
                                        albumType = 1;
                                        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(mActivity)
                                                .maxChooseCount(1)
                                                .selectedPhotos(null)
                                                .pauseOnScroll(false)
                                                .build();
                                        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
                                        break;
                                    case R.id.dialog_camera:
                                        // contentType tells the camera screen which side is being
                                        // captured, and onActivityResult reads contentType back
                                        // from the result intent to route the image.
                                        intent = new Intent(mActivity, CameraActivity.class);
                                        // Both sides use the same save file path from
                                        // FileUtil.getSaveFile. Each capture is read into memory
                                        // as soon as it returns, before the next capture can
                                        // overwrite the file.
                                        intent.putExtra("outputFilePath",
                                                FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                                        intent.putExtra("contentType", "IDCardFront");
                                        startActivityForResult(intent, REQUEST_CODE_CAMERA);
                                        break;
                                }
                            }
                        });
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.ivBtnPictureBack:
                // Same flow as the front-side picker, but with albumType 2 and contentType
                // IDCardBack.
                PermissionUtils.checkPermissions(mActivity, () -> {
                        UpdataIconDialog updataIconDialog = new UpdataIconDialog(mActivity);
                        mPopupView = new XPopup.Builder(mActivity)
                                .atView(new View(mActivity))
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onDismiss() {
                                        super.onDismiss();
                                        mPopupView = null;
                                    }
                                })
                                .asCustom(updataIconDialog);
                        mPopupView.show();
                        updataIconDialog.setListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mPopupView != null) {
                                    mPopupView.dismiss();
                                }
                                switch (v.getId()) {
                                    case R.id.dialog_album:
                                        albumType = 2;
                                        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(mActivity)
                                                .maxChooseCount(1)
                                                .selectedPhotos(null)
                                                .pauseOnScroll(false)
                                                .build();
                                        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
                                        break;
                                    case R.id.dialog_camera:
                                        intent = new Intent(mActivity, CameraActivity.class);
                                        intent.putExtra("outputFilePath",
                                                FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                                        intent.putExtra("contentType", "IDCardBack");
                                        startActivityForResult(intent, REQUEST_CODE_CAMERA);
                                        break;
                                }
                            }
                        });
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.rlBtn:
                // The button can be enabled by local bytes alone, so this check blocks submission
                // while an upload URL is still empty, for example during the 50 ms delay or after
                // OCR cleared the URLs.
                if (StringUtils.isEmptys(mFrontFileUrl)) {
                    SmartToast.showWarningToast(mActivity, "请上传身份证正面", 1);
                    return;
                }
                if (StringUtils.isEmptys(mBackFileUrl)) {
                    SmartToast.showWarningToast(mActivity, "请上传身份证反面", 1);
                    return;
                }

                showIdcardOcr();
                break;

            default:
                break;
        }
    }

    /**
     * Shows the loading dialog and posts a JSON body with the keys frontImgUrl and backImgUrl. An
     * error toasts the server message; a result triggers the Alipay step.
     */
    private void showIdcardOcr() {
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("frontImgUrl", mFrontFileUrl);
        params.put("backImgUrl", mBackFileUrl);
        Gson gson = new Gson();
        String content = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        ApiClientNew.getApiAdapter().showIdcardOcr(requestBody).enqueue(new ApiNetLisner<BaseResponse<IdcardOcrBean>>() {
            @Override
            public void onError(int errorCode, String msg) {
                dismissDialog();
                SmartToast.showWarningToast(mActivity, msg, 1);
            }

            @Override
            public void onSuccess(Call<BaseResponse<IdcardOcrBean>> call, Response<BaseResponse<IdcardOcrBean>> response) {
                dismissDialog();
                // A null result clears both URLs, so both sides must be uploaded again before the
                // URL check passes. dataFront and dataBack are kept, so the button itself stays
                // enabled.
                IdcardOcrBean data = response.body().getResult();
                if (data == null) {
                    mFrontFileUrl = "";
                    mBackFileUrl = "";
                    SmartToast.showWarningToast(mActivity, "身份认证失败，请重新上传照片", 1);
                } else {
                    mRealname = data.getRealname();
                    mIdentityNumber = data.getIdentityNumber();
                    getAlipayAuthenticationUrl();
                }
            }
        });
    }

    /**
     * Request codes that separate camera results from album results in onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 102;//拍照
    private static final int RC_CHOOSE_PHOTO = 111;//相册
    /**
     * Which side the next album pick fills: 1 for front, 2 for back. It is set in the popup
     * listener before the picker opens.
     */
    private int albumType = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (data != null) {
                    String contentType = data.getStringExtra("contentType");
                    // Recomputes the same path that was passed as outputFilePath, so the captured
                    // image is read from where the camera screen was told to write it.
                    String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                    // If contentType is empty or matches neither side, the image is ignored.
                    if (!TextUtils.isEmpty(contentType)) {
                        //判断是身份证正面还是反面
                        if ("IDCardFront".equals(contentType)) {
                            fileFront = new File(filePath);
                            dataFront = FileUtil.readFile(fileFront);
                            Glide.with(this).load(dataFront).into(ivCardFront);
                            if (dataBack != null && dataFront != null) {
                                setAbleSubmit();
                            } else {
                                setUnableSubmit();
                            }
                            setOSSUpload(filePath, 1);
                        } else if ("IDCardBack".equals(contentType)) {
                            fileBack = new File(filePath);
                            dataBack = FileUtil.readFile(fileBack);
                            Glide.with(this).load(dataBack).into(ivCardBack);
                            if (dataBack != null && dataFront != null) {
                                setAbleSubmit();
                            } else {
                                setUnableSubmit();
                            }
                            setOSSUpload(filePath, 2);
                        }
                    }
                }
            } else if (requestCode == RC_CHOOSE_PHOTO) {//相册返回
                // A null or empty selection is ignored; only the first photo is used, since the
                // picker allows at most one.
                if (BGAPhotoPickerActivity.getSelectedPhotos(data) != null&&BGAPhotoPickerActivity.getSelectedPhotos(data).size()!=0) {
                    ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                    switch (albumType){
                        case 1:
                            fileFront = new File(selectedPhotos.get(0));
                            dataFront = FileUtil.readFile(fileFront);
                            Glide.with(this).load(dataFront).into(ivCardFront);
                            if (dataBack != null && dataFront != null) {
                                setAbleSubmit();
                            } else {
                                setUnableSubmit();
                            }
                            setOSSUpload(selectedPhotos.get(0), 1);
                            break;
                        case 2:
                            fileBack = new File(selectedPhotos.get(0));
                            dataBack = FileUtil.readFile(fileBack);
                            Glide.with(this).load(dataBack).into(ivCardBack);
                            if (dataBack != null && dataFront != null) {
                                setAbleSubmit();
                            } else {
                                setUnableSubmit();
                            }
                            setOSSUpload(selectedPhotos.get(0), 2);
                            break;
                    }
                }
            }
        }
    }


    /**
     * Uploads the image at the given path: type 1 stores the URL as the front, type 2 as the back.
     * The loading dialog is shown first and is dismissed by the listener callbacks.
     */
    private void setOSSUpload(String data, int type) {
        showDialog();
        OSSUploadHelper ossUploadHelper = new OSSUploadHelper();
        switch (type) {
            case 1://上传身份证正面
                // The URL is assigned inside a runnable posted 50 ms later, so mFrontFileUrl keeps
                // its previous value until that runnable runs.
                new Handler().postDelayed(() -> mFrontFileUrl = OSSUploadHelper.uploadImage(data), 50);
                break;
            case 2://上传身份证反面
                new Handler().postDelayed(() -> mBackFileUrl = OSSUploadHelper.uploadImage(data), 50);
                break;
        }
        // The listener is registered on the local ossUploadHelper instance. Success only logs and
        // closes the dialog, while both failure kinds close the dialog and show a retry toast.
        ossUploadHelper.setOnOSSListener(new OSSUploadHelper.onOSSListener() {
            @Override
            public void onUploadProgressCallback(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("setOSSUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }

            @Override
            public void onUploadSuccess(String eTag, String requestId) {
                dismissDialog();
                Log.d("onUploadSuccess", "eTag: " + eTag + " requestId: " + requestId);
            }

            @Override
            public void onUploadLocalException(ClientException clientException) {
                dismissDialog();
                clientException.printStackTrace();
                SmartToast.showWarningToast(mActivity, "上传失败请重新上传", 0);
            }

            @Override
            public void onUploadServerException(String s1, String s2, String s3, String s4) {
                dismissDialog();
                SmartToast.showWarningToast(mActivity, "上传失败请重新上传", 0);
            }
        });
    }

    /**
     * Saves the certification with the OCR name and number, the constant 0, and the back and front
     * URLs, in that order. On success it starts MainV2Activity with NEW_TASK and CLEAR_TASK flags,
     * so the existing task is cleared, and then finishes this screen.
     */
    private void showCertificationSaveNew() {
        ApiClientNew.getApiAdapter().showCertificationSaveNew(mRealname, mIdentityNumber, 0, mBackFileUrl, mFrontFileUrl).enqueue(new CustomCallback<ResponseBody>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                startActivity(new Intent(mActivity, MainV2Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
    }

    /**
     * Set just before the Alipay verification opens. onResume consumes it once to start the result
     * check when the user comes back.
     */
    private boolean isStartAuthentication = false;

    private void getAlipayAuthenticationUrl() {
        // User id from preferences, with -1 when none is stored. It is sent as a string, so a
        // missing id is sent as "-1".
        int currentUserId = SharedPreferencesUtils.getIntValue(mActivity,
                "sp_user_info", "key_user_id", -1);
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().getAlipayAuthenticationUrl("android", mRealname,
                mIdentityNumber, currentUserId + "").enqueue(new CustomCallback<AlipayEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<AlipayEntity> call, Response<AlipayEntity> response) {
                DialogUtils.dismissLoadingDialog();
                AlipayEntity body = response.body();
                // The flag is set before doVerify, so the onResume that follows the return from
                // Alipay sees it as true.
                isStartAuthentication = true;
                Log.e(TAG,"isStartAuthentication====="+isStartAuthentication);
                AliPayUtils.doVerify(mActivity, body.getCertifyUrl());
            }
        });
    }

    /**
     * Clears the flag before calling getUserDetails, so later resumes do not query again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG,"isStartAuthentication="+isStartAuthentication);
        if (isStartAuthentication) {
            isStartAuthentication=false;
            Log.e(TAG,"getUserDetails()");
            getUserDetails();
        }
    }

    /**
     * Fetches the current user to get its numeric id, then passes that id as a string to
     * queryResult.
     */
    private void getUserDetails() {
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().currentUserDetail().enqueue(new CustomCallback<ItemUserDetail>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                DialogUtils.dismissLoadingDialog();
                int id = response.body().getId();
                queryResult(String.valueOf(id));
            }
        });
    }

    /**
     * Stores certifyResult in preferences whether it is true or false. Only a true result goes on
     * to save the certification and navigate away; a false one just shows a failure toast.
     */
    private void queryResult(String userId) {
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().queryResult(userId).enqueue(new CustomCallback<ResultEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ResultEntity> call, Response<ResultEntity> response) {
                DialogUtils.dismissLoadingDialog();
                ResultEntity body = response.body();
                boolean certifyResult = body.isCertifyResult();
                SharedPreferencesUtils.putBooleanValue(mActivity, "sp_certify_result", "key_certify_result", certifyResult);
                if(certifyResult){
                    ToastUtils.showToastCentrally(mActivity,"认证成功");

                    showCertificationSaveNew();
                }else{
                    ToastUtils.showToastCentrally(mActivity,"认证失败");
                }
            }
        });
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_authen;
    }


    /**
     * Created on first use and reused for the OCR request and the uploads. It is separate from the
     * DialogUtils loading dialog used by the later calls.
     */
    private LoadingDialog dialog;

    public void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.show();
    }

    /**
     * Safe to call when the dialog was never created or is already hidden.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Sets both the disabled background and clickable=false, so the button gives no click callback
     * until both images are present.
     */
    private void setUnableSubmit() {
        rlBtn.setBackgroundResource(R.mipmap.register_unbtn);
        rlBtn.setClickable(false);
    }

    /**
     * Switches to the enabled background and restores clicks on the submit button.
     */
    private void setAbleSubmit() {
        rlBtn.setBackgroundResource(R.mipmap.register_btn);
        rlBtn.setClickable(true);
    }

    @OnClick(R.id.iv_toolbar_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
        }
    }

}
