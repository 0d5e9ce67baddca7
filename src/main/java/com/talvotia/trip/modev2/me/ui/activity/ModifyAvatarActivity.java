/*
 * Lets the user view and replace their avatar. The presenter is created in initView; each onResume
 * asks it for the user details, which arrive in getUserDetails to be stored and shown. The button
 * checks permissions and opens a one-photo picker. The chosen file is uploaded through
 * OSSUploadHelper, and on upload success the presenter is told to update the head image using the
 * path that uploadImage returned. The presenter's success(1) shows the local file and reloads the
 * details. Tapping the image opens a full-screen viewer for the stored head URL.
 */
package com.talvotia.trip.modev2.me.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.SmartToast;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.base.activity.PhotoViewActivity;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.me.contract.ModifyAvatarContract;
import com.talvotia.trip.modev2.me.presenter.ModifyAvatarPresenter;
import com.talvotia.trip.util.GlideUtil;
import com.talvotia.trip.util.OSSUploadHelper;
import com.talvotia.trip.util.PermissionUtils;
import com.talvotia.trip.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class ModifyAvatarActivity extends BaseMVPActivity implements ModifyAvatarContract.ModifyAvatarView {
    /**
     * Request code that links the picker launch to its result in onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTO = 111;
    /**
     * Set when the delayed uploadImage call returns; onUploadSuccess passes it to the presenter.
     */
    private String mImgPath;
    private ModifyAvatarPresenter mPresenter;
    private ItemUserDetail mItemUserDetail;

    @BindView(R.id.img)
    ImageView mImg;
    /**
     * Kept so that success() can show the picked local file.
     */
    private ArrayList<String> selectedImagesList;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(true).init();
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPresenter = new ModifyAvatarPresenter(this);
        mPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the photo picker.
        mPresenter.showUserDetails();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker with at least one photo starts an upload. A cancelled
        // pick or an empty selection shows no dialog and does nothing.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            if (BGAPhotoPickerActivity.getSelectedPhotos(data) != null &&
                    BGAPhotoPickerActivity.getSelectedPhotos(data).size() != 0) {
                showDialog();
                setOSSUpload(BGAPhotoPickerActivity.getSelectedPhotos(data));
            }
        }
    }

    /**
     * 阿里云上传
     */
    private void setOSSUpload(ArrayList<String> selectedImagesList) {
        this.selectedImagesList = selectedImagesList;
        OSSUploadHelper ossUploadHelper = new OSSUploadHelper();
        // The upload starts 50 ms later through a Handler on this thread, and only the first
        // selected path is uploaded.
        new Handler().postDelayed(() -> mImgPath = OSSUploadHelper.uploadImage(selectedImagesList.get(0)), 50);
        ossUploadHelper.setOnOSSListener(new OSSUploadHelper.onOSSListener() {
            @Override
            public void onUploadProgressCallback(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged; the UI shows the dialog without progress.
                Log.d("setOSSUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }

            @Override
            public void onUploadSuccess(String requestGuid, String objectPath) {
                mPresenter.showUpdateHead(mImgPath);
            }

            @Override
            public void onUploadLocalException(ClientException exception) {
                // Both failure paths close the dialog and show the same warning, so the user can
                // simply pick again.
                dismissDialog();
                exception.printStackTrace();
                SmartToast.showWarningToast(mActivity, "上传失败请重新上传", Toast.LENGTH_SHORT);
            }

            @Override
            public void onUploadServerException(String errorCode, String requestId, String hostId, String ecCode) {
                dismissDialog();
                SmartToast.showWarningToast(mActivity, "上传失败请重新上传", Toast.LENGTH_SHORT);
            }
        });
    }


    @Override
    public void success(int flag) {
        // Only flag 1 updates the UI. The local selected file is shown first, then the user
        // details are reloaded so the preview uses the new head image URL.
        if (flag == 1) {
            showSuccess("个人头像上传成功");
            GlideUtil.setImageUrlPlaceholder(selectedImagesList.get(0),mImg, R.drawable.ic_big_picture_default_avatar);
            mPresenter.showUserDetails();
        }
    }

    @OnClick({R.id.btn, R.id.img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The picker opens only from the callback passed to checkPermissions, with camera
                // and external storage read and write requested.
                PermissionUtils.checkPermissions(mActivity, () -> {
                    // Photos taken with the camera are saved in an "ImgPic" folder at the root of
                    // external storage.
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "ImgPic");
                    // maxChooseCount(1) is why only index 0 of the selection is used later.
                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(mActivity)
                            .cameraFileDir(takePhotoDir)
                            .maxChooseCount(1)
                            .selectedPhotos(null)
                            .pauseOnScroll(false)
                            .build();
                    startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.img:
                // The preview is only available when the loaded user details have a head image.
                String headUrl = mItemUserDetail == null ? null : mItemUserDetail.getHeadimgUrl();
                if (StringUtils.isEmptys(headUrl)) {
                    showError("请上传头像");
                    return;
                }
                // The viewer gets a one-item list and starts at position 0.
                ArrayList<String>data=new ArrayList<>();
                data.add(headUrl);
                startActivity(new Intent(mActivity, PhotoViewActivity.class)
                        .putExtra("ImagEventBean", data)
                        .putExtra("Position", 0));
                break;
        }
    }

    /**
     * 获取个人用户信息详情
     */
    @Override
    public void getUserDetails(ItemUserDetail mItemUserDetail) {
        // mItemUserDetail stays null until the first call, and taps on the image before then show
        // the upload prompt.
        this.mItemUserDetail = mItemUserDetail;
        GlideUtil.setImageUrlPlaceholder(mItemUserDetail.getHeadimgUrl(),mImg, R.drawable.ic_big_picture_default_avatar);
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_modifyavatar;
    }

}
