/*
 * Shows one store's details for a store ID passed in the intent. ScreenResultDetailsPresenter
 * loads the store and calls back getStoreInfoRentCarList, which fills in the name, address,
 * distance, battery cabinet panel, photo banner and the list of rentable vehicles. Each onResume
 * also asks the presenter for the current user; getCurrentUserDetail keeps that user in
 * mItemUserDetail and caches it in SPUtils. Renting from the list needs that user to be loaded: it
 * opens ScanQrCodeActivity for a result, and onActivityResult sends the scan either to manual code
 * entry or to order confirmation. The navigation button only acts after the store has loaded,
 * because it reads its coordinates from mData.
 */
package com.talvotia.trip.modev2.home.ui.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.base.dialog.SelectMapDialog;
import com.talvotia.trip.entity.StoreInfoRentCarBean;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.home.contract.ScreenResultDetailsContract;
import com.talvotia.trip.modev2.home.presenter.ScreenResultDetailsPresenter;
import com.talvotia.trip.modev2.home.ui.adapter.ScreenResultDetailsAdapter;
import com.talvotia.trip.modev2.vehicle.ui.activity.ConfirmVehicleOrderActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.InputCodeVehicleActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.ScanQrCodeActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.VehicleDetailsActivity;
import com.talvotia.trip.util.CommonHelper;
import com.talvotia.trip.util.LocationUtil;
import com.talvotia.trip.util.MapUtli;
import com.talvotia.trip.util.NumUtil;
import com.talvotia.trip.util.PermissionUtils;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.view.convenientbanner.ConvenientBanner;
import com.talvotia.trip.view.convenientbanner.HttpImagePlaceholderHolderView;
import com.talvotia.trip.view.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScreenResultDetailsActivity extends BaseMVPActivity implements ScreenResultDetailsContract.ScreenResultDetailsView {
    @BindView(R.id.Banner)
    ConvenientBanner mBanner;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.navigation)
    View mNavigation;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.distance)
    TextView mDistance;
    @BindView(R.id.battery_layout)
    View mBatteryLayout;
    @BindView(R.id.ueSn)
    TextView mUeSn;
    @BindView(R.id.model)
    TextView mModel;
    @BindView(R.id.available_number)
    TextView mAvailableNumber;
    @BindView(R.id.not_available_number)
    TextView mNotAvailableNumber;
    @BindView(R.id.vehicle_layout)
    View mVehicleLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Banner image URLs. initBanner refills this list only when the store has a non-empty photo
     * string; otherwise the banner gets whatever the list already held, which is empty at first.
     */
    private List<String> imgList = new ArrayList<>();
    private ScreenResultDetailsPresenter mPresenter;
    /**
     * Store loaded by the presenter. It stays null until getStoreInfoRentCarList runs, and
     * onViewClicked refuses to act while it is null.
     */
    private StoreInfoRentCarBean mData;
    /**
     * The map-chooser popup while it is shown, or null once dismissed. The dismiss callback clears
     * it, so the dialog listener never dismisses a popup that is already gone.
     */
    private BasePopupView mPopupView;
    /**
     * User from the last getCurrentUserDetail call. The rent button does nothing until this is
     * set.
     */
    private ItemUserDetail mItemUserDetail;

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_screenresultdetails;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .addTag("PicAndColor")
                .init();
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The store ID comes only from the intent extra "storeId". The presenter is started before
        // the store request is sent.
        final String id = getIntent().getStringExtra("storeId");
        mPresenter = new ScreenResultDetailsPresenter(this);
        mPresenter.onStart();
        mPresenter.showStoreInfoRentCarList(id);
    }

    @OnClick({R.id.navigation})
    public void onViewClicked(View view) {
        // The map apps need the store's latitude, longitude and name from mData, so a click before
        // the store loads only shows an error.
        if (mData == null) {
            showError("数据异常");
            return;
        }
        if (view.getId() == R.id.navigation) {
            final SelectMapDialog dialog = new SelectMapDialog(mActivity);
            // The popup is anchored to a new detached View. Its callback nulls mPopupView on
            // dismiss, so later checks see no open popup.
            mPopupView = new XPopup.Builder(mActivity)
                    .atView(new View(mActivity))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            mPopupView = null;
                        }
                    })
                    .asCustom(dialog);
            mPopupView.show();
            // On any choice the popup is closed first. Then the matching map app is opened with
            // the store coordinates; any other view ID just closes the popup.
            dialog.setListener(v -> {
                if (mPopupView != null) {
                    mPopupView.dismiss();
                }
                switch (v.getId()) {
                    case R.id.toAmap:
                        MapUtli.openGaoDeMap(mActivity, mData.getStoreLat(), mData.getStoreLon(), mData.getStoreName());
                        break;
                    case R.id.toBaiduMap:
                        MapUtli.openBaiduMap(mActivity, mData.getStoreLat(), mData.getStoreLon(), mData.getStoreName());
                        break;
                    default:
                        break;
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-scroll runs only while the screen is in front: it is stopped here and
        // restarted in onResume. mBanner is null after the bindings are cleared, hence the check.
        if (mBanner != null) {
            mBanner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBanner != null) {
            mBanner.startTurning();
        }
        // Reloads mItemUserDetail on every resume, so the rent button's login and verification
        // checks use the user as fetched at the latest resume.
        mPresenter.showCurrentUserDetail();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the scanner started with request code 5398 by the rent button are
        // handled. A null intent or any other request code is ignored.
        if (data == null || requestCode != 5398) {
            return;
        }
        final Bundle extras = data.getExtras();
        if (extras == null) {
            return;
        }
        final String type = extras.getString("type");
        // Type "2" switches to manual code entry. Any other non-empty type means a scan result in
        // "QrResultStr", which must start with "C": for example "C1001" opens
        // ConfirmVehicleOrderActivity with ueSn "C1001", while "B1001" or an empty string shows an
        // error.
        if (!StringUtils.isEmptys(type)) {
            if (type.equals("2")) {
               startActivity(new Intent(mActivity,InputCodeVehicleActivity.class));
            } else {
                final String qrResultStr = extras.getString("QrResultStr");
                if (!StringUtils.isEmptys(qrResultStr)) {
                    if (!qrResultStr.startsWith("C")) {
                        showError("请扫描正确的车辆码");
                        return;
                    }
                    startActivity(new Intent(mActivity, ConfirmVehicleOrderActivity.class)
                            .putExtra("ueSn", qrResultStr));
                } else {
                    showError("请扫描正确的车辆码");
                }
            }
        } else {
            showError("请扫描正确的车辆码");
        }

    }

    @Override
    public void getStoreInfoRentCarList(StoreInfoRentCarBean data) {
        // mData is assigned even when null, so after a failed load the navigation button stays
        // guarded.
        mData = data;
        if (data != null) {
            mName.setText("" + data.getStoreName());
            mAddress.setText("" + data.getStoreAdress());
            final Location location = LocationUtil.getMyLocation();
            // A distance is shown only when a current location is known and neither store
            // coordinate is 0. Otherwise the text is cleared and the navigation button hidden, so
            // it cannot be tapped without a usable destination.
            if (location != null && data.getStoreLat() != 0 && data.getStoreLon() != 0) {
                final LatLng endLatlng = new LatLng(data.getStoreLat(), data.getStoreLon());
                final LatLng startLatlng = new LatLng(location.getLatitude(), location.getLongitude());
                final float distance = AMapUtils.calculateLineDistance(startLatlng, endLatlng);
                mDistance.setText("距你" + NumUtil.getCalculationDistance(distance));
                mNavigation.setVisibility(View.VISIBLE);
            } else {
                mDistance.setText("");
                mNavigation.setVisibility(View.GONE);
            }
            // The battery cabinet panel is shown only when the store has a cabinet serial; the
            // other battery fields are filled regardless.
            mBatteryLayout.setVisibility(!StringUtils.isEmptys(data.getCabinetUeSn()) ? View.VISIBLE : View.GONE);
            mUeSn.setText("电柜ID: " + data.getCabinetUeSn());
            mModel.setText("" + data.getBatterySpecModel());
            mAvailableNumber.setText("" + data.getAvailableBatteryNum());
            mNotAvailableNumber.setText("" + data.getChargingBatteryNum());
            initBanner(data);
            // The vehicle section is made visible only when the store has at least one renting
            // car. With a null or empty list it keeps whatever visibility the layout gave it.
            if (data.getRentingCarList() != null && data.getRentingCarList().size() != 0) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                final ScreenResultDetailsAdapter adapter = new ScreenResultDetailsAdapter(R.layout.item_screenresultdetails_layout, data.getRentingCarList());
                mRecyclerView.setAdapter(adapter);
                adapter.setOnListener((position, view, bean) -> {
                    switch (view.getId()) {
                        // Tapping a row opens the vehicle details for that row's spec code and
                        // store.
                        case R.id.root_view:
                            startActivity(new Intent(mActivity, VehicleDetailsActivity.class)
                                    .putExtra("specCode", bean.getSpecCode())
                                    .putExtra("storeId", bean.getStoreId()));
                            break;
                        case R.id.commit_btn:
                            // Renting passes four gates in order: login check, user detail loaded,
                            // verification result check, then camera permission. Only when all
                            // pass does the scanner open under request 5398, whose result
                            // onActivityResult handles.
                            if (CommonHelper.showLoginCheck(mActivity) && mItemUserDetail != null && CommonHelper.showCheckAttestation(mActivity, mItemUserDetail.getCertifyResult())) {
                                PermissionUtils.checkPermission(mActivity, "android.permission.CAMERA", () ->
                                        startActivityForResult(new Intent(mActivity, ScanQrCodeActivity.class), 5398));
                            }
                            break;
                        default:
                            break;
                    }
                });
                mVehicleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The banner pages come from imgList, filled from the store's photos (comma-separated). Each
     * page uses bg_site_empty as its placeholder, and the two drawables are the unselected and
     * selected indicator dots.
     */
    private void initBanner(StoreInfoRentCarBean data) {
        // For example, a photo string "a.jpg,b.jpg" replaces the list with two pages.
        if (!StringUtils.isEmptys(data.getStorePhoto())) {
            imgList.clear();
            imgList.addAll(Arrays.asList(data.getStorePhoto().split(",")));
        }
        mBanner.setPages(new CBViewHolderCreator() {
            @Override
            public HttpImagePlaceholderHolderView createHolder(View itemView) {
                return new HttpImagePlaceholderHolderView(itemView, 0, R.drawable.bg_site_empty);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner_layout;
            }

        }, imgList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(position -> {

                })
                .setPageIndicator(new int[]{R.drawable.shape_indicator_f, R.drawable.shape_indicator_t});

    }

    @Override
    public void getCurrentUserDetail(ItemUserDetail data) {
        // Keeps the user for the rent check and caches it in SPUtils as JSON, plus its ID, phone
        // number and real name under separate keys.
        mItemUserDetail = data;
        SPUtils.getInstance().put("userInfojson", new Gson().toJson(data));
        SPUtils.getInstance().put("userId", data.getId());
        SPUtils.getInstance().put("Phone", data.getPhoneNumber());
        SPUtils.getInstance().put("RealName", data.getRealname());
    }
}
