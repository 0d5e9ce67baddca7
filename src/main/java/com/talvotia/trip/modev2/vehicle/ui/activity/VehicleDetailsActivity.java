/*
 * Shows one rental vehicle spec at one store: initView reads the spec code and store id from the
 * intent and asks VehicleDetailsPresenter for rent-car data, which comes back through
 * getRentCarInfo to fill the banner, price, store and distance views. An AMap location client runs
 * alongside, and its first usable fix stores the user's coordinates and reloads the data once so a
 * distance can be shown. The three tabs and the scroll view keep each other in step through the
 * shared scrollviewFlag and tabIndex. The four bottom buttons need loaded data, and ordering goes
 * through login, user-detail and certification checks, then a camera scan handled in
 * onActivityResult.
 */
package com.talvotia.trip.modev2.vehicle.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.base.activity.PhotoViewActivity;
import com.talvotia.trip.base.dialog.MessageCenterDialog;
import com.talvotia.trip.base.dialog.SelectMapDialog;
import com.talvotia.trip.entity.RentCarInfoBean;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.home.ui.activity.ScreenResultDetailsActivity;
import com.talvotia.trip.modev2.vehicle.contract.VehicleDetailsContract;
import com.talvotia.trip.modev2.vehicle.presenter.VehicleDetailsPresenter;
import com.talvotia.trip.util.CommonHelper;
import com.talvotia.trip.util.GlideUtil;
import com.talvotia.trip.util.MapUtli;
import com.talvotia.trip.util.NumUtil;
import com.talvotia.trip.util.PermissionUtils;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.view.convenientbanner.ConvenientBanner;
import com.talvotia.trip.view.convenientbanner.HttpImageHolderView;
import com.talvotia.trip.view.convenientbanner.holder.CBViewHolderCreator;
import com.talvotia.trip.view.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 车辆详情页
 */

public class VehicleDetailsActivity extends BaseMVPActivity implements VehicleDetailsContract.VehicleDetailsView {

