/*
 * Shows the refund QR code for a vehicle order, together with the store's photo, name and address,
 * and lets the user save the QR image to storage. initView reads the order id from the intent and
 * asks the presenter for the data. The presenter answers through getRefundQrCode, which draws the
 * code and fills in the store views. mQrImage links that callback to the save tap: until the
 * bitmap exists, tapping commit does nothing. Saving goes through a confirmation popup, then a
 * storage permission check, and only then writes the file.
 */
package com.talvotia.trip.modev2.vehicle.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.utils.DensityUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.base.dialog.MessageCenterDialog;
import com.talvotia.trip.entity.RefundQrCodeBean;
import com.talvotia.trip.modev2.vehicle.contract.FinishCarContract;
import com.talvotia.trip.modev2.vehicle.presenter.FinishCarPresenter;
import com.talvotia.trip.util.BitmapUtils;
import com.talvotia.trip.util.GlideUtil;
import com.talvotia.trip.util.PermissionUtils;
import com.talvotia.trip.util.QRCodeUtil;

public class FinishCarActivity extends BaseMVPActivity implements FinishCarContract.FinishCarView {

    @BindView(R.id.qr_code_iv)
    ImageView mQrCodeIv;
    @BindView(R.id.store_img)
    ImageView mStoreImg;
    @BindView(R.id.store_name)
    TextView mStoreName;
    @BindView(R.id.store_address)
    TextView mStoreAddress;
    /**
     * The confirmation popup that is showing now; its dismiss callback sets this back to null.
     */
    private BasePopupView mPopupView;

    /**
     * Null until getRefundQrCode has run, and the save branch checks it before doing anything.
     */
    private Bitmap mQrImage;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(false).init();
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The id is passed on as is, so a missing extra reaches the presenter as null.
        String carOrderId = getIntent().getStringExtra("carOrderId");
        // The presenter lives only in a local variable; it is not stored in a field of this
        // activity.
        FinishCarPresenter presenter = new FinishCarPresenter(this);
        presenter.onStart();
        presenter.showRefundQrCode(carOrderId);//请求数据
    }

    @Override
    public void getRefundQrCode(RefundQrCodeBean refundQrCodeBean) {
        // The name uses the current time in milliseconds, so each callback writes to a new file
        // name in that folder of external storage.
        String filePath = Environment.getExternalStorageDirectory() + "/qh-user/" + System.currentTimeMillis() + ".jpg";
        Bitmap logo = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher_round);
        // Width and height are both 80dp converted to pixels, which gives a square code.
        // QRCodeUtil receives the launcher icon, the file path and the target image view, and its
        // returned bitmap is kept for a later save.
        mQrImage = QRCodeUtil.createQRImage(refundQrCodeBean.getQrCode(), DensityUtil.dip2px(mActivity, 80f),
                DensityUtil.dip2px(mActivity, 80f), logo, filePath, mQrCodeIv);

        GlideUtil.setImageUrlPlaceholder(refundQrCodeBean.getStorePhoto(), mStoreImg, R.drawable.ic_site_placeholder);
        // Concatenating with "" turns the value into text, so a null name or address is displayed
        // as "null".
        mStoreName.setText(refundQrCodeBean.getStoreName() + "");
        mStoreAddress.setText(refundQrCodeBean.getStoreAddress() + "");
    }

    /**
     * Taps on store_address also arrive here but match no case, so only commit_btn has any effect.
     */
    @OnClick({R.id.commit_btn, R.id.store_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                // This stops a save from being offered before the QR bitmap exists.
                if (mQrImage == null) {
                    return;
                }
                MessageCenterDialog messageCenterDialog = new MessageCenterDialog(mActivity, "保存二维码",
                        "是否确认保存二维码到相册?", true);
                mPopupView = new XPopup.Builder(mActivity)
                        .atView(new View(mActivity))
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                mPopupView = null;
                            }
                        })
                        .asCustom(messageCenterDialog);
                mPopupView.show();
                // The listener is attached after show(). On confirmation, the save is passed as
                // the callback of PermissionUtils.checkPermissions for both storage permissions.
                messageCenterDialog.setListener(v -> {
                    PermissionUtils.checkPermissions(mActivity, () -> BitmapUtils.saveBitmap2file(mQrImage, mActivity)
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    // The popup is dismissed right away, without waiting for the permission
                    // result, and the dismiss callback then clears mPopupView.
                    mPopupView.dismiss();
                });
                break;
        }
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_finishcar;
    }
}
