/*
 * Runs the home screen as a map-centred fragment with three tabs: battery cabinets, vehicles and
 * repair ordering. On the battery tab, a one-shot location fix and every finished camera move
 * query cabinets near a point. Each marker shows its available count, and tapping one plans a ride
 * route and opens a cabinet dialog. getUserDetails is re-run on resume, when the fragment is shown
 * again and on several bus events; it then starts the lease, unread-message, rescue and invite
 * requests, whose answers drive the banners and button labels. fragmentIndex gates the camera
 * queries and the repair-order banner. eleListRequest drops stale cabinet answers, and arrayList,
 * poiItemsEle and hashMapEle are rebuilt together so marker indices line up.
 */
package com.talvotia.trip.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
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
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RideStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.listener.InitListener;
import com.moor.imkf.requesturl.RequestUrl;
import com.talvotia.batteryview.BatteryView;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.BatteryInfoActivity;
import com.talvotia.trip.activity.CurrentRepairOrderDetailActivity;
import com.talvotia.trip.activity.EmergencyPeopleActivity;
import com.talvotia.trip.activity.EmergencyPeopleHaveActivity;
import com.talvotia.trip.activity.EmergencyReliefActivity1;
import com.talvotia.trip.activity.EmergencyReliefActivity2;
import com.talvotia.trip.activity.EmergencyReliefActivity3;
import com.talvotia.trip.activity.EmergencyReliefActivity4;
import com.talvotia.trip.activity.H5Activity;
import com.talvotia.trip.activity.MapActivity;
import com.talvotia.trip.activity.MessageCenterActivity;
import com.talvotia.trip.activity.RentBatteryActivity;
import com.talvotia.trip.activity.RentBatteryReletActivity;
import com.talvotia.trip.activity.UploadPicActivity;
import com.talvotia.trip.base.BaseFragment;
import com.talvotia.trip.base.SmartToast;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.basebean.ShareBean;
import com.talvotia.trip.base.rxbus.RxBus;
import com.talvotia.trip.base.rxbus.RxBusSubscriber;
import com.talvotia.trip.base.rxbus.RxbusEventBaen;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.entity.EleListEntity;
import com.talvotia.trip.entity.InviteUrlBean;
import com.talvotia.trip.entity.LaunchAidEntity;
import com.talvotia.trip.entity.MessagesNumsBean;
import com.talvotia.trip.entity.RefreshBattryStatesEvnt;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.entity.WelfareEntity;
import com.talvotia.trip.event.LoginOutEvent;
import com.talvotia.trip.event.MsgNumEvent;
import com.talvotia.trip.event.OneFragmentClickEvent;
import com.talvotia.trip.event.PayRepairOrderEvent;
import com.talvotia.trip.event.RefreshMessageEvent;
import com.talvotia.trip.event.RescueStateEvent;
import com.talvotia.trip.event.SelectLocationEvent;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.modev2.home.ui.activity.MyMessageV2Activity;
import com.talvotia.trip.modev2.home.ui.activity.SearchActivity;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.modev2.me.ui.activity.MyVehicleActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.LoadWebActivity;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.CommonHelper;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.DisplayUtil;
import com.talvotia.trip.util.GlideUtil;
import com.talvotia.trip.util.IntentUtils;
import com.talvotia.trip.util.PermissionUtils;
import com.talvotia.trip.util.PoiOverlay;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.SharedPreferencesUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.util.Utils;
import com.talvotia.trip.view.LeaveDialog;
import com.talvotia.trip.view.MaintainOrderDialog;
import com.talvotia.trip.view.OverdueDialog;
import com.talvotia.trip.view.ReletRentDialog;
import com.talvotia.trip.zxing.android.ScanCodeActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 首页
 */
