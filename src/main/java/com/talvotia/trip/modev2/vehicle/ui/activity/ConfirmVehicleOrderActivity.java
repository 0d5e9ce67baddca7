/*
 * Shows a rental quote for one vehicle, lets the user pick a package, a deposit mode (waived
 * through a pay-score authorisation, or paid), a coupon and a payment channel, then moves the
 * order forward through the presenter. initView asks for the quote and the user's current rental,
 * and the callbacks getCarOrderRentPre and getUeList fill fields that the pricing and submission
 * code read later. Submitting either requests a pay-score order first or goes straight to a
 * pre-pay order id, which then hands payment to a WeChat mini program or to the presenter's Alipay
 * calls. Payment finishes outside the app, so onResume uses two one-shot flags to query each
 * result once when the user returns.
 */
package com.talvotia.trip.modev2.vehicle.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.trip.R;
import com.talvotia.trip.base.SmartToast;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.base.dialog.MessageCenterDialog;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.entity.AppSetBean;
import com.talvotia.trip.entity.CarOrderRentPreBean;
import com.talvotia.trip.entity.PayOrderIdBean;
import com.talvotia.trip.entity.ReletEntity;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.entity.RentOrderEntity;
import com.talvotia.trip.entity.TlWxBean;
import com.talvotia.trip.entity.WXScoreOrderBean;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.me.ui.activity.MyVehicleActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.SelectCouponActivity;
import com.talvotia.trip.modev2.vehicle.contract.ConfirmVehicleOrderContract;
import com.talvotia.trip.modev2.vehicle.presenter.ConfirmVehicleOrderPresenter;
import com.talvotia.trip.modev2.vehicle.ui.adapter.VehiclePackageAdapter;
import com.talvotia.trip.util.BigDecimalUtil;
import com.talvotia.trip.util.GlideUtil;
import com.talvotia.trip.util.NumUtil;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

