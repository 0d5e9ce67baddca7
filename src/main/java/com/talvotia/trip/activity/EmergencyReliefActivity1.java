/*
 * Lets the user request roadside rescue: one location fix centres the map and fills the address
 * field, and pressing the start button geocodes the typed address before posting the request. The
 * fields latitude, longitude and detailAddress are shared state. The location callback, the
 * geocode callback and the location selection event write them, and launchRescue reads them. The
 * start button starts grey and unclickable, and setStateView re-checks it whenever either text
 * field changes or a location is selected. A successful request posts a RescueStateEvent and
 * closes the screen.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.entity.LaunchAidEntity;
import com.talvotia.trip.event.RescueStateEvent;
import com.talvotia.trip.event.SelectLocationEvent;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.util.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @describe 紧急救援
 */

public class EmergencyReliefActivity1 extends BaseActivity implements AMap.OnCameraChangeListener {

    /**
     * mapView must receive the lifecycle calls forwarded in onResume, onPause and onDestroy.
     */
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tvAddress)
    EditText tvAddress;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.etNume)
    EditText etNume;


    /**
     * Taken from mapView in initMapView, so it is null until init has run.
     */
    private AMap aMap;

    @Override
    protected int setLayout() {
        return R.layout.activity_emergency1;
    }

    /**
     * initNoRescueView runs last and leaves the start button disabled until setStateView passes.
     */
    @Override
    protected void init() {
        setBar();
        initMapView();
        initNoRescueView();
    }


    /**
     * Kept so onDestroy can release the location client.
     */
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;

    private void initMapView() {
        // No saved state bundle is passed, so the map view starts fresh on every creation.
        mapView.onCreate(null);
        aMap = mapView.getMap();
        //初始化定位
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_mine_start));//定位图标
        myLocationStyle.myLocationType(6);
        myLocationStyle.interval(10000);
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent_color));//代表定位图标范围的内部填充颜色
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent_color));//用于设置圆形的边框颜色
        //隐藏高德logo
        aMap.getUiSettings().setLogoBottomMargin(-50);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);//设置为true表示系统定位按钮显示并响应点击，false表示隐藏，默认是false
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Sets the initial zoom; the later fix recentres with changeLatLng, which keeps this zoom
        // level.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        // Both camera callbacks of this class are empty, so map moves do not change the form.
        aMap.setOnCameraChangeListener(this);//地图移动的监听
        AMapLocationClient locationClient = new AMapLocationClient(MyApplication.getAppContext());
        mLocationClient = locationClient;
        //设置定位回调监听
        locationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // Single-shot mode gives one fix per activity start, delivered to mLocationListener;
        // nothing in this class restarts the client.
        locationOption.setOnceLocation(true);//获取一次定位结果：
        locationOption.setOnceLocationLatest(true);//设置任意模式下是否等待WIFI模块返回最新结果
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

    }

    /**
     * Shared request state; each write replaces the earlier source, so the last of fix, geocode
     * and selection wins.
     */
    private double latitude;
    private double longitude;
    private String detailAddress;
    //声明定位回调监听器
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location is ignored silently. A non-zero error code only shows the permission
            // toast and leaves the earlier coordinates in place, which start at 0.0.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    latitude = amapLocation.getLatitude();//获取纬度
                    longitude = amapLocation.getLongitude();//获取经度
                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    detailAddress = amapLocation.getAddress();
                    // Setting the text fires the address watcher, so setStateView re-checks the
                    // button.
                    tvAddress.setText(detailAddress);
                } else {
                    ToastUtils.showToastCentrally(mActivity, "定位失败,请检查定位权限是否开启");
                }
            }
        }
    };

    /**
     * 获取经纬度
     *
     * @param address
     */
    private void getLatlon(String address) {
        // This is the only path from the start button to launchRescue, and the request is sent
        // only after a successful geocode.
        GeocodeSearch geocodeSearch = new GeocodeSearch(mActivity);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // Only result code 1000 is handled; any other code ends silently and nothing is
                // sent.
                if (rCode == 1000) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        // The first match wins. Its coordinates overwrite those from the fix or a
                        // selected location, while detailAddress keeps the text the user typed.
                        GeocodeAddress geocodeAddress = result.getGeocodeAddressList()
                                .get(0);
                        latitude = geocodeAddress.getLatLonPoint().getLatitude();//纬度
                        longitude = geocodeAddress.getLatLonPoint().getLongitude();//经度
                        String cityCode = geocodeAddress.getAdcode();//城市编码
                        Log.e("TAG" , "latitude=" + latitude);
                        Log.e("TAG" , "longititude=" +longitude);
                        launchRescue();
                    } else {
                        ToastUtils.showRespMsg(mActivity,"地址错误");
                    }
                }
            }
        });
        // The text is trimmed again here; the second argument is the query's city parameter and is
        // passed as given.
        GeocodeQuery geocodeQuery = new GeocodeQuery(address.trim(), "29");
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }

    /**
     * @describe 变灰
     */
    private void initNoRescueView() {
        // A grey rounded background (corner radius 8, stroke 2) marks the disabled state;
        // setStateView rebuilds the same drawable in each of its failing branches.
        GradientDrawable gd = new GradientDrawable();
        int color = Color.parseColor("#E6E6E6");
        gd.setColor(color);
        gd.setCornerRadius(8);
        int colorStroke = Color.parseColor("#E6E6E6");
        gd.setStroke(2, colorStroke);
        gd.setGradientType(GradientDrawable.RECTANGLE);
        tvStart.setBackground(gd);
        tvStart.setClickable(false);

        // Both watchers act only after an edit and delegate to setStateView, so the button follows
        // the current contents of both fields.
        etNume.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
              setStateView();
            }
        });
        tvAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setStateView();

            }
        });

    }


    private void setBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.appcolor)  //状态栏颜色，不写默认透明色
                .statusBarDarkFont(false)     //状态栏字体是深色，不写默认为亮色
                .init();
        tvToolbarTitle.setText("紧急救援");
        tvToolbarTitle.setTextColor(getColor(R.color.white));
    }

    /**
     * Both views reach this method through the binding's debounced click listeners.
     */
    @OnClick({R.id.ll_location, R.id.tvStart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_location: //打开地址界面
                // The chosen place comes back through onSelectLocationEvent.
                startActivity(new Intent(mActivity, MapActivity.class));
                break;
            case R.id.tvStart:
                // The field is read at click time, so edits made after a fix or selection are what
                // get geocoded and sent.
                detailAddress = tvAddress.getText().toString().trim();
                getLatlon(detailAddress);
                break;
        }
    }


    /**
     * @describe 发起救援
     */
    private void launchRescue() {
        // The loading dialog is shown before the call; how failures are reported is left to
        // CustomCallback.
        DialogUtils.showLoadingDialog(mActivity);
        // Every value is a string, so latitude 30.5 becomes "30.5". The body looks like
        // {"address":"…","lat":"30.5","lon":"114.3","rescueUserPhone":"<typed phone>"}, with key
        // order set by HashMap iteration.
        Map<String, String> launchAidMap = new HashMap<>();
        launchAidMap.put("address", detailAddress);
        launchAidMap.put("lat", String.valueOf(latitude));
        launchAidMap.put("lon", String.valueOf(longitude));
        launchAidMap.put("rescueUserPhone" , etNume.getText().toString().trim());
        Gson gson = new Gson();
        String json = gson.toJson(launchAidMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        ApiClientNew.getApiAdapter().launchRescue(body).enqueue(new CustomCallback<LaunchAidEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<LaunchAidEntity> call, Response<LaunchAidEntity> response) {
                ToastUtils.showRespMsg(mActivity , "发起救援成功");
                // Subscribers learn that the rescue state changed before this screen closes.
                EventBus.getDefault().post(new RescueStateEvent());
                finish();
            }
        });
    }

    /**
     * EventBus delivers this when a location is picked, and the handler replaces all three shared
     * fields together. Setting the text also fires the watcher, so setStateView runs twice with
     * the same result.
     */
    @Subscribe
    public void onSelectLocationEvent(SelectLocationEvent selectLocationEvent) {
        latitude = selectLocationEvent.getLatitude();
        longitude = selectLocationEvent.getLongtitude();
        detailAddress = selectLocationEvent.getDetailAddress();
        String cityName = selectLocationEvent.getCityName();
        tvAddress.setText(detailAddress);
        setStateView();

    }

    /**
     * The checks run in order and the first failure greys the button. If the address equals the
     * prompt string, the button is disabled. An address like "Main St" with an empty phone is also
     * disabled, as is a phone that fails Utils.isPhoneNumber. Otherwise the button turns #1DC5E0
     * and becomes clickable.
     */
    private void setStateView() {

        // Only an exact match with the prompt text counts as no address; an empty field passes
        // this check.
        if ("请定位当前故障地址".equals(tvAddress.getText().toString())) {
            GradientDrawable gd = new GradientDrawable();
            int color = Color.parseColor("#E6E6E6");
            gd.setColor(color);
            gd.setCornerRadius(8);
            int colorStroke = Color.parseColor("#E6E6E6");
            gd.setStroke(2, colorStroke);
            gd.setGradientType(GradientDrawable.RECTANGLE);
            tvStart.setBackground(gd);
            tvStart.setClickable(false);
            return;
        }

        // The value is trimmed, so whitespace alone counts as empty.
        String phoneNum = etNume.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            GradientDrawable gd = new GradientDrawable();
            int color = Color.parseColor("#E6E6E6");
            gd.setColor(color);
            gd.setCornerRadius(8);
            int colorStroke = Color.parseColor("#E6E6E6");
            gd.setStroke(2, colorStroke);
            gd.setGradientType(GradientDrawable.RECTANGLE);
            tvStart.setBackground(gd);
            tvStart.setClickable(false);
            return;
        }
        if (! Utils.isPhoneNumber(phoneNum)) {
            GradientDrawable gd = new GradientDrawable();
            int color = Color.parseColor("#E6E6E6");
            gd.setColor(color);
            gd.setCornerRadius(8);
            int colorStroke = Color.parseColor("#E6E6E6");
            gd.setStroke(2, colorStroke);
            gd.setGradientType(GradientDrawable.RECTANGLE);
            tvStart.setBackground(gd);
            tvStart.setClickable(false);
            return;
        }

        GradientDrawable gd = new GradientDrawable();
        int color = Color.parseColor("#1DC5E0");
        gd.setColor(color);
        gd.setCornerRadius(8);
        int colorStroke = Color.parseColor("#1DC5E0");
        gd.setStroke(2, colorStroke);
        gd.setGradientType(GradientDrawable.RECTANGLE);
        tvStart.setBackground(gd);
        tvStart.setClickable(true);


    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    /**
     * Releases the map and the location client; setting the client to null makes a repeated call
     * skip it.
     */
    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }
}
