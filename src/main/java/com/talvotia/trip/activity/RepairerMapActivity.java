/*
 * Shows on an AMap map where the assigned repairer is, relative to the user, for one order.
 * onCreate sets up the views itself and calls initView, which starts a single location fix. When
 * that fix succeeds, the listener stores the user's position and starts a timer that calls
 * serviceOrderDetail at once and then every two minutes. Each successful detail response recenters
 * the map on the repairer, clears the markers, and draws one for the user and one titled marker
 * for the repairer. onDestroy stops the location client, cancels the timer and destroys the map
 * view.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.config.ActivityCollector;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.LogUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

public class RepairerMapActivity extends BaseActivity implements  GeocodeSearch.OnGeocodeSearchListener{

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    private Intent intent;
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";
    private String detailAddress = "";
    private long orderId;
    private LatLng myLatLng;
    private double latitude;
    private double longitude;

    private LatLng theLatLng;
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;

    Timer timer = new Timer();


    @Override
    protected int setLayout() {
        return R.layout.activity_repairer_map;
    }

    /**
     * The screen is built here because mapView.onCreate needs savedInstanceState, which init does
     * not receive; init is left empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        LogUtils.d(TAG, "当前Activity的类名 = " + this.getClass().getSimpleName());
        ActivityCollector.addActivity(this);
        setContentView(setLayout());
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, which assigns mapView, and before initView calls
        // getMap.
        mapView.onCreate(savedInstanceState);
        initView();

    }

    @Override
    protected void init() {

    }

    private void initView() {
        mTvToolbarTitle.setText("修哥位置");
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Zoom level 18 is set only here; later camera moves change only the center, so this zoom
        // stays unless the user changes it.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // With once-location on, the client delivers a single fix per startLocation call instead
        // of repeated updates.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

        // Falls back to 0 when the extra is absent. It is read here, after location starts, but
        // the first serviceOrderDetail call waits for a fix, so orderId is set by then.
        orderId = getIntent().getLongExtra("orderId",0);

    }
    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // Cancelling the timer here ends the two-minute polling when the screen closes.
        stopTimer();
        mapView.onDestroy();
        super.onDestroy();
    }

    private void stopTimer() {
        // The first call sets timer to null, so any later call does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    /**
     * 定位监听
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Callbacks that arrive after onDestroy are ignored, because onDestroy nulls
            // mLocationClient.
            if (null != location && mLocationClient != null) {
                if (location.getErrorCode() == 0) {
                    // myLatLng must be set before the first poll, because each detail response
                    // places the user marker at it.
                    myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    provinceName = location.getProvince();
                    districtName = location.getDistrict();
                    cityName = location.getCity();
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLatLng));

                    timer = new Timer();
                    // run() executes on the Timer's own thread and only enqueues the request.
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            serviceOrderDetail();
                        }
                    }, 0, 2*60000);
                } else {
                    ToastUtils.showToastCentrally(mActivity, "定位失败,请检查定位权限是否开启");
                }
            }
        }
    };

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only rCode 1000 reads the result; any other code is shown as a toast containing the
        // number.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // A fixed suffix is appended to the formatted address before it is stored.
                detailAddress = result.getRegeocodeAddress().getFormatAddress() + "附近";
                provinceName = result.getRegeocodeAddress().getProvince();
                cityName = result.getRegeocodeAddress().getCity();
                districtName = result.getRegeocodeAddress().getDistrict();
            } else {
                ToastUtils.showToastCentrally(mActivity, "no result");
            }
        } else {
            ToastUtils.showToastCentrally(mActivity, rCode + "");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }


    /**
     * Fetches the order and reads result.status and result.repairmanInfo.lat/lng from the JSON
     * form of the reply. On code 200 it redraws both markers; otherwise it shows the server
     * message.
     */
    private void serviceOrderDetail() {
        ApiClient.getApiAdapter().serviceOrderDetail(orderId)
                .enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {

                        JSONObject json = RespToJsonUtil.ObjectToJson(response.body(), "serviceOrderDetail");

                        if (response.body().getCode() == 200) {
                            JSONObject data = json.getJSONObject("result");
                            int status = data.getInteger("status");
                            JSONObject xiuge = data.getJSONObject("repairmanInfo");
                            // getDoubleValue gives 0 for a missing key, so an absent lat or lng
                            // places the marker at coordinate 0.
                            latitude = xiuge.getDoubleValue("lat");
                            longitude = xiuge.getDoubleValue("lng");
                            LatLng xiugeLatLng = new LatLng(latitude, longitude);

                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(xiugeLatLng));
                            // clear removes every marker, including those from the previous poll.
                            // Each successful response therefore leaves exactly two: the default
                            // user marker and the repairer marker.
                            aMap.clear();
                            aMap.addMarker(new MarkerOptions()
                                    .position(myLatLng));
                            final MarkerOptions markerOption = new MarkerOptions();
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_marker)));
                            String title  = "";
                            // Status 11 selects the first title; every other status, including
                            // unknown ones, gets the default title.
                            switch (status){
                                case 11:
                                    title = "修哥正在赶往门店" ;
                                    break;
                                default:
                                    title = "修哥正在赶往您的位置";
                                    break;
                            }
                            markerOption.title(title);
                            markerOption.position(new LatLng(latitude, longitude))
                                    .visible(true);
                            aMap.addMarker(markerOption);
                        } else {
                            ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                        }
                    }

                });
    }

}
