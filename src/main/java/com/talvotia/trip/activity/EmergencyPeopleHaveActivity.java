/*
 * Shows an ongoing rescue: a marker for the rescue point on an AMap view, the phone number,
 * address and battery serial, and a countdown to the delivery deadline. init runs in a fixed
 * order, so the map exists before the network reply arrives. getRescue's callback stores the reply
 * in entity, draws the marker and calls startPoll. startPoll shows the first tick and hands off to
 * runnable, which reposts itself every second until the deadline passes. A one-shot location fix
 * kept in latitude and longitude serves the recentre button, and lldh opens Baidu or AutoNavi
 * routing to the rescue point.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.talvotia.trip.util.PoiOverlay;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.util.Utils;
import com.talvotia.trip.view.CountDownView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 紧急救援
 */
public class EmergencyPeopleHaveActivity extends BaseActivity implements AMap.OnCameraChangeListener {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.ivRelocationM)
    ImageView ivRelocationM;
    @BindView(R.id.tvNUm)
    TextView tvNUm;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvBatteryNum)
    TextView tvBatteryNum;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.countdownview)
    CountDownView countdownview;
    /**
     * The overlay now on the map, kept so that a new reply removes the old marker before drawing
     * another.
     */
    private ViewPoiOverlayEle poiOverlayEle;
    public static final String BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap";
    public static final String AUTONAVI_PACKAGENAME = "com.autonavi.minimap";
    /**
     * Last successful fix from mLocationListener; both values stay 0.0 until a fix arrives.
     */
    private double latitude;
    private double longitude;
    private AMap aMap;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private ArrayList<EleListEntity> arrayList;
    /**
     * Latest rescue reply; it stays null until getRescue succeeds, and navigation checks for that.
     */
    private LaunchAidEntity entity;
    //声明定位回调监听器
    private AMapLocationListener mLocationListener = aMapLocation -> {
        // A null location or a non-zero error code leaves the stored position unchanged. Only a
        // success pans the camera, which keeps the zoom set in initMapView.
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            } else {
                ToastUtils.showToastCentrally(mActivity, "定位失败,请检查定位权限是否开启");
            }
        }
    };
    /**
     * Backing list handed to the overlay; it is cleared and refilled on each reply, so afterwards
     * it holds one point.
     */
    List<PoiItem> poiItemsEle = new ArrayList<PoiItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs its own onCreate call with the saved state, so mapView must already be
        // bound when this line runs.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // initMapView must run before getRescue because the reply's callback draws onto aMap.
        setBar();
        initView();
        initMapView();
        getRescue();

    }

    private void initView() {
        countdownview.setFirstColor(getColor(R.color.appcolor3));
        countdownview.setSecondColor(getColor(R.color.appcolor));
        countdownview.setCircleWidth(2);
        // The ring starts full; startPoll replaces the value once the deadline is known.
        countdownview.setCurrentValue(100);

    }

    private void initMapView() {
        aMap = mapView.getMap();
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_mine_start));//设置定位蓝点的Style
        myLocationStyle.myLocationType(6);//连续定位、蓝点不会移动到地图中心点，并且蓝点会跟随设备移动。
        myLocationStyle.interval(10000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent_color));
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent_color));
        aMap.getUiSettings().setLogoBottomMargin(-50);//隐藏logo
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.getUiSettings().setZoomControlsEnabled(false);//设置缩放按钮是否显示
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        aMap.setOnCameraChangeListener(this);//地图移动监听

        //初始化定位
        mLocationClient = new AMapLocationClient(MyApplication.getAppContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        // Paired with the one-shot mode, so this client reports a single position to
        // mLocationListener. The blue dot's continuous tracking is configured separately above.
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    private void getRescue() {
        ApiClientNew.getApiAdapter().getRescue().enqueue(new CustomCallback<LaunchAidEntity>(mActivity,null) {
            @Override
            public void onSuccessful(Call<LaunchAidEntity> call, Response<LaunchAidEntity> response) {
                entity = response.body();
                entity.getStatus();

                double lat = entity.getLat();
                double lon = entity.getLon();
                // Removing the previous overlay first keeps a repeated reply from leaving a stale
                // marker behind.
                if (null != poiOverlayEle) {
                    poiOverlayEle.removeFromMap();
                }
                poiItemsEle.clear();
                // The marker uses the converted position. Navigation sends the raw entity
                // coordinates, marked as GPS.
                LatLng latLngEndMap = Utils.gpsConventer(mActivity, new LatLng(lat, lon));
                LatLonPoint latLonPoint = new LatLonPoint(latLngEndMap.latitude, latLngEndMap.longitude);
                // Only the position matters; the title and snippet are empty.
                PoiItem newPoiItem = new PoiItem("", latLonPoint, "", "");
                poiItemsEle.add(newPoiItem);
                poiOverlayEle = new ViewPoiOverlayEle(aMap, poiItemsEle);
                poiOverlayEle.addToMap();

                tvNUm.setText(entity.getGetRescueUserPhone());
                tvAddress.setText(entity.getAddress());
                tvBatteryNum.setText(entity.getCcuSn());
                String getBatteryTime = entity.getGetBatteryTime();
                // An empty timeout falls back to 2 hours; otherwise the value must parse as a
                // whole number of hours.
                String timeOutHour = StringUtils.isEmptys(entity.getTimeOutHour())?"2":entity.getTimeOutHour();
                startPoll(getBatteryTime,Integer.parseInt(timeOutHour));
            }
        });
    }

    /**
     * 地图上覆盖的点
     */
    public class ViewPoiOverlayEle extends PoiOverlay {

        private List<PoiItem> pois;

        public ViewPoiOverlayEle(AMap amap, List<PoiItem> pois) {
            super(amap, pois);
            this.pois = pois;
        }

        /**
         * Ignores the index and inflates a fresh layout on each call, so every point gets the same
         * rescue marker, rendered from a view.
         */
        @Override
        protected BitmapDescriptor getBitmapDescriptor(int i) {
            View view = View.inflate(mActivity, R.layout.rescue_list_view, null);
            RelativeLayout rlBaiduMark = view.findViewById(R.id.rlBaiduMark);
            ImageView ivLocation = view.findViewById(R.id.ivLocation);
            rlBaiduMark.setBackgroundResource(R.mipmap.rescue_cir);
            ivLocation.setImageResource(R.mipmap.rescue_location);
            return BitmapDescriptorFactory.fromView(view);
        }
    }


    /**
     * Created on the UI thread, so ticks posted here may update views directly.
     */
    private Handler handler = new Handler();
    /**
     * Absolute deadline in epoch milliseconds: the battery pickup time plus the timeout.
     */
    private long time;
    /**
     * Length of the whole timeout window, used as the divisor for the percentage ring.
     */
    private long timeoutMillis;
    private SimpleDateFormat fmat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Each tick recomputes from the clock instead of decrementing a counter, so late ticks don't
     * drift. Once the deadline has passed, it shows the timeout text, sets the ring to 0 and stops
     * reposting itself.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long currentTimeMillis = System.currentTimeMillis();
            long remaining = time - currentTimeMillis;
            if (remaining <= 0) {
                tvTime.setText("已超时");
                countdownview.setCurrentValue(0);
            } else {
                // Share of the timeout window. For example, 5,400,000 ms left of two hours gives
                // 75.
                int percentLeft= (int) (remaining*100/timeoutMillis);
                // Appends three zeros to the whole seconds, which equals remaining with its
                // sub-second part cut off.
                Long truncatedMillis = Long.valueOf(remaining / 1000+ "000");
                long day=remaining/24/60/60/1000;
                // Whole days are added back into the hours, so with 25 h left the label reads 25.
                long hour =remaining / 60 / 60 / 1000 -  day *24;
                long totalHours = hour + day * 24;
                // Values 1 to 9 get a leading zero, 0 shows as 00, and 10 or more print unchanged.
                String hourStr = totalHours<10?totalHours>0?"0"+totalHours:"00":totalHours+"";
                // Subtracting hour, which is the remainder after whole days, leaves the minutes
                // within the current hour.
                long minute =remaining/1000/60 - day*24*60 - hour*60;
                String fenStr = minute<10?minute>0?"0"+minute:"00":minute+"";
                // Example: with 3,723,500 ms left, day is 0, hour is 1, minute is 62 - 60 = 2, and
                // second is 3723 - 3600 - 120 = 3, so the label shows 01:02:03.
                long second =truncatedMillis/1000 - day*24*60*60 - hour*60*60 -minute*60;
                String secondStr = second<10?second>0?"0"+second:"00":second+"";
                tvTime.setText(hourStr+":"+fenStr+":"+secondStr);
                countdownview.setCurrentValue(percentLeft);
                handler.postDelayed(this, 1000);
            }

        }
    };
    /**
     * Parses the pickup time in the device's default time zone. If parsing fails, nothing is shown
     * and no tick is scheduled, so the ring stays at 100.
     */
    private void startPoll(String getBatteryTime,int timeout) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long batteryTimeMillis = 0;
        try {
            batteryTimeMillis = format.parse(getBatteryTime).getTime();
            time = batteryTimeMillis+timeout*60*60*1000;
            timeoutMillis = timeout*60*60*1000L;
            long currentTimeMillis = System.currentTimeMillis();
            long remaining = time - currentTimeMillis;
            // Repeats runnable's computation once here so the label fills in immediately instead
            // of a second later.
            if (remaining <= 0) {
                tvTime.setText("已超时");
                countdownview.setCurrentValue(0);
            } else {
                int percentLeft= (int) (remaining*100/timeoutMillis);
                Long truncatedMillis = Long.valueOf(remaining / 1000+ "000");
                long day=remaining/24/60/60/1000;
                long hour =remaining / 60 / 60 / 1000 -  day *24;
                long totalHours = hour + day * 24;
                String hourStr = totalHours<10?totalHours>0?"0"+totalHours:"00":totalHours+"";
                long minute =remaining/1000/60 - day*24*60 - hour*60;
                String fenStr = minute<10?minute>0?"0"+minute:"00":minute+"";
                long second =truncatedMillis/1000 - day*24*60*60 - hour*60*60 -minute*60;
                String secondStr = second<10?second>0?"0"+second:"00":second+"";
                tvTime.setText(hourStr+":"+fenStr+":"+secondStr);
                countdownview.setCurrentValue(percentLeft);
                // Only the unexpired path starts the ticks, and runnable takes over from here.
                handler.postDelayed(runnable, 1000);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    @OnClick({R.id.ivRelocationM, R.id.lldh})
    public void onViewClicked(View view) {
        // ivRelocationM pans to the stored fix, which is 0,0 before any fix arrives; lldh starts
        // navigation.
        switch (view.getId()) {
            case R.id.ivRelocationM:
                LatLng latLng = new LatLng(latitude, longitude);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                break;
            case R.id.lldh:
                navigation();
                break;
        }
    }

    /**
     * Does nothing before the rescue reply arrives. Baidu is tried first, then AutoNavi, and
     * otherwise a toast asks the user to install one of them.
     */
    private void navigation() {
        if (null == entity) {
            return;
        }
        double lat = entity.getLat();
        double lon = entity.getLon();
        if (Utils.isAvilible(mActivity, BAIDUMAP_PACKAGENAME)) {//传入指定应用包名
            // Requests a driving route to the entity's coordinates with an empty destination name.
            Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lon + "|name:" + "" + "&coord_type=wgs84&mode=driving");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mActivity.startActivity(intent); //启动调用
        } else if (Utils.isAvilible(mActivity, AUTONAVI_PACKAGENAME)) {
            try {
                // Any exception from starting the AutoNavi intent is caught and ignored, so a
                // failed launch shows nothing.
                Uri uri = Uri.parse("androidamap://route?sourceApplication={com.talvotia.trip}" + "&dlat=" + lat + "&dlon=" + lon + "&dname=" + "" + "&dev=1&m=0&t=0");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory("android.intent.category.DEFAULT");
                mActivity.startActivity(intent);
            } catch (Exception e) {

            }
        } else {
            ToastUtils.showToastCentrally(mActivity, "请先安装百度或高德地图");
        }

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_emergency_have_people;
    }

    private void setBar() {
        // Switches the status bar to dark icons, then fills the shared toolbar with the title and
        // back arrow.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        tvToolbarTitle.setText("紧急救援");
        tvToolbarTitle.setTextColor(getColor(R.color._333));
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded so the MapView's rendering follows the activity's
        // lifecycle, as the map SDK requires.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removing pending ticks first keeps runnable from touching views after teardown. The
        // location client is then released before the map view and the superclass.
        handler.removeCallbacks(runnable);
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
        super.onDestroy();
    }
}
