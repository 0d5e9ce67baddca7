/*
 * Shows the user's rented battery and opens the screens reached from it: leave, vehicle lookup,
 * rescue, relet and return. Each time the activity resumes it fetches the battery list and the
 * rescue state. The results are kept in fields (ueSn, productId, isLeave, rescueStatus,
 * rescueUserId), and onViewClicked reads them later to choose a destination. Returning a battery
 * goes through a confirmation dialog. After that it either calls the refund endpoint directly or
 * asks for the camera permission and opens the scanner. A refused permission comes back through
 * onRequestPermissionsResult with request code 3.
 */
package com.talvotia.trip.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.base.SmartToast;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.entity.LaunchAidEntity;
import com.talvotia.trip.entity.RefreshBattryStatesEvnt;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.event.OneFragmentClickEvent;
import com.talvotia.trip.event.RescueStateEvent;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.modev2.me.ui.activity.MyVehicleActivity;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DeprecatedPermissionUtils;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.IntentUtils;
import com.talvotia.trip.util.PermissionUtils;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.SharedPreferencesUtils;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.BatteryDialog;
import com.talvotia.trip.view.CircleProgress;
import com.talvotia.trip.view.LeaveDialog;
import com.talvotia.trip.zxing.android.ScanCodeActivity;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BatteryInfoActivity extends BaseActivity {


    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rlCommonToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.rl_qjyq)
    RelativeLayout rlQjyq;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.rl_xzzdc)
    RelativeLayout rlXzzdc;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.rl_jjjy)
    RelativeLayout rlJjjy;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.tvAbleDrive)
    TextView tvAbleDrive;
    @BindView(R.id.tvBatterySpace)
    TextView tvBatterySpace;
    @BindView(R.id.tvDays)
    TextView tvDays;
    @BindView(R.id.tvCreatTime)
    TextView tvCreatTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvBatteryNum)
    TextView tvBatteryNum;
    @BindView(R.id.circleProgress)
    CircleProgress circleProgress;
    @BindView(R.id.rlRelet)
    RelativeLayout rlRelet;
    @BindView(R.id.rlReturnBattery)
    RelativeLayout rlReturnBattery;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rlBattery)
    RelativeLayout rlBattery;
    @BindView(R.id.llQjyq)
    LinearLayout llQjyq;
    @BindView(R.id.tvQjyqDay)
    TextView tvQjyqDay;
    @BindView(R.id.tvCancleQj)
    TextView tvCancleQj;

    /**
     * Copied from the first battery entry. The value 1 switches the screen to the greyed-out leave
     * layout and lets the return flow skip scanning.
     */
    private int isLeave;
    /**
     * Serial of the first battery entry. It is passed as an extra to the scanner, the leave screen
     * and EmergencyReliefActivity4, and stays null until getUeList returns data.
     */
    private String ueSn;
    /**
     * Package relation id from the rent order, forwarded to LeaveActivity.
     */
    private int productId;

    /**
     * A posted RescueStateEvent triggers a fresh rescue fetch. It runs on the main thread, so the
     * rescue fields are written on the same thread that reads them in onViewClicked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rescueStateEvent(RescueStateEvent be) {
        getRescue();
    }


    /**
     * Only sets up the status bar and the fixed toolbar content. Data loading is left to onResume
     * so it repeats each time the screen is shown again.
     */
    @Override
    protected void init() {
        setBar();
        initView();

    }

    private void setBar() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.setLightStatusBar(this, true);
    }

    private void initView() {
        tvToolbarTitle.setText("我的电池");
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        tvToolbarRight.setText("退租");
        tvToolbarRight.setTextColor(getColor(R.color._666));
    }

    /**
     * Starts at 3, the same value getRescue stores when there is no address. Until a response
     * arrives, tapping rl_jjjy therefore takes the same path as the no-rescue case: rescueUserId 0
     * against a real user id leads to EmergencyReliefActivity1.
     */
    private int rescueStatus = 3;
    private int rescueUserId;
    private int currentUid;

    /**
     * Both requests run again on every resume, so coming back from the leave or relet screens
     * shows current data. Their responses are asynchronous and may arrive in either order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUeList();
        getRescue();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_battery_electric;

    }

    /**
     * The result only updates the two rescue fields. Nothing on screen changes until the rl_jjjy
     * branch of onViewClicked reads them.
     */
    private void getRescue() {


        ApiClientNew.getApiAdapter().getRescue().enqueue(new CustomCallback<LaunchAidEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<LaunchAidEntity> call, Response<LaunchAidEntity> response) {
                LaunchAidEntity body = response.body();
                // An empty address counts as no active rescue (status 3). rescueUserId is reset
                // to its initial value then, and read from the body when an address is present.
                if (TextUtils.isEmpty(body.getAddress())) {
                    rescueStatus = 3;
                    rescueUserId = 0;
                } else {
                    rescueStatus = body.getStatus();
                    rescueUserId = body.getRescueUserId();
                }
            }
        });
    }


    private void getUeList() {
        ApiClientNew.getApiAdapter().getUeList().enqueue(new CustomCallback<RentBatteryInfoEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<RentBatteryInfoEntity> call, Response<RentBatteryInfoEntity> response) {
                // Only the first battery entry is shown. An empty list takes the else branch and
                // hides the content.
                List<RentBatteryInfoEntity.Data5Bean> data5Beans = response.body().getData5();
                if (data5Beans.size() > 0) {  //是否有电池数据
                    llContent.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                    tvToolbarRight.setVisibility(View.VISIBLE);
                    RentBatteryInfoEntity.Data5Bean data5Bean = data5Beans.get(0);
                    int days = data5Bean.getDays();
                    tvDays.setText(String.valueOf(days) + "天");

                    ueSn = data5Bean.getUeSn();

                    tvBatteryNum.setText(ueSn);
                    RentBatteryInfoEntity.Data5Bean.RentOrderEntityBean rentOrderEntity =
                            data5Bean.getRentOrderEntity();
                    String startTime = rentOrderEntity.getStartTime();
                    tvCreatTime.setText(startTime);
                    String endTime = rentOrderEntity.getEndTime();
                    tvEndTime.setText(endTime);
                    RentBatteryInfoEntity.Data5Bean.EbikeReportDataBean ebikeReportData =
                            data5Bean.getEbikeReportData();
                    if (ebikeReportData != null) {//电池信息
                        try {
                            // The remaining capacity arrives as a base-16 string. For example,
                            // "5A" parses to 90, which is above 20 and picks the four-colour
                            // gradient, while "14" parses to 20 and gets the two-colour one. A
                            // null or non-hex value throws, lands in the catch, and leaves the
                            // capacity and mileage texts unchanged.
                            int i = Integer.parseInt(ebikeReportData.getRemainCapacity(), 16);
                            if (i > 20) {
                                circleProgress.setGradientColors(new
                                        int[]{getResources().getColor(R.color.battery_color4),
                                        getResources().getColor(R.color.battery_color3),
                                        getResources().getColor(R.color.battery_color5),
                                        getResources().getColor(R.color.battery_color4),
                                });
                            } else {
                                circleProgress.setGradientColors(new
                                        int[]{getResources().getColor(R.color.battery_color2),
                                        getResources().getColor(R.color.battery_color1),
                                });
                            }
                            // The parsed number is passed to the progress ring as-is, so the ring
                            // and the colour choice use the same value.
                            circleProgress.setValue(i);
                            String batteryCapacity = ebikeReportData.getBatteryCapacity();
                            tvBatterySpace.setText(batteryCapacity + "AH");
                            String surplusMiles = ebikeReportData.getSurplusMiles();
                            tvAbleDrive.setText(surplusMiles + "km");
                        } catch (Exception e) {
                            ToastUtils.showRespMsg(mActivity, "无法获取电池全部信息");
                        }
                    }


                    // Read outside the try block, so productId is still set when the battery
                    // details fail to parse.
                    productId = rentOrderEntity.getPackageRelationId();


                    isLeave = data5Bean.getIsLeave();


                    // Leave state: it overwrites the capacity and mileage texts set just above
                    // with dashes and hides the battery area. The remaining leave days are shown
                    // in llQjyq.
                    if (1 == isLeave) {
                        //正在休租
                        rlBattery.setVisibility(View.GONE);
                        tvAbleDrive.setText("- -");
                        tvBatterySpace.setText("- -");

                        // setClickable(false) runs after binding has made these views clickable,
                        // so the click handlers for these four layouts no longer fire.
                        rlQjyq.setClickable(false);
                        rlXzzdc.setClickable(false);
                        rlJjjy.setClickable(false);
                        rlRelet.setClickable(false);

                        iv1.setImageResource(R.mipmap.qjyq_gray);
                        iv2.setImageResource(R.mipmap.xzdc_gray);
                        iv3.setImageResource(R.mipmap.jjjj_gray);

                        tv1.setTextColor(getColor(R.color._333_g));
                        tv2.setTextColor(getColor(R.color._333_g));
                        tv3.setTextColor(getColor(R.color._333_g));
                        circleProgress.setUnit("");
                        circleProgress.setShow(false);
                        llQjyq.setVisibility(View.VISIBLE);
                        tvQjyqDay.setText(data5Bean.getLeaveSurplusDays() + "天");

                    }

                } else {
                    // With no battery, the toolbar's right-hand action is hidden as well. That
                    // action starts the return flow, which needs ueSn.
                    llContent.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.VISIBLE);
                    tvToolbarRight.setVisibility(View.GONE);
                }
            }
        });


    }

    @OnClick({R.id.rl_qjyq, R.id.rl_xzzdc, R.id.rl_jjjy, R.id.iv_toolbar_left, R.id.rlReturnBattery, R.id.tv_toolbar_right, R.id.rlRelet, R.id.tvCancleQj})
    public void onViewClicked(View view) {
        // The stored user details are parsed again on every click. Only the rlRelet and rl_qjyq
        // branches read them.
        String userInfojson = SPUtils.getInstance().getString("userInfojson");
        Gson gson = new Gson();
        ItemUserDetail detail = gson.fromJson(userInfojson, ItemUserDetail.class);

        switch (view.getId()) {

            case R.id.rl_xzzdc:
                startActivity(new Intent(mActivity, LookBatteryActivity.class));

                break;
            case R.id.iv_toolbar_left:
                finish();
                break;
            // rlReturnBattery has no break and falls through, so it opens the same return dialog
            // as the toolbar action.
            case R.id.rlReturnBattery:

            case R.id.tv_toolbar_right:
                //扫码退租页面
                BatteryDialog batteryDialog = new BatteryDialog(mActivity, R.style.bottom_dialog);
                batteryDialog.setOnclickLisnerter(new BatteryDialog.OnClickLisnerter() {
                    @Override
                    public void onCLick() {
                        // During leave the scan step is skipped and the refund is requested
                        // straight away with empty remarks.
                        if (isLeave == 1) {
                            sweepRentRefund("");
                        } else {

                            DeprecatedPermissionUtils.checkPermission(mActivity, Manifest.permission.CAMERA, new DeprecatedPermissionUtils.PermissionCheckCallBack() {
                                @Override
                                public void onHasPermission() {
                                    //扫码退租页面
                                    Intent i = new Intent(mActivity, ScanCodeActivity.class);
                                    i.putExtra("scanType", "1");
                                    i.putExtra("ueSn", ueSn);
                                    startActivity(i);
                                    // The activity closes once the scanner starts, so pressing
                                    // back from the scanner does not land here.
                                    finish();
                                }

                                @Override
                                public void onUserHasAlreadyTurnedDown(String... permission) {
                                    ToastUtils.showToastCentrally(mActivity, "您已拒绝相机权限,请允许设备打开相机");
                                    // Request code 3 must match the check in
                                    // onRequestPermissionsResult, which repeats the scanner launch
                                    // once permission is granted.
                                    DeprecatedPermissionUtils.requestPermission(mActivity, Manifest.permission.CAMERA, 3);

                                }

                                @Override
                                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                    DeprecatedPermissionUtils.requestPermission(mActivity, Manifest.permission.CAMERA, 3);
                                }
                            });

                        }

                    }
                });
                batteryDialog.show();
                break;
            case R.id.rlRelet:

                // Package type 4 with an order status above 1 goes to MyVehicleActivity after the
                // location permission is granted. Every other case that passes the check goes to
                // RentBatteryReletActivity. finish() runs whether or not the check passes, and
                // before any permission callback.
                if (IntentUtils.checkAttestation(mActivity, detail.getCertifyResult())) {
                    if (detail.getPackageType() == 4 && detail.getOrderStatus() > 1) {
                        PermissionUtils.checkPermission(mActivity,
                                Manifest.permission.ACCESS_FINE_LOCATION, () -> {
                                    Intent i = new Intent(mActivity, MyVehicleActivity.class);
                                    startActivity(i);
                                });
                    } else {
                        Intent i = new Intent(mActivity, RentBatteryReletActivity.class);
                        startActivity(i);
                    }

                }
                finish();
                break;

            //紧急救援
            case R.id.rl_jjjy:

                // A missing user id reads as -1. If it equals rescueUserId, the user's own rescue
                // is open and the EmergencyPeople screens are used; otherwise the EmergencyRelief
                // screens are. Example: with no rescue, rescueUserId is 0, so a stored id of 12
                // takes the else branch, status 3 leads to EmergencyReliefActivity1.
                currentUid = SharedPreferencesUtils.getIntValue(mActivity, "sp_user_info", "key_user_id", -1);
                if (currentUid == rescueUserId) {

                    switch (rescueStatus) {
                        case 0:
                            Intent emergencyReliefActivity1 = new Intent(mActivity, EmergencyPeopleActivity.class);
                            startActivity(emergencyReliefActivity1);
                            break;

                        case 1:
                            Intent rescueEmergencyActivity2 = new Intent(mActivity, EmergencyPeopleHaveActivity.class);
                            startActivity(rescueEmergencyActivity2);

                            break;

                        // Status 2 for the user's own rescue only shows a toast and returns.
                        // Statuses not listed here do nothing.
                        case 2:

                            ToastUtils.showToastCentrally(mActivity, "当前无救援订单");
                            return;
                        default:
                            break;
                    }

                } else {

                    switch (rescueStatus) {
                        case 0:
                            Intent emergencyReliefActivity2 = new Intent(mActivity, EmergencyReliefActivity2.class);
                            startActivity(emergencyReliefActivity2);
                            break;
                        case 1:
                            Intent emergencyReliefActivity3 = new Intent(mActivity, EmergencyReliefActivity3.class);
                            startActivity(emergencyReliefActivity3);
                            break;

                        case 2:
                            Intent emergencyReliefActivity4 = new Intent(mActivity, EmergencyReliefActivity4.class).putExtra("ueSn", ueSn);
                            startActivity(emergencyReliefActivity4);

                            break;
                        //3、4、5 跳转到第一个页面
                        case 3:
                        case 4:
                        // Statuses 3, 4 and 5 all open the same first screen. The no-address
                        // default also stores 3, so it lands here.
                        case 5:
                            Intent emergencyReliefActivity1 = new Intent(mActivity, EmergencyReliefActivity1.class);
                            startActivity(emergencyReliefActivity1);


                            break;
                        default:
                            break;
                    }


                }


                break;

            case R.id.rl_qjyq:
                // Package type 4 is refused with a warning. Otherwise LeaveActivity receives the
                // productId and ueSn loaded by getUeList.
                if (detail.getPackageType() == 4) {

                    SmartToast.showWarningToast(mActivity, "当前套餐不支持使用", 1);
                    return;
                }


                Intent intent = new Intent(this, LeaveActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("ueSn", ueSn);

                startActivity(intent);
                break;
            // Cancelling leave goes through a confirmation dialog before the request is sent.
            case R.id.tvCancleQj:

                LeaveDialog leaveDialog = new LeaveDialog(mActivity, R.style.bottom_dialog);
                leaveDialog.setOnclickLisnerter(new LeaveDialog.OnClickLisnerter() {
                    @Override
                    public void onCLick() {
                        cancelSweepLeave();
                    }
                });
                leaveDialog.show();

                break;
        }
    }

    /**
     * Only request code 3, the camera request from the return flow, is handled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 3) {
            // 相机权限
            if (DeprecatedPermissionUtils.isPermissionRequestSuccess(grantResults)) {
                //扫码退租页面
                Intent i = new Intent(mActivity, ScanCodeActivity.class);
                i.putExtra("scanType", "1");
                i.putExtra("ueSn", ueSn);
                startActivity(i);
                finish();
            } else {
                ToastUtils.showToastCentrally(mActivity, "您已拒绝相机功能,相关功能将不可用,请打开设置允许打开相机");
                // Uses the application context to open the app's settings page so the user can
                // enable the camera.
                DeprecatedPermissionUtils.toAppSetting(MyApplication.getAppContext());
            }
        }
    }

    /**
     * Uses a plain Retrofit Callback, so HTTP errors and network failures are both handled here:
     * each dismisses the loading dialog and shows the same toast.
     */
    private void sweepRentRefund(String remarks) {
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().sweepRentRefund(remarks).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    DialogUtils.dismissLoadingDialog();
                    ToastUtils.showToastCentrally(mActivity, "退租失败,请稍后重试");
                    return;
                }
                // Both events are posted before navigating so other subscribers can refresh their
                // battery state.
                EventBus.getDefault().post(new RefreshBattryStatesEvnt());
                EventBus.getDefault().post(new OneFragmentClickEvent());
                ToastUtils.showToastCentrally(mActivity, "已退款至账户余额");
                // NEW_TASK with CLEAR_TASK removes every activity in the task and makes
                // MainV2Activity the new root. finish() also ends this activity.
                startActivity(new Intent(mActivity, MainV2Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogUtils.dismissLoadingDialog();
                ToastUtils.showToastCentrally(mActivity, "退租失败,请稍后重试");
            }
        });
    }


    /**
     * On success the screen just closes, and onResume of whatever is underneath reloads its data.
     */
    private void cancelSweepLeave() {
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().cancelSweepLeave().enqueue(new CustomCallback<ResponseBody>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                finish();
            }
        });
    }
}
