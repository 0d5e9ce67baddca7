/*
 * Lets the user pick an address and returns its city, AOI name and coordinates to the caller as a
 * RESULT_OK result. initView reads the starting point from the intent extras, starts the
 * presenter, wires the POI list, requests nearby POIs for that point and builds a location client
 * that is started only by the relocate button. The presenter answers through getMapData, which
 * refills the list the adapter shows, and success(1), which redraws it. The city picker is fed
 * through getAppSet. The city, AOI name and coordinate fields are written by the location
 * callback, the city picker and initView and read by the result builders, so the last writer
 * decides what is returned.
 */
package com.talvotia.trip.modev2.vehicle.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.base.rxbus.RxBus;
import com.talvotia.trip.base.rxbus.RxBusSubscriber;
import com.talvotia.trip.base.rxbus.RxbusEventBaen;
import com.talvotia.trip.entity.AppSetBean;
import com.talvotia.trip.modev2.vehicle.contract.SelectAddressContract;
import com.talvotia.trip.modev2.vehicle.presenter.SelectAddressPresenter;
import com.talvotia.trip.modev2.vehicle.ui.adapter.SelectAddressAdapter;
import com.talvotia.trip.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des[选择地址]
 */
public class SelectAddressActivity extends BaseMVPActivity implements SelectAddressContract.SelectAddressView {
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.current_location_tv)
    TextView mCurrentLocationTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private SelectAddressPresenter mPresenter;
    private SelectAddressAdapter mAdapter;
    private List<PoiItem> mListBaens = new ArrayList<>();
    /**
     * Index of the last city chosen in the picker, handed back to setSelectOptions so that
     * reopening the picker preselects it.
     */
    private int mCityOptions;//选中的城市
    private String mAoiName;//选中的街道
    private String mMyCity;//定位的城市
    private double mMyLatitude;
    private double mMyLongitude;
    private AMapLocationClient mLocationClient = null;//发起定位的
    /**
     * Makes the listener apply only one accepted fix per relocation; relocation_btn resets it to
     * false.
     */
    private boolean isInitCurrentLocation = false;
    /**
     * Stops the continuous updates when the screen leaves the foreground; the client is created in
     * initView, hence the null check.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * Fixes arrive about every 3500 ms once relocation starts, and an error code of 0 is treated
     * as success. A fix with an empty AOI name leaves the guard false, so the next fix is tried.
     * Later fixes are ignored until relocation is requested again. The city label and the POI list
     * are not refreshed here.
     */
    public AMapLocationListener mLocationListener = aMapLocation -> {
        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
            //定位成功回调信
            if (!isInitCurrentLocation) {
                if (!StringUtils.isEmptys(aMapLocation.getAoiName())) {
                    mCurrentLocationTv.setText(aMapLocation.getAoiName());
                    mAoiName = aMapLocation.getAoiName();
                    mMyCity = aMapLocation.getCity();
                    mMyLatitude = aMapLocation.getLatitude();
                    mMyLongitude = aMapLocation.getLongitude();
                    isInitCurrentLocation = true;
                }
            }
        }
    };

    /**
     * The navigation icon calls finish without setResult, so the caller receives RESULT_CANCELED.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(true)
                .init();
        //设置标题栏响应
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });

    }

    /**
     * Missing extras become null strings and 0 coordinates. The presenter must exist before
     * setAddressData calls showMapData, and the adapter must be set up before the presenter's
     * callbacks refresh it, hence this order.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mMyCity = getIntent().getStringExtra("myCity");
        mMyLatitude = getIntent().getDoubleExtra("myLatitude",0);
        mMyLongitude = getIntent().getDoubleExtra("myLongitude",0);
        mAoiName = getIntent().getStringExtra("aoiName");
        mPresenter = new SelectAddressPresenter(this);
        mPresenter.onStart();
        setRefreshListener();
        setAddressData();
        setCurrentLocationLatLng();
    }

    /**
     * 初始化定位
     */
    private void setCurrentLocationLatLng(){
        mLocationClient = new AMapLocationClient(mActivity);
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setOnceLocation(false);//设置是否单次定位
        option.setInterval(3500);//设置定位间隔
        mLocationClient.setLocationOption(option);
    }
    /**
     * 设置地址
     */
    private void setAddressData() {
        mCity.setText(mMyCity);
        mCurrentLocationTv.setText(mAoiName);
        mPresenter.showMapData(mActivity, mMyLatitude, mMyLongitude, "", mMyCity);
    }

    /**
     * The adapter wraps mListBaens itself, so getMapData edits that list in place and
     * notifyDataSetChanged is enough; replacing the list object would leave the adapter showing
     * the old one. Tapping an item returns that POI's city, title and coordinates under the same
     * keys select_current_btn uses.
     */
    private void setRefreshListener() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new SelectAddressAdapter(R.layout.item_selectaddress_layout, mListBaens);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnListener((view, position, item) -> {
            Log.d("SelectAddressActivity", "item:" + item);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("cityName", item.getCityName());
            bundle.putString("aoiName", item.getTitle());
            bundle.putDouble("myLatitude", item.getLatLonPoint().getLatitude());
            bundle.putDouble("myLongitude", item.getLatLonPoint().getLongitude());
            setResult(RESULT_OK, intent);
            intent.putExtras(bundle);
            finish();
        });
    }

    /**
     * Code 1 marks a finished map-data load; the list was already refilled by getMapData, so only
     * a redraw is needed.
     */
    @Override
    public void success(int from) {
        if (from == 1) {//获取地图
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clearing first keeps results from different queries from mixing; a null POI list leaves the
     * list empty. Nothing is redrawn until success(1).
     */
    @Override
    public void getMapData(PoiResult bean) {
        mListBaens.clear();
        if (bean.getPois() != null) {
            mListBaens.addAll(bean.getPois());
        }
    }

    /**
     * With a null or empty city list, a message is shown instead of the picker.
     */
    @Override
    public void getAppSet(AppSetBean.QhcxAppSettingsBean bean) {
        if (bean.getLimitRentCarCities() == null || bean.getLimitRentCarCities().size() == 0) {
            showError("暂未开放其他城市");
            return;
        }
        showPickerView(bean.getLimitRentCarCities());//设置数据
    }


    /**
     * The two fixed cities are appended to the list received from the presenter, so they show at
     * its end. Confirming a choice re-queries POIs with the current coordinates and the new city.
     * It stores the index and name but leaves mAoiName and the coordinates unchanged, so
     * select_current_btn then returns the old point with the new city name.
     */
    private void showPickerView(List<String> cityList) {
        cityList.add("上海市");
        cityList.add("天津市");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mActivity, (options1, options2, options3, v) -> {
            mPresenter.showMapData(mActivity, mMyLatitude, mMyLongitude, "", cityList.get(options1));
            mCityOptions = options1;
            mMyCity = cityList.get(options1);
            mCity.setText(cityList.get(options1));
        })
                .setTitleText("城市选择")
                .setCancelColor(getResources().getColor(R.color.color_333333))
                .setSubmitColor(getResources().getColor(R.color.color_Main))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.color_FFF))
                .build();
        pvOptions.setSelectOptions(mCityOptions);//设置默认选中的项
        pvOptions.setPicker(cityList);
        pvOptions.show();
    }

    @OnClick({R.id.search_btn, R.id.search_address, R.id.select_current_btn,R.id.relocation_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Shows placeholder text and clears the guard so the next good fix replaces the
            // current address; updates then continue until onPause.
            case R.id.relocation_btn:
                mCurrentLocationTv.setText("重新定位");
                isInitCurrentLocation=false;
                mLocationClient.startLocation();
                break;
            // Hands the current city, coordinates and AOI name to the search screen under the same
            // extra keys that initView reads.
            case R.id.search_btn:
                startActivityForResult(new Intent(mActivity, SearchAddressActivity.class)
                        .putExtra("myCity", mMyCity)
                        .putExtra("myLatitude", mMyLatitude)
                        .putExtra("myLongitude", mMyLongitude)
                        .putExtra("aoiName", mAoiName), 0x1513);
                break;
            case R.id.search_address:
                mPresenter.showAppSet();
                break;
            // Returns the current fields as they stand, whether they came from the extras, a
            // location fix or a city choice.
            case R.id.select_current_btn:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("aoiName", mAoiName);
                bundle.putString("cityName", mMyCity);
                bundle.putDouble("myLatitude", mMyLatitude);
                bundle.putDouble("myLongitude", mMyLongitude);
                setResult(RESULT_OK, intent);
                intent.putExtras(bundle);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_selectaddress;
    }


    @Override
    protected void subscribeEvent() {
        registerEvent(RxBus.getDefault()
                .toObservable(RxbusEventBaen.class)
                .subscribe(new RxBusSubscriber<RxbusEventBaen>() {
                    @Override
                    protected void onEvent(RxbusEventBaen rxbusEventBaen) {
                        // Code -11114 closes this screen; any other code is ignored.
                        switch (rxbusEventBaen.getCode()) {
                            case -11114://关闭当前页
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                }));
    }

}
