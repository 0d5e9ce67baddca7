/*
 * Rental car screen. It tracks a current location, starting from fixed defaults, and lists rental
 * vehicles for it with pull-to-refresh and paging through VehiclePresenter. The location is
 * replaced by the first AMap fix that has an AOI name, by an address picked in
 * SelectAddressActivity, or by an RxBus event carrying a PoiItem as JSON. Each change updates the
 * label and reloads the list from the first page. The presenter fills the shared list through
 * getRentCarList and calls success(1) to redraw it. Buttons open address selection, search, or a
 * QR scan whose result leads to an order page.
 */
package com.talvotia.trip.modev2.vehicle.ui.fragment;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.talvotia.trip.R;
import com.talvotia.trip.base.fragment.BaseMVPFragment;
import com.talvotia.trip.base.rxbus.RxBus;
import com.talvotia.trip.base.rxbus.RxBusSubscriber;
import com.talvotia.trip.base.rxbus.RxbusEventBaen;
import com.talvotia.trip.entity.RentCarListBean;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.home.ui.activity.ScreenResultDetailsActivity;
import com.talvotia.trip.modev2.home.ui.activity.SearchActivity;
import com.talvotia.trip.modev2.vehicle.contract.VehicleContract;
import com.talvotia.trip.modev2.vehicle.presenter.VehiclePresenter;
import com.talvotia.trip.modev2.vehicle.ui.activity.ConfirmVehicleOrderActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.InputCodeVehicleActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.ScanQrCodeActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.SelectAddressActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.VehicleDetailsActivity;
import com.talvotia.trip.modev2.vehicle.ui.adapter.VehicleAdapter;
import com.talvotia.trip.util.CommonHelper;
import com.talvotia.trip.util.PermissionUtils;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 租车页
 */
public class VehicleFragment extends BaseMVPFragment implements OnRefreshListener, OnLoadMoreListener, VehicleContract.VehicleView {

    @BindView(R.id.current_location_tv)
    TextView mCurrentLocationTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;

    private VehicleAdapter mAdapter;

    private VehiclePresenter mPresenter;

    private ItemUserDetail mItemUserDetail;

    /**
     * Stays null until onViewCreated creates it. It is stopped in onPause, restarted in onResume
     * and destroyed with the view.
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * Once true, later fixes from continuous locating are ignored, so they stop replacing the
     * location and reloading the list.
     */
    private boolean isInitCurrentLocation = false;
    /**
     * These defaults feed the label and any refresh until a fix, a picked address or an RxBus
     * event replaces them.
     */
    private String mAoiName = "杭州市";
    private double mMyLatitude = 30.24649282773869;
    private double mMyLongitude = 120.2098559281616;
    private String mMyCity = "杭州市";
    /**
     * Backing list handed to mAdapter. getRentCarList changes it in place, and success(1) tells
     * the adapter to redraw.
     */
    private List<RentCarListBean.RecordsBean> mListBaens = new ArrayList<>();


    @Override
    public void onPause() {
        super.onPause();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLocationClient != null) {
            // The reference is kept after destroy. setCurrentLocationLatLng creates a new client
            // when the view is created again.
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the user detail each time the fragment is shown again, so the scan button checks
        // an up-to-date certification result.
        if (!hidden) {
            mPresenter.showCurrentUserDetail();
        }
    }

    @Override
    protected int childLayoutId() {
        return R.layout.fragment_vehicle;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created first because the refresh handlers and the location callback
        // both reach it through requestMessage.
        mPresenter = new VehiclePresenter(this);
        mPresenter.onStart();
        mPresenter.showCurrentUserDetail();
        setRefreshListener();
        setCurrentLocationLatLng();
        // No list request is made here. The first load waits for a usable fix, a picked address,
        // an RxBus event or a manual refresh.
        mCurrentLocationTv.setText(mAoiName);
    }

