/*
 * Shows the user's rented battery on an AMap map, with its distance, address, a riding route to it
 * and links to outside navigation apps. Control runs as a chain of asynchronous callbacks. init
 * sets up the map and a one-shot location request, and a successful fix saves the user's position
 * and calls getUeList. The first rental entry supplies the serial for getBatteryLocation. That
 * response is saved in entity and starts reverse geocoding, route planning and the marker. The
 * search and navigation buttons depend on ueSn and entity, which stay null until the chain reaches
 * them, and the map and location lifecycles are forwarded from the activity callbacks.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RideStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.entity.SearchPositionEntity;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.DisplayUtil;
import com.talvotia.trip.util.PoiOverlay;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.util.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class LookBatteryActivity extends BaseActivity implements AMap.OnCameraChangeListener {


    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tvBatteryDis)
    TextView tvBatteryDis;
    @BindView(R.id.tvBatteryName)
    TextView tvBatteryName;
    @BindView(R.id.tvBatteryNum)
    TextView tvBatteryNum;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    private AMap aMap;
    /**
     * latitude and longitude hold the last successful fix and stay 0.0 until one arrives; latLng
     * holds the same point and stays null until then.
     */
    private double latitude;
    private double longitude;

    private GeocodeSearch geocoderSearch;
    private LatLng latLng;
    public static final String BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap";
    public static final String AUTONAVI_PACKAGENAME = "com.autonavi.minimap";
    /**
     * showEnd removes this overlay before it adds a new one, so only one battery marker set is on
     * the map at a time.
     */
    private ViewPoiOverlayEle poiOverlayEle;
    private RouteSearch mRouteSearch;
    private Polyline polyline;
    /**
     * Reused as the overlay's POI list: showEnd clears it and adds a single item each time.
     */
    List<PoiItem> poiItemsEle = new ArrayList<>();
    /**
     * The last battery position response; it stays null until getBatteryLocation succeeds, and
     * navigation returns early while it is null.
     */
    private SearchPositionEntity entity;
    /**
     * The serial of the first rental entry; search returns early while it is null.
     */
    private String ueSn;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The map view gets the saved state when it is created; the other lifecycle overrides pass
        // onResume, onPause, onSaveInstanceState and onDestroy on in the same way.
        mapView.onCreate(arg0);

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

    @Override
    protected void onDestroy() {
        // The location client is stopped and destroyed before the map view and then set to null,
        // so a second call skips it.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void init() {
        initBar();
        initMapView();
    }

    private void getUeList() {
        // Only the first element of data5 is used; an empty list leaves the text views unchanged
        // and does not fetch the battery position.
        ApiClientNew.getApiAdapter().getUeList().enqueue(new CustomCallback<RentBatteryInfoEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<RentBatteryInfoEntity> call, Response<RentBatteryInfoEntity> response) {
                RentBatteryInfoEntity body = response.body();
                List<RentBatteryInfoEntity.Data5Bean> data5 = body.getData5();
                if (data5.size() > 0) {
                    RentBatteryInfoEntity.Data5Bean data5Bean = data5.get(0);
                    ueSn = data5Bean.getUeSn();
                    tvBatteryName.setText(data5Bean.getProductName());
                    // getRentOrderEntity() is used directly, so the first entry must carry a rent
                    // order.
                    String ccuSn = data5Bean.getRentOrderEntity().getCcuSn();
                    tvBatteryNum.setText("电池编号:  " + ccuSn);
                    getBatteryLocation(ueSn);
                }


            }
        });
    }

    private void getBatteryLocation(String sn) {
        DialogUtils.showLoadingDialog(mActivity);
        // The serial becomes part of the path, e.g. serial AB12 gives
        // api-ebike/v3.1/ebikes/AB12/search-position.
        String url = "api-ebike/v3.1/ebikes/" + sn + "/search-position";
        ApiClientNew.getApiAdapter().searchPosition(url).enqueue(new CustomCallback<SearchPositionEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<SearchPositionEntity> call, Response<SearchPositionEntity> response) {
                entity = response.body();
                double lat = entity.getLat();
                double lon = entity.getLon();
                // Straight-line distance in metres from the battery to the user's fix. latLng is
                // set before getUeList is called, so it is non-null on this path, and the float is
                // shown unrounded, e.g. 152.3871.
                float v = AMapUtils.calculateLineDistance(new LatLng(lat, lon), latLng);
                tvBatteryDis.setText("电池位置距您." + v + "m");
                LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
                // Reverse geocoding searches within 200 m of the battery point; the result arrives
                // in onRegeocodeSearched, set up in initMapView, which fills tvLocation.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                geocoderSearch.getFromLocationAsyn(query);
                // The route and the marker both read the response just saved in entity.
                showPathPlanne(entity);
                showEnd(entity);

            }
        });

    }


    /**
     * Replaces the battery marker: the old overlay is taken off the map, the one-item POI list is
     * rebuilt with an empty id, title and snippet, and a new overlay is added.
     */
    private void showEnd(SearchPositionEntity entity) {

        if (poiOverlayEle != null) {
            poiOverlayEle.removeFromMap();
        }

        poiItemsEle.clear();
        double lon = entity.getLon();
        double lot = entity.getLat();
        LatLonPoint latLonPoint = new LatLonPoint(lot, lon);
        PoiItem poiItem = new PoiItem("", latLonPoint, "", "");
        poiItemsEle.add(poiItem);

        poiOverlayEle = new ViewPoiOverlayEle(aMap, poiItemsEle);
        poiOverlayEle.addToMap();


    }

    /**
     * Plans a riding route from the user's fix to the battery. The RouteSearch and its listener
     * are created on first use and then reused, and only ride results are handled.
     */
    private void showPathPlanne(SearchPositionEntity entity) {
        if (mRouteSearch == null) {
            mRouteSearch = new RouteSearch(mActivity);
            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

                }

                @Override
                public void onRideRouteSearched(RideRouteResult result, int errorCode) {
                    // A failed search or a result without paths leaves any earlier polyline on the
                    // map.
                    if (errorCode != AMapException.CODE_AMAP_SUCCESS || result == null
                            || result.getPaths() == null || result.getPaths().isEmpty()) {
                        return;
                    }
                    // Any earlier route is removed before drawing, so only the latest route
                    // remains on the map.
                    if (polyline != null) {
                        polyline.remove();
                    }
                    // Only the first returned path is drawn.
                    List<RideStep> steps = result.getPaths().get(0).getSteps();
                    List<BitmapDescriptor> bitmapDescriptorList = new ArrayList<>();

                    BitmapDescriptor bitmapDescriptor
                            = BitmapDescriptorFactory.fromAsset("map_alr.png");
                    bitmapDescriptorList.add(bitmapDescriptor);
                    List<Integer> index = new ArrayList<>();
                    index.add(0);
                    List<LatLng> list = new ArrayList<>();

                    // 每段骑行路线只取首个坐标点连线
                    for (int i = 0; i < steps.size(); i++) {
                        // For steps whose point lists are [A,B], [C,D] and [E], the line runs
                        // through A, C and E; a step with an empty point list would make get(0)
                        // throw.
                        LatLonPoint latLonPoint = steps.get(i).getPolyline().get(0);
                        LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                        list.add(latLng);

                    }
                    // The line is drawn with the map_alr.png asset as its texture, at a width of
                    // 15 dp converted to pixels.
                    polyline = aMap.addPolyline(new PolylineOptions().addAll(list).setCustomTexture(bitmapDescriptor).width(DisplayUtil.dip2px(mActivity, 15)));


                }
            });
        }

        // The start point is the saved fix and the end point is the battery position from the
        // parameter.
        LatLonPoint fromAndTo = new LatLonPoint(latitude, longitude);
        double lon = this.entity.getLon();
        LatLonPoint toPoint = new LatLonPoint(entity.getLat(), entity.getLon());
        Log.e("TAG", "itemNearbyEleInfo.getLon()=" + entity.getLon());
        Log.e("TAG", "itemNearbyEleInfo.getLat()=" + entity.getLat());
        RouteSearch.FromAndTo fromAndTos = new RouteSearch.FromAndTo(fromAndTo, toPoint);
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTos);
        // The result arrives asynchronously in onRideRouteSearched above.
        mRouteSearch.calculateRideRouteAsyn(query);

    }


    /**
     * Sets up the location dot, camera and listeners, starts a single location request and
     * prepares the reverse geocoder. The geocoder listener is registered here so that it exists
     * before getBatteryLocation sends its query.
     */
    private void initMapView() {
        aMap = mapView.getMap();
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_mine_start));//设置定位蓝点的Style
        myLocationStyle.myLocationType(6);
        myLocationStyle.interval(10000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent_color));//设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent_color));//设置定位蓝点精度圆圈的边框颜色的方法。
        aMap.getUiSettings().setLogoBottomMargin(-50);

        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Zoom 14 is set first; the location callback later moves only the centre and keeps this
        // zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14.0f));
        aMap.setOnCameraChangeListener(this);//设置monitor;

        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // One-shot mode calls onLocationChanged once, so the rental list and battery position load
        // once per screen; ivLocation recentres on the saved fix without a new request.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                // A failed lookup leaves tvLocation unchanged.
                if (i != AMapException.CODE_AMAP_SUCCESS || result == null
                        || result.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                String formatAddress = regeocodeAddress.getFormatAddress();
                Log.e("formatAddress", "formatAddress:" + formatAddress);
                tvLocation.setText("电池位置:  " + formatAddress);

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    /**
     * Handles the single fix. On error code 0 it saves the position, centres the map and starts
     * getUeList. Any other code only shows a toast about location permission, so no battery data
     * loads, and a null location is ignored.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    latitude = aMapLocation.getLatitude();//获取纬度
                    longitude = aMapLocation.getLongitude();//获取经度
                    latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latLng);//创建显示中心移动的更新
                    aMap.moveCamera(cameraUpdate);//移动地图

                    getUeList();
                } else {
                    ToastUtils.showToastCentrally(mActivity, "定位失败,请检查定位权限是否开启");
                }
            }
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_look_battery;
    }

    private void initBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        tvToolbarTitle.setText("寻找电池");
        tvToolbarTitle.setTextColor(getColor(R.color._333));
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
    }

    @OnClick({R.id.ivLocation, R.id.llxz, R.id.lldh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLocation:
                // Recentres on the saved fix; before a fix arrives both values are 0.0, so the
                // camera moves to latitude 0, longitude 0.
                LatLng latlng = new LatLng(latitude, longitude);
                CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latlng);//创建显示中心移动的更新
                aMap.moveCamera(cameraUpdate);//移动地图
                break;
            case R.id.llxz:
                search();
                break;
            case R.id.lldh:
                navigation();
                break;
            default:
                break;
        }
    }

    private void search() {
        if (ueSn == null) {
            return;
        }
        DialogUtils.showLoadingDialog(mActivity);
        // Posts to the device's search path, e.g. api-ebike/v3.1/ebikes/AB12/search; onSuccessful
        // does nothing with the response.
        String url = "api-ebike/v3.1/ebikes/" + ueSn + "/search";
        ApiClientNew.getApiAdapter().searchBattery(url).enqueue(new CustomCallback<ResponseBody>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {

            }
        });
    }

    private void navigation() {
        if (entity == null) {
            return;
        }
        double lat = entity.getLat();
        double lon = entity.getLon();
        // Baidu Map is tried first when installed, then the AMap app, and both URIs get the same
        // lat/lon values; if neither app is installed only a toast is shown.
        if (Utils.isAvilible(mActivity, BAIDUMAP_PACKAGENAME)) {
            Uri mUri = Uri.parse("baidumap://map/direction?destination=latlng:"
                    + lat + ","
                    + lon + "|name:&mode=driving");

            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            mActivity.startActivity(mIntent);

        } else if (Utils.isAvilible(mActivity, AUTONAVI_PACKAGENAME)) {
            // Any exception while building or starting the intent is caught and ignored, so the
            // click then has no visible effect.
            try {
                Uri mUri = Uri.parse("androidamap://route?sourceApplication={com.talvotia.trip}&dlat="
                        + lat + "&dlon="
                        + lon + "&dname=&dev=0&m=0&t=0");
                Intent it = new Intent("android.intent.action.VIEW", mUri);
                it.addCategory("android.intent.category.DEFAULT");
                mActivity.startActivity(it);
            } catch (Exception e) {

            }
        } else {
            ToastUtils.showToastCentrally(mActivity, "请先安装百度或高德地图");
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }


    /**
     * Marker overlay that returns the inflated search_list_view layout as the icon for every
     * index, so all its POIs look the same; pois keeps the list given to the base PoiOverlay.
     */
    public class ViewPoiOverlayEle extends PoiOverlay {
        private List<PoiItem> pois;

        public ViewPoiOverlayEle(AMap amap, List<PoiItem> pois) {
            super(amap, pois);
            this.pois = pois;
        }

        @Override
        protected BitmapDescriptor getBitmapDescriptor(int index) {
            View view = View.inflate(mActivity, R.layout.search_list_view, null);

            return BitmapDescriptorFactory.fromView(view);
        }

    }

    /**
     * Created in initMapView and released in onDestroy; mLocationOption holds the one-shot
     * settings passed to it.
     */
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;
}
