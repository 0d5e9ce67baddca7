/*
 * Lets the user pick a location by moving a map. A one-shot location fix centres the camera and
 * fills province, city and district. Each time the camera stops, its centre is sent for an
 * asynchronous reverse-geocode, whose reply overwrites those names, sets a detail address and
 * shows that address on screen. The confirm button posts a SelectLocationEvent on the default
 * EventBus with the last camera centre and the names, then closes the activity. theLatLng and the
 * four name fields are shared by the location listener, the camera listener, the geocode callback
 * and the click handler, and whichever callback ran last decides their values.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.config.ActivityCollector;
import com.talvotia.trip.event.SelectLocationEvent;
import com.talvotia.trip.util.LogUtils;
import com.talvotia.trip.util.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.greenrobot.eventbus.EventBus;

public class MapActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Stays null if its construction in initView throws, which is why onDestroy checks it before
     * stopping it.
     */
    public AMapLocationClient          mLocationClient;//定位发起端
    public AMapLocationClientOption    mLocationOption;

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarleft;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rl_common_toolbar;

    @BindView(R.id.address_latitude)
    TextView addressLatitude;
    @BindView(R.id.address_longitude)
    TextView addressLongitude;

    private AMap             aMap;
    private GeocodeSearch    geocodeSearch;
    /**
     * Centre of the map at the end of the last finished camera movement; it stays null until the
     * first movement ends, and confirm does nothing while it is null.
     */
    private LatLng           theLatLng;
    private Intent           intent;

    /**
     * These start empty, so confirm posts nothing until a location fix or a reverse-geocode has
     * set all three of province, city and district.
     */
    private String           provinceName    ="";        //定位的省名
    private String           cityName        ="";        //定位的市名
    private String           districtName    ="";        //定位的区名
    private String           detailAddress   ="";        //定位的详细地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mActivity = this;

        LogUtils.d(TAG, "当前Activity的类名 = " + getClass().getSimpleName());

        ActivityCollector.addActivity(this);

        // Views are bound right after the layout is set, so the fields used by initBar and
        // initView are filled before those run.
        setContentView(setLayout());
        ButterKnife.bind(this);

        // The MapView gets its onCreate with the saved state before init() runs, because initView
        // calls mapView.getMap().
        mapView.onCreate(savedInstanceState);// 此方法必须调用

        initBar();      //初始化状态栏

        init();

    }

    /**
     * 初始化状态栏
     */
    private void initBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        mTvToolbarTitle.setText("选择地址");
        rl_common_toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mTvToolbarTitle.setTextColor(getResources().getColor(R.color._333_g));
        ivToolbarleft.setImageResource(R.mipmap.tool_bar_left_back);
    }

    @Override
    protected void init() {

        initView();

    }

    private void initView() {

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏zoom缩放控件
        // Later camera moves in this class only change the centre with changeLatLng, so this zoom
        // level of 18 stays until the user zooms.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18)); // 设置自定义放大缩小
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }


            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                // Every finished camera movement starts a new reverse-geocode of the map centre;
                // the answer arrives later in onRegeocodeSearched and updates the shared fields.
                theLatLng     = cameraPosition.target;
                LatLonPoint latLonPoint = new LatLonPoint(theLatLng.latitude, theLatLng.longitude);
                // 100f is the search radius passed with the point, and GeocodeSearch.AMAP is the
                // coordinate type of the point.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100f, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);// 发起异步逆地理编码请求

            }
        });

        // If the location client cannot be created, initView returns early: the map and its camera
        // listener still work, but no fix arrives, so the user must move the map themselves.
        try {
            mLocationClient=new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 只定位一次
        mLocationOption.setOnceLocation(true);
        //获取最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 开始定位
        mLocationClient.startLocation();


    }

    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            if (amapLocation != null) {//定位成功回调信息，设置相关消息

                // Error code 0 is treated as a usable fix: the names are stored and the camera
                // jumps there. Any other code only shows a toast and leaves the names as they
                // were.
                if (amapLocation.getErrorCode() == 0) {
                    LatLng curLatlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                    provinceName = amapLocation.getProvince();
                    districtName = amapLocation.getDistrict();
                    cityName = amapLocation.getCity();

                    // changeLatLng moves only the centre, keeping the zoom set in initView.
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(curLatlng));


                } else {
                    ToastUtils.showToastCentrally(mActivity,"定位失败,请检查定位权限是否开启");
                }
            }
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_map;
    }

    @Override
    protected void onDestroy() {
        // The client is stopped, destroyed and set to null. The null check covers the case where
        // its creation failed.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }



    @OnClick({R.id.confirm_button})
    void onClick(View v) {

        // The click is ignored while theLatLng is null or any of the three names is empty; in both
        // cases the screen stays open and no message is shown.
        if (v.getId() == R.id.confirm_button) {
            if (theLatLng == null) {
                return;
            }
            double latitude=theLatLng.latitude;
            new BigDecimal(latitude).setScale(6, RoundingMode.UP);
            double longitude=theLatLng.longitude;
            new BigDecimal(longitude).setScale(6, RoundingMode.UP);

            if (!provinceName.equals("") && !cityName.equals("") && !districtName.equals("")) {

                SelectLocationEvent event = new SelectLocationEvent();
                event.setCityName(cityName);
                event.setProvinceName(provinceName);
                event.setDitrictName(districtName);
                event.setLatitude(latitude);
                event.setLongtitude(longitude);
                event.setDetailAddress(detailAddress);
                // Subscribers get the event before finish() closes this screen. detailAddress is
                // still empty if only the location fix, and no reverse-geocode, has filled the
                // names.
                EventBus.getDefault().post(event);
                finish();

            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 逆编码地址
     *
     * @param result
     * @param rCode
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        // Only rCode 1000 with a non-null formatted address updates the fields. Any other code is
        // shown as the bare number, so a code of 1802 shows "1802". A null result shows "no
        // result".
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // The formatted address gets the suffix 附近 ("nearby") and is shown in the view
                // bound as addressLongitude. Province, city and district are all replaced from the
                // same reply.
                detailAddress = result.getRegeocodeAddress().getFormatAddress() + "附近";
                provinceName = result.getRegeocodeAddress().getProvince();
                cityName = result.getRegeocodeAddress().getCity();
                districtName = result.getRegeocodeAddress().getDistrict();
                addressLongitude.setText(detailAddress);
            } else {
                ToastUtils.showToastCentrally(mActivity, "no result");
            }
        } else {
            ToastUtils.showToastCentrally(mActivity, rCode+"");
        }
    }
}