public class IndexFragment1 extends BaseFragment implements AMap.OnCameraChangeListener {
    /**
     * 0：租赁电池  1：租赁车辆 2：维修
     *
     */
    private int fragmentIndex = 0;
    /**
     * Repair mode chosen by the two toggles: 0 orders a repair immediately, 1 opens the time
     * picker for a reservation; setMaintainType restyles the toggles to match.
     */
    private int maintainType = 0;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rlCommonToolbar;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tvRentEle)
    TextView tvRentEle;
    @BindView(R.id.ivRentEle)
    ImageView ivRentEle;
    @BindView(R.id.rlRentEle)
    RelativeLayout rlRentEle;
    @BindView(R.id.tvBike)
    TextView tvBike;
    @BindView(R.id.ivBike)
    ImageView ivBike;
    @BindView(R.id.rlBike)
    RelativeLayout rlBike;
    @BindView(R.id.tvMaintain)
    TextView tvMaintain;
    @BindView(R.id.ivMaintain)
    ImageView ivMaintain;
    @BindView(R.id.rlMaintain)
    RelativeLayout rlMaintain;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.llMapSelect)
    LinearLayout llMapSelect;
    @BindView(R.id.rlBootRent)
    RelativeLayout rlBootRent;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvMaintainType)
    TextView tvMaintainType;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.llSelectTime)
    LinearLayout llSelectTime;
    @BindView(R.id.wheel_view1)
    WheelView wheel_view1;
    @BindView(R.id.wheel_view2)
    WheelView wheel_view2;
    @BindView(R.id.wheel_view3)
    WheelView wheel_view3;
    @BindView(R.id.tvCancle)
    TextView tvCancle;
    @BindView(R.id.tvNow)
    TextView tvNow;
    @BindView(R.id.lineNow)
    View lineNow;
    @BindView(R.id.tvMaintainContent)
    TextView tvMaintainContent;
    @BindView(R.id.rlNow)
    RelativeLayout rlNow;
    @BindView(R.id.rlSub)
    RelativeLayout rlSub;
    @BindView(R.id.llMaintain)
    LinearLayout llMaintain;
    @BindView(R.id.unread_num_text)
    TextView unreadNumText;
    @BindView(R.id.unread_view)
    View unreadView;
    @BindView(R.id.llHomeLead)
    LinearLayout llHomeLead;
    @BindView(R.id.ll_btn)
    RelativeLayout ll_btn;
    @BindView(R.id.scan_btn)
    LinearLayout scanBtn;
    @BindView(R.id.location_btn)
    ImageView locationBtn;
    @BindView(R.id.ivRelocation)
    ImageView ivRelocation;
    @BindView(R.id.lineMaintain)
    View lineMaintain;
    @BindView(R.id.rlScanRent)
    RelativeLayout rlScanRent;
    @BindView(R.id.tvSacnStates)
    TextView tvSacnStates;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.flTitleHeight)
    FrameLayout flTitleHeight;
    @BindView(R.id.search)
    ImageView mSearch;
    @BindView(R.id.service)
    ImageView mService;

    private Unbinder mUnbinder;

    /**
     * Re-read from shared preferences before each refresh, so it follows logins and logouts made
     * on other screens; the tab clicks also use it to decide whether to load user data.
     */
    private boolean hadLogin = false;
    /**
     * Lets the near-expiry OverdueDialog pop up at most once per fragment instance, even though
     * getUeList runs on every refresh.
     */
    private boolean isFirstShow = true;

    //本地地图
    private AMap aMap;
    /**
     * Stays null until the first successful fix, so the immediate-repair button refuses to order
     * while it is null.
     */
    private AMapLocation aMapLocation;
    /**
     * Both coordinates start at 0 and are overwritten by successful fixes and by
     * SelectLocationEvent; the relocate buttons treat 0,0 as no position and fall back to
     * defaultPoint.
     */
    private double longitude;
    private double latitude;

    /**
     * Battery panel that getUserDetails shows while a lease is active or overdue and hides in the
     * other states; getUeList also hides it when the user is on leave.
     */
    @BindView(R.id.RlBattery)
    RelativeLayout ivBattery;
    /**
     * Views inside the lazily built cabinet dialog; they are looked up once in showMarkerView and
     * refilled on each marker tap.
     */
    private LinearLayout llScanRent, llScanNav;
    /**
     * Built on the first marker tap and then reused, so the cabinet dialog's layout and window
     * settings are applied only once.
     */
    private Dialog dialog;

    // 电池数据
    HashMap<LatLng, EleListEntity> hashMapEle = new HashMap<>();
    /**
     * Marker positions for the current cabinet list, kept in the same order as arrayList;
     * hashMapEle maps each converted position back to its entity so a tapped marker can find its
     * cabinet.
     */
    List<PoiItem> poiItemsEle = new ArrayList<>();
    /**
     * Makes only the first successful location fix load cabinets directly; later fixes just move
     * the camera, which reloads through onCameraChangeFinish while the battery tab is active.
     */
    private boolean isFirst = true;

    /**
     * cityName and address come from the latest fix or the search event and are forwarded to
     * UploadPicActivity with the coordinates.
     */
    private String cityName = "";
    private String address;
    private CompositeDisposable mCompositeDisposable;
    private ItemUserDetail itemUserDetail;
    /**
     * 1 when getUeList reports the user on leave; the scan-rent button then offers to cancel the
     * leave instead of scanning. An empty lease list resets it to 0.
     */
    private int isLeave;
    /**
     * currentUid is the stored user id (-1 when absent) and rescueUserId the rescuer from the
     * rescue record; when they are equal, the banner text and the progress button follow the
     * rescuer's flow instead of the owner's.
     */
    private int currentUid, rescueUserId;
    /**
     * Rescue step from the server, with an empty rescue address mapped to 3; 3, 4 and 5 hide the
     * banner, and 0 to 2 pick the banner text and the screen tvProgress opens.
     */
    private int rescueStatus;
    /**
     * Lease status text from the user detail; getUserDetails and the scan-rent button compare it
     * with the literal strings also listed in rentOrderStatusArray.
     */
    private String rentOrderStatus;
    /**
     * Text views of the cabinet dialog: the 48V and 60V counts, address, cabinet name and the
     * returnable label.
     */
    private TextView tvBarrteyLevelLow, tvBarrteyLevelHight, tvRentDialogAdd, tvRentDialogStore;
    private TextView tvRentDialogGh;
    private ImageView ivRentDialogGh;

    /**
     * Customer-service SDK helper taken in initKfHelper and used by the service button to open a
     * chat session.
     */
    private KfStartHelper helper;
    /**
     * Package names checked by the navigation button; Baidu Maps is tried first, then the AMap
     * app.
     */
    public static final String AUTONAVI_PACKAGENAME = "com.autonavi.minimap";
    public static final String BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap";
    /**
     * Overlay currently on the map; it is removed before a new list is drawn and when switching to
     * the vehicle or repair tab, so old markers never pile up.
     */
    private ViewPoiOverlayEle poiOverlayEle;
    /**
     * Latest cabinet list; it must be assigned before the overlay is built, because
     * ViewPoiOverlayEle reads it by marker index to label each marker.
     */
    private ArrayList<EleListEntity> arrayList;
    /**
     * Created in initView with the application context and set up for a single fix; location_btn
     * calls startLocation again to get a fresh fix.
     */
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;
    /**
     * Created lazily on the first marker tap and reused, so its listener is attached only once.
     */
    private RouteSearch mRouteSearch;
    /**
     * Ride route currently drawn; it is removed when a new route result arrives and when switching
     * to the repair tab.
     */
    private Polyline polyline;
    /**
     * The four lease status strings the server returns: renting, not renting, paid with no battery
     * assigned, and overdue not returned.
     */
    private String rentOrderStatusArray[] = {"租赁中", "未租赁", "已支付未分电池", "逾期未归还"};
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tvOverdueContent)
    TextView tvOverdueContent;
    @BindView(R.id.tvOverdueNow)
    TextView tvOverdueNow;
    @BindView(R.id.rlOverdue)
    RelativeLayout rlOverdue;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvSpace)
    TextView tvSpace;
    @BindView(R.id.bvSpaceView)
    BatteryView bvSpaceView;
    @BindView(R.id.ivRelocationM)
    ImageView ivRelocationM;
    /**
     * Value of the server's reservation field for the current repair order, passed as the type
     * extra when opening the order detail.
     */
    private Integer maintainTypeNet;
    /**
     * Set by hasCurrentServiceOrderByStatus; while true, the repair button shows
     * MaintainOrderDialog instead of starting a new order.
     */
    private boolean hasCurrentOrder;

    @BindView(R.id.activities_img)
    ImageView mActivitiesImg;
    /**
     * Holds the RxBus subscriptions; it must exist before subscribeEvent runs and is unsubscribed
     * in onDestroyView.
     */
    private CompositeSubscription mEventSubscription;
    /**
     * dateStr ("yyyy-MM-dd"), timeStr (two-digit hour) and minuteStr ("00" or "30") are kept
     * current by the wheel listeners and joined into time when tvSure is tapped.
     */
    private String dateStr;
    private String timeStr;
    private String minuteStr;
    /**
     * Reservation time in the form "yyyy-MM-dd HH:mm", sent to UploadPicActivity as the time
     * extra.
     */
    private String time = "";
    /**
     * Wheel positions survive between picker openings, so initWheelView restores the last choice;
     * the hour index is reset when the date changes or when it falls outside a shorter list.
     */
    private int currentDateIndex = 0;
    private int currentTimeIndex = 0;
    private int currentMinuteIndex = 0;
    /**
     * 当前电池编号
     */
    private String ueSn;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.tvRescueState)
    TextView tvRescueState;
    @BindView(R.id.rlRescue)
    RelativeLayout rlRescue;
    @BindView(R.id.rlMessage)
    RelativeLayout rlMessage;
    @BindView(R.id.rlOrderSkip)
    RelativeLayout rlOrderSkip;
    @BindView(R.id.ivNext2)
    ImageView mIvNext2;
    @BindView(R.id.kefu_btn)
    ImageView kefuBtn;
    /**
     * Map centre used when the location fix fails or when no position has been stored yet.
     */
    private LatLng defaultPoint = new LatLng(30.24649282773869, 120.2098559281616);
    /**
     * Parsed from the user detail's app-settings JSON; the phone button needs its customer-service
     * number and warns instead when it is null.
     */
    private WelfareEntity mWelfareEntity;
    /**
     * Radius argument sent with every cabinet query around a point.
     */
    private String radiusLimit = "5";
    // Counts the cabinet-list requests, so that only the answer to the latest one is drawn.
    private int eleListRequest;

    //刷新租车界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneFragmentClickEvent(OneFragmentClickEvent evnt) {
        // Logged out: only hide the unread badge. Logged in: reload the user detail, which also
        // refreshes lease, messages, rescue and invite data. The same pattern repeats in the other
        // refresh handlers and in onResume.
        hadLogin = SharedPreferencesUtils.getBooleanValue(getActivity(), "sp_user_info", "key_had_login", false);
        if (!hadLogin) {
            unreadView.setVisibility(View.GONE);
        } else {
            getUserDetails();
        }
    }
    /**
     * 救援状态变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rescueStateEvent(RescueStateEvent evnt) {
        // A rescue state change triggers the full user refresh, which ends in getRescue and so
        // updates the rescue banner.
        hadLogin = SharedPreferencesUtils.getBooleanValue(getActivity(), "sp_user_info", "key_had_login", false);
        if (!hadLogin) {
            unreadView.setVisibility(View.GONE);
        } else {
            getUserDetails();
        }
    }

    /**
     * Uses the default EventBus mode, so it runs on the thread that posted the logout event.
     */
    @Subscribe
    public void onLoginOutEvent(LoginOutEvent msgNumEvent) {
        //退出登录
        unreadView.setVisibility(View.GONE);
    }

    /**
     * Takes the location picked in the search screen as the repair location; this moves neither
     * the camera nor the cabinet query.
     */
    @Subscribe
    public void onSelectLocationEvent(SelectLocationEvent evnt) {
        //搜索地址回调
        this.latitude = evnt.getLatitude();
        this.longitude = evnt.getLongtitude();
        this.address = evnt.getDetailAddress();
        this.cityName = evnt.getCityName();
        tvAddress.setText(this.address);
    }

    /**
     * Same refresh as the other handlers; getUserDetails ends with getMessage, which updates the
     * message count.
     */
    @Subscribe
    public void onRefreshMessageEvnt(RefreshMessageEvent evnt) {
        //消息中心回调
        hadLogin = SharedPreferencesUtils.getBooleanValue(getActivity(), "sp_user_info", "key_had_login", false);
        if (!hadLogin) {
            unreadView.setVisibility(View.GONE);
        } else {
            getUserDetails();
        }
    }
    /**
     *  刷新电池状态
     */
    @Subscribe
    public void onRefreshBattryStatesEvnt(RefreshBattryStatesEvnt evnt) {
        // Battery-state changes go through the full user refresh, so the lease banner and the
        // battery panel are rebuilt together.
        hadLogin = SharedPreferencesUtils.getBooleanValue(getActivity(), "sp_user_info", "key_had_login", false);
        if (!hadLogin) {
            unreadView.setVisibility(View.GONE);
        } else {
            getUserDetails();
        }
    }
    /**
     * After a repair order is paid, this re-checks whether a current order exists, which updates
     * hasCurrentOrder and the order banner.
     */
    @Subscribe
    public void onPayRepairOrderEvent(PayRepairOrderEvent event) {
        hasCurrentServiceOrderByStatus();
    }
    @Subscribe
    public void onMsgNumEvent(MsgNumEvent evnt) {

    }

    /**
     * Layout inflated by onCreateView.
     */
    @Override
    protected int setLayout() {
        return R.layout.fragment_index1;
    }

    /**
     * Unregisters from EventBus and the RxBus first, so no handler touches views after ButterKnife
     * unbinds them. Then it destroys the location client and the map view before the base
     * teardown, and unbinds last.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (mEventSubscription != null) {
            mEventSubscription.unsubscribe();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
        super.onDestroyView();
        mUnbinder.unbind();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * Reloads user data whenever the fragment becomes visible again without being recreated, for
     * example after switching tabs in the host activity.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getUserDetails();
        }
    }

    /**
     * Registers with EventBus here to pair with the unregister in onDestroyView. Views are bound
     * before the map view is used, and init runs last, once aMap is available.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("trace","onCreateView");
        EventBus.getDefault().register(this);
        View view = inflater.inflate(setLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The AMap MapView must get onCreate with the saved state before getMap returns a usable
        // map.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        tvToolbarTitle.setText("骑幻出行");
        rlCommonToolbar.setVisibility(View.GONE);
        ivToolbarLeft.setImageResource(R.drawable.user_center);
        ivToolbarRight.setImageResource(R.drawable.user_msg);
        ivToolbarLeft.setVisibility(View.GONE);
        init();
        return view;
    }

    /**
     * Each resume reloads user data when logged in, so changes made on other screens appear on
     * return.
     */
    @Override
    public void onResume() {
        super.onResume();
        hadLogin = SharedPreferencesUtils.getBooleanValue(getActivity(), "sp_user_info", "key_had_login", false);
        if (!hadLogin) {
            unreadView.setVisibility(View.GONE);
        } else {
            getUserDetails();
        }
    }

    /**
     * Asks for fine location with an empty callback, then builds the views and the map; the
     * location fix starts inside initView.
     */
    @Override
    protected void init() {
        PermissionUtils.checkPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION, () -> {

        });
        initView();
        initKfHelper();
        // Reports the push client id five seconds after setup, reading the stored "cid" value at
        // that moment.
        new Handler().postDelayed(() -> updatePushClientId(), 5000);
        // initCompositeSubscription must run before subscribeEvent, because registerEvent adds to
        // mEventSubscription.
        mCompositeDisposable = new CompositeDisposable();
        initCompositeSubscription();
        subscribeEvent();
    }

    /**
     * Listens on the RxBus for RxbusEventBaen events and refreshes only the message count for the
     * matching code and message.
     */
    protected void subscribeEvent() {
        registerEvent(RxBus.getDefault().toObservable(RxbusEventBaen.class)
                .subscribe(new RxBusSubscriber<RxbusEventBaen>() {

                    @Override
                    protected void onEvent(RxbusEventBaen cardTypeEventBaen) {
                        int cardType = cardTypeEventBaen.getCode();
                        String message = cardTypeEventBaen.getMessage();
                        // Both the code -11113 and the message "RefreshMessageStr" must match; any
                        // other event is ignored.
                        if (cardType == -11113 && message.equals("RefreshMessageStr")) {
                            getMessage();
                        }
                    }
                }));
    }

    /**
     * Adds the subscription to mEventSubscription so onDestroyView can cancel it together with the
     * others.
     */
    public final void registerEvent(Subscription subscription) {
        mEventSubscription.add(subscription);
    }

    /**
     * Creates a new container when none exists or the old one was unsubscribed, since an
     * unsubscribed CompositeSubscription unsubscribes anything added to it.
     */
    private void initCompositeSubscription() {
        if (mEventSubscription == null || mEventSubscription.isUnsubscribed()) {
            mEventSubscription = new CompositeSubscription();
        }
    }

    /**
     * 客服融合
     */
    private void initKfHelper() {
        // Takes the chat helper singleton, sets the SDK's request base and installs an init
        // listener that only logs success or failure.
        helper = KfStartHelper.getInstance();
        RequestUrl.setRequestBasic(RequestUrl.TENCENT_REQUEST);
        IMChatManager.getInstance().setOnInitListener(new InitListener() {
            @Override
            public void oninitStart() {

            }
            @Override
            public void oninitSuccess() {
                Log.d("MyAccountActivity", "sdk初始化成功");
            }
            @Override
            public void onInitFailed(int code) {
                Log.d("MyAccountActivity", "sdk初始化失败");
            }
        });
    }

    /**
     * Sets up the status-bar spacer, the repair toggles and the battery tab, hides the overdue
     * banner, styles the my-location layer, then starts a single location fix. The camera listener
     * set here is what triggers cabinet queries after each move.
     */
    private void initView() {
        setBar();
        setMaintainType();
        setRentEleView();
        rlOverdue.setVisibility(View.GONE);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_mine_start));
        myLocationStyle.myLocationType(6);
        //连续定位间隔
        myLocationStyle.interval(10000);
        //精度范围圆形的填充颜色
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent_color));
        //精度范围圆形的边框颜色
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent_color));
        aMap.getUiSettings().setLogoBottomMargin(-50);//隐藏logo
        aMap.setMyLocationStyle(myLocationStyle);
        // With my-location enabled, the map keeps its own location dot updated at the 10000 ms
        // interval set above, separately from mLocationClient.
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);//取消默认的缩放按钮
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        // Marker taps go to markerClickListenerEle, which looks the cabinet up in hashMapEle.
        aMap.setOnMarkerClickListener(markerClickListenerEle);
        aMap.setOnCameraChangeListener(this);
        //初始化定位
        try {
            Log.e("trace","初始化单次定位");
            // Uses the application context so the client does not keep the activity alive; a
            // failed construction is only logged.
            mLocationClient = new AMapLocationClient(MyApplication.getAppContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("trace","mLocationClient="+mLocationClient);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //启动一次定位
        mLocationOption.setOnceLocation(true);
        //获取最近3s内精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 定位监听
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Stores the fix, updates the address label, loads cabinets on the first success and
        // recentres the camera. On the battery tab the camera move itself triggers another cabinet
        // query around the fix.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location is ignored entirely: no camera move and no warning.
            if (null != amapLocation) {
                int errorCode = amapLocation.getErrorCode();
                // Any non-success error code is handled by the warning branch below.
                if (errorCode == com.amap.api.location.AMapLocation.LOCATION_SUCCESS) {
                    aMapLocation = amapLocation;
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    LatLng lastLocationLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    cityName = amapLocation.getCity();
                    address = amapLocation.getAddress();
                    // The fix is delivered asynchronously, so the bound address view is checked
                    // before use.
                    if (tvAddress != null) {
                        tvAddress.setText(address);
                    }
                    // 首次定位成功后加载附近电池
                    if (isFirst) {
                        isFirst = false;
                        getEleList();
                    }

                    // moveCamera triggers onCameraChangeFinish; its newer cabinet request then
                    // supersedes the one just sent by getEleList.
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(lastLocationLatLng));
                } else {
                    // 定位失败
                    SmartToast.showWarningToast(mActivity, "应用检测到手机未开启GPS定位服务\n请打开GPS定位服务器后重新打开骑幻出行App", 1);
                    // On failure the map falls back to defaultPoint, and on the battery tab the
                    // camera move loads cabinets around that point.
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(defaultPoint));
                }
            }

        }
    };

    /**
     * Fetches the current rescue record and sets the rescue banner from the user's role and the
     * rescue step; tvProgress later reads the fields stored here.
     */
    private void getRescue() {
        ApiClientNew.getApiAdapter().getRescue().enqueue(new CustomCallback<LaunchAidEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<LaunchAidEntity> call, Response<LaunchAidEntity> response) {
                LaunchAidEntity launchAidEntity = response.body();
                // The stored user id defaults to -1 when absent.
                currentUid = SharedPreferencesUtils.getIntValue(mActivity, "sp_user_info", "key_user_id", -1);
                rescueUserId = launchAidEntity.getRescueUserId();
                if (currentUid == rescueUserId) {//救援人员为当前用户
                    // A rescue record with no address counts as finished (3), so the banner is
                    // hidden.
                    if (TextUtils.isEmpty(launchAidEntity.getAddress())) {
                        rescueStatus = 3;
                    } else {
                        rescueStatus = launchAidEntity.getStatus();
                    }
                    // Status values outside 0 to 5 match no branch and leave the banner as it was.
                    if (rescueStatus == 3 || rescueStatus == 4 || rescueStatus == 5) {
                        rlRescue.setVisibility(View.GONE);
                    } else {
                        if (rescueStatus == 0) {//已介入
                            rlRescue.setVisibility(View.VISIBLE);
                            tvRescueState.setText("紧急救援,您有一个救援请求");
                        } else if (rescueStatus == 1) {//已取电
                            rlRescue.setVisibility(View.VISIBLE);
                            tvRescueState.setText("电池取出请及时配送");
                        } else if (rescueStatus == 2) {//已送电
                            rlRescue.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Owner's branch: unlike the rescuer's branch, step 2 keeps the banner visible
                    // to ask for the battery's return.
                    if (TextUtils.isEmpty(launchAidEntity.getAddress())) {
                        rescueStatus = 3;
                    } else {
                        rescueStatus = launchAidEntity.getStatus();
                    }
                    if (rescueStatus == 3 || rescueStatus == 4 || rescueStatus == 5) {
                        rlRescue.setVisibility(View.GONE);
                    } else {
                        if (rescueStatus == 0) {//已介入
                            rlRescue.setVisibility(View.VISIBLE);
                            tvRescueState.setText("等待救援人员取电");
                        } else if (rescueStatus == 1) {//已取电
                            rlRescue.setVisibility(View.VISIBLE);
                            tvRescueState.setText("救援人员已取电");
                        } else if (rescueStatus == 2) {//已送电
                            rlRescue.setVisibility(View.VISIBLE);
                            tvRescueState.setText("请及时归还电池");
                        }
                    }
                }
            }
        });
    }


    /**
     * 设置状态栏占位高度
     */
    private void setBar() {
        // Sizes the top spacer to the status bar height; flTitleHeight's parent must be a
        // LinearLayout, or the cast below throws.
        int statusBarHegiht = getStatusBarHegiht();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flTitleHeight.getLayoutParams();
        layoutParams.height = statusBarHegiht;
        flTitleHeight.setLayoutParams(layoutParams);
        flTitleHeight.setBackgroundColor(getResources().getColor(R.color.white));
        flTitleHeight.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the platform dimension "status_bar_height"; when it is not found the id is 0 and the
     * spacer gets height 0.
     */
    private int getStatusBarHegiht() {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Fetches the unread total and sets the badge: 0 hides it, 1 to 99 show the number, and above
     * 99 shows "99+", so 150 displays as "99+" and 7 as "7". Errors are ignored.
     */
    private void getMessage() {
        ApiClientNew.getApiAdapter().showMessagesNums().enqueue(new ApiNetLisner<BaseResponse<MessagesNumsBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MessagesNumsBean>> call, Response<BaseResponse<MessagesNumsBean>> response) {
                MessagesNumsBean result1 = response.body().getResult();

                if (result1.getMessageTotal() == 0) {
                    tvMessage.setVisibility(View.GONE);
                } else {
                    tvMessage.setVisibility(View.VISIBLE);
                    if (result1.getMessageTotal() > 99) {
                        tvMessage.setText("99+");
                    } else {
                        tvMessage.setText(result1.getMessageTotal() + "");
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

        });
    }

    /**
     * 初始化wheelView
     */
    private void initWheelView() {
        // Builds the three reservation wheels: day (today or tomorrow), hour, and minute (00 or
        // 30). Today's hours start three hours from now, so at 19:40 the hour list is "22时",
        // "23时". Listeners keep dateStr, timeStr and minuteStr in step with the wheels.
        List<String> list1 = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        wheel_view1.setCyclic(false);
        list1.add("今天");
        list1.add("明天");
        // The date shown is based on now plus 3 h for today and now plus 24 h for tomorrow, each
        // formatted as "yyyy-MM-dd".
        long datesData = System.currentTimeMillis();
        SimpleDateFormat datesSdf = new SimpleDateFormat("yyyy-MM-dd");
        // Today's hours start three hours from now (see below), and so does their date: after 21:00
        // that is the next day's.
        String format = datesSdf.format(currentDateIndex == 1 ? datesData + 24 * 60 * 60 * 1000 : datesData + 3 * 60 * 60 * 1000);
        dateStr = format;
        wheel_view1.setAdapter(new ArrayWheelAdapter<String>(list1));
        wheel_view1.setCurrentItem(currentDateIndex);
        wheel_view1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // A new day choice rebuilds the hour list from scratch and moves the hour wheel
                // back to its first entry.
                currentDateIndex = index;
                long timesData = System.currentTimeMillis();
                // Other indexes cannot occur, since the day wheel has two entries.
                if (index == 0) {//今天
                    timesData = System.currentTimeMillis() + 3 * 60 * 60 * 1000;
                } else if (index == 1) {//明天
                    timesData = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
                }
                SimpleDateFormat datesSdf = new SimpleDateFormat("yyyy-MM-dd");
                String format = datesSdf.format(timesData);
                dateStr = format;
                list2.clear();
                currentTimeIndex = 0;

                // Today: hours run from the hour of now plus 3 h up to 23, so at 22:15 the list
                // starts at "1时" of the next day and has 23 entries.
                if (index == 0) {//今天
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String format1 = sdf.format(System.currentTimeMillis() + 3 * 60 * 60 * 1000);
                    // Characters 11 to 13 of "yyyy-MM-dd HH:mm:ss" are the two-digit hour, which
                    // becomes timeStr directly.
                    String format2 = format1.substring(11, 13);
                    int firstHour = Integer.parseInt(format2);
                    int hourCount = 24 - firstHour;
                    int listedHour = firstHour;
                    for (int i = 0; i < hourCount; i++) {
                        list2.add(listedHour + "时");
                        listedHour++;
                    }
                    timeStr = format2;
                    wheel_view2.setAdapter(new ArrayWheelAdapter<String>(list2));
                    wheel_view2.setCurrentItem(currentTimeIndex);

                } else if (index == 1) {//明天
                    // Tomorrow offers all 24 hours, "0时" to "23时", and starts at "00".
                    int shizhi = 0;
                    for (int i = 0; i < 24; i++) {
                        String timeStr = shizhi + "时";
                        list2.add(timeStr);
                        shizhi++;
                    }
                    timeStr = "00";
                    wheel_view2.setAdapter(new ArrayWheelAdapter<String>(list2));
                    wheel_view2.setCurrentItem(currentTimeIndex);
                }

            }
        });

        // Initial hour list for this opening, built from the restored day index.
        wheel_view2.setCyclic(false);

        wheel_view2.setCurrentItem(currentTimeIndex);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format1 = sdf.format(System.currentTimeMillis() + 3 * 60 * 60 * 1000);
        String format2 = format1.substring(11, 13);
        // Tomorrow starts at hour 0; today starts at the hour of now plus 3 h, so the list holds
        // 24 minus that hour entries.
        int firstHour = currentDateIndex == 1 ? 0 : Integer.parseInt(format2);
        int hourCount = 24 - firstHour;
        int listedHour = firstHour;
        for (int i = 0; i < hourCount; i++) {
            list2.add(listedHour + "时");
            listedHour++;
        }
        // The list for today shrinks as time passes. For example, opened at 18:10 the list is 21
        // to 23 and index 2 picks "23时"; reopened after 20:00 only "23时" remains, so index 2 falls
        // back to 0.
        if (currentTimeIndex >= list2.size()) {
            currentTimeIndex = 0;
        }
        // Strips the trailing "时" and pads to two digits, so "9时" becomes "09" and "14时" stays
        // "14".
        String hourLabel = list2.get(currentTimeIndex);
        String hour = hourLabel.substring(0, hourLabel.length() - 1);
        timeStr = hour.length() < 2 ? "0" + hour : hour;
        wheel_view2.setAdapter(new ArrayWheelAdapter<String>(list2));
        wheel_view2.setCurrentItem(currentTimeIndex);

        wheel_view2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                currentTimeIndex = index;
                String string = list2.get(index);
                // 去掉"时"，小时补足两位
                String substring = string.substring(0, string.length() - 1);
                timeStr = substring.length() < 2 ? "0" + substring : substring;
            }
        });
        // Minutes only offer the two half-hour slots.
        wheel_view3.setCyclic(false);
        List<String> list3 = new ArrayList<>();
        list3.add("00分");
        list3.add("30分");
        // The first two characters give "00" or "30" for minuteStr.
        minuteStr = list3.get(currentMinuteIndex).substring(0, 2);
        wheel_view3.setCurrentItem(currentMinuteIndex);
        wheel_view3.setAdapter(new ArrayWheelAdapter<String>(list3));
        wheel_view3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                currentMinuteIndex = index;
                String string = list3.get(index);
                String substring = string.substring(0, 2);
                minuteStr = substring;
            }
        });
    }


    /**
     * Queries cabinets around the stored fix. It converts each cabinet's coordinates, rebuilds the
     * marker list and lookup map, and redraws the overlay. The request number lets a newer query
     * supersede this one.
     */
    private void getEleList() {
        // Each call takes the next number; an answer whose number no longer matches eleListRequest
        // is dropped. For example, if requests 3 and 4 are in flight and 3 answers last, it is
        // ignored.
        final int request = ++eleListRequest;
        ApiClientNew.getApiAdapter().listEleByLocation(String.valueOf(latitude), String.valueOf(longitude),radiusLimit).enqueue(new CustomCallback<ArrayList<EleListEntity>>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ArrayList<EleListEntity>> call, Response<ArrayList<EleListEntity>> response) {
                if (request != eleListRequest) return;
                // Old markers are removed before the lists they were built from are cleared.
                if (poiOverlayEle != null) {
                    poiOverlayEle.removeFromMap();
                }
                poiItemsEle.clear();
                hashMapEle.clear();
                ArrayList<EleListEntity> body = response.body();
                // 标记图标按下标读取 arrayList，需与当前点位一致
                arrayList = body;
                // An empty list clears the map and draws an overlay with no markers.
                for (int i = 0; i < body.size(); i++) {
                    EleListEntity entity = body.get(i);
                    // The converted position is written back into the entity, so the dialog, the
                    // route and the navigation intents all use the same coordinates as the marker.
                    LatLng latLng = Utils.gpsConventer(mActivity, new LatLng(entity.getLat(), entity.getLon()));
                    entity.setLat(latLng.latitude);
                    entity.setLon(latLng.longitude);
                    LatLonPoint poiLatLng = new LatLonPoint(entity.getLat(), entity.getLon());
                    PoiItem poiItem = new PoiItem("", poiLatLng, "", "");
                    poiItemsEle.add(poiItem);
                    // Keyed by the converted LatLng; a marker tap only finds its cabinet when
                    // marker.getPosition() equals this key.
                    hashMapEle.put(latLng, entity);
                }
                // A new overlay is built for every answer, so poiOverlayEle always refers to the
                // markers actually on screen.
                poiOverlayEle = new ViewPoiOverlayEle(aMap, poiItemsEle);
                poiOverlayEle.addToMap();
            }
        });
    }

    /**
     * Draws each cabinet marker as an inflated view showing its available count; marker i is
     * labelled from arrayList.get(i), so the overlay's list must be in the same order as
     * arrayList.
     */
    public class ViewPoiOverlayEle extends PoiOverlay {
        private List<PoiItem> poiItems;

        public ViewPoiOverlayEle(AMap aMap, List<PoiItem> list) {
            super(aMap, list);
            poiItems = list;
        }

        /**
         * Inflates a fresh ele_list_view per marker and turns it into a bitmap, so markers never
         * share a view.
         */
        @Override
        protected BitmapDescriptor getBitmapDescriptor(int i) {
            View view = View.inflate(getActivity(), R.layout.ele_list_view, null);
            RelativeLayout rlBaiduMark = view.findViewById(R.id.rlBaiduMark);
            TextView tvText = view.findViewById(R.id.tvText);
            tvText.setTextColor(mActivity.getResources().getColor(R.color.appcolor));
            tvText.setTextSize(16);
            rlBaiduMark.setBackgroundResource(R.mipmap.custom_mark);
            // Index i here must be valid in arrayList; getEleList assigns arrayList before
            // building the overlay so the two lists stay the same length.
            tvText.setText("" + arrayList.get(i).getAvailableCount());
            BitmapDescriptor fromView = BitmapDescriptorFactory.fromView(view);
            return fromView;
        }
    }

    /**
     * Loads the lease record and, from its first entry only, sets the expiry banner, the
     * remaining-capacity gauge, the battery serial and the leave state. With no entries it clears
     * the leave state and hides the banner.
     */
    private void getUeList() {
        ApiClientNew.getApiAdapter().getUeList().enqueue(new CustomCallback<RentBatteryInfoEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<RentBatteryInfoEntity> call, Response<RentBatteryInfoEntity> response) {
                RentBatteryInfoEntity body = response.body();
                final List<RentBatteryInfoEntity.Data5Bean> data5 = body.getData5();
                if (data5.size() > 0) {
                    // Any further entries in data5 are ignored.
                    final RentBatteryInfoEntity.Data5Bean bean = data5.get(0);//只取集合的第一条数据做处理
                    bean.getRentOrderEntity();
                    int days = bean.getDays();
                    ueSn = bean.getUeSn();
                    // Days left choose the banner: 1 to 3 show a reminder with a renew link, 0 or
                    // less show the expired style, and more than 3 hide it. For example, 2 days
                    // shows the reminder and the one-time dialog.
                    if (days <= 3 && days > 0) {
                        rlOverdue.setVisibility(View.VISIBLE);
                        //未过期
                        tvOverdueContent.setTextColor(getResources().getColor(R.color.black));
                        tvOverdueNow.setTextColor(getResources().getColor(R.color.black));
                        rlOverdue.setBackgroundResource(R.mipmap.overdue_bg);
                        ivNext.setBackgroundResource(R.mipmap.jump);
                        // Package type 4 with order status above 1 is worded and routed as a
                        // combined vehicle and battery lease; itemUserDetail must already be
                        // loaded, which holds because getUserDetails calls this after setting it.
                        if(itemUserDetail.getPackageType()==4&&itemUserDetail.getOrderStatus()>1){
                            tvOverdueContent.setText("车电一体租赁时间还剩" + days + "天，记得续约哟~");
                        }else {
                            tvOverdueContent.setText("电池租赁时间还剩" + days + "天，记得续约哟~");
                        }
                        tvOverdueNow.setText("立即续费");
                        int dialogDays = days;
                        // The dialog appears only on the first reminder per fragment instance; the
                        // banner still refreshes each time.
                        if (isFirstShow) {
                            isFirstShow = false;
                            OverdueDialog overdueDialog = new OverdueDialog(mActivity, R.style.bottom_dialog, dialogDays);
                            overdueDialog.setOnclickLisnerter(() -> {
                                // Renewal needs identity verification first; a combined lease
                                // opens the vehicle screen after the location permission check,
                                // and any other lease opens the battery renewal screen.
                                if (IntentUtils.checkAttestation(mActivity, itemUserDetail.getCertifyResult())) {
                                    if(itemUserDetail.getPackageType()==4&&itemUserDetail.getOrderStatus()>1){
                                        PermissionUtils.checkPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION, () -> {
                                            startActivity(new Intent(mActivity, MyVehicleActivity.class));
                                        });
                                    }else {
                                        startActivity(new Intent(mActivity, RentBatteryReletActivity.class));
                                    }
                                }
                            });
                            overdueDialog.show();
                        }
                    } else if (days <= 0) {
                        //已过期
                        rlOverdue.setVisibility(View.VISIBLE);
                        // Expired: white text on the red background so it stands out from the
                        // reminder state.
                        tvOverdueContent.setTextColor(getResources().getColor(R.color.white));
                        tvOverdueNow.setTextColor(getResources().getColor(R.color.white));
                        rlOverdue.setBackgroundResource(R.mipmap.overdue_red_bg);
                        tvOverdueContent.setText("租赁已到期，立即续费吧！");
                        ivNext.setBackgroundResource(R.drawable.skip);
                        tvOverdueNow.setText("立即续费");
                    } else if (days > 3) {
                        // More than 3 days left needs no banner.
                        rlOverdue.setVisibility(View.GONE);
                    }
                    // The gauge is only updated when the report exists; otherwise it keeps its
                    // previous value.
                    RentBatteryInfoEntity.Data5Bean.EbikeReportDataBean ebikeReportData = bean.getEbikeReportData();
                    if (ebikeReportData != null) {
                        String remainCapacity = ebikeReportData.getRemainCapacity();
                        try {
                            // Capacity arrives as a hexadecimal string, so "5A" becomes 90; a
                            // value that fails to parse shows a toast and leaves the gauge
                            // unchanged.
                            int remainCapacityInt = Integer.parseInt(remainCapacity, 16);
                            bvSpaceView.setValue(remainCapacityInt);
                            tvSpace.setText(remainCapacityInt + "");
                        } catch (Exception e) {
                            ToastUtils.showRespMsg(mActivity, "无法获取电池全部信息");
                        }
                    }

                    // Only the leave case changes the views here; clearing the leave relies on
                    // getUserDetails resetting the label and panel before this runs.
                    isLeave = bean.getIsLeave();
                    //isLeave判断是否已请假
                    if (1 == isLeave) {
                        tvSacnStates.setText("取消请假");
                        //已请假
                        ivBattery.setVisibility(View.GONE);
                    }

                } else {
                    // No lease record: not on leave, and no expiry banner.
                    isLeave = 0;
                    rlOverdue.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Loads the invite campaign; a null result hides the activity image, otherwise the image opens
     * LoadWebActivity with the share details and the page URL.
     */
    private void getInviteUrl() {
        ApiClientNew.getApiAdapter().showInviteUrl().enqueue(new ApiNetLisner<BaseResponse<InviteUrlBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<InviteUrlBean>> call, Response<BaseResponse<InviteUrlBean>> response) {
                InviteUrlBean result = response.body().getResult();
                // Hiding here covers the case where an earlier answer had shown the image.
                if (result == null) {
                    mActivitiesImg.setVisibility(View.GONE);
                    return;
                }
                GlideUtil.setUrl(result.getButtonUrl(), mActivitiesImg);
                mActivitiesImg.setVisibility(View.VISIBLE);
                // The listener captures this answer's result, so a later answer replaces both the
                // image and its target.
                mActivitiesImg.setOnClickListener(v -> {
                    ShareBean bean = new ShareBean();
                    bean.setTitle(result.getTitle());
                    bean.setText(result.getText());
                    bean.setImgUrl(result.getImgUrl());
                    bean.setShareUrl(result.getShareUrl());
                    startActivity(new Intent(mActivity, LoadWebActivity.class)
                            .putExtra("shareBean", bean)
                            .putExtra("weburl", result.getUrl()));
                });
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

        });
    }

    /**
     * Loads the current user, saves key fields to SPUtils and sets the battery panel and scan
     * label from the lease status. It then starts the lease, message, rescue and invite requests,
     * which depend on the detail stored here.
     */
    private void getUserDetails() {
        ApiClientNew.getApiAdapter().currentUserDetail().enqueue(new CustomCallback<ItemUserDetail>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                itemUserDetail = response.body();
                // The status is kept in a field because the scan-rent button checks it later.
                rentOrderStatus = itemUserDetail.getRentOrderStatus();
                String depositAmount = itemUserDetail.getEbikeStoreEntity().getDepositAmount();
                SPUtils.getInstance().put("depositAmount", depositAmount);
                String qhcxAppSettings = itemUserDetail.getQhcxAppSettings();
                // The settings string is parsed as JSON into WelfareEntity, which the phone button
                // reads.
                mWelfareEntity = new Gson().fromJson(qhcxAppSettings, WelfareEntity.class);
                // A status matching none of the four strings leaves the panel and label as they
                // were.
                if ("租赁中".equals(rentOrderStatus)) {
                    ivBattery.setVisibility(View.VISIBLE);
                    tvSacnStates.setText("扫码换电");
                } else if ("未租赁".equals(rentOrderStatus)) {
                    ivBattery.setVisibility(View.GONE);
                    tvSacnStates.setText("扫码换电");
                } else if ("已支付未分电池".equals(rentOrderStatus)) {
                    ivBattery.setVisibility(View.GONE);
                    tvSacnStates.setText("扫码换电");
                } else if ("逾期未归还".equals(rentOrderStatus)) {
                    ivBattery.setVisibility(View.VISIBLE);
                    tvSacnStates.setText("逾期续费");
                }
                // The full detail is also stored as JSON, and the id, phone and real name are
                // stored separately; the service button reads those three keys.
                SPUtils.getInstance().put("userInfojson", new Gson().toJson(itemUserDetail));
                //保存数据
                SPUtils.getInstance().put("userId",itemUserDetail.getId());
                SPUtils.getInstance().put("Phone", itemUserDetail.getPhoneNumber());
                SPUtils.getInstance().put("RealName", itemUserDetail.getRealname());
                //查询租车信息
                getUeList();
                // These three requests follow getUeList and do not wait for each other.
                getMessage();
                getRescue();
                getInviteUrl();
            }
        });
    }

    /**
     * Ongoing camera movement is ignored; cabinets load only when a move finishes.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * While the battery tab is active, every finished camera move queries stations around the new
     * map centre, including moves made by the location callback and the relocate buttons.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Only the battery tab (0) queries cabinets; on the vehicle and repair tabs, moving the
        // map loads nothing.
        if (fragmentIndex != 0) {
            return;
        }
        // Uses the camera target rather than the user's position, so panning the map shows
        // cabinets around the new centre.
        LatLng sele = cameraPosition.target;
        double disLat = sele.latitude;
        double disLon = sele.longitude;
        getEleList(disLat, disLon);
    }

    /**
     * Same flow as the no-argument getEleList, but queries around the given point; it shares the
     * eleListRequest counter, so whichever variant was called last wins.
     */
    private void getEleList(double latitude, double longitude) {
        final int request = ++eleListRequest;
        ApiClientNew.getApiAdapter().listEleByLocation(String.valueOf(latitude), String.valueOf(longitude),radiusLimit).enqueue(new CustomCallback<ArrayList<EleListEntity>>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ArrayList<EleListEntity>> call, Response<ArrayList<EleListEntity>> response) {
                // Stale answers are dropped before anything on the map changes.
                if (request != eleListRequest) return;
                if (poiOverlayEle != null) {
                    poiOverlayEle.removeFromMap();
                }
                poiItemsEle.clear();
                hashMapEle.clear();
                // arrayList is replaced before the overlay is built, because marker labels read it
                // by index.
                arrayList = response.body();
                for (int i = 0; i < arrayList.size(); i++) {
                    EleListEntity entity = arrayList.get(i);
                    LatLng latLng = Utils.gpsConventer(mActivity, new LatLng(entity.getLat(), entity.getLon()));
                    entity.setLat(latLng.latitude);
                    entity.setLon(latLng.longitude);
                    LatLonPoint poiLatLng = new LatLonPoint(entity.getLat(), entity.getLon());
                    PoiItem poiItem = new PoiItem("", poiLatLng, "", "");
                    poiItemsEle.add(poiItem);
                    hashMapEle.put(latLng, entity);
                }
                poiOverlayEle = new ViewPoiOverlayEle(aMap, poiItemsEle);
                poiOverlayEle.addToMap();
            }
        });
    }

    /**
     * Finds the cabinet for the tapped marker, plans a ride route to it and opens the cabinet
     * dialog; returning true consumes the tap, so the map does not run its own marker click
     * handling.
     */
    AMap.OnMarkerClickListener markerClickListenerEle = marker -> {
        // Returns null when the marker's position is not a key in hashMapEle.
        EleListEntity itemNearbyEleInfo = hashMapEle.get(marker.getPosition());
        showPathPlanne(itemNearbyEleInfo);
        showMarkerView(itemNearbyEleInfo);
        return true;
    };

    /**
     * Starts an asynchronous ride route search from the stored position to the cabinet; the result
     * is drawn by the listener, which is attached once when mRouteSearch is first created.
     */
    private void showPathPlanne(final EleListEntity itemNearbyEleInfo) {
        // Only ride results are handled; the bus, drive and walk callbacks stay empty because only
        // ride queries are sent.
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

                // Removes the previous route first, so a failed search leaves no route on the map
                // rather than the old one.
                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                    if (polyline != null) {
                        polyline.remove();
                    }
                    // A non-success code, a null result or no paths ends here with nothing drawn.
                    if (i != AMapException.CODE_AMAP_SUCCESS || rideRouteResult == null
                            || rideRouteResult.getPaths() == null || rideRouteResult.getPaths().isEmpty()) {
                        return;
                    }
                    // Only the first path is drawn.
                    List<RideStep> steps = rideRouteResult.getPaths().get(0).getSteps();
                    List<BitmapDescriptor> list = new ArrayList<BitmapDescriptor>();
                    BitmapDescriptor map = BitmapDescriptorFactory.fromAsset("map_alr.png");
                    list.add(map);
                    List<Integer> index = new ArrayList<>();
                    index.add(0);
                    List<LatLng> latLngList = new ArrayList<>();
                    // Each step contributes only the first point of its polyline, so the drawn
                    // line joins the step starts rather than following every bend.
                    for (int j = 0; j < steps.size(); j++) {
                        RideStep rideStep = steps.get(j);
                        LatLonPoint stepStart = rideStep.getPolyline().get(0);
                        LatLng latLng1 = new LatLng(stepStart.getLatitude(), stepStart.getLongitude());
                        latLngList.add(latLng1);
                    }
                    // The asset texture is drawn along the line at 15 dp wide, converted to
                    // pixels.
                    polyline = aMap.addPolyline(new PolylineOptions().addAll(latLngList).setCustomTexture(map).width(DisplayUtil.dip2px(mActivity, 15)));
                }
            });
        }
        // The start is the stored fix or searched location, not the map centre.
        LatLonPoint startPoint = new LatLonPoint(latitude, longitude);
        LatLonPoint endPoint = new LatLonPoint(itemNearbyEleInfo.getLat(), itemNearbyEleInfo.getLon());
        Log.e("TAG", "itemNearbyEleInfo.getLon()=" + itemNearbyEleInfo.getLon());
        Log.e("TAG", "itemNearbyEleInfo.getLat()=" + itemNearbyEleInfo.getLat());

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
        //调用骑行路径规划异步请求接口
        mRouteSearch.calculateRideRouteAsyn(query);
    }

    /**
     * Shows the cabinet dialog for the tapped cabinet. The dialog and its views are built once,
     * then the name, address, voltage counts and returnable state are refilled. The click
     * listeners are reattached on each call so they act on this cabinet.
     */
    private void showMarkerView(final EleListEntity itemNearbyEleInfo) {
        // The dialog is shown during its first build, because its window attributes are adjusted
        // after show.
        if (dialog == null) {
            dialog = new Dialog(mActivity);
            View view = getLayoutInflater().inflate(R.layout.fragment_rent_dialog, null, false);
            llScanNav = view.findViewById(R.id.llScanNav);
            llScanRent = view.findViewById(R.id.llScanRent);
            tvRentDialogStore = view.findViewById(R.id.tvRentDialogStore);
            tvRentDialogAdd = view.findViewById(R.id.tvRentDialogAdd);
            tvBarrteyLevelLow = view.findViewById(R.id.tvBarrteyLevelLow);
            tvBarrteyLevelHight = view.findViewById(R.id.tvBarrteyLevelHight);
            tvRentDialogGh = view.findViewById(R.id.tvRentDialogGh);
            ivRentDialogGh = view.findViewById(R.id.ivRentDialogGh);
            //将内容显示在view对话中
            dialog.setCancelable(true);
            dialog.setContentView(view);
            dialog.show();
            // Clearing the decor background lets the layout's own background and rounded shape
            // show.
            dialog.getWindow().getDecorView().setBackground(null);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            // The width is 98% of the screen, so a 1080 px display gives 1058 px (1058.4
            // truncated).
            lp.width = (int) (width * 0.98); //宽度占屏幕的98%
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //设置dialog在底部
            lp.gravity = Gravity.BOTTOM;
            //设置dialog靠近底部的距离
            lp.y = MainV2Activity.flBootom.getHeight();
            //背景不变暗
            lp.dimAmount = 0;
            dialog.getWindow().setAttributes(lp);
        }

        // Counts are written after the one-time setup, so they are refreshed on every tap.
        tvRentDialogStore.setText(itemNearbyEleInfo.getName());
        tvRentDialogAdd.setText(itemNearbyEleInfo.getAddress());
        //48V
        String s48V = "48V: " + itemNearbyEleInfo.getAvailable48Count();
        // "48V: " is five characters; the span starts at index 4, the space, so for "48V: 12" it
        // covers " 12". The span's size of 48 is in pixels, drawn against the 12 sp base text.
        SpannableStringBuilder builder48V = new SpannableStringBuilder(s48V);
        ColorStateList cs48V = ColorStateList.valueOf(getResources().getColor(R.color.appcolor));
        TextAppearanceSpan span48V = new TextAppearanceSpan(null, Typeface.NORMAL, 48, cs48V, null);
        // EXCLUSIVE_INCLUSIVE lets text appended at the end take the same style.
        builder48V.setSpan(span48V, 4, s48V.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvBarrteyLevelLow.setTextSize(12);
        tvBarrteyLevelLow.setText(builder48V);
        //60V
        String s60V = "60V: " + itemNearbyEleInfo.getAvailable60Count();
        SpannableStringBuilder builder60V = new SpannableStringBuilder(s60V);
        ColorStateList cs60V = ColorStateList.valueOf(getResources().getColor(R.color.blue));
        TextAppearanceSpan span60V = new TextAppearanceSpan(null, Typeface.NORMAL, 48, cs60V, null);
        builder60V.setSpan(span60V, 4, s60V.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvBarrteyLevelHight.setText(builder60V);
        //电池仓数量
        itemNearbyEleInfo.getCellNum();
        //电池数量
        itemNearbyEleInfo.getBatteryNum();
        // More than one empty cell is needed to show "可归还" (returnable): 2 qualifies, while 1 or 0
        // show "不可归还" (not returnable).
        if (itemNearbyEleInfo.getEmptyCellNum() > 1) {
            tvRentDialogGh.setText("可归还");
            tvRentDialogGh.setTextColor(getResources().getColor(R.color.blue));
            ivRentDialogGh.setBackgroundResource(R.mipmap.rent_dialog_gh_select);
        } else {
            tvRentDialogGh.setText("不可归还");
            tvRentDialogGh.setTextColor(getResources().getColor(R.color.gray));
            ivRentDialogGh.setBackgroundResource(R.mipmap.rent_dialog_gh_unselect);
        }

        // After the first build the dialog may have been dismissed, so later taps show it again.
        if (!dialog.isShowing()) {
            dialog.show();

        }

        //导航
        llScanNav.setOnClickListener(v -> {
            // Dismisses the dialog, then hands the cabinet's coordinates to an installed map app.
            if (itemNearbyEleInfo == null) {
                return;
            }
            dialog.dismiss();
            //跳转到地图导航
            double bb[] = {itemNearbyEleInfo.getLat(), itemNearbyEleInfo.getLon()};
            double aa[] = {itemNearbyEleInfo.getLat(), itemNearbyEleInfo.getLon()};
            // Baidu Maps is preferred when both apps are installed; its URI uses driving mode.
            if (Utils.isAvilible(mActivity, BAIDUMAP_PACKAGENAME)) {//传入指定应用包名
                Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + aa[0] + "," + aa[1] + "|name:&mode=driving");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                mActivity.startActivity(intent); //启动调用
            } else if (Utils.isAvilible(mActivity, AUTONAVI_PACKAGENAME)) {//传入指定应用包名
                try {
                    // The AMap intent is wrapped in a try block, so a failure to start it is
                    // silently ignored.
                    Uri uri = Uri.parse("androidamap://route?" + "sourceApplication=" + "{" + "com.talvotia.trip}" + "&dlat=" + bb[0] + "&dlon=" + bb[1] + "&dname="
                            + "&dev=0&m=0&t=0");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.addCategory("android.intent.category.DEFAULT");
                    mActivity.startActivity(intent); //启动调用
                } catch (Exception e) {
                }
            } else {//未安装
                // With neither app installed, only a toast is shown.
                ToastUtils.showToastCentrally(mActivity, "请先安装百度或高德地图");
            }
        });

        //扫码租车
        llScanRent.setOnClickListener(v -> {
            //关闭dialog
            if (dialog != null) {
                dialog.dismiss();
            }

            // A null user detail means the refresh never finished, so the user is sent back to
            // login instead of scanning.
            if (itemUserDetail == null) {
                //数据异常 请重新登录
                SmartToast.showWarningToast(mActivity, "登录失效,请重新登录", Toast.LENGTH_SHORT);
                CommonHelper.showClearDataToLogin(mActivity);
                return;
            }
            //判断登录
            if (IntentUtils.checkHadLogin(mActivity)) {
                // The scanner opens only after the camera permission is granted, with scanType
                // "0".
                PermissionUtils.checkPermissions(mActivity, () -> {
                    startActivity(new Intent(mActivity, ScanCodeActivity.class).putExtra("scanType","0"));
                }, Manifest.permission.CAMERA);
            }
        });
    }

    /**
     * Single handler for the ButterKnife-bound clicks, dispatching on the view id; the tab clicks
     * change fragmentIndex, which onCameraChangeFinish and hasCurrentServiceOrderByStatus both
     * read.
     */
    @OnClick({R.id.ivRelocation, R.id.ivRelocationM, R.id.iv_toolbar_right, R.id.llMapSelect,
            R.id.ll_btn, R.id.scan_btn, R.id.location_btn, R.id.rlRentEle,
            R.id.llHomeLead, R.id.rlBike, R.id.rlMaintain,
            R.id.tvSure, R.id.tvCancle, R.id.rlNow, R.id.rlSub, R.id.rlScanRent, R.id.RlBattery,
            R.id.rlOverdue, R.id.rlMessage,R.id.tvProgress,R.id.kefu_btn,R.id.rlOrderSkip,R.id.search,R.id.service,R.id.llPrice})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.RlBattery:
                // Opens battery info after identity verification; this reads itemUserDetail, which
                // getUserDetails fills.
                if (IntentUtils.checkAttestation(mActivity, itemUserDetail.getCertifyResult())) {
                    startActivity(new Intent(mActivity, BatteryInfoActivity.class));
                }
                break;
            case R.id.ivRelocation:
            case R.id.ivRelocationM:
                // A position of 0,0 counts as none yet and uses defaultPoint; zoom 14 is set
                // first, then the pan animates over 500 ms, since Math.max(500, 1) is 500.
                LatLng latLng= new LatLng(latitude, longitude);
                if(latitude==0&&longitude==0){
                    latLng = defaultPoint;
                }
                aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
                aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng), Math.max(500, 1), null);
                break;
            case R.id.iv_toolbar_right:
                //登录后才可进入消息中心
                if (IntentUtils.checkHadLogin(getActivity()))
                    startActivityForResult(new Intent(getActivity(), MessageCenterActivity.class), 3);//进入消息中心
                break;
            // Calls the customer-service number from the parsed app settings; when settings or the
            // number are missing it shows a warning and returns without calling.
            case R.id.kefu_btn:
                //客服电话
                if(mWelfareEntity == null || mWelfareEntity.getCustomerServicePhone()==null){
                    SmartToast.showWarningToast(mActivity, "AppSettings数据异常", Toast.LENGTH_LONG);
                    return;
                }
                IntentUtils.callPhone(getActivity(), mWelfareEntity.getCustomerServicePhone());
                break;
            // Opens the map screen for choosing a location.
            case R.id.llMapSelect:
                startActivity(new Intent(mActivity, MapActivity.class));
                break;
            case R.id.llPrice:
                if (IntentUtils.checkHadLogin(mActivity)) {
                    H5Activity.actionStart(mActivity, "http://api.example:8081/H5/index.html", "收费价格参考");
                }
                break;
            case R.id.ll_btn:
            case R.id.scan_btn:
                // An existing repair order blocks a new one and offers to open the current order
                // instead.
                if (hasCurrentOrder) {
                    showHasMaintainOrder();
                    break;
                }
                //按修车类型处理
                switch (maintainType) {
                    case 0://立即修车
                        // Ordering now needs a login and a successful fix; it passes the position,
                        // city, address and repair mode to UploadPicActivity.
                        if (IntentUtils.checkHadLogin(getActivity())) {
                            //未定位时不可下单
                            if (aMapLocation == null) {
                                ToastUtils.showToastCentrally(mActivity, "定位失败，请重试");
                                break;
                            }
                            startActivity(new Intent(getActivity(), UploadPicActivity.class).putExtra("latitude", latitude)
                                    .putExtra("longitude", longitude)
                                    .putExtra("cityName", cityName)
                                    .putExtra("address", address)
                                    .putExtra("maintainType", maintainType));
                        }
                        break;
                    case 1://预约修车
                        // Reservation mode opens the time picker; the order itself is sent from
                        // tvSure.
                        llSelectTime.setVisibility(View.VISIBLE);
                        initWheelView();
                        break;
                }

                break;
            case R.id.location_btn:
                // Requests a fresh single fix; since isFirst is already false it only recentres
                // the camera, which then reloads cabinets on the battery tab.
                mLocationClient.startLocation();
                break;
            case R.id.rlMessage:
                //判断登录是否
                if (IntentUtils.checkHadLogin(mActivity)) {
                    startActivity(new Intent(mActivity, MyMessageV2Activity.class));
                }
                break;
            case R.id.rlRentEle:
                fragmentIndex = 0;
                // The battery tab reloads cabinets, the lease and the rescue state only when
                // logged in; otherwise only the styling changes.
                setRentEleView();
                //请求电池信息 附近电池信息
                if (hadLogin) {
                    getEleList();
                    getUeList();
                    getRescue();
                }
                break;
            case R.id.rlBike:
                // The vehicle tab hides the expiry banner, and setBikeView removes the cabinet
                // markers; the rescue state is reloaded regardless of login.
                fragmentIndex = 1;
                rlOverdue.setVisibility(View.GONE);
                setBikeView();
                getRescue();
                break;
            case R.id.rlMaintain:
                // The repair tab hides both banners and checks for a current order only when
                // logged in; that check shows the order banner only while this tab is active.
                fragmentIndex = 2;
                rlRescue.setVisibility(View.GONE);
                rlOverdue.setVisibility(View.GONE);
                setMainrainView();
                if (hadLogin) {
                    hasCurrentServiceOrderByStatus();
                }
                break;
            case R.id.tvSure:
                llSelectTime.setVisibility(View.GONE);
                // Joins the wheel values into "yyyy-MM-dd HH:mm", for example dateStr plus "
                // 09:30" when hour 9 and minute 30 are chosen.
                time = dateStr + " " + timeStr + ":" + minuteStr;
                //判断登录
                if (IntentUtils.checkHadLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), UploadPicActivity.class).putExtra("latitude", latitude)
                            .putExtra("longitude", longitude)
                            .putExtra("cityName", cityName)
                            .putExtra("address", address)
                            .putExtra("maintainType", maintainType)
                            .putExtra("time", time)
                    );
                }
                break;
            case R.id.tvCancle:
                llSelectTime.setVisibility(View.GONE);
                break;
            case R.id.rlNow:
                // rlNow and rlSub set the repair mode; setMaintainType then swaps the toggle
                // styling and the main button's label.
                maintainType = 0;
                setMaintainType();
                break;
            case R.id.rlSub:
                maintainType = 1;
                setMaintainType();
                break;
            case R.id.rlScanRent:
                //判断非空
                if (IntentUtils.checkHadLogin(mActivity)) {
                    // A missing user detail after login forces a fresh login, as in the cabinet
                    // dialog.
                    if (itemUserDetail == null) {
                        //数据异常 请重新登录
                        SmartToast.showWarningToast(mActivity, "登录失效,请重新登录", Toast.LENGTH_SHORT);
                        CommonHelper.showClearDataToLogin(mActivity);
                        break;
                    }
                    //判断用户是否实名认证
                    if (IntentUtils.checkAttestation(mActivity, itemUserDetail.getCertifyResult())) {
                        // On leave, the only action offered is cancelling the leave through
                        // LeaveDialog.
                        if (1 == isLeave) {
                            //已请假
                            LeaveDialog leaveDialog = new LeaveDialog(mActivity, R.style.bottom_dialog);
                            leaveDialog.setOnclickLisnerter(() -> {
                                cancelSweepLeave();
                            });
                            leaveDialog.show();
                        } else {
                            // Overdue leases must renew before scanning; the renewal routing
                            // matches the expiry banner's.
                            if ("逾期未归还".equals(rentOrderStatus)) {
                                //逾期未归还
                                ReletRentDialog reletRentDialog = new ReletRentDialog(mActivity,R.style.bottom_dialog);
                                reletRentDialog.setOnclickLisnerter(() -> {
                                    if (IntentUtils.checkAttestation(mActivity, itemUserDetail.getCertifyResult())) {
                                        if(itemUserDetail.getPackageType()==4&&itemUserDetail.getOrderStatus()>1){
                                            PermissionUtils.checkPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION, () -> {
                                                startActivity(new Intent(mActivity, MyVehicleActivity.class));
                                            });
                                        }else {
                                            startActivity(new Intent(mActivity, RentBatteryReletActivity.class));
                                        }
                                    }
                                });
                                reletRentDialog.show();
                            }else{
                                //未租赁||租赁中||已支付未分电池
                                PermissionUtils.checkPermissions(mActivity, () -> {
                                    startActivity(new Intent(mActivity, ScanCodeActivity.class).putExtra("scanType","0"));
                                }, Manifest.permission.CAMERA);
                            }
                        }
                    }
                }
                break;
            case R.id.rlOverdue:
                //续约
                if (IntentUtils.checkAttestation(mActivity, itemUserDetail.getCertifyResult())) {
                    // Combined leases renew from the vehicle screen after the location permission
                    // check; other leases open the battery renewal screen.
                    if(itemUserDetail.getPackageType()==4&&itemUserDetail.getOrderStatus()>1){
                        PermissionUtils.checkPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION, () -> {
                            startActivity(new Intent(mActivity, MyVehicleActivity.class));
                        });
                    }else {
                        startActivity(new Intent(mActivity,RentBatteryReletActivity.class));
                    }
                }
                break;
            case R.id.tvProgress:
                // Routes by role and by the rescueStatus from the last getRescue: the rescuer gets
                // steps 0 and 1, and the owner gets steps 0 to 2 plus the finished states 3 to 5,
                // which open the start screen.
                if (currentUid == rescueUserId) {//该用户是救援人员
                    switch (rescueStatus) {
                        case 0://已介入
                            startActivity(new Intent(mActivity, EmergencyPeopleActivity.class));
                            break;
                        case 1://已取电
                            startActivity(new Intent(mActivity, EmergencyPeopleHaveActivity.class));
                            break;
                    }
                } else {//该用户是救援车主人
                    // Step 2 passes the battery serial from getUeList to the return screen.
                    switch (rescueStatus) {
                        case 0://已介入
                            startActivity(new Intent(mActivity, EmergencyReliefActivity2.class));
                            break;
                        case 1://已取电
                            startActivity(new Intent(mActivity, EmergencyReliefActivity3.class));
                            break;
                        case 2:
                            startActivity(new Intent(mActivity, EmergencyReliefActivity4.class)
                                    .putExtra("ueSn", ueSn));
                            break;
                        case 3:
                        case 4:
                        case 5:
                            startActivity(new Intent(mActivity, EmergencyReliefActivity1.class));
                            break;
                    }
                }
                break;
            case R.id.rlOrderSkip:
                // The type extra is the reservation value from the last order check; it is null
                // until that check has answered.
                startActivity(new Intent(getActivity(), CurrentRepairOrderDetailActivity.class).putExtra("type",maintainTypeNet));
                break;
            case R.id.search:
                PermissionUtils.checkPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION, () -> {
                    startActivity(new Intent(mActivity, SearchActivity.class));
                });
                break;
            case R.id.service:
                // Builds the chat identity from the stored real name and phone joined together,
                // and the stored user id; getUserDetails saves these keys.
                String realname = SPUtils.getInstance().getString("RealName");
                String phoneNumber = SPUtils.getInstance().getString("Phone");
                int userId = SPUtils.getInstance().getInt("userId");
                //客服融合登录
                helper.initSdkChat("YOUR_KF_ACCESS_ID", realname + phoneNumber, userId+"");
                helper.setChatActivityLeftText("返回");
                break;
        }
    }

    /**
     * 已提交订单，弹出dialog提示为查看订单
     */
    private void showHasMaintainOrder() {
        // The listener is set after show; it opens the current order with the same type extra as
        // rlOrderSkip.
        MaintainOrderDialog maintainOrderDialog = new MaintainOrderDialog(mActivity, R.style.bottom_dialog);
        maintainOrderDialog.show();
        maintainOrderDialog.setOnclickLisnerter(() -> {
            //跳转到当前维修订单
            startActivity(new Intent(getActivity(), CurrentRepairOrderDetailActivity.class).putExtra("type",maintainTypeNet));
        });
    }

    private void cancelSweepLeave() {
        // Shows a loading dialog, asks the server to cancel the leave, then reloads the user
        // detail, which refreshes the leave state through getUeList.
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().cancelSweepLeave().enqueue(new CustomCallback<ResponseBody>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The reload resets the scan label and battery panel before getUeList
                    // re-applies the leave state.
                    getUserDetails();
            }
        });
    }

    private void hasCurrentServiceOrderByStatus() {
        // Asks whether a current repair order exists and stores the flag and reservation type; the
        // order banner is shown only on the repair tab with an order present.
        ApiClient.getApiAdapter().hasCurrentServiceOrderByStatus().enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                // The body is converted to a fastjson object so the nested result fields can be
                // read by name.
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "hasCurrentServiceOrderByStatus");
                if (response.body().getCode() == 200) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    hasCurrentOrder = result.getBoolean("hasCurrentOrder");
                    maintainTypeNet = result.getInteger("reservation");
                    // Checking fragmentIndex keeps a late answer from showing the repair banner
                    // after the user has moved to another tab.
                    if(fragmentIndex==2&&hasCurrentOrder){
                        rlOrderSkip.setVisibility(View.VISIBLE);
                    }else {
                        rlOrderSkip.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }
    /**
     * Sends the push client id stored under "cid" to both backends: as an argument to the first,
     * and as a JSON body {"cid": id} to the second. A non-200 code from either shows its message.
     */
    private void updatePushClientId() {
        //更新push客户端Id
        //个推
        String clientId = SPUtils.getInstance().getString("cid");
        Log.d("个推的CID是:", clientId + "");
        ApiClient.getApiAdapter().showUpdatePushClientId(clientId).enqueue(new UnifiedCallback<ResultDto>(getActivity(), null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "updatePushClientId");
                if (response.body().getCode() != 200) {
                    ToastUtils.showRespMsg(getActivity(), response.body().getMessage());
                }
            }
        });
        // The JSON body is built through Gson so the id is escaped correctly.
        Map<String, String> map = new HashMap<>();
        map.put("cid", clientId);
        String str = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        ApiClientNew.getApiAdapter().showQhUpdatePushClientId(requestBody).enqueue(new UnifiedCallback<ResultDto>(getActivity(), null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "updatePushClientId");
                if (response.body().getCode() != 200) {
                    ToastUtils.showRespMsg(getActivity(), response.body().getMessage());
                }
            }
        });

    }

    /**
     * Battery tab styling: shows the rent bar, hides the repair controls and order banner, and
     * makes the battery title bold at 6 dp converted to pixels while the others use 5 dp in gray.
     */
    private void setRentEleView() {
        ivRelocationM.setVisibility(View.GONE);
        rlOrderSkip.setVisibility(View.GONE);
        llMaintain.setVisibility(View.GONE);
        llPrice.setVisibility(View.GONE);
        rlBootRent.setVisibility(View.VISIBLE);
        tvRentEle.setTextColor(getResources().getColor(R.color._333));
        // dip2px returns pixels, and setTextSize(float) reads the value as sp, so the final size
        // also depends on screen density.
        tvRentEle.setTextSize(DisplayUtil.dip2px(mActivity, 6));
        tvRentEle.setTypeface(Typeface.DEFAULT_BOLD);
        ivRentEle.setBackgroundResource(R.drawable.home_title_lead);
        ivRentEle.setVisibility(View.VISIBLE);

        tvBike.setTextColor(getResources().getColor(R.color.gray));
        tvBike.setTextSize(DisplayUtil.dip2px(mActivity, 5));
        tvBike.setTypeface(Typeface.DEFAULT);
        ivBike.setBackgroundResource(R.drawable.home_title_lead);
        ivBike.setVisibility(View.INVISIBLE);

        tvMaintain.setTextColor(getResources().getColor(R.color.gray));
        tvMaintain.setTextSize(DisplayUtil.dip2px(mActivity, 5));
        tvMaintain.setTypeface(Typeface.DEFAULT);
        ivMaintain.setBackgroundResource(R.drawable.home_title_lead);
        ivMaintain.setVisibility(View.INVISIBLE);
    }

    /**
     * Vehicle tab styling; it also removes the cabinet markers, since camera moves no longer
     * reload them once fragmentIndex is 1.
     */
    private void setBikeView() {
        if (poiOverlayEle != null) {
            poiOverlayEle.removeFromMap();
        }
        rlOrderSkip.setVisibility(View.GONE);
        llMaintain.setVisibility(View.GONE);
        llPrice.setVisibility(View.GONE);

        rlBootRent.setVisibility(View.GONE);
        tvRentEle.setTextColor(getResources().getColor(R.color.gray));
        tvRentEle.setTextSize(DisplayUtil.dip2px(mActivity, 5));
        tvRentEle.setTypeface(Typeface.DEFAULT);
        ivRentEle.setBackgroundResource(R.drawable.home_title_lead);
        ivRentEle.setVisibility(View.INVISIBLE);

        tvBike.setTextColor(getResources().getColor(R.color._333));
        tvBike.setTextSize(DisplayUtil.dip2px(mActivity, 6));
        tvBike.setTypeface(Typeface.DEFAULT_BOLD);
        ivBike.setBackgroundResource(R.drawable.home_title_lead);
        ivBike.setVisibility(View.VISIBLE);

        tvMaintain.setTextColor(getResources().getColor(R.color.gray));
        tvMaintain.setTextSize(DisplayUtil.dip2px(mActivity, 5));
        tvMaintain.setTypeface(Typeface.DEFAULT);
        ivMaintain.setBackgroundResource(R.drawable.home_title_lead);
        ivMaintain.setVisibility(View.INVISIBLE);
    }

    /**
     * Repair tab styling: removes the markers and the ride route, and shows the repair controls,
     * the price link and the repair relocate button.
     */
    private void setMainrainView() {
        ivRelocationM.setVisibility(View.VISIBLE);
        if (poiOverlayEle != null) {
            poiOverlayEle.removeFromMap();
        }
        if (polyline != null) {
            polyline.remove();
        }
        llMaintain.setVisibility(View.VISIBLE);
        llPrice.setVisibility(View.VISIBLE);
        rlBootRent.setVisibility(View.GONE);

        tvRentEle.setTextColor(getResources().getColor(R.color.gray));
        tvRentEle.setTextSize(DisplayUtil.dip2px(mActivity, 5));
        tvRentEle.setTypeface(Typeface.DEFAULT);
        ivRentEle.setBackgroundResource(R.drawable.home_title_lead);
        ivRentEle.setVisibility(View.INVISIBLE);

        tvBike.setTextColor(getResources().getColor(R.color.gray));
        tvBike.setTextSize(DisplayUtil.dip2px(mActivity, 5));
        tvBike.setTypeface(Typeface.DEFAULT);
        ivBike.setBackgroundResource(R.drawable.home_title_lead);
        ivBike.setVisibility(View.INVISIBLE);

        tvMaintain.setTextColor(getResources().getColor(R.color._333));
        tvMaintain.setTextSize(DisplayUtil.dip2px(mActivity, 6));
        tvMaintain.setTypeface(Typeface.DEFAULT_BOLD);
        ivMaintain.setBackgroundResource(R.drawable.home_title_lead);
        ivMaintain.setVisibility(View.VISIBLE);
    }

    /**
     * Restyles the two repair toggles and the main button's label for maintainType. The selected
     * toggle gets a white rounded background, bold text and its underline, while the other gets a
     * light gray background. Values other than 0 and 1 change nothing.
     */
    private void setMaintainType() {
        switch (maintainType) {
            case 0://立即修车
                tvMaintainContent.setText("立即修车");
                //创建一个GradientDrawable对象
                GradientDrawable gradientDrawableSub = new GradientDrawable();
                //设置颜色
                gradientDrawableSub.setColor(Color.parseColor("#F2F3F5"));
                //设置圆角和边框
                gradientDrawableSub.setCornerRadius(8.0f);
                gradientDrawableSub.setStroke(2, Color.parseColor("#F2F3F5"));
                //设置渐变类型
                gradientDrawableSub.setGradientType(GradientDrawable.RECTANGLE);
                //设置背景
                rlSub.setBackground(gradientDrawableSub);

                GradientDrawable gradientDrawableNow = new GradientDrawable();
                //设置颜色
                gradientDrawableNow.setColor(Color.parseColor("#ffffff"));
                //设置圆角和边框
                gradientDrawableNow.setCornerRadius(8.0f);
                gradientDrawableNow.setStroke(2, Color.parseColor("#ffffff"));
                //设置渐变类型
                gradientDrawableNow.setGradientType(GradientDrawable.RECTANGLE);
                //设置背景
                rlNow.setBackground(gradientDrawableNow);


                tvNow.setTextColor(mActivity.getResources().getColor(R.color.text_color));
                tvNow.getPaint().setFakeBoldText(true);
                tvMaintainType.setTextColor(mActivity.getResources().getColor(R.color.text_color_light1));
                tvMaintainType.getPaint().setFakeBoldText(false);
                lineMaintain.setVisibility(View.GONE);
                lineNow.setVisibility(View.VISIBLE);
                break;
            // Mirror of case 0, with the roles of rlNow and rlSub swapped.
            case 1://预约修车
                tvMaintainContent.setText("预约修车");
                //创建一个GradientDrawable对象
                GradientDrawable gradientDrawableNow1 = new GradientDrawable();
                //设置颜色
                gradientDrawableNow1.setColor(Color.parseColor("#F2F3F5"));
                //设置圆角和边框
                gradientDrawableNow1.setCornerRadius(8.0f);
                gradientDrawableNow1.setStroke(2, Color.parseColor("#F2F3F5"));
                //设置渐变类型
                gradientDrawableNow1.setGradientType(GradientDrawable.RECTANGLE);
                //设置背景
                rlNow.setBackground(gradientDrawableNow1);

                GradientDrawable gradientDrawableSub1 = new GradientDrawable();
                //设置颜色
                gradientDrawableSub1.setColor(Color.parseColor("#ffffff"));
                //设置圆角和边框
                gradientDrawableSub1.setCornerRadius(8.0f);
                gradientDrawableSub1.setStroke(2, Color.parseColor("#ffffff"));
                //设置渐变类型
                gradientDrawableSub1.setGradientType(GradientDrawable.RECTANGLE);
                //设置背景
                rlSub.setBackground(gradientDrawableSub1);

                tvMaintainType.setTextColor(mActivity.getResources().getColor(R.color.text_color));
                tvMaintainType.getPaint().setFakeBoldText(true);
                tvNow.setTextColor(mActivity.getResources().getColor(R.color.text_color_light1));
                tvNow.getPaint().setFakeBoldText(false);
                lineMaintain.setVisibility(View.VISIBLE);
                lineNow.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A successful result for request code 1 carries a scanned code under "SCAN_RESULT", which
     * opens battery rental with it as groupCode; other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode && resultCode == Activity.RESULT_OK) {
            String scanResult = data.getStringExtra("SCAN_RESULT");
            Intent intent = new Intent(getActivity(), RentBatteryActivity.class);
            intent.putExtra("groupCode",scanResult);
            startActivity(intent);
        }
    }
}
