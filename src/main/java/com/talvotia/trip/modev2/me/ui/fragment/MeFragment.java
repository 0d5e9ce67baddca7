/*
 * Shows the signed-in user's profile screen: a header with avatar, name, verification badge,
 * masked phone, balance, coupon count and current package, above a four-column grid of shortcut
 * entries. MePresenter is created in onViewCreated and refetches the user detail whenever the
 * fragment resumes or is shown again. The result comes back through getCurrentUserDetail, which
 * fills the header, caches the user in SPUtils and stores it in mData. Every click handler first
 * passes the login check and then requires mData. The battery and vehicle buttons instead set a
 * flag and refetch, and getCurrentUserDetail finishes their navigation from the fresh data.
 */
package com.talvotia.trip.modev2.me.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.BatteryInfoActivity;
import com.talvotia.trip.activity.CurrentRepairOrderDetailActivity;
import com.talvotia.trip.activity.OpinionActivity;
import com.talvotia.trip.activity.SettingsActivity;
import com.talvotia.trip.activity.ShoppingOrderListActivity;
import com.talvotia.trip.activity.UserInfoActivity;
import com.talvotia.trip.base.basebean.ShareItemBean;
import com.talvotia.trip.base.fragment.BaseMVPFragment;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.home.ui.activity.MyMessageV2Activity;
import com.talvotia.trip.modev2.me.contract.MeContract;
import com.talvotia.trip.modev2.me.presenter.MePresenter;
import com.talvotia.trip.modev2.me.ui.activity.CouponCenterActivity;
import com.talvotia.trip.modev2.me.ui.activity.MyInvitationActivity;
import com.talvotia.trip.modev2.me.ui.activity.MyVehicleActivity;
import com.talvotia.trip.modev2.me.ui.activity.OrderListActivity;
import com.talvotia.trip.modev2.me.ui.adapter.MeCommonFunctionAdapter;
import com.talvotia.trip.modev2.split_account.ui.activity.CouponListActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.LoadWebActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.MyAccountActivity;
import com.talvotia.trip.util.CommonHelper;
import com.talvotia.trip.util.GlideUtil;
import com.talvotia.trip.util.NumUtil;
import com.talvotia.trip.util.PermissionUtils;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的
 */
public class MeFragment extends BaseMVPFragment implements MeContract.MeView {
    /**
     * Icons for the shortcut grid. Index i pairs with mText[i], so mText must be at least as long
     * as this array. Each drawable id is also the key that the click switch in setMeCommonFunction
     * dispatches on, so every icon here must be unique.
     */
    private static final int[] mImageRes = new int[]{R.drawable.ic_dingdan,R.drawable.ic_shangcheng,R.drawable.ic_kefu,
            R.drawable.ic_yaoqing,R.drawable.ic_weixiu,R.drawable.ic_yuyueweixiu,R.drawable.ic_fankui};