    @BindView(R.id.root_view)
    NestedScrollView mRootView;
    @BindView(R.id.bottom_layout)
    View mBottomLayout;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.banner)
    ConvenientBanner mBanner;
    @BindView(R.id.banner_indicator)
    TextView bannerIndicator;

    @BindView(R.id.lowestPrice)
    TextView lowestPrice;
    @BindView(R.id.surplusNum)
    TextView surplusNum;
    @BindView(R.id.specName)
    TextView specName;
    @BindView(R.id.storeName)
    TextView storeName;
    @BindView(R.id.openTime)
    TextView openTime;
    @BindView(R.id.storeAdress)
    TextView storeAdress;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.paramPhotos)
    ImageView paramPhotos;
    @BindView(R.id.detailPhotos)
    ImageView detailPhotos;
    @BindView(R.id.rentProcess)
    ImageView rentProcess;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.tab_1)
    View mTab_1;
    @BindView(R.id.tab_2)
    View mTab_2;
    @BindView(R.id.tab_3)
    View mTab_3;


    /**
     * Created in initView before the location client starts, because the location listener calls
     * it.
     */
    private VehicleDetailsPresenter mPresenter;
    /**
     * Taken from the "specCode" extra and sent with mStoreId on every rent-car request, both the
     * first one and the reload after a location fix.
     */
    private String mSpecCode;
    /**
     * Defaults to 0 when the intent has no "storeId" extra.
     */
    private int mStoreId;
    /**
     * Last result passed to getRentCarInfo. While it is null, every button in onViewClicked shows
     * an error and stops.
     */
    private RentCarInfoBean mData;
    /**
     * The one open popup, if any; each dialog dismisses the previous one before replacing it, and
     * the dismiss callback sets this back to null.
     */
    private BasePopupView mPopupView;

    /**
     * Created in setCurrentLocationLatLng, started in initView and onResume, stopped in onPause and
     * released in onDestroy.
     */
    private AMapLocationClient mLocationClient = null;
    //标识地理位置回调方式，只回调一次
    private boolean isInitCurrentLocation = false;
    /**
     * A value of 0 here and in mMyLongitude means no fix yet, and getRentCarInfo then shows a
     * waiting text instead of a distance.
     */
    private double mMyLatitude = 0;
    private double mMyLongitude = 0;
    /**
     * Filled by getCurrentUserDetail after each resume; ordering needs it non-null for the
     * certification check.
     */
    private ItemUserDetail mItemUserDetail;


    /**
     * Accepts only the first fix with error code 0 and a non-empty AOI name. A fix without an AOI
     * name is skipped and the next one, about 3.5 s later, is tried. After storing the coordinates
     * it requests the rent-car data again, so getRentCarInfo can replace the waiting text with a
     * distance.
     */
    public AMapLocationListener mLocationListener = location -> {
        if (location != null) {
            if (location.getErrorCode() == 0 && !isInitCurrentLocation) {
                if (StringUtils.isEmptys(location.getAoiName())) {
                    return;
                }

                mMyLatitude=location.getLatitude();
                mMyLongitude=location.getLongitude();
                // Set before the reload, so the later fixes that continuous mode keeps delivering
                // cause no more requests.
                isInitCurrentLocation = true;
                mPresenter.showRentCarInfo(mSpecCode, mStoreId);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if the activity is destroyed before initView created the client.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-turning runs only while the activity is in the foreground; onResume restarts
        // it.
        mBanner.stopTurning();
        // Location updates stop while paused and restart in onResume; once a fix has been accepted
        // they change nothing here.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBanner.startTurning();
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
        // Refreshes the user detail on each resume, so a login or certification done on another
        // screen is seen before the next order attempt.
        mPresenter.showCurrentUserDetail();
    }



    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar
                .with(this)
                .titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(true)
                .init();
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        // Content and bottom bar stay hidden until getRentCarInfo receives non-null data.
        mRootView.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);

    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_vehicledetails;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSpecCode = getIntent().getStringExtra("specCode");
        mStoreId = getIntent().getIntExtra("storeId", 0);
        mPresenter = new VehicleDetailsPresenter(this);
        mPresenter.onStart();
        showLoadingProgress();
        // The first load runs without a location, so distance shows the waiting text until the
        // listener triggers a second load.
        mPresenter.showRentCarInfo(mSpecCode, mStoreId);
        // Must come after mPresenter is created, since the listener uses it.
        setCurrentLocationLatLng();
        initTab();
    }

    /**
     * 启动高德定位并设置当前位置回调
     */
    private void setCurrentLocationLatLng() {

        //初始化AMapLocationClient，并绑定监听。
        mLocationClient = new AMapLocationClient(mActivity);

        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy(高精度模式)
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置持续定位
        locationOption.setOnceLocation(false);
        //设置定位间隔，单位毫秒
        locationOption.setInterval(3500);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(locationOption);
        //启动定位
        mLocationClient.startLocation();

    }


    /**
     * 初始化 tabLayout
     */
    private void initTab() {
        // Three fixed tabs whose positions 0, 1 and 2 map to the anchor views mTab_1, mTab_2 and
        // mTab_3.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText("产品参数"));
        mTabLayout.addTab(mTabLayout.newTab().setText("产品详情"));
        mTabLayout.addTab(mTabLayout.newTab().setText("租车流程"));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // When the selection came from the scroll listener, scrollviewFlag is true and the
                // jump is skipped, so a scroll-driven tab change does not scroll the view again.
                // The flag is cleared here either way.
                if (!scrollviewFlag) {
                    switch (tab.getPosition()) {
                        case 0:
                            mRootView.scrollTo(0, mTab_1.getTop());
                            break;
                        case 1:
                            mRootView.scrollTo(0, mTab_2.getTop());
                            break;
                        case 2:
                            mRootView.scrollTo(0, mTab_3.getTop());
                            break;
                    }
                }
                scrollviewFlag = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



        // Syncs tabs to the scroll position. The tab bar shows only once scrollY passes mTab_1's
        // top, and the selected tab is the section whose anchor top is the largest one not above
        // scrollY. Example: with anchors at 800, 1600 and 2400, scrollY 2000 selects tab 1, and
        // scrollY 500 hides the bar and selects tab 0.
        mRootView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Raised around selectTab so onTabSelected knows the change came from scrolling;
            // tabIndex prevents reselecting the tab already shown.
            scrollviewFlag = true;
            tabIndex = mTabLayout.getSelectedTabPosition();
            if (scrollY > mTab_1.getTop()) {
                mTabLayout.setVisibility(View.VISIBLE);
            } else {
                mTabLayout.setVisibility(View.GONE);
            }

            if (scrollY < mTab_2.getTop()) {
                if (tabIndex != 0) {
                    mTabLayout.selectTab(mTabLayout.getTabAt(0));
                }
            } else if (scrollY >= mTab_2.getTop() && scrollY < mTab_3.getTop()) {
                if (tabIndex != 1) {
                    mTabLayout.selectTab(mTabLayout.getTabAt(1));
                }
            } else if (scrollY >= mTab_3.getTop()) {
                if (tabIndex != 2) {
                    mTabLayout.selectTab(mTabLayout.getTabAt(2));
                }
            }
            scrollviewFlag = false;
        });
    }


    /**
     * Scratch state shared by the tab listener and the scroll listener; see onTabSelected.
     */
    private int tabIndex = 0;
    private boolean scrollviewFlag = false;

    /**
     * Handles the four bottom buttons. Each needs mData, so until the rent-car data has loaded a
     * tap only shows an error.
     */
    @OnClick({R.id.site_btn, R.id.navigation_btn, R.id.call_phone_btn,R.id.commit_btn})
    public void onViewClicked(View view) {
        if (mData == null) {
            showError("数据异常");
            return;
        }
        switch (view.getId()) {
            case R.id.site_btn://前往门店
                // Opens the store's own page with its id.
                startActivity(new Intent(mActivity, ScreenResultDetailsActivity.class)
                        .putExtra("storeId", mData.getStoreId())
                );
                break;
            case R.id.navigation_btn://导航
                // Only one popup is kept, so any open one is closed before the map choice dialog
                // is built.
                if (mPopupView != null) {
                    mPopupView.dismiss();
                }
                SelectMapDialog dialogMap = new SelectMapDialog(mActivity);
                mPopupView = new XPopup.Builder(mActivity)
                        .atView(new View(mActivity))
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                mPopupView = null;
                            }
                        })
                        .asCustom(dialogMap);
                mPopupView.show();
                // The listener is set after show(). A tap closes the popup and opens the chosen
                // map app at the store's coordinates and name, while ids other than the two map
                // buttons only close it.
                dialogMap.setListener(v -> {
                    if (mPopupView != null) {
                        mPopupView.dismiss();
                    }
                    //目标地址经纬度
                    double storeLatitude = mData.getStoreLatitude();
                    double storeLongitude = mData.getStoreLongitude();
                    String storeName = mData.getStoreName();
                    switch (v.getId()) {
                        case R.id.toAmap:
                            MapUtli.openGaoDeMap(mActivity, storeLatitude, storeLongitude, storeName);
                            break;
                        case R.id.toBaiduMap:
                            MapUtli.openBaiduMap(mActivity, storeLatitude, storeLongitude, storeName);
                            break;
                    }
                });

                break;
            case R.id.call_phone_btn://联系电话
                // Without a store phone no dialog opens.
                if (StringUtils.isEmptys(mData.getStorePhone())) {
                    showError("该站点暂无联系电话");
                    return;
                }
                if (mPopupView != null) {
                    mPopupView.dismiss();
                }
                MessageCenterDialog dialogPhone = new MessageCenterDialog(mActivity, "联系站点", "站点电话：" + mData.getStorePhone(), true);
                mPopupView = new XPopup.Builder(mActivity)
                        .atView(new View(mActivity))
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                mPopupView = null;
                            }
                        })
                        .asCustom(dialogPhone);
                mPopupView.show();
                dialogPhone.setListener(v -> {
                    // ACTION_DIAL fills in the number in the dialer without placing the call.
                    startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:"+mData.getStorePhone())));
                    if (mPopupView != null) {
                        mPopupView.dismiss();
                    }
                });
                break;
            case R.id.commit_btn://确认下单
                // Order steps run in turn: logged in, user detail loaded, certification passed,
                // camera permission granted. Each failed step returns.
                if (!CommonHelper.showLoginCheck(mActivity)) {
                    return;
                }
                // A missing user detail triggers a new fetch, so a later tap can succeed.
                if (mItemUserDetail == null) {
                    mPresenter.showCurrentUserDetail();
                    showError("数据异常");
                    return;
                }
                if (!CommonHelper.showCheckAttestation(mActivity, mItemUserDetail.getCertifyResult())) {
                    return;
                }

                PermissionUtils.checkPermission(mActivity, Manifest.permission.CAMERA, () -> {
                    Intent intentCodeScanning = new Intent(mActivity, ScanQrCodeActivity.class);
                    // 5398 is the request code that onActivityResult matches.
                    startActivityForResult(intentCodeScanning, 5398);
                });
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan that returns no data ends here without a message.
        if (data == null) {
            return;
        }
        if (requestCode == 5398) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String type = bundle.getString("type");
            if (StringUtils.isEmptys(type)) {
                showError("请扫描正确的车辆码");
                return;
            }
            // Type "2" skips the QR checks and opens InputCodeVehicleActivity; any other non-empty
            // type must carry a QrResultStr.
            if (type.equals("2")) {//手动输入
                startActivity(new Intent(mActivity, InputCodeVehicleActivity.class));
            } else {
                String qrResultStr = bundle.getString("QrResultStr");
                if (StringUtils.isEmptys(qrResultStr)) {
                    showError("请扫描正确的车辆码");
                    return;
                }
                // Only codes beginning with "C" go on. For example, "C1024" is passed as the ueSn
                // extra, while "A1024" gets the error.
                if (!qrResultStr.startsWith("C")) {//C开头
                    showError("请扫描正确的车辆码");
                    return;
                }
                startActivity(new Intent(mActivity, ConfirmVehicleOrderActivity.class)
                        .putExtra("ueSn", qrResultStr));
            }
        }
    }



    @Override
    public void getRentCarInfo(RentCarInfoBean data) {
        // Stored even when null, so a null result leaves the buttons blocked and the page hidden.
        this.mData = data;
        if (data != null) {
            mRootView.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            // The + "" turns a null value into the text "null" rather than throwing.
            mTitleText.setText(data.getSpecName() + "");
            initBanner(data.getSpecPhoto() + "");
            lowestPrice.setText(NumUtil.customFormat00(data.getLowestPrice()));
            surplusNum.setText("可租 " + data.getSurplusNum() + " 辆");
            specName.setText(data.getSpecName() + "");
            storeName.setText(data.getStoreName() + "");
            openTime.setText("营业时间：" + data.getOpenStartTime() + " - " + data.getOpenEndTime());
            storeAdress.setText(data.getStoreAdress());

            // Both coordinates still 0 means no location fix has been accepted yet.
            if(mMyLatitude==0&&mMyLongitude==0){
                distance.setText("正在为您计算距离请稍后");
            }else {

                // Straight-line distance in metres from the user's fix to the store, formatted by
                // NumUtil.
                String calculationDistance = NumUtil.getCalculationDistance(AMapUtils.calculateLineDistance(new LatLng(mMyLatitude, mMyLongitude), new LatLng(data.getStoreLatitude(), data.getStoreLongitude())));
                distance.setText("距你 "+calculationDistance);
            }

            GlideUtil.setImgMeasureHeight(data.getParamPhotos(), paramPhotos);
            GlideUtil.setImgMeasureHeight(data.getDetailPhotos(), detailPhotos);
            GlideUtil.setImgMeasureHeight(data.getRentProcess(), rentProcess);
        }
    }


    /**
     * Image URLs shared by the banner pages, the page indicator and the full-screen viewer.
     */
    private ArrayList<String> imgList = new ArrayList<>();

    /**
     * 设置banner
     *
     * @param spectPhotos
     */
    private void initBanner(String spectPhotos) {

        // An empty string leaves the previous list in place; otherwise the list is replaced by the
        // comma-separated URLs. For example, "a.jpg,b.jpg,c.jpg" gives three pages and the
        // indicator "1/3".
        if (!StringUtils.isEmptys(spectPhotos)) {
            imgList.clear();
            List<String> list = Arrays.asList(spectPhotos.split(","));
            imgList.addAll(list);
        }
        // With no images the indicator keeps whatever visibility it already had.
        if (imgList.size() != 0) {
            bannerIndicator.setVisibility(View.VISIBLE);
            bannerIndicator.setText(1 + "/" + imgList.size());
        }

        mBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public HttpImageHolderView createHolder(View itemView) {
                        return new HttpImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner_layout;
                    }
                }, imgList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState, int i) {
                    }

                    @Override
                    public void onPageSelected(int index) {
                        // index is zero-based, so the second page of three shows "2/3".
                        bannerIndicator.setText((index + 1) + "/" + imgList.size());
                    }
                }).setOnItemClickListener(position -> {
            // Opens the full-screen viewer with the whole list and the tapped position.
            startActivity(new Intent(mActivity, PhotoViewActivity.class)
                    .putExtra("ImagEventBean", imgList)
                    .putExtra("Position", position));
        }).setPointViewVisible(false);

    }




    @Override
    public void getCurrentUserDetail(ItemUserDetail userDetail) {
        // Kept for the ordering check, then written through SPUtils as JSON plus id, phone and
        // real name under fixed keys.
        this.mItemUserDetail=userDetail;
        SPUtils.getInstance().put("userInfojson", new Gson().toJson(userDetail));
        SPUtils.getInstance().put("userId", userDetail.getId());
        SPUtils.getInstance().put("Phone", userDetail.getPhoneNumber());
        SPUtils.getInstance().put("RealName", userDetail.getRealname());
    }
}
