/*
 * Shows the user's rented vehicle. The presenter fetches the car info and hands it to
 * getMyCarInfo, which fills the battery, rental-day, mileage and address views and drops a marker
 * on a fixed, gesture-free AMap. When the phone's Bluetooth is on, getMyCarInfo also opens a
 * TbitBle connection to the car's control unit. The bean kept in mData and the BluetoothLink flag
 * set by that connection drive onViewClicked: lock and unlock try Bluetooth first and fall back to
 * a presenter network command, while the other buttons open scan, finish, renew or location
 * screens. Map lifecycle calls are forwarded from each activity callback, and onDestroy
 * disconnects Bluetooth.
 */
package com.talvotia.trip.modev2.me.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.entity.MyCarInfoBean;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.me.contract.MyVehicleContract;
import com.talvotia.trip.modev2.me.presenter.MyVehiclePresenter;
import com.talvotia.trip.modev2.vehicle.ui.activity.ConfirmVehicleOrderActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.FinishCarActivity;
import com.talvotia.trip.util.LocationUtil;
import com.talvotia.trip.util.PermissionUtils;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.view.rangeseekbar.RangeSeekBar;
import com.talvotia.trip.zxing.android.ScanCodeActivity;
import com.tbit.tbitblesdk.Bike.TbitBle;

import java.util.List;

/**
 * 描述:我的车辆
 */
public class MyVehicleActivity extends BaseMVPActivity implements MyVehicleContract.MyVehicleView {