    /**
     * 设置刷新事件
     */
    private void setRefreshListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter wraps mListBaens directly, so that list must be changed in place and never
        // replaced.
        mAdapter = new VehicleAdapter(R.layout.item_vehicle_layout, mListBaens);
        mRecyclerView.setAdapter(mAdapter);
        View view = View.inflate(mActivity, R.layout.empty_view, null);
        ImageView imageView = view.findViewById(R.id.img);
        TextView tipsTextView = view.findViewById(R.id.tv);
        imageView.setImageResource(R.drawable.ic_myaccount_null);
        tipsTextView.setText("暂无记录");
        // The adapter shows this view whenever mListBaens is empty.
        mAdapter.setEmptyView(view);

        mAdapter.setOnListener((view1, position, item) -> {
            // The row and the store button share one listener, and the clicked view's id picks the
            // target screen.
            switch (view1.getId()) {
                case R.id.root_view:
                    // Vehicle details open only once fine location permission is granted.
                    PermissionUtils.checkPermission(mActivity, ACCESS_FINE_LOCATION, () -> {
                        startActivity(new Intent(mActivity, VehicleDetailsActivity.class)
                                .putExtra("specCode", item.getSpecCode())
                                .putExtra("storeId", item.getStoreId()));
                    });
                    break;
                case R.id.store_btn:
                    // The store page gets storeId as a String, while the details screen receives
                    // it with its original type.
                    startActivity(new Intent(mActivity, ScreenResultDetailsActivity.class).putExtra("storeId", item.getStoreId() + ""));
                    break;
            }
        });
    }

    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = location -> {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                // Needs error code 0 and a non-empty AOI name. A fix without an AOI name is
                // skipped, and the next one, about 3.5 seconds later, is tried.
                if (!isInitCurrentLocation && !StringUtils.isEmptys(location.getAoiName())) {
                    mMyCity = location.getCity();
                    mMyLatitude = location.getLatitude();
                    mMyLongitude = location.getLongitude();
                    mAoiName = location.getAoiName();
                    mCurrentLocationTv.setText(mAoiName);
                    isInitCurrentLocation = true;
                    // Reloads from the first page with the new coordinates.
                    requestMessage(true);
                }
            }
        }
    };

    /**
     * 设置当前位置点的经纬度
     */
    private void setCurrentLocationLatLng() {
        // In continuous mode fixes keep arriving until one with an AOI name is taken. After that
        // the listener ignores them, but the client runs on until onPause.
        mLocationClient = new AMapLocationClient(mActivity);
        // 设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 持续定位模式
        option.setOnceLocation(false);
        //设置定位间隔 单位毫秒
        option.setInterval(3500);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(option);
        // 启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void subscribeEvent() {
        registerEvent(RxBus.getDefault().toObservable(RxbusEventBaen.class)
                .subscribe(new RxBusSubscriber<RxbusEventBaen>() {
                    @Override
                    protected void onEvent(RxbusEventBaen baen) {
                        // Events with code -11114 carry a PoiItem as JSON in the message. The
                        // place replaces the current city, label and coordinates, and the list
                        // reloads.
                        if (baen.getCode() == -11114) {
                            Gson gson = new Gson();
                            PoiItem item = gson.fromJson(baen.getMessage(), PoiItem.class);
                            mMyCity = item.getCityName();
                            mAoiName = item.getTitle();
                            mMyLatitude = item.getLatLonPoint().getLatitude();
                            mMyLongitude = item.getLatLonPoint().getLongitude();
                            mCurrentLocationTv.setText(mAoiName);
                            requestMessage(true);
                        }
                    }
                }));
    }

    //刷新
    @Override
    public void success(int code) {
        // Only code 1 redraws the list, because getRentCarList fills the list without notifying
        // the adapter.
        if (code == 1) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        requestMessage(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        requestMessage(false);
    }

    private void requestMessage(boolean isRefresh) {
        // isRefresh true restarts from the first page, and false asks for the next one. The
        // presenter also gets the refresh layout and the current city and coordinates.
        mPresenter.showRentCarList(isRefresh, mRefreshLayout, mMyCity, mMyLatitude, mMyLongitude);
    }

    @OnClick({R.id.location_btn, R.id.scan_btn, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location_btn:
                // Blocks only when city and AOI name are empty and both coordinates are exactly 0.
                // The defaults never meet this, but a picked-address result without those extras
                // can.
                if (StringUtils.isEmptys(mMyCity) && StringUtils.isEmptys(mAoiName) && mMyLatitude==0 && mMyLongitude==0){
                    showError("正在获取定位中请稍后");
                    return;
                }
                // onActivityResult uses request code 5395 to take the picked address.
                startActivityForResult(new Intent(mActivity, SelectAddressActivity.class)
                        .putExtra("myCity", mMyCity)
                        .putExtra("myLatitude", mMyLatitude)
                        .putExtra("myLongitude", mMyLongitude)
                        .putExtra("aoiName", mAoiName), 5395);
                break;
            case R.id.search_btn:
                PermissionUtils.checkPermission(mActivity, ACCESS_FINE_LOCATION, () -> {
                    startActivity(new Intent(mActivity, SearchActivity.class));
                });
                break;
            case R.id.scan_btn:
                // Scanning needs a logged-in user, loaded user details and a passing certification
                // check. Because of short-circuiting, the certification check runs only when
                // details exist.
                if (CommonHelper.showLoginCheck(mActivity) && mItemUserDetail != null && CommonHelper.showCheckAttestation(mActivity, mItemUserDetail.getCertifyResult())) {
                    PermissionUtils.checkPermission(mActivity, CAMERA, () -> {
                        startActivityForResult(new Intent(mActivity, ScanQrCodeActivity.class), 5398);
                    });
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored whatever its result code, and the result code is not
        // checked otherwise.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 5395:
                // Missing extras give null names and 0.0 coordinates, and these are used as they
                // are.
                mMyCity = data.getStringExtra("cityName");
                mAoiName = data.getStringExtra("aoiName");
                mMyLatitude = data.getDoubleExtra("myLatitude", 0.00);
                mMyLongitude = data.getDoubleExtra("myLongitude", 0.00);
                mCurrentLocationTv.setText(mAoiName);
                requestMessage(true);

                break;

            case 5398:
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                String type = bundle.getString("type");
                if (StringUtils.isEmptys(type)) {
                    showError("请扫描正确的车辆码");
                    return;
                }
                // Type "2" opens InputCodeVehicleActivity. Any other non-empty type is treated as
                // a scanned code.
                if (type.equals("2")) {
                    startActivity(new Intent(mActivity, InputCodeVehicleActivity.class));
                } else {
                    String mQrResultStr = bundle.getString("QrResultStr");
                    if (StringUtils.isEmptys(mQrResultStr)) {
                        showError("请扫描正确的车辆码");
                        return;
                    }
                    // Only codes starting with an uppercase C pass. For example "C123" goes on to
                    // the order page, while "c123" is rejected.
                    if (!mQrResultStr.startsWith("C")) {
                        showError("请扫描正确的车辆码");
                        return;
                    }
                    startActivity(new Intent(mActivity, ConfirmVehicleOrderActivity.class).putExtra("ueSn", mQrResultStr));
                }
                break;
        }
    }

    @Override
    public void getRentCarList(RentCarListBean data, boolean isRefresh) {
        // A refresh turns load-more back on and clears the old rows before the new page is
        // appended.
        if (isRefresh) {
            mRefreshLayout.setEnableLoadMore(true);
            mListBaens.clear();
        }
        if (data != null) {
            mListBaens.addAll(data.getRecords());
            // A page with a count other than 10 is taken as the last, so load-more is turned off.
            // For example, 7 records end paging, while exactly 10 leave it on even if no more
            // exist.
            if (data.getRecords().size() != 10) {
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
    }


    @Override
    public void getCurrentUserDetail(ItemUserDetail itemUserDetail) {
        // Kept for the scan button's certification check, and also written to SPUtils as JSON plus
        // id, phone and real name under four keys.
        mItemUserDetail = itemUserDetail;
        SPUtils.getInstance().put("userInfojson", new Gson().toJson(itemUserDetail));
        SPUtils.getInstance().put("userId", itemUserDetail.getId());
        SPUtils.getInstance().put("Phone", itemUserDetail.getPhoneNumber());
        SPUtils.getInstance().put("RealName", itemUserDetail.getRealname());
    }
}
