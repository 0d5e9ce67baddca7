/*
 * Shows a map of nearby rental shops, centred on the device's location, and lets the user open a
 * shop's details, call it, view its batteries or start driving navigation to it. Startup first
 * checks four permissions. Once all are granted, the map and a single-shot location client are set
 * up, and the first successful fix triggers a server query for shops near that point. Each
 * returned shop becomes a map point plus a detail record keyed by its coordinates, and its picture
 * loads in the background while a timer polls until every load has finished, then draws all
 * markers at once. Tapping a marker fills the shared popup list with that shop, and the popup's
 * navigate button sets a flag and asks for a fresh fix, which the location listener turns into a
 * route to the shop.
 */
package com.talvotia.trip;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.king.zxing.CaptureActivity;
import com.talvotia.trip.activity.CommitRentActivity;
import com.talvotia.trip.activity.MeActivity;
import com.talvotia.trip.activity.MessageCenterActivity;
import com.talvotia.trip.activity.ShopBatteryActivity;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.network.ApiCallback;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.event.ErrorEvent;
import com.talvotia.trip.event.LoginEvent;
import com.talvotia.trip.entity.LogoutEvent;
import com.talvotia.trip.image.ImageLoader;
import com.talvotia.trip.model.ItemServiceShop;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.response.CheckNewVersionResponse;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.PhoneUtil;
import com.talvotia.trip.util.PoiOverlay;
import com.talvotia.trip.util.SharedPreferencesUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.CircleImageView;
import com.talvotia.trip.view.PopupWindowView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate to the latest activity; the shop image loads and the push-id upload use it
     * as their context.
     */
    private static MainActivity instance;

    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rlCommonToolbar;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.unread_view)
    View unreadView;
    @BindView(R.id.unread_num_text)
    TextView unreadNumText;

    private AMap aMap;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Filled by collectMissingPermissions; when empty, all four checked permissions are held and
     * setup can go ahead at once.
     */
    private List<String> missingPermissions; //缺失权限列表

    /**
     * Rows of the shop popup. It starts with one placeholder shop from initShopPopup and holds
     * only the tapped shop after a marker click, so row positions from the adapter index into it.
     */
    private List<Visitable> visitables = new ArrayList<>();
    private PopupWindowView popupWindow;
    private View.OnClickListener itemClickListener;
    private CommonAdapter adapter;

    private Intent intent;
    /**
     * Detail record for each listed shop, keyed by the same coordinates used for its map point, so
     * marker taps and marker icons can find the shop from a position alone.
     */
    private HashMap<LatLng, ItemServiceShop> shopByLatLng = new HashMap<>();
    /**
     * One entry per shop that had both coordinates; its size is the number of finished image loads
     * markerTask waits for.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    private ShopMarkerRenderer markerRenderer;
    /**
     * Shop whose popup button was last pressed; the location listener reads it to build the route
     * when navigating is set.
     */
    private ItemServiceShop selectedShop;
    /**
     * Last successful fix, sent with cityName to the shop query; both stay 0 until the first fix
     * arrives.
     */
    private double latitude;
    private double longitude;
    /**
     * Set by the popup's navigate button so the next fix opens a route instead of moving the
     * camera; cleared once the route page is opened.
     */
    private boolean navigating;
    /**
     * Lets only the first successful fix query for shops, so markerTask, which a Timer accepts
     * only once, is scheduled at most once.
     */
    private boolean firstLocation = true;
    /**
     * Stays empty until the first successful fix supplies the city.
     */
    private String cityName = "";
    /**
     * Number of shop images that finished loading or failed, reset to 0 before each query's loop.
     */
    private int pendingCount;
    /**
     * Runs markerTask on its own background thread; cancelled after the markers are drawn and
     * again in onDestroy.
     */
    private Timer timer = new Timer();
    // 等所有店铺图片加载完后再绘制标记
    private TimerTask markerTask = new TimerTask() {
        @Override
        public void run() {
            // Markers are drawn only once every shop bitmap has arrived: pendingCount counts
            // finished image loads and poiItems holds one entry per listed shop. The map is
            // cleared first so the render does not stack on earlier overlays, and the timer is
            // cancelled so this runs once. The map and views are touched on the UI thread only.
            if (pendingCount == poiItems.size()) {
                runOnUiThread(() -> {
                    aMap.clear();
                    markerRenderer = new ShopMarkerRenderer(aMap, poiItems);
                    markerRenderer.addToMap();
                });
                timer.cancel();
            }
        }
    };
    private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // The marker's position is the key, so it must match the coordinates stored for that
            // shop in fetchNearbyShops.
            ItemServiceShop shop = shopByLatLng.get(marker.getPosition());
            // Replacing the list with the one tapped shop makes the popup show just that shop,
            // whose row position is then 0.
            visitables.clear();
            visitables.add(shop);
            adapter.notifyDataSetChanged();
            popupWindow.showAsDropDown(rlCommonToolbar);
            // Returning true marks the tap as handled by this listener.
            return true;
        }
    };

    /**
     * Overlay for the listed shops whose marker icons are drawn from a custom layout showing each
     * shop's picture, score and battery count.
     */
    class ShopMarkerRenderer extends PoiOverlay {

        private ShopMarkerRenderer(AMap amap, List<PoiItem> poiItems) {
            super(amap, poiItems);
        }

        /**
         * Builds the icon for the poi at index by inflating custom_view, filling in the score with
         * the 分 suffix, the battery count with the 组 suffix and the shop bitmap, then rendering
         * the view into a descriptor. For example, a shop with score "4.8" and rentStore "12"
         * shows "4.8分" and "12组".
         */
        @Override
        protected BitmapDescriptor getBitmapDescriptor(int index) {
            View view = View.inflate(MainActivity.this, R.layout.custom_view, null);
            TextView tvEvaluate = (TextView) view.findViewById(R.id.evaluate);
            TextView tvBatteryNum = (TextView) view.findViewById(R.id.battery_num);
            CircleImageView shopImg = (CircleImageView) view.findViewById(R.id.shop_img);
            PoiItem poiItem = poiItems.get(index);
            // The key is rebuilt from the same doubles that were stored in shopByLatLng, so the
            // lookup hits. The bitmap is already set (null for a shop whose picture failed), because
            // this renderer is only created after all images have loaded or failed.
            LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
            ItemServiceShop shop = shopByLatLng.get(latLng);
            tvEvaluate.setText(shop.getEvaluate() + "分");
            tvBatteryNum.setText(shop.getBatteryNum() + "组");
            shopImg.setImageBitmap(shop.getShopImgBt());
            return BitmapDescriptorFactory.fromView(view);
        }
    }

    /**
     * Binds the views, registers for bus events and builds the popup on every start. The map and
     * location setup and the version check run here only when no permission is missing; otherwise
     * they wait for onRequestPermissionsResult.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        instance = this;
        rlCommonToolbar.setVisibility(View.GONE);
        tvToolbarTitle.setText("示例应用");
        ivToolbarLeft.setImageResource(R.drawable.user_center);
        ivToolbarRight.setImageResource(R.drawable.user_msg);
        // The MapView gets its onCreate call with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        collectMissingPermissions();
        initShopPopup();
        // Request code 1 is the one matched in onRequestPermissionsResult.
        if (!missingPermissions.isEmpty()) { //权限判断
            //请求权限方法
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 1);
        } else {
            initMapAndLocation();
            checkAppVersion();
        }
        // Runs whether or not permissions are still pending.
        MyApplication.initPush();
    }

    /**
     * Lists which of the storage, camera, phone-state and coarse-location permissions are not yet
     * granted, in that order; the list is rebuilt from scratch on each call.
     */
    private void collectMissingPermissions() {
        missingPermissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * Sets up a placeholder shop so the adapter has a row from the start, one click listener
     * shared by all row buttons, and the adapter and popup that show visitables.
     */
    private void initShopPopup() {
        ItemServiceShop shop = new ItemServiceShop();
        shop.setAddress("店铺地址");
        shop.setId(1L);
        shop.setName("店铺名");
        shop.setBatteryNum("15");
        shop.setEvaluate("5.0");
        shop.setDistance("0.85");
        shop.setLatitude(30.0);
        shop.setLongitude(120.0);
        visitables.add(shop);
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs each clicked view to carry its row position as an Integer tag.
                int position = (int) v.getTag();
                // Kept in a field because the navigate case needs it later, when the location
                // result arrives.
                selectedShop = (ItemServiceShop) visitables.get(position);
                switch (v.getId()) {
                    case R.id.call_shop:
                        PhoneUtil.call(MainActivity.this, selectedShop.getShopPhone());
                        break;
                    case R.id.battery_view:
                        intent = new Intent(MainActivity.this, ShopBatteryActivity.class);
                        intent.putExtra("storeId", selectedShop.getId());
                        startActivity(intent);
                        break;
                    case R.id.go_btn:
                        navigating = true;
                        // The route is built in the location listener from the fix this
                        // single-shot request returns, so it starts from where the user is now.
                        locationClient.startLocation();
                        break;
                }
            }
        };
        adapter = new CommonAdapter(visitables, this);
        adapter.setOnClickListener(itemClickListener);
        popupWindow = new PopupWindowView(this, adapter, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Handles the toolbar and map buttons bound by ButterKnife. Request code 3 is used for the
     * message centre and 1 for scanning, and only code 1 is handled in onActivityResult.
     */
    @OnClick({R.id.iv_toolbar_left, R.id.iv_toolbar_right, R.id.scan_btn, R.id.kefu_btn, R.id.location_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_left: //个人中心
                intent = new Intent(this, MeActivity.class);
                this.startActivity(intent);
                break;
            case R.id.iv_toolbar_right: //消息中心
                if (PhoneUtil.checkLogin(this)) {
                    intent = new Intent(this, MessageCenterActivity.class);
                    this.startActivityForResult(intent, 3);
                }
                break;
            case R.id.scan_btn: //租赁按钮
                if (PhoneUtil.checkLogin(this)) {
                    intent = new Intent(this, CaptureActivity.class);
                    intent.putExtra("fromIndex", true);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.kefu_btn:  //客服
                PhoneUtil.call(this, "4000000000");
                break;
            case R.id.location_btn:
                // No client exists while the permissions are unanswered (see onRequestPermissionsResult).
                if (locationClient != null) locationClient.startLocation();
                break;
            default:
                break;
        }
    }

    /**
     * Reached only after all permissions are granted, from onCreate or the permission callback. It
     * reads the installed versionCode and sends a version request, whose success handler reads the
     * response body.
     */
    private void checkAppVersion() {
        PackageManager packageManager = this.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            ApiClient.getInstance().checkNewVersion(10).enqueue(new ApiCallback<ResultDto<CheckNewVersionResponse>>(this, null) {
                @Override
                public void onSuccess(Call<ResultDto<CheckNewVersionResponse>> call, Response<ResultDto<CheckNewVersionResponse>> response) {
                    ResultDto<CheckNewVersionResponse> rsp = response.body();
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries shops around the last fix, passing longitude first, then latitude and the city name.
     * On code 200 it turns each returned shop into a poi for the overlay and a record in
     * shopByLatLng, starts loading its picture and then schedules markerTask; any other code shows
     * the server's message.
     */
    private void fetchNearbyShops() {
        ApiClient.getInstance().listSysUsersByLocation(longitude, latitude, cityName).enqueue(new ApiCallback<ResultDto>(this, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                // The timer is cancelled at destroy and takes no task after it.
                if (isDestroyed()) return;
                JSONObject json = RespToJsonUtil.ObjectToJson(response.body(), "listSysUsersByLocation");
                if (response.body().getCode() == 200) {
                    JSONArray shops = json.getJSONArray("result");
                    if (shops != null) {
                        int len = shops.size();
                        // Reset before counting, so markerTask compares only this query's finished
                        // loads against poiItems.
                        pendingCount = 0;
                        for (int i = 0; i < len; i++) {
                            final JSONObject obj = shops.getJSONObject(i);
                            Double latitude = obj.getDouble("latitude");
                            Double longitude = obj.getDouble("longitude");
                            // Shops lacking either coordinate are skipped entirely: no poi, no
                            // record and no image load, which keeps the finished-load count able
                            // to reach poiItems.size().
                            if (latitude != null && longitude != null) {
                                String name = obj.getString("name");
                                String address = obj.getString("detail");
                                LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                                PoiItem poiItem = new PoiItem(name, latLonPoint, address, "");
                                poiItems.add(poiItem);
                                final ItemServiceShop shop = new ItemServiceShop();
                                shop.setLongitude(longitude);
                                shop.setLatitude(latitude);
                                shop.setName(name);
                                shop.setAddress(address);
                                shop.setShopImg(obj.getString("avatar"));
                                shop.setShopPhone(obj.getString("phone"));
                                shop.setId(obj.getLong("id"));
                                // The distance is divided by 1000 and rounded half up to two
                                // places; dividing by 1000 always gives a finite decimal, so the
                                // unrounded divide does not throw. For example, 1234 becomes 1.234
                                // and is stored as "1.23", and 1235 is stored as "1.24".
                                BigDecimal distance = obj.getBigDecimal("distance").divide(new BigDecimal("1000"));
                                shop.setDistance(distance.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                                shop.setBatteryNum(obj.getString("rentStore"));
                                shop.setEvaluate(obj.getString("score"));
                                // Either callback below adds one to pendingCount, so the count
                                // reaches the number of shops once every picture has loaded or
                                // failed.
                                ImageLoader.with(instance).asBitmap().load(shop.getShopImg()).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        pendingCount++;
                                        shop.setShopImgBt(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        // A shop whose picture fails still counts, and gets its marker without it.
                                        pendingCount++;
                                    }
                                });
                                shopByLatLng.put(new LatLng(latitude, longitude), shop);
                            }
                        }
                        // First check after 500 ms, then every 500 ms. With three shops whose
                        // loads end at 300, 700 and 1200 ms, the checks at 500 and 1000 ms see 1
                        // and 2, and the one at 1500 ms sees 3 and draws. With an empty result,
                        // the first check sees 0 of 0 and just clears the map.
                        timer.schedule(markerTask, 500, 500);
                    }
                } else {
                    ToastUtils.showToastCentrally(MainActivity.this, response.body().getMessage());
                }
            }
        });
    }

    /**
     * Configures the location dot and map controls, hooks the marker listener and starts the first
     * single-shot fix. It runs only once permissions are granted, and it hides the unread badge
     * when no login has been recorded.
     */
    private void initMapAndLocation() {
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(6);
        myLocationStyle.interval(10000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        //设置圆形的填充颜色
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent_color));
        //设置圆形的边框颜色
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent_color));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        aMap.setOnMarkerClickListener(markerClickListener);
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        // Single-shot mode: each startLocation call, whether from here, the location button or the
        // navigate button, yields one fix for locationListener.
        locationOption.setOnceLocation(true); //获取一次定位结果
        locationOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
        boolean hadLogin = SharedPreferencesUtils.getBooleanValue(this, "sp_user_info", "key_had_login", false);
        if (!hadLogin) {
            unreadView.setVisibility(View.GONE);
        }
    }

    /**
     * 声明AMapLocationListener接口对象
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        // Error code 0 is success: the position and city are saved, the first such fix starts the
        // shop query, and the fix then either opens a route to selectedShop or recentres the
        // camera. Any other code shows a toast and leaves the saved position unchanged.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation == null) return;
            if (amapLocation.getErrorCode() == 0) {
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                cityName = amapLocation.getCity();
                if (firstLocation) {
                    firstLocation = false;
                    fetchNearbyShops();
                }
                if (navigating) {
                    // The route starts at the fresh fix with its address and ends at the selected
                    // shop's stored coordinates, in driving mode.
                    Poi start = new Poi(amapLocation.getAddress(), new LatLng(latitude, longitude), "");
                    LatLng destLatLng = new LatLng(selectedShop.getLatitude(), selectedShop.getLongitude());
                    Poi end = new Poi(selectedShop.getAddress(), destLatLng, "");
                    AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER);
                    AmapNaviPage.getInstance().showRouteActivity(MainActivity.this, params, null);
                    // The popup is closed and the flag cleared, so the next fix recentres the
                    // camera again.
                    popupWindow.dismiss();
                    navigating = false;
                } else {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                }
            } else {
                ToastUtils.showToastCentrally(MainActivity.this, "定位失败,请检查定位权限是否开启");
            }
        }
    };

    /**
     * 获取申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single refusal ends the activity; setup continues as in onCreate only when every
        // requested permission is granted. An empty result array leaves the screen without a map
        // or location client.
        if (requestCode == 1) {
            if (grantResults.length > 0) { //grantResults 权限结果集数组
                //判断是否拒绝授权
                for (int results : grantResults) {
                    if (results != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showToastCentrally(MainActivity.this, "您必须同意所需权限才能使用本应用");
                        this.finish();
                        return;
                    }
                }
                initMapAndLocation();
                checkAppVersion();
            } else {
                ToastUtils.showToastCentrally(MainActivity.this, "发生未知错误");
            }
        }
    }

    @Subscribe
    public void onNoResponseEvent(ErrorEvent errorEvent) {
        ToastUtils.showToastCentrally(MainActivity.this, errorEvent.getMessage());
    }

    /**
     * Hides the unread badge when the user logs out.
     */
    @Subscribe
    public void onLoginOutEvent(LogoutEvent event) {
        unreadView.setVisibility(View.GONE);
    }

    /**
     * Sends the push client id saved in preferences, or an empty string if none is saved, to the
     * server; only a non-200 code gives feedback, as a toast.
     */
    private void uploadPushClientId() {
        String userCid = SharedPreferencesUtils.getStringValue(instance, "key_user_info", "key_user_cid", "");
        ApiClient.getInstance().updatePushClientId(userCid).enqueue(new ApiCallback<ResultDto>(instance, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject json = RespToJsonUtil.ObjectToJson(response.body(), "updatePushClientId");
                if (response.body().getCode() != 200) {
                    ToastUtils.showToastCentrally(instance, response.body().getMessage());
                }
            }
        });
    }

    /**
     * Each LoginEvent on the bus triggers a new push id upload.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        uploadPushClientId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request with RESULT_OK is handled, so data is expected to hold the decoded
        // text under SCAN_RESULT, which goes to the rental screen as groupCode.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String qrCode = data.getStringExtra("SCAN_RESULT");
            Intent intent = new Intent(MainActivity.this, CommitRentActivity.class);
            intent.putExtra("groupCode", qrCode);
            startActivity(intent);
        }
    }

    /**
     * Unregisters from the bus so no handler runs on the dead activity, cancels the timer so
     * markerTask stops polling, and releases the map; the location client is null when permissions
     * were never granted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        timer.cancel();
        mapView.onDestroy();
        if (locationClient != null) locationClient.onDestroy();
    }
}