    /**
     * Shown only when the car reports a battery serial; mElectricity is toggled the opposite way
     * in getMyCarInfo.
     */
    @BindView(R.id.battery_layout)
    View mBatteryLayout;
    @BindView(R.id.endurance)
    TextView mEndurance;
    @BindView(R.id.electricity)
    View mElectricity;
    @BindView(R.id.Battery_RangeSeekBar)
    RangeSeekBar mBatteryRangeSeekBar;
    @BindView(R.id.battery_number)
    TextView mBatteryNumber;
    @BindView(R.id.close_lock_btn)
    View mCloseLockBtn;
    @BindView(R.id.open_lock_btn)
    View mOpenLockBtn;
    @BindView(R.id.seek_vehicle_btn)
    View mSeekVehicleBtn;
    @BindView(R.id.surplusDays_name)
    TextView mSurplusDaysName;
    @BindView(R.id.days)
    TextView mDays;
    @BindView(R.id.mileage)
    TextView mMileage;
    @BindView(R.id.currentLayout)
    View mCurrentLayout;
    @BindView(R.id.currentAddress)
    TextView mCurrentAddress;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.carUeSn)
    TextView carUeSn;
    @BindView(R.id.batteryUeSn)
    TextView batteryUeSn;
    /**
     * Visible only while no battery serial is bound, beside the prompt text set in getMyCarInfo.
     */
    @BindView(R.id.batteryUeSn_img)
    ImageView mBatteryUeSnImg;
    @BindView(R.id.endTime)
    TextView endTime;

    /**
     * Created in initView; the car-info request and every remote car command go through it.
     */
    private MyVehiclePresenter mPresenter;
    private UiSettings mUiSettings;
    private AMap aMap;
    /**
     * 车辆数据
     */
    private MyCarInfoBean mData;

    private BluetoothAdapter mBluetooth;//用于手机蓝牙配对
    /**
     * Becomes true only when TbitBle.connect reports result 0, and nothing in this class sets it
     * back, so lock and unlock keep choosing the Bluetooth path once it is set, falling back to
     * the network on failure.
     */
    private boolean BluetoothLink = false;
    /**
     * Parsed in initView from the base class's user JSON; only the finish_car_btn check reads it,
     * through its rent order status.
     */
    private ItemUserDetail mItemUserDetail;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(true)
                .init();
        mToolbar.setNavigationOnClickListener(view -> finish());

        // The seek bar only displays the remaining capacity set in getMyCarInfo, so touch input is
        // turned off.
        mBatteryRangeSeekBar.setEnabled(false);//滑动条不可滑动
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //打开蓝牙设备
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Turns Bluetooth on when it is off, so that getMyCarInfo's isEnabled check can lead to a
        // TbitBle connection.
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
        mBluetooth = BluetoothAdapter.getDefaultAdapter();//获取蓝牙对象

        mItemUserDetail = new Gson().fromJson(mUserInfoJson, ItemUserDetail.class);

        // The map is set up before the presenter starts, so aMap already exists when getMyCarInfo
        // adds the marker.
        initMapUI(savedInstanceState);
        mPresenter = new MyVehiclePresenter(this);
        mPresenter.onStart();
        mPresenter.showMyCarInfo();
    }


    private void initMapUI(Bundle savedInstanceState) {
        // The listener runs once, after the first layout, when the map's inner view tree exists:
        // it hides the second child of the map's first child, then removes itself so later layouts
        // skip this.
        mMapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //隐藏版权信息
                ViewGroup viewGroup = (ViewGroup) mMapView.getChildAt(0);
                final View view = viewGroup.getChildAt(1);
                view.setVisibility(View.GONE);
                mMapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // The MapView gets onCreate with the saved state before getMap is used; the null check
        // keeps an existing map object instead of replacing it.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();
        }

        // Must follow the block above, because setupLocationStyle writes to aMap.
        setupLocationStyle();

        //设置地图的缩放级别为16
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.showIndoorMap(true);
        // Every gesture is disabled below, so the map is a static preview; the address row, not
        // the map, opens the full location screen.
        mUiSettings.setCompassEnabled(false);
        //禁止指南针
        mUiSettings.setTiltGesturesEnabled(false);
        //禁止俯仰手势
        mUiSettings.setRotateGesturesEnabled(false);
        //禁止旋转手势
        mUiSettings.setZoomControlsEnabled(false);
        //设置不显示缩放按钮
        mUiSettings.setScrollGesturesEnabled(false);
        //设置不能移动地图
        mUiSettings.setAllGesturesEnabled(false);
        //设置不能响应所有的手势
        mUiSettings.setLogoBottomMargin(-50);
        //Logo不显示
    }

    /**
     * 设置定位样式
     */
    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_mine_start));
        // A transparent stroke and fill for the accuracy circle leave only the custom icon
        // visible.
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent_color));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent_color));

        aMap.setMyLocationStyle(myLocationStyle);
        // Turns on the my-location layer with the style set just above.
        aMap.setMyLocationEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the TbitBle link opened in getMyCarInfo before the map is torn down.
        TbitBle.disConnect();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_myvehicle;
    }

    @OnClick({R.id.batteryUeSn, R.id.currentLayout, R.id.renew_car_btn, R.id.finish_car_btn, R.id.close_lock_btn, R.id.open_lock_btn, R.id.seek_vehicle_btn})
    public void onViewClicked(View view) {
        // Every button needs car info: until getMyCarInfo receives a non-null bean, each click
        // only shows an error.
        if (mData == null) {
            showError("数据异常");
            return;
        }
        switch (view.getId()) {
            case R.id.batteryUeSn://电池二维码

                // The scanner opens only after camera permission is granted, with scanType "0".
                // The label is enabled only when no battery serial is bound, and a disabled view
                // does not deliver clicks, so this path runs only in that case.
                PermissionUtils.checkPermissions(mActivity, () -> {
                    startActivity(new Intent(mActivity, ScanCodeActivity.class)
                            .putExtra("scanType", "0"));
                }, Manifest.permission.CAMERA);
                break;
            case R.id.finish_car_btn://完结用车
                // Finishing is allowed when no battery serial is bound or when the rent order
                // status is anything other than "租赁中". Example: a bound battery with status "租赁中"
                // shows the return-battery error instead.
                if (StringUtils.isEmptys(mData.getBatteryUeSn()) || !mItemUserDetail.getRentOrderStatus().equals("租赁中")) {
                    startActivity(new Intent(mActivity, FinishCarActivity.class)
                            .putExtra("carOrderId", mData.getCarOrderId()));
                } else {
                    //若车辆有电池还没归还  则需要先归还电池
                    showError("请先归还电池");
                }

                break;
            case R.id.renew_car_btn:
                startActivity(new Intent(mActivity, ConfirmVehicleOrderActivity.class)
                        .putExtra("ueSn", mData.getCarUeSn())
                );
                break;
            case R.id.close_lock_btn:
                // With a Bluetooth link, locking goes over TbitBle first, and any nonzero result
                // code resends the same "01" through the presenter. Without a link, the presenter
                // is used directly.
                if (BluetoothLink) {
                    //关锁
                    TbitBle.lock(resultCode -> {
                        if (resultCode == 0) {
                            //关锁成功
                            showSuccess("锁车成功");
                        }
                        if (resultCode != 0) {
                            //蓝牙关锁失败 走网络
                            mPresenter.showCentralControlCmd(mData.getCentralControlNo(), "01");
                        }
                    });
                } else {
                    mPresenter.showCentralControlCmd(mData.getCentralControlNo(), "01");
                }
                break;
            case R.id.open_lock_btn:
                // Same pattern as locking, with "0B" as the network fallback and direct command.
                if (BluetoothLink) {
                    //开锁
                    TbitBle.unlock(resultCode -> {
                        if (resultCode == 0) {
                            showSuccess("开锁成功");
                        }
                        if (resultCode != 0) {
                            //蓝牙开锁失败 走网络
                            mPresenter.showCentralControlCmd(mData.getCentralControlNo(), "0B");
                        }
                    });
                } else {
                    mPresenter.showCentralControlCmd(mData.getCentralControlNo(), "0B");
                }
                break;
            case R.id.seek_vehicle_btn:
                // Seeking has no Bluetooth path; it always goes through the presenter with "09".
                mPresenter.showCentralControlCmd(mData.getCentralControlNo(), "09");
                break;
            case R.id.currentLayout://当前地址
                // Stored coordinates are GPS; they are converted to AMap coordinates before being
                // passed on, matching the marker conversion in getMyCarInfo.
                CoordinateConverter converter = new CoordinateConverter(mActivity);
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(new LatLng(mData.getCurrentLat(), mData.getCurrentLon()));
                LatLng tempPoint = converter.convert();

                startActivity(new Intent(mActivity, CurrentVehicleActivity.class)
                        .putExtra("latitude", tempPoint.latitude)
                        .putExtra("longitude", tempPoint.longitude)
                        .putExtra("updateTime", mData.getLocationUpdateTime())
                        .putExtra("specName", mData.getSpecName())
                        .putExtra("specPhoto", mData.getSpecPhoto())
                );
                break;
        }
    }

    @Override
    public void getMyCarInfo(MyCarInfoBean data) {
        mData = data;
        if (mData != null) {

            // An empty battery serial swaps the battery block for the electricity view; the next
            // block keys off the same test.
            if (StringUtils.isEmptys(mData.getBatteryUeSn())) {
                mBatteryLayout.setVisibility(View.GONE);
                mElectricity.setVisibility(View.VISIBLE);
            } else {
                mBatteryLayout.setVisibility(View.VISIBLE);
                mElectricity.setVisibility(View.GONE);
            }

            // With no battery, the serial label becomes an enabled prompt in the app colour, with
            // its icon, so clicking it scans a battery. With a battery, it shows the serial in
            // grey and is disabled.
            if (StringUtils.isEmptys(mData.getBatteryUeSn())) {
                mBatteryUeSnImg.setVisibility(View.VISIBLE);
                batteryUeSn.setText("去领取电池");
                batteryUeSn.setTextColor(getResources().getColor(R.color.appcolor));
                batteryUeSn.setEnabled(true);
            } else {
                mBatteryUeSnImg.setVisibility(View.GONE);
                batteryUeSn.setText(data.getBatteryUeSn() + "");
                batteryUeSn.setTextColor(getResources().getColor(R.color.color_333333));
                batteryUeSn.setEnabled(false);
            }

            //续航/电池
            mEndurance.setText(data.getEndurance() + "KM");
            // Remaining capacity drives both the seek bar and the percent text; for example, 75
            // shows "75%".
            mBatteryRangeSeekBar.setProgress(data.getRemainCapacity());
            mBatteryNumber.setText(data.getRemainCapacity() + "%");

            // Status 3 switches the label and shows getOverDays; every other status shows
            // getSurplusDays.
            if (data.getOrderStatus() == 3) {//逾期中
                mSurplusDaysName.setText("逾期天数");
                mDays.setText("" + data.getOverDays());
            } else {
                mSurplusDaysName.setText("剩余租赁天数");
                mDays.setText(data.getSurplusDays() + "");
            }

            mMileage.setText(data.getMileage() + "");
            carUeSn.setText(data.getCarUeSn() + "");
            endTime.setText(data.getEndTime() + "");

            // A (0, 0) pair is taken as no location: the address row is hidden and no marker is
            // added.
            if (data.getCurrentLat() == 0 && data.getCurrentLon() == 0) {
                mCurrentLayout.setVisibility(View.GONE);
            } else {
                mCurrentLayout.setVisibility(View.VISIBLE);
                // Reverse geocoding uses the raw GPS pair. Admin area, locality, sub-locality and
                // feature name of the first result are joined, with nulls as empty; with no result
                // the address text is left unchanged.
                List<Address> mAddressList = LocationUtil.getAddress(mActivity, new LatLng(data.getCurrentLat(), data.getCurrentLon()));
                if (mAddressList != null && mAddressList.size() != 0) {
                    mCurrentAddress.setText(orEmpty(mAddressList.get(0).getAdminArea()) + orEmpty(mAddressList.get(0).getLocality()) + orEmpty(mAddressList.get(0).getSubLocality()) + orEmpty(mAddressList.get(0).getFeatureName()));
                }

                //将数据定位到地图上  GPS 转 高德普通经纬度
                CoordinateConverter conver = new CoordinateConverter(mActivity);
                conver.from(CoordinateConverter.CoordType.GPS);
                conver.coord(new LatLng(data.getCurrentLat(), data.getCurrentLon()));
                // The converted point goes to addMarkers, which also moves the camera to it.
                addMarkers(conver.convert());
            }

            // Connects only if Bluetooth is on at this moment. Result 0 sets BluetoothLink; any
            // other result leaves it false, so commands stay on the network path. The state
            // callback ignores its updates.
            if (mBluetooth.isEnabled()) {
                TbitBle.connect(mData.getCentralControlNo(), mData.getCcBlueKey(),
                        resultCode -> {
                            if (resultCode == 0) {
                                //手机蓝牙连接成功
                                BluetoothLink = true;
                            }
                        },
                        state -> {
                        });
            }
            //中控设备编号
            if (StringUtils.isEmptys(mData.getCentralControlNo())) {
                //不显示车辆控制开锁
                mCloseLockBtn.setVisibility(View.GONE);
                mOpenLockBtn.setVisibility(View.GONE);
                mSeekVehicleBtn.setVisibility(View.GONE);
            } else {
                //显示车辆控制开锁
                mCloseLockBtn.setVisibility(View.VISIBLE);
                mOpenLockBtn.setVisibility(View.VISIBLE);
                mSeekVehicleBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds a marker with the drawable icon at an AMap coordinate and plays the grow animation. 500
     * ms later it pans the camera there over 500 ms (Math.max(500, 1) is 500); newLatLng keeps the
     * zoom of 16 set in initMapUI.
     */
    private void addMarkers(LatLng tempPoint) {
        //创建一个实例，设置参数
        MarkerOptions markerOption = new MarkerOptions();
        //设置图标
        markerOption.icon(
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        MyVehicleActivity.this.getResources(), R.drawable.ic_diandongcheweizhi)));
        //设置位置
        markerOption.position(tempPoint);

        //将创建的对象添加进地图中
        Marker marker = aMap.addMarker(markerOption);
        marker.setClickable(true);     // 设置Marker可点击
        startGrowAnimation(marker);    // 设置Marker动画效果

        //显示显示Window信息窗口，位于marker上方  MarkerOption设置title则会显示
        marker.showInfoWindow();


        // The camera move starts 500 ms after the marker is added, halfway through its 1000 ms
        // grow animation.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                aMap.animateCamera(CameraUpdateFactory.newLatLng(tempPoint),
                        Math.max(500, 1),
                        null);
            }
        }, 500);//500毫秒后执行

    }


    /**
     * Keeps a missing address part from appearing as "null" in the joined address text.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Scales the marker from 0 to 1 on both axes, linearly, over 1000 ms; a null marker is
     * ignored. The info window is shown here and again by addMarkers after this returns.
     */
    private void startGrowAnimation(Marker marker) {
        if (marker != null) {
            Animation animation = new ScaleAnimation(0, 1, 0, 1);//创建一个ScaleAnimation对象
            animation.setInterpolator(new LinearInterpolator());//设置动画插值器
            animation.setDuration(1000);//设置动画时长
            animation.setFillMode(1);//设置动画结束后的状态
            marker.setAnimation(animation);//将该动画添加到指定的marker
            marker.startAnimation();//启动marker设置动画
            //显示显示Window信息窗口，位于marker上方  MarkerOption设置title则会显示
            marker.showInfoWindow();
        }
    }


}
