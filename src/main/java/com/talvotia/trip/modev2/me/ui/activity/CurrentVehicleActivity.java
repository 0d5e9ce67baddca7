/*
 * Shows one vehicle's stored position on a map, shows the user's distance from it, and can pass
 * that position to an external navigation app. initView reads the vehicle's coordinates, name,
 * photo and update time from the launching Intent and reverse-geocodes the coordinates for the
 * address line. It then builds the map (initUI, then setupLocationStyle, then addMarkers) and
 * starts continuous location updates. The location listener fills the distance text once, from the
 * first usable fix, measured against the vehicle coordinates kept in mLatitude/mLongitude. The
 * MapView receives each Activity lifecycle callback, and the location client is destroyed in
 * onDestroy.
 */
package com.talvotia.trip.modev2.me.ui.activity;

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

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.base.dialog.SelectMapDialog;
import com.talvotia.trip.util.GlideUtil;
import com.talvotia.trip.util.LocationUtil;
import com.talvotia.trip.util.MapUtli;
import com.talvotia.trip.util.NumUtil;
import com.talvotia.trip.util.StringUtils;

import java.util.List;

/**  当前车辆
 */

public class CurrentVehicleActivity extends BaseMVPActivity {
    @BindView(R.id.map)
    MapView mMapView;  //地图
    /**
     * Assigned in initUI only after mMapView.onCreate has run; every later map call depends on it
     * being set there.
     */
    private AMap aMap;
    private UiSettings mUiSettings;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.specName)
    TextView mSpecName;
    @BindView(R.id.distance)
    TextView mDistance;
    @BindView(R.id.updateTime)
    TextView mUpdateTime;
    @BindView(R.id.address)
    TextView mAddress;
    /**
     * Vehicle coordinates from the Intent. They default to 0 when the extras are absent, so the
     * marker, distance and navigation target are then all at 0,0.
     */
    private double mLatitude = 0, mLongitude = 0;
    /**
     * The navigation popup now on screen, or null. The popup's onDismiss callback clears it, so
     * each click can first close any earlier popup.
     */
    private BasePopupView mPopupView;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(false).init();
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLatitude = getIntent().getDoubleExtra("latitude", 0);
        mLongitude = getIntent().getDoubleExtra("longitude", 0);
        String updateTime = getIntent().getStringExtra("updateTime");
        String specName = getIntent().getStringExtra("specName");
        String specPhoto = getIntent().getStringExtra("specPhoto");
        GlideUtil.setImageUrl(specPhoto, mImg);
        // String concatenation turns a null specName into the text "null" instead of throwing.
        mSpecName.setText(""+specName);
        mUpdateTime.setText(updateTime);
        // Reverse-geocodes on the calling thread. The address text keeps its layout value when the
        // result is null or empty.
        List<Address> address = LocationUtil.getAddress(mActivity,new LatLng(mLatitude,mLongitude));
        if (address!=null&&address.size()!=0){
            // Joins admin area, locality, sub-locality and feature name of the first result with
            // no separators, skipping null parts; for example "A", "B", null, "D" gives "ABD".
            mAddress.setText((address.get(0).getAdminArea()==null?"":address.get(0).getAdminArea())+(address.get(0).getLocality()==null?"":address.get(0).getLocality())+(address.get(0).getSubLocality()==null?"":address.get(0).getSubLocality())+(address.get(0).getFeatureName()==null?"":address.get(0).getFeatureName()));
        }
        // Builds the map and places the vehicle marker before location updates start.
        initUI(savedInstanceState);
        //获取定位距离
        setCurrentLocationLatLng();
    }

    /**
     * 设置当前位置的经纬度坐标
     */
    private AMapLocationClient mLocationClient = null;  //client
    /**
     * Starts high-accuracy location every 3500 ms. The client keeps running until onDestroy, but
     * the listener ignores every fix after the first one it accepts.
     */
    private void setCurrentLocationLatLng() {
        //初始化定位-连续定位
        mLocationClient = new AMapLocationClient(mActivity);
        mLocationClient.setLocationListener(mLocationListener);

        final AMapLocationClientOption mLocationOption = new AMapLocationClientOption();  // 设置定位参数
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); // 高精度定位
        // Repeated fixes mean that if early fixes fail or have no AOI name, a later one can still
        // fill the distance text.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setInterval(3500);
        mLocationClient.setLocationOption(mLocationOption);  // 给定位客户端对象设置定位参数 //启动定位
        mLocationClient.startLocation();
    }

    private void initUI(Bundle savedInstanceState) {
        ViewTreeObserver viewTreeObserver = mMapView.getViewTreeObserver();
        // One-shot layout listener. On the first global layout it hides the child at index 1 of
        // the MapView's first child, then removes itself so later layouts leave it alone. It
        // relies on that first child being a ViewGroup with at least two children.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                ViewGroup frameLayout = (ViewGroup) mMapView.getChildAt(0);
                View chilView2 = frameLayout.getChildAt(1);
                chilView2.setVisibility(View.GONE);
                mMapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        //在activity执行onCreate时执行,创建地图
        mMapView.onCreate(savedInstanceState);

        // The null check makes repeated calls reuse the first map and UiSettings instead of
        // fetching them again.
        if (aMap == null) {
            aMap = mMapView.getMap(); //初始化地图
            mUiSettings = aMap.getUiSettings(); //实例化UiSettings类对象
        }
        setupLocationStyle();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));//地图放大级别
        aMap.showIndoorMap(true);
        mUiSettings.setCompassEnabled(false);// 不显示指南针
        mUiSettings.setTiltGesturesEnabled(false);// 禁止倾斜手势
        mUiSettings.setRotateGesturesEnabled(true);// 旋转手势
        mUiSettings.setZoomControlsEnabled(false);//不显示缩放按钮
        mUiSettings.setLogoBottomMargin(-50);  //隐藏logo
    }

    /**
     * Sets up the map's own my-location layer, with a custom icon and a transparent accuracy
     * circle. This layer only draws the user's position; the distance text comes from
     * mLocationClient, not from this layer. Ends by adding the vehicle marker.
     */
    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.location_mine_start);
        myLocationStyle.myLocationIcon(bitmapDescriptor);
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent_color));  //设置定位蓝点精度圆圈的边框颜色
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent_color));  //设置定位蓝点精度圆圈的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        addMarkers(mLatitude,mLongitude);
    }


    /**
     * 添加车辆位置Marker
     */
    private void addMarkers(final double latitude, final double longitude) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_diandongcheweizhi)));
        markerOptions.position(new LatLng(latitude, longitude));
        Marker marker = aMap.addMarker(markerOptions);
        marker.setClickable(true);
        startGrowAnimation(marker);
        marker.showInfoWindow();
        // A no-argument Handler uses the current thread's Looper; this runs from initView, so the
        // posted camera move runs on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
                //地图移动到车辆位置
                int zoom=1;
                // zoom is really the animation duration in milliseconds: Math.max(500, 1) gives
                // 500, so the pan takes 500 ms. newLatLng keeps the zoom level of 16 set in
                // initUI.
                zoom=Math.max(500, zoom);
                aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)),zoom, null);
        }, 500);
    }

    /**
     * 添加marker添加一个从地上生长的动画
     */
    private void startGrowAnimation(Marker marker) {
        if (marker != null) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
            scaleAnimation.setInterpolator(new LinearInterpolator());
            //整个移动所需要的时间(毫秒)
            scaleAnimation.setDuration(1000);
            scaleAnimation.setFillMode(1);
            marker.setAnimation(scaleAnimation);
            marker.startAnimation();
            marker.showInfoWindow();
        }
    }

    /**
     * Set to true after the first accepted fix. Later fixes then leave the distance text
     * unchanged.
     */
    private boolean isInitCurrentLocation = false;
    /**
     * The user's coordinates from that accepted fix.
     */
    private double mMyLatitude = 0, mMyLongitude = 0;

    //定位监听
    public  AMapLocationListener mLocationListener =(location) -> {
        if (location != null) {
            if (location.getErrorCode() == 0 && !isInitCurrentLocation) {
                if (!StringUtils.isEmptys(location.getAoiName())) {
                    mMyLatitude = location.getLatitude();
                    mMyLongitude = location.getLongitude();
                    String calculationDistance = NumUtil.getCalculationDistance(AMapUtils.calculateLineDistance(new LatLng(mMyLatitude, mMyLongitude), new LatLng(mLatitude, mLongitude)));
                    mDistance.setText("电动车位置距您·" + calculationDistance);
                    isInitCurrentLocation = true;
                }
            }
        }
    };

    //生命周期管理
    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs each Activity lifecycle callback passed on to it to manage its
        // rendering.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map state that mMapView.onCreate(savedInstanceState) in initUI restores on
        // recreation.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The location client is destroyed and nulled before the map, which stops further listener
        // callbacks into views being torn down.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }



    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_currentvehicle;
    }


    @OnClick({R.id.navigation})
    public void onViewClicked(View view) {
        // Closes any open popup, then geocodes the vehicle coordinates again. When no address is
        // found, the click does nothing. Otherwise it shows the map-choice dialog.
        switch (view.getId()) {
            case R.id.navigation:
                if (mPopupView != null) {
                    mPopupView.dismiss();
                }
                List<Address> address = LocationUtil.getAddress(mActivity,new LatLng(mLatitude,mLongitude));
                if (address==null||address.size()==0){
                    return;
                }
                SelectMapDialog selectMapDialog = new SelectMapDialog(mActivity);
                mPopupView = (new XPopup.Builder(mActivity))
                        .atView(new View(mActivity))
                        .setPopupCallback(new SimpleCallback() {
                            // Clears the reference when the popup closes by any means, so a stale
                            // popup is never dismissed again.
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                mPopupView = null;
                            }
                        })
                        .asCustom(selectMapDialog)
                        .show();

                // The choice closes the popup and opens the selected app with the vehicle
                // coordinates. The destination label is the first address's feature name, which is
                // passed on even if null.
                selectMapDialog.setListener(v1 -> {
                    //选择高德地图/百度地图
                    if (mPopupView != null) {
                        mPopupView.dismiss();
                    }

                    double endLatitude = mLatitude;
                    double endLongitude = mLongitude;
                    String address1 = address.get(0).getFeatureName();
                    switch (v1.getId()) {
                        case R.id.toAmap:
                            MapUtli.openGaoDeMap(mActivity,
                                    endLatitude, endLongitude, address1);
                            break;
                        case R.id.toBaiduMap:
                            MapUtli.openBaiduMap(mActivity,
                                    endLatitude, endLongitude, address1);
                            break;
                    }
                });
                break;
        }
    }
}
