/*
 * Shows a rescue order on an AMap map: a marker at the rescue point plus a phone number, address
 * and pick-up code from the server. init styles the bar, sets up the map and a one-shot location
 * request, then fetches the rescue data. The response fills entity, which the navigation and
 * take-battery buttons need and ignore until it is set. Navigation hands entity's coordinates to
 * an installed Baidu or AMap app. Taking the battery opens ScanCodeActivity with the pick-up code
 * once camera permission is granted, either directly or through onRequestPermissionsResult.
 */
package com.talvotia.trip.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.entity.EleListEntity;
import com.talvotia.trip.entity.LaunchAidEntity;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DeprecatedPermissionUtils;
import com.talvotia.trip.util.PoiOverlay;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.util.Utils;
import com.talvotia.trip.zxing.android.ScanCodeActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class EmergencyPeopleActivity extends BaseActivity implements AMap.OnCameraChangeListener {

    /**
     * Package names checked with Utils.isAvilible in navigation, Baidu first.
     */
    public static final String BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap";
    public static final String AUTONAVI_PACKAGENAME = "com.autonavi.minimap";

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tvNUm)
    TextView tvNUm;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvTakeBattery)
    TextView tvTakeBattery;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.ivRelocationM)
    ImageView ivRelocationM;
    /**
     * Last fix from mLocationListener, used only by the relocate button. Both stay 0.0 until a fix
     * succeeds, so an early tap centres the camera on latitude 0, longitude 0.
     */
    private double latitude;
    private double longitude;
    //高德地图
    private AMap aMap;
    private ArrayList<EleListEntity> arrayList;
    private ViewPoiOverlayEle poiOverlayEle;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption;
    private LaunchAidEntity entity;

    /**
     * MapView needs its host's lifecycle calls passed on. This override and the ones below forward
     * each call, and the saved bundle restores the map state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The location client is stopped and released before the map, and both before super.onDestroy,
     * so no location callback moves the camera of a destroyed map.
     */
    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_emergency_people;
    }

    /**
     * setBar and initMapView run before getRescue, so aMap exists by the time the response places
     * a marker on it.
     */
    @Override
    protected void init() {
        setBar();
        initMapView();
        getRescue();
    }

    private void initMapView() {
        aMap = mapView.getMap();
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_mine_start));
        myLocationStyle.myLocationType(6);
        myLocationStyle.interval(10 * 1000);//设置连续定位模式下的定位间隔，单位为毫秒。
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent_color));//设置定位蓝点精度圆圈的填充颜色
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent_color));//设置定位蓝点精度圆圈的边框颜色
        aMap.getUiSettings().setLogoBottomMargin(-50);//隐藏logo
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Zoom 14 is set once here. Later camera moves use changeLatLng, which only changes the
        // centre and keeps this zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        aMap.setOnCameraChangeListener(this);

        mLocationClient = new AMapLocationClient(MyApplication.getAppContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置是否只定位一次,默认为false
        //获取一次定位结果：
        //该方法默认为false。
        mLocationOption.setOnceLocation(true);

        //获取最近3s内精度最高的一次定位结果：
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Because the client is set to locate once, this runs for one result per startLocation, so the
     * camera is recentred on the user at most once.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null result or a non-zero error code leaves latitude and longitude unchanged, and
            // only the non-zero code shows the toast.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {//可在其中解析amapLocation获取相应内容。
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                } else {
                    //定位失败
                    ToastUtils.showToastCentrally(mActivity, "定位失败,请检查定位权限是否开启");

                }
            }
        }
    };
    //站点集合
    List<PoiItem> poiItemsEle = new ArrayList<>();

    /**
     * Each successful response replaces entity, removes the previous overlay and draws a fresh
     * one, so a repeat call still leaves one rescue marker. The text views are filled straight
     * from the entity.
     */
    private void getRescue() {
        ApiClientNew.getApiAdapter().getRescue().enqueue(new CustomCallback<LaunchAidEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<LaunchAidEntity> call, Response<LaunchAidEntity> response) {
                entity = response.body();
                entity.getStatus();
                double lat = entity.getLat();
                double lon = entity.getLon();
                // Null only before the first successful response.
                if (poiOverlayEle != null) {
                    poiOverlayEle.removeFromMap();
                }
                // Cleared because the same list object is handed to each new overlay, so it holds
                // only the current point.
                poiItemsEle.clear();
                //换点位
                LatLng latLng = new LatLng(lat, lon);
                // Only the marker uses the converted point. navigation() passes the raw lat/lon
                // from entity to the external apps, marked as GPS.
                LatLng latLng1 = Utils.gpsConventer(mActivity, latLng);
                LatLonPoint latLonPoint = new LatLonPoint(latLng1.latitude, latLng1.longitude);
                // The title and snippet are empty. Only the point matters, since the marker icon
                // comes from getBitmapDescriptor.
                PoiItem poiItem = new PoiItem("", latLonPoint, "", "");
                poiItemsEle.add(poiItem);
                poiOverlayEle = new ViewPoiOverlayEle(aMap, poiItemsEle); // 创建救援点覆盖物
                poiOverlayEle.addToMap(); // 往地图添加Marker
                tvNUm.setText(entity.getGetRescueUserPhone());
                tvAddress.setText(entity.getAddress());
                tvCode.setText(entity.getPickUpCode());
            }
        });
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * 救援位置标记显示
     */
    public class ViewPoiOverlayEle extends PoiOverlay {
        private List<PoiItem> pois;

        public ViewPoiOverlayEle(AMap amap, List<PoiItem> pois) {
            super(amap, pois);
            this.pois = pois;
        }

        /**
         * Every index gets the same icon. rescue_list_view is inflated, given the rescue
         * background and pin, and rendered to a bitmap by fromView, so a new view is built for
         * each marker.
         */
        @Override
        protected BitmapDescriptor getBitmapDescriptor(int index) {
            View view = View.inflate(EmergencyPeopleActivity.this.mActivity, R.layout.rescue_list_view, null);
            RelativeLayout rlBaiduMark;
            rlBaiduMark = view.findViewById(R.id.rlBaiduMark);
            ImageView ivLocation = view.findViewById(R.id.ivLocation);

            rlBaiduMark.setBackgroundResource(R.mipmap.rescue_cir);
            ivLocation.setImageResource(R.mipmap.rescue_location);

            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            return bitmapDescriptor;
        }
    }

    @OnClick({R.id.lldh, R.id.ivRelocationM, R.id.tvTakeBattery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lldh:
                navigation();
                break;
            case R.id.ivRelocationM:
                LatLng latLng = new LatLng(latitude, longitude);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                break;
            // Ignored until getRescue has stored entity, since the scan screen needs its pick-up
            // code.
            case R.id.tvTakeBattery:
                if (entity == null) {
                    break;
                }
                // Granted permission opens the scanner at once. A refusal, whether or not the
                // system will ask again, re-requests with code 3, and the answer arrives in
                // onRequestPermissionsResult.
                DeprecatedPermissionUtils.checkPermission(mActivity, Manifest.permission.CAMERA, new DeprecatedPermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        Intent intent1 = new Intent(mActivity, ScanCodeActivity.class);
                        // onRequestPermissionsResult sends the same two extras after a late grant.
                        intent1.putExtra("scanType", "4");
                        intent1.putExtra("takeCode", entity.getPickUpCode());
                        startActivity(intent1);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtils.showToastCentrally(mActivity, "您已拒绝相机权限,请允许设备打开相机");
                        DeprecatedPermissionUtils.requestPermission(mActivity, Manifest.permission.CAMERA, 3);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        DeprecatedPermissionUtils.requestPermission(mActivity, Manifest.permission.CAMERA, 3);
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 3 is the one used by both requestPermission calls in onViewClicked.
        switch (requestCode) {
            case 3:
                if (DeprecatedPermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    // Guards the pick-up code read the same way as the direct path in
                    // onViewClicked.
                    if (entity == null) {
                        break;
                    }
                    Intent intent1 = new Intent(mActivity, ScanCodeActivity.class);
                    intent1.putExtra("scanType", "4");
                    intent1.putExtra("takeCode", entity.getPickUpCode());
                    startActivity(intent1);
                } else {
                    ToastUtils.showToastCentrally(mActivity, "您已拒绝相机功能,相关功能将不可用,请打开设置允许打开相机");
                    DeprecatedPermissionUtils.toAppSetting(MyApplication.getAppContext());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until getRescue has filled entity. BAIDUMAP_PACKAGENAME is tried before
     * AUTONAVI_PACKAGENAME, and the doubles are concatenated as text. For example, lat 31.23 and
     * lon 121.47 give "destination=latlng:31.23,121.47|name:&coord_type=wgs84&mode=driving". Both
     * apps are told the point is GPS (coord_type, dev=1), so they convert it as the marker does.
     */
    private void navigation() {
        if (entity == null) {
            return;
        }
        double lat = entity.getLat();
        double lon = entity.getLon();
        if (Utils.isAvilible(mActivity, BAIDUMAP_PACKAGENAME)) {
            Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lon + "|name:" + "&coord_type=wgs84&mode=driving");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mActivity.startActivity(intent);
        } else if (Utils.isAvilible(mActivity, AUTONAVI_PACKAGENAME)) {
            // Only the AMap launch is wrapped, so any exception it throws is dropped and the
            // screen stays as it is.
            try {
                Uri uri = Uri.parse("androidamap://route?sourceApplication={com.talvotia.trip}&dlat=" + lat + "&dlon=" + lon + "&dname=&dev=1&" + "m=0&t=0");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                mActivity.startActivity(intent);
            } catch (Exception ignored) {
            }
        } else {
            // Reached when neither package is found by Utils.isAvilible.
            ToastUtils.showToastCentrally(mActivity, "请先安装百度或高德地图");
        }
    }


    private void setBar() {
        // Requests dark status bar text and icons, matching the dark title colour set below.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        tvToolbarTitle.setText("紧急救援");
        tvToolbarTitle.setTextColor(getColor(R.color._333));
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
    }
}