    @BindView(R.id.user_img)
    ImageView mUserImg;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.attestation)
    ImageView mAttestation;
    @BindView(R.id.user_phone)
    TextView mUserPhone;
    @BindView(R.id.package_name)
    TextView mPackageName;
    @BindView(R.id.package_tips)
    TextView mPackageTips;
    @BindView(R.id.package_day_number)
    TextView mPackageDayNumber;
    @BindView(R.id.package_number)
    TextView mPackageNumber;
    @BindView(R.id.unlockBalance)
    TextView mUnlockBalance;
    @BindView(R.id.userCouponsNum)
    TextView mUserCouponsNum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private MeCommonFunctionAdapter mAdapter;

    private MePresenter mPresenter;
    /**
     * Latest user detail from the presenter. It is null until the first response arrives, and
     * every click handler refuses to go on while it is null, treating that as an expired login.
     */
    private ItemUserDetail mData;
    private final String[] mText = new String[]{"租赁订单","商城订单","客服中心","我的邀请","维修订单","预约维修订单","意见反馈"};

    /**
     * Backing list of the grid adapter. It holds the seven fixed entries plus, at most once, the
     * coupon-center entry that getCurrentUserDetail appends.
     */
    private List<ShareItemBean> mMeCommonFunctioBeans = new ArrayList<>();

    @Override
    protected int childLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before onResume or onHiddenChanged run, because both call it
        // without a null check.
        mPresenter = new MePresenter(this);
        mPresenter.onStart();
        // Switches Bluetooth on without prompting when the device has an adapter that is currently
        // off. A device with no adapter returns null here and skips this step.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null && false == mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
        setMeCommonFunction();
    }


    /**
     * A fragment that is hidden and shown by a transaction does not receive onResume again, so the
     * user detail is refetched here each time it becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPresenter.showCurrentUserDetail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.showCurrentUserDetail();
    }

    private void setMeCommonFunction() {

        // Builds the seven fixed entries from the parallel arrays. With four columns they lay out
        // as a row of four and a row of three, and an added coupon-center entry fills the second
        // row to four.
        for (int i = 0; i < mImageRes.length; i++) {
            mMeCommonFunctioBeans.add(new ShareItemBean(mImageRes[i],mText[i]));
        }

        GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new MeCommonFunctionAdapter(R.layout.item_mecommonfunction_layout, mMeCommonFunctioBeans);
        mRecyclerView.setAdapter(mAdapter);
        /** 添加事件 */
        mAdapter.setOnListener(bean -> {
            // The login check runs first. If it passes but no user detail has loaded yet, the
            // stored data is cleared and the user is sent back to log in.
            if (!CommonHelper.showLoginCheck(mActivity)) return;
            if (mData == null) {
                showError("登录失效,请重新登录");
                CommonHelper.showClearDataToLogin(mActivity);
                return;
            }
            // Dispatches on the icon drawable rather than on the position, so the appended
            // coupon-center entry is handled wherever it sits in the list.
            switch (bean.Image) {
                case R.drawable.ic_dingdan://租赁订单
                    startActivity(new Intent(mActivity, OrderListActivity.class));
                    break;
                case R.drawable.ic_shangcheng://商城订单
                    startActivity(new Intent(mActivity,ShoppingOrderListActivity.class).putExtra("index",0));
                    break;
                case R.drawable.ic_kefu://客服中心
                    startActivity(new Intent(mActivity,LoadWebActivity.class).putExtra("weburl","http://customer-service.example/serviceCenter/index.html"));
                    break;
                case R.drawable.ic_yuyueweixiu://预约维修
                    startActivity(new Intent(mActivity,CurrentRepairOrderDetailActivity.class).putExtra("type",1));
                    break;
                case R.drawable.ic_weixiu://维修
                    startActivity(new Intent(mActivity,CurrentRepairOrderDetailActivity.class).putExtra("type",0));
                    break;
                case R.drawable.ic_yaoqing://我的邀请
                    // Invitations open only when showCheckAttestation accepts the user's
                    // certification result; otherwise nothing starts here.
                    if (CommonHelper.showCheckAttestation(mActivity,mData.getCertifyResult())) {
                        startActivity(new Intent(mActivity,MyInvitationActivity.class));
                    }
                    break;
                case R.drawable.ic_lingquanzhongxin://领券中心
                    startActivity(new Intent(mActivity,CouponCenterActivity.class));
                    break;
                case R.drawable.ic_fankui://意见反馈
                    startActivity(new Intent(mActivity,OpinionActivity.class));
                    break;
            }
        });



    }

    @Override
    public void success(int status) {

    }

    @OnClick({R.id.my_message_btn, R.id.my_setting_btn,R.id.user_img,
            R.id.my_battery_btn, R.id.my_vehicle_btn, R.id.my_wallet_btn, R.id.my_coupon_btn})
    public void onClick(View view) {
        // Same guard as the grid listener: the login check, then a loaded mData.
        if (!CommonHelper.showLoginCheck(mActivity)) return;
        if (mData == null) {
            showError("登录失效,请重新登录");
            CommonHelper.showClearDataToLogin(mActivity);
            return;
        }
        switch (view.getId()) {
            case R.id.user_img://个人信息
                startActivity(new Intent(mActivity,UserInfoActivity.class));
                break;
            case R.id.my_message_btn://消息
                startActivity(new Intent(mActivity,MyMessageV2Activity.class));
                break;
            case R.id.my_setting_btn://设置
                startActivity(new Intent(mActivity,SettingsActivity.class));
                break;
            case R.id.my_battery_btn://电池详情
                // Battery and vehicle do not open directly. They raise a flag, show progress and
                // refetch the user detail, and getCurrentUserDetail then opens the screen or shows
                // an error based on the fresh order data.
                if (CommonHelper.showCheckAttestation(mActivity,mData.getCertifyResult())) {
                    isBatteryClick = true;
                    showLoadingProgress();
                    mPresenter.showCurrentUserDetail();
                }
                break;
            case R.id.my_vehicle_btn://车辆信息
                if (CommonHelper.showCheckAttestation(mActivity,mData.getCertifyResult())) {
                    isVehicleClick = true;
                    showLoadingProgress();
                    mPresenter.showCurrentUserDetail();
                }

                break;
            case R.id.my_wallet_btn://我的钱包
                if (CommonHelper.showCheckAttestation(mActivity,mData.getCertifyResult())) {
                    startActivity(new Intent(mActivity,MyAccountActivity.class));
                }
                break;
            case R.id.my_coupon_btn://优惠券
                if (CommonHelper.showCheckAttestation(mActivity,mData.getCertifyResult())) {
                    startActivity(new Intent(mActivity,CouponListActivity.class));
                }
                break;
        }
    }

    /**
     * Pending-navigation flags set in onClick. getCurrentUserDetail clears each one as it consumes
     * it, so a later routine refresh from onResume does not navigate again.
     */
    private boolean isBatteryClick = false;
    private boolean isVehicleClick = false;

    @SuppressLint("SetTextI18n")
    @Override
    public void getCurrentUserDetail(ItemUserDetail data) {
        mData = data;
        GlideUtil.setHeadImageUrl(data.getHeadimgUrl(), mUserImg);
        mUserName.setText(StringUtils.isEmptys(data.getRealname()) ? "示例用户" : data.getRealname());
        // A certification result of 3 or higher shows the verified badge; lower values hide it.
        mAttestation.setVisibility(data.getCertifyResult() >= 3 ? View.VISIBLE : View.GONE);
        mUserPhone.setText(StringUtils.getSecretPhone(data.getPhoneNumber()) + "");
        mUnlockBalance.setText(NumUtil.customFormat00(data.getUnlockBalance()));
        // Concatenating with an empty string turns the count into a String, because an int passed
        // to setText would be read as a string resource id.
        mUserCouponsNum.setText(data.getUserCouponsNum() + "");

        // Caches the whole detail as JSON, plus the id, phone and real name, in shared
        // preferences. This runs on every response, so each refresh overwrites the previous
        // values.
        SPUtils.getInstance().put("userInfojson", new Gson().toJson(data));
        SPUtils.getInstance().put("userId", data.getId());
        SPUtils.getInstance().put("Phone", data.getPhoneNumber());
        SPUtils.getInstance().put("RealName", data.getRealname());
        // Package types 4 and 2 differ only in their title, and both show the day counters. Order
        // status 3 shows overdue days instead of remaining days. Type 0 hides the counters. Any
        // other type leaves the labels as the previous response set them.
        if (data.getPackageType() == 4) {
            mPackageName.setText("车电一体套餐");
            mPackageDayNumber.setVisibility(View.VISIBLE);
            mPackageNumber.setVisibility(View.VISIBLE);
            if (data.getOrderStatus() == 3) {
                mPackageTips.setText("你的套餐已逾期·");
                mPackageDayNumber.setText(data.getOverDays() + "");
            } else {
                mPackageTips.setText("套餐剩余天数·");
                mPackageDayNumber.setText(data.getSurplusDays() + "");
            }
        } else if (data.getPackageType() == 2){
            mPackageName.setText("换电套餐");
            mPackageDayNumber.setVisibility(View.VISIBLE);
            mPackageNumber.setVisibility(View.VISIBLE);
            if (data.getOrderStatus() == 3) {
                mPackageTips.setText("你的套餐已逾期·");
                mPackageDayNumber.setText(data.getOverDays() + "");
            } else {
                mPackageTips.setText("套餐剩余天数·");
                mPackageDayNumber.setText(data.getSurplusDays() + "");
            }
        } else if (data.getPackageType() == 0) {
            mPackageName.setText("换电套餐");
            mPackageTips.setText("未购买换电套餐");
            mPackageDayNumber.setVisibility(View.GONE);
            mPackageNumber.setVisibility(View.GONE);
        }

        if (isBatteryClick) {
            isBatteryClick = false;
            // When the rental order is in the paid-but-no-battery state, that status text is shown
            // as an error instead of opening battery info.
            if (mData.getRentOrderStatus().equals("已支付未分电池")) {
                showError(mData.getRentOrderStatus());
            } else {
                startActivity(new Intent(mActivity, BatteryInfoActivity.class).putExtra("index", 3));
            }
        }

        if (isVehicleClick) {
            isVehicleClick = false;

            // The vehicle screen opens only for package type 4 with an order status above 1, and
            // only after fine-location permission is granted. For example, type 2, or type 4 with
            // status 1, shows the no-rented-vehicle message.
            if (mData.getPackageType() == 4 &&  mData.getOrderStatus() > 1) {
                PermissionUtils.checkPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION, ()->{
                    startActivity(new Intent(mActivity, MyVehicleActivity.class));
                });
            } else {
                showError("当前未租赁车辆");
            }
        }

        //判断是否显示领券中心
        if (!StringUtils.isEmptys(mData.getShowCouponAgentIds()) && !StringUtils.isEmptys(mData.getAgentId())){
            if (mData.getShowCouponAgentIds().contains(mData.getAgentId())) {
                // Scanning the entry texts keeps the coupon-center entry from being added twice.
                // This matters because the method runs on every resume and every time the fragment
                // is shown.
                boolean isInsertCenter = false;
                for (ShareItemBean bean : mMeCommonFunctioBeans) {
                    if (bean.Text.contains("领券中心")) {
                        isInsertCenter = true;
                        break;
                    }
                }
                if (!isInsertCenter) {
                    mMeCommonFunctioBeans.add(new ShareItemBean(R.drawable.ic_lingquanzhongxin,"领券中心"));
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