//确认租车订单
public class ConfirmVehicleOrderActivity extends BaseMVPActivity implements ConfirmVehicleOrderContract.ConfirmVehicleOrderView {

    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.storeName)
    TextView mStoreName;
    @BindView(R.id.specPhoto)
    ImageView mSpecPhoto;
    @BindView(R.id.specName)
    TextView mSpecName;
    @BindView(R.id.ueSn)
    TextView mUeSn;
    @BindView(R.id.lowestPrice)
    TextView mLowestPrice;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.packagePrice)
    TextView mPackagePrice;
    @BindView(R.id.deposit_layout)
    View mDepositLayout;
    @BindView(R.id.deposit)
    TextView mDeposit;
    @BindView(R.id.selectDeposit)
    TextView mSelectDeposit;
    @BindView(R.id.bottom_layout)
    View mBottomLayout;
    @BindView(R.id.select_free_deposit_iv)
    ImageView mSelectFreeDepositIv;
    @BindView(R.id.select_deposit_iv)
    ImageView mSelectDepositIv;
    @BindView(R.id.coupon_tv)
    TextView mCouponTv;
    @BindView(R.id.paymentPrice)
    TextView mPaymentPrice;
    @BindView(R.id.WX_SelectorImageView)
    ImageView mWXSelectorImageView;
    @BindView(R.id.ZFB_SelectorImageView)
    ImageView mZFBSelectorImageView;
    @BindView(R.id.allPrice)
    TextView mAllPrice;

    /**
     * Vehicle code from the "ueSn" intent extra; it is sent with the quote request, the Alipay
     * first-rental call and the mini-program payload.
     */
    private String mUeSnStr;
    /**
     * Deposit-free order number of the user's existing rental, filled by getUeList and used only
     * on renewal paths; a renewal submitted before getUeList answers carries the empty default.
     */
    private String mFreeOrderNo = "";
    private ConfirmVehicleOrderPresenter mPresenter;
    /**
     * Packages from the quote; null until getCarOrderRentPre runs, which is why the click, result
     * and pricing handlers check for null or empty before indexing.
     */
    private List<CarOrderRentPreBean.PackageListBean> mPackageList;
    /**
     * Index into mPackageList; it stays 0 until the user taps a package, so the first package is
     * the default selection.
     */
    private int mVehiclepackageSelectedIndex = 0;
    /**
     * Pay-score order number from getWXScoreOrder; onResume, the cancel calls and first-rental
     * submissions with the deposit waived read it.
     */
    private String mWxOrderNo;
    /**
     * Set by getVehiclePrePayOrderId and polled in onResume; Long.parseLong throws
     * NumberFormatException if the charge order id is not a plain integer.
     */
    private long merchantOrderNo;
    private ItemUserDetail mItemUserDetail;
    /**
     * Set once payment has been handed off, so the next onResume polls the result exactly once and
     * clears it.
     */
    private boolean payFlag = false;
    /**
     * 1 after a pay-score request was sent; onResume queries the authorisation result once and
     * resets it to 0.
     */
    private int exemptDepositPay = 0;
    private BasePopupView mPopupView;
    /**
     * 1 means the deposit is waived and 0 means it is paid; getCarOrderRentPre overwrites this
     * default from the first package.
     */
    private int selectFreeType = 1;
    private CarOrderRentPreBean mData;
    /**
     * 3 selects the WeChat mini-program path and 2 the Alipay path, matching the WX_click and
     * ZFB_click handlers; it is also sent as payChannelId.
     */
    private int selectPaymentType = 3;
    /**
     * Coupon state; it starts empty and zero, is set only by onActivityResult, and is cleared
     * whenever another package is tapped.
     */
    private String couponId = "";
    private double couponAmount = 0;
    private String couponAmountName = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .addTag("PicAndColor")
                .init();
        // The toolbar back arrow simply finishes the screen without any cancel call.
        mToolbar.setNavigationOnClickListener(view -> finish());
        // The content stays hidden until a non-null quote arrives, so a null quote leaves the
        // screen blank with only the toolbar.
        mRootView.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getOrderStatus() == 1 on this parsed user detail selects the first-rental paths
        // everywhere below, and getPackageType() gates submission.
        mItemUserDetail = new Gson().fromJson(mUserInfoJson, ItemUserDetail.class);

        mUeSnStr = getIntent().getStringExtra("ueSn");
        mPresenter = new ConfirmVehicleOrderPresenter(this);
        // The presenter is started before any request is made through it.
        mPresenter.onStart();
        mPresenter.showCarOrderRentPre(mUeSnStr);

        //获取用户电池信息
        mPresenter.showUeList();
    }

    //门店信息/车架信息/车架名称套餐列表
    @Override
    public void getCarOrderRentPre(CarOrderRentPreBean data) {
        if (data == null) {
            return;
        }
        mData = data;
        mRootView.setVisibility(View.VISIBLE);
        mBottomLayout.setVisibility(View.VISIBLE);

        mStoreName.setText(data.getStoreName() + "");
        GlideUtil.setImageUrl(data.getSpecPhoto(), mSpecPhoto);
        mSpecName.setText(data.getSpecName() + "");
        mUeSn.setText("车辆编码：" + data.getUeSn());
        mLowestPrice.setText(NumUtil.customFormat00(data.getLowestPrice()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mPackageList = data.getPackageList();
        // The adapter receives the current index so it can highlight the selected package.
        VehiclePackageAdapter adapter = new VehiclePackageAdapter(R.layout.item_vehiclepackage_layout, mPackageList, mVehiclepackageSelectedIndex);
        mRecyclerView.setAdapter(adapter);
        // On a package tap the deposit mode is recomputed for the new package, the coupon is
        // dropped, and both totals are rewritten.
        adapter.setOnListener((view, position, bean) -> {
            mVehiclepackageSelectedIndex = position;
            //免押金开关 1=开 0=关 押金=0时 为0
            if (mPackageList.get(mVehiclepackageSelectedIndex).getFreeDepositFlag() == 1
                    && mPackageList.get(mVehiclepackageSelectedIndex).getDeposit() > 0) {
                selectFreeType = 1;
                mDepositLayout.setVisibility(View.VISIBLE);
            } else {
                selectFreeType = 0;
                mDepositLayout.setVisibility(View.GONE);
            }
            mPackagePrice.setText(NumUtil.customFormat00(mPackageList.get(mVehiclepackageSelectedIndex).getPackagePrice()));
            mDeposit.setText("￥" + NumUtil.customFormat00(mPackageList.get(mVehiclepackageSelectedIndex).getDeposit()));
            // showDepositFree runs while the old coupon is still set, so the totals are written
            // again below after couponAmount has been reset to 0.
            showDepositFree(selectFreeType);
            adapter.setVehiclepackageSelected(mVehiclepackageSelectedIndex);
            // A coupon is picked per package (SelectCouponActivity gets storePackageId), so it
            // cannot carry over to another package.
            couponId = "";
            couponAmount = 0;
            couponAmountName = "";
            if (mPackageList == null || mPackageList.size() == 0) {
                showError("暂无套餐,请联系客服添加套餐");
                return;
            }
            CarOrderRentPreBean.PackageListBean bean1 = mPackageList.get(mVehiclepackageSelectedIndex);
            if (selectFreeType == 1) {
                mSelectDeposit.setText("￥0.00");
                // The total excludes any owed amount while the payment line adds it; for example
                // package 99, owed 10 and coupon 5 give a total of 94 and a payment of 104.
                mAllPrice.setText("¥" + BigDecimalUtil.sub(bean1.getPackagePrice(), couponAmount, 2));
                mPaymentPrice.setText("¥" + BigDecimalUtil.sub(mData.getOweAmount() != 0 ? BigDecimalUtil.add(mData.getOweAmount(), bean1.getPackagePrice()) : bean1.getPackagePrice(), couponAmount, 2));
            } else {
                mSelectDeposit.setText("¥" + NumUtil.customFormat00(bean1.getDeposit()));
                mAllPrice.setText("¥" + BigDecimalUtil.sub(BigDecimalUtil.add(bean1.getPackagePrice(), bean1.getDeposit()), couponAmount, 2));
                mPaymentPrice.setText("¥" + BigDecimalUtil.sub(mData.getOweAmount() != 0 ? BigDecimalUtil.add(mData.getOweAmount(), BigDecimalUtil.add(bean1.getPackagePrice(), bean1.getDeposit())) : BigDecimalUtil.add(bean1.getPackagePrice(), bean1.getDeposit()), couponAmount, 2));
            }
            // The coupon label is blanked to match the cleared coupon.
            mCouponTv.setText("");
        });
        // With no packages the screen is shown but no price or deposit mode is set.
        if (mPackageList == null || mPackageList.size() == 0) {
            return;
        }
        //免押金开关 1=开 0=关 押金=0时 为0
        if (mPackageList.get(mVehiclepackageSelectedIndex).getFreeDepositFlag() == 1 &&
                mPackageList.get(mVehiclepackageSelectedIndex).getDeposit() > 0) {
            selectFreeType = 1;
            mDepositLayout.setVisibility(View.VISIBLE);
        } else {
            selectFreeType = 0;
            mDepositLayout.setVisibility(View.GONE);
        }
        mPackagePrice.setText(NumUtil.customFormat00(mPackageList.get(mVehiclepackageSelectedIndex).getPackagePrice()));
        mDepositLayout.setVisibility(selectFreeType == 1 ? View.VISIBLE : View.GONE);       //是否显示免押金选项
        mDeposit.setText("￥" + NumUtil.customFormat00(mPackageList.get(mVehiclepackageSelectedIndex).getDeposit()));

        // Initial totals are computed with no coupon and also set the deposit checkbox icons.
        showDepositFree(selectFreeType);
    }

    //获取免押订单号
    @Override
    public void getWXScoreOrder(WXScoreOrderBean entity) {
        // The order number is stored before the checks below, so the cancel calls can use it even
        // when the request is never sent.
        mWxOrderNo = entity.getOrderNo();
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
        int wxSdkVersion = api.getWXAppSupportAPI();
        //微信版本过低时不支持支付分
        if (wxSdkVersion >= 620889344) {
            // Without a server signature the request cannot be built, so an error is shown
            // instead.
            if (entity.getSign() != null) {
                WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
                req.businessType = "wxpayScoreUse";
                try {
                    // The query carries the server-signed fields in the order mch_id, package,
                    // timestamp, nonce_str, sign_type, sign, each URL-encoded; if encoding threw,
                    // req.query would stay unset but the request would still be sent.
                    String query = "mch_id=" + URLEncoder.encode(entity.getMchId(), "utf-8")
                            + "&package=" + URLEncoder.encode(entity.getPackageX(), "utf-8")
                            + "&timestamp=" + URLEncoder.encode(entity.getTimestamp(), "utf-8")
                            + "&nonce_str=" + URLEncoder.encode(entity.getNonceStr(), "utf-8")
                            + "&sign_type=" + URLEncoder.encode(entity.getSignType(), "utf-8")
                            + "&sign=" + URLEncoder.encode(entity.getSign());
                    req.query = query;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                req.extInfo = "{\"miniProgramType\": 0}";
                api.sendReq(req);
                // The flag is set only after sendReq, so onResume queries the authorisation result
                // only when a request actually went out.
                exemptDepositPay = 1;
            } else {
                showError("数据异常");
            }
        } else {
            showError("请升级微信版本");
        }
    }

    //获取有效订单号
    @Override
    public void getVehiclePrePayOrderId(PayOrderIdBean result) {
        merchantOrderNo = Long.parseLong(result.getChargeProductOrderId());
        // Type 3 builds a JSON payload and opens a mini program to pay; any other type hands
        // payment to the presenter.
        if (selectPaymentType == 3) {
            try {
                TlWxBean entity = new TlWxBean();
                // The app's own versionCode is read from the package manager;
                // NameNotFoundException skips the rest of this branch.
                entity.version = "" + MyApplication.appContext.getPackageManager().getPackageInfo(MyApplication.appContext.getPackageName(), 0).versionCode;
                entity.AppName = "QiHuanUser";
                entity.Authorization =  MyApplication.getToken();
                entity.platform = "android";
                entity.userChannelKey =  MyApplication.CHANNEL_NAME;
                entity.productId = mPackageList.get(mVehiclepackageSelectedIndex).getProductId() + "";
                entity.payChannelId = selectPaymentType + "";
                entity.depositAmountStr = mPackageList.get(mVehiclepackageSelectedIndex).getDeposit() + "";
                entity.count = "1";
                entity.couponId = couponId;
                // The amount is read back from the displayed payment text with "¥" removed, so the
                // text format set by the pricing code decides what is sent; for example "¥104"
                // sends 104.
                entity.amount = mPaymentPrice.getText().toString().trim().replaceAll("¥", "");
                entity.carUeSn = mUeSnStr;
                entity.packageName = mPackageList.get(mVehiclepackageSelectedIndex).getPackageName();
                // orderStatus 1 is sent as a first payment and anything else as a renewal.
                entity.orderType = mItemUserDetail.getOrderStatus() == 1 ? "FirstPay" : "Renwal";
                entity.firm = "UUhDWA==";
                entity.chargeProductOrderId = result.getChargeProductOrderId();
                entity.rentOrderId = result.getRentOrderId();
                String orderNo = "";
                // A first rental sends the pay-score order only when the deposit is waived, while
                // a renewal always sends mFreeOrderNo whatever the deposit mode.
                if (mItemUserDetail.getOrderStatus() == 1) {
                    orderNo = selectFreeType == 1 ? mWxOrderNo : "";
                } else {
                    orderNo = mFreeOrderNo;
                }
                entity.depositFreeOrderNo = orderNo;
                entity.rentType = "1";
                // The whole entity is serialized with Gson and appended after "?payJson=" in the
                // mini-program path.
                String shareData = new Gson().toJson(entity);

                final IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
                // Returning here also skips setting payFlag, so onResume will not poll a payment
                // that never started.
                if (!api.isWXAppInstalled()) {
                    SmartToast.showWarningToast(mActivity, "无法支付 , 请安装微信", Toast.LENGTH_SHORT);
                    return;
                }
                launchMiniProgramReq.userName = result.getWeChartId();
                launchMiniProgramReq.path = result.getJumpPath() + "?payJson=" + shareData;
                launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                // Clients below this API level cannot open the mini program; the user is warned
                // and payFlag stays unset.
                if (api.getWXAppSupportAPI() < 0x22000001) {
                    SmartToast.showWarningToast(mActivity, "无法支付 , 请更新微信到最新版本", Toast.LENGTH_SHORT);
                    return;
                } else if (api.openWXApp()) {
                    api.sendReq(launchMiniProgramReq);
                } else {
                    SmartToast.showWarningToast(mActivity, "无法支付 , 无法打开微信客户端", Toast.LENGTH_SHORT);
                    return;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Alipay path: a first rental goes to showVehicleRentPayOrder with the pay-score order
            // when waived, and a renewal goes to showRenewalTopup with mFreeOrderNo when waived.
            if (mItemUserDetail.getOrderStatus() == 1) {
                mPresenter.showVehicleRentPayOrder(mUeSnStr,
                        mPackageList.get(mVehiclepackageSelectedIndex).getProductId(),
                        selectPaymentType, mPackageList.get(mVehiclepackageSelectedIndex).getDeposit(), "1", couponId,
                        result.getChargeProductOrderId(), result.getRentOrderId(), selectFreeType == 1 ? mWxOrderNo : "");
            } else {
                mPresenter.showRenewalTopup(mPackageList.get(mVehiclepackageSelectedIndex).getProductId(), selectPaymentType
                        , "1", couponId, result.getChargeProductOrderId(), result.getRentOrderId(), selectFreeType == 1 ? mFreeOrderNo : "");
            }
        }
        // Setting this lets onResume poll merchantOrderNo once the user comes back from the
        // external payment app.
        payFlag = true;
    }

    //拉起支付宝支付
    @Override
    public void getVehicleRentPayOrder(RentOrderEntity result) {
        try {
            // The pay string is passed as the qrcode parameter of an alipayqr URI; if no app
            // handles it, startActivity throws and a toast asks the user to install Alipay.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("alipayqr://platformapi/startapp?saId=10000007&qrcode=" + result.getPayString())));
        } catch (Exception e) {
            SmartToast.showWarningToast(mActivity, "打开失败,检测未安装支付宝,请安装支付宝", Toast.LENGTH_SHORT);
        }
    }

    //获取订单是否支付了
    @Override
    public void getPayResult(String result) {
        // On success the user is sent to their vehicle list and this screen finishes so Back does
        // not return to a paid order.
        if (result.equalsIgnoreCase("SUCCESS")) {
            startActivity(new Intent(mActivity, MyVehicleActivity.class));
            finish();
        } else {
            // Any result other than SUCCESS (case-insensitive) on a first rental with the deposit
            // waived also cancels the pay-score order held in mWxOrderNo, so a failed first rental
            // does not keep a deposit-free authorisation open.
            if (mItemUserDetail.getOrderStatus() == 1 && selectFreeType == 1) {
                mPresenter.showWxScoreOrderCancel(mWxOrderNo);
            }
            showError("交易失败");
        }
    }

    //续费支付
    @Override
    public void getRenewalTopup(ReletEntity entity) {
        try {
            // Same hand-off as getVehicleRentPayOrder, using the renewal pay string.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("alipayqr://platformapi/startapp?saId=10000007&qrcode=" + entity.getPayString())));
        } catch (Exception e) {
            SmartToast.showWarningToast(mActivity, "打开失败,检测未安装支付宝,请安装支付宝", Toast.LENGTH_SHORT);
        }
    }

    //获取用户电池信息
    @Override
    public void getUeList(RentBatteryInfoEntity.Data5Bean data) {
        // Stores the existing rental's deposit-free order number for renewal submissions.
        mFreeOrderNo = data.getRentOrderEntity().getFreeOrderNo();
    }

    @Override
    public void success(int what) {
        // 1 continues to the pre-pay order id, the same call commit makes directly when no
        // pay-score order is needed, and -1 cancels the pay-score order.
        switch (what) {
            case 1:
                //是否下单
                mPresenter.showVehiclePrePayOrderId();
                break;
            case -1:
                mPresenter.showWxScoreOrderCancel(mWxOrderNo);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pay-score result is checked before the payment result, and each flag is cleared
        // after one query so later resumes do not query again.
        if (exemptDepositPay == 1) {
            mPresenter.showWXScoreOrderResult(mWxOrderNo);
            exemptDepositPay = 0;
        }
        if (payFlag) {
            mPresenter.showPayResult(merchantOrderNo);
            payFlag = false;
        }
    }

    //押金是否抵扣显示后续费用
    private void showDepositFree(int type) {
        // The guard stops an index into an empty list; it also covers the call at the end of
        // initial setup.
        if (mPackageList == null || mPackageList.size() == 0) {
            showError("暂无套餐,请联系客服添加套餐");
            return;
        }
        CarOrderRentPreBean.PackageListBean bean = mPackageList.get(mVehiclepackageSelectedIndex);
        // Waived mode shows a zero deposit and leaves it out of both totals; paid mode adds it, so
        // package 99, deposit 300, no debt and no coupon give 99 waived and 399 paid.
        if (type == 1) {
            mSelectFreeDepositIv.setImageResource(R.drawable.ic_check_v2);
            mSelectDepositIv.setImageResource(R.drawable.ic_uncheck_v2);
            mSelectDeposit.setText("￥0.00");
            mAllPrice.setText("¥" + BigDecimalUtil.sub(bean.getPackagePrice(), couponAmount, 2));
            mPaymentPrice.setText("¥" + BigDecimalUtil.sub(mData.getOweAmount() != 0 ? BigDecimalUtil.add(mData.getOweAmount(), bean.getPackagePrice()) : bean.getPackagePrice(), couponAmount, 2));
        } else {
            mSelectFreeDepositIv.setImageResource(R.drawable.ic_uncheck_v2);
            mSelectDepositIv.setImageResource(R.drawable.ic_check_v2);
            mSelectDeposit.setText("¥" + NumUtil.customFormat00(bean.getDeposit()));
            mAllPrice.setText("¥" + BigDecimalUtil.sub(BigDecimalUtil.add(bean.getPackagePrice(), bean.getDeposit()), couponAmount, 2));
            mPaymentPrice.setText("¥" + BigDecimalUtil.sub(mData.getOweAmount() != 0 ? BigDecimalUtil.add(mData.getOweAmount(), BigDecimalUtil.add(bean.getPackagePrice(), bean.getDeposit())) : BigDecimalUtil.add(bean.getPackagePrice(), bean.getDeposit()), couponAmount, 2));
        }
    }

    @OnClick({R.id.WX_click, R.id.ZFB_click, R.id.select_free_deposit_btn, R.id.select_deposit_btn, R.id.package_tips_btn, R.id.commit_btn, R.id.coupon_tv})
    public void onViewClicked(View view) {
        // Every click, even a payment-method choice, is refused while there are no packages.
        if (mPackageList == null || mPackageList.size() == 0) {
            showError("暂无套餐,请联系客服添加套餐");
            return;
        }
        switch (view.getId()) {
            case R.id.WX_click:
                selectPaymentType = 3;
                mWXSelectorImageView.setImageResource(R.mipmap.register_select);
                mZFBSelectorImageView.setImageResource(R.mipmap.register_unselect);
                break;
            case R.id.ZFB_click:
                selectPaymentType = 2;
                mWXSelectorImageView.setImageResource(R.mipmap.register_unselect);
                mZFBSelectorImageView.setImageResource(R.mipmap.register_select);
                break;
            case R.id.select_free_deposit_btn:
                selectFreeType = 1;
                showDepositFree(selectFreeType);
                break;
            case R.id.select_deposit_btn:
                selectFreeType = 0;
                showDepositFree(selectFreeType);
                break;
            case R.id.package_tips_btn:
                // Any open tips popup is dismissed first, so only one is ever shown.
                if (mPopupView != null) {
                    mPopupView.dismiss();
                }
                // The charge description comes from the cached "AppSet" JSON; when it is empty the
                // tap does nothing.
                String json = SPUtils.getInstance().getString("AppSet");
                if (!StringUtils.isEmptys(json)) {
                    AppSetBean.QhcxAppSettingsBean mBean = new Gson().fromJson(json, AppSetBean.QhcxAppSettingsBean.class);
                    MessageCenterDialog dialog = new MessageCenterDialog(mActivity, "套餐收费说明", mBean.getPackageChargeDesc(), false);
                    mPopupView = new XPopup.Builder(mActivity)
                            .atView(new View(mActivity))
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss() {
                                    super.onDismiss();
                                    // Clearing the field on dismiss lets the next tap open a new
                                    // popup instead of dismissing a stale one.
                                    mPopupView = null;
                                }
                            })
                            .asCustom(dialog);
                    mPopupView.show();
                    // The dialog's own button closes the popup through the same dismiss path.
                    dialog.setListener(v -> mPopupView.dismiss());
                }
                break;
            case R.id.commit_btn:      //提交订单
                // A packageType of 2 blocks renting a vehicle until the battery rental ends.
                if (mItemUserDetail.getPackageType() == 2) {
                    showError("当前已租电池，请先退租电池再租车");
                    return;
                }
                // Only a first rental with the deposit waived needs a pay-score order first; every
                // other case goes straight to the pre-pay order id.
                if (mItemUserDetail.getOrderStatus() == 1) {
                    if (selectFreeType == 1) {
                        mPresenter.showWXScoreOrder(mPackageList.get(mVehiclepackageSelectedIndex).getProductId());
                    } else {
                        mPresenter.showVehiclePrePayOrderId();
                    }
                } else {
                    mPresenter.showVehiclePrePayOrderId();
                }
                break;
            case R.id.coupon_tv:
                // The picker gets the package and store ids, and its result is matched by request
                // code 5376 in onActivityResult.
                startActivityForResult(new Intent(mActivity, SelectCouponActivity.class)
                                .putExtra("storePackageId", "" + mPackageList.get(mVehiclepackageSelectedIndex).getProductId())
                                .putExtra("storeId", "" + mData.getStoreId())
                        , 5376);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelling the picker keeps the previous coupon.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5376:
                    couponId = data.getStringExtra("couponId");
                    couponAmount = data.getDoubleExtra("couponAmount", 0);
                    couponAmountName = data.getStringExtra("couponAmountName");
                    if (mPackageList == null || mPackageList.size() == 0) {
                        showError("暂无套餐,请联系客服添加套餐");
                        return;
                    }
                    // The totals use the same formulas as showDepositFree, now with the new
                    // coupon, without touching the deposit checkbox icons.
                    mPackagePrice.setText(NumUtil.customFormat00(mPackageList.get(mVehiclepackageSelectedIndex).getPackagePrice()));
                    CarOrderRentPreBean.PackageListBean bean = mPackageList.get(mVehiclepackageSelectedIndex);
                    if (selectFreeType == 1) {
                        mSelectDeposit.setText("￥0.00");
                        mAllPrice.setText("¥" + BigDecimalUtil.sub(bean.getPackagePrice(), couponAmount, 2));
                        mPaymentPrice.setText("¥" + BigDecimalUtil.sub(mData.getOweAmount() != 0 ? BigDecimalUtil.add(mData.getOweAmount(), bean.getPackagePrice()) : bean.getPackagePrice(), couponAmount, 2));
                    } else {
                        mSelectDeposit.setText("¥" + NumUtil.customFormat00(bean.getDeposit()));
                        mAllPrice.setText("¥" + BigDecimalUtil.sub(BigDecimalUtil.add(bean.getPackagePrice(), bean.getDeposit()), couponAmount, 2));
                        mPaymentPrice.setText("¥" + BigDecimalUtil.sub(mData.getOweAmount() != 0 ? BigDecimalUtil.add(mData.getOweAmount(), BigDecimalUtil.add(bean.getPackagePrice(), bean.getDeposit())) : BigDecimalUtil.add(bean.getPackagePrice(), bean.getDeposit()), couponAmount, 2));
                    }
                    // The label shows "-¥" followed by the coupon name, or nothing when the name
                    // is empty.
                    mCouponTv.setText(!couponAmountName.equals("") ? "-¥" + couponAmountName : "");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getChildContentViewId() {
        // Layout used for the screen's content view.
        return R.layout.activity_confirmvehicleorder;
    }
}
