/*
 * Collects a delivery address (recipient name, phone, detailed address and a region chosen on a
 * map screen) and saves it to the server as either a new or an edited address. The region names
 * and coordinates can come from two places: the ItemAddress passed in the intent when editing, or
 * a SelectLocationEvent delivered after the user picks a spot in MapActivity. On submit, the
 * trimmed inputs are validated in a fixed order. The presence of addressId then decides between
 * the create request and the update request. A server code of 200 shows a toast and finishes the
 * screen; the refresh event tells other screens to reload the address list.
 */
package com.talvotia.trip.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.event.RefreshAddressEvent;
import com.talvotia.trip.event.SelectLocationEvent;
import com.talvotia.trip.model.ItemAddress;
import com.talvotia.trip.model.Province;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.RegexUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.ClearEditText;
import com.talvotia.trip.view.SelectCityWindow;
import com.talvotia.trip.view.SelectStreetWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 添加新地址
 */
public class AddAddressActivity extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rlCommonToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView titleView;
    @BindView(R.id.tv_name)
    ClearEditText tvName;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_phone)
    ClearEditText tvPhone;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_street)
    TextView tvStreet;
    @BindView(R.id.tv_finalAddress)
    ClearEditText tvFinalAddress;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Set to mActivity in initView; used as the context for toasts and for starting MapActivity.
     */
    private Context mContext;
    private String name;
    private String mobile;
    private String addrDetail;
    private boolean isSelectMode;
    /**
     * Stays null for a new address; onClick sends the update request only when the edited address
     * supplied an id here.
     */
    private Long addressId = null;
    private InputMethodManager imm;

    /**
     * Stays "" until the edited address or a map selection fills it, and submit is rejected while
     * provinceName equals "". These names, not the numeric ids, are what the save requests send.
     */
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";
    /**
     * Default to 0.0 until set from the edited address or from the map event; both save requests
     * send them.
     */
    private double latitude;
    private double longitude;

    /**
     * Overwrites the region names and coordinates with the map pick and shows the three names
     * joined with no separator, for example "A" + "B" + "C" gives "ABC". It leaves provinceId,
     * cityId, districtId and the street text unchanged.
     */
    @Subscribe
    public void onSelectLocationEvent(SelectLocationEvent event) {
        provinceName = event.getProvinceName();
        cityName = event.getCityName();
        districtName = event.getDitrictName();
        latitude = event.getLatitude();
        longitude = event.getLongtitude();
        tvPlace.setText(event.getProvinceName() + event.getCityName() + event.getDitrictName());
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void init() {
        setBar();
        initView();
    }

    /**
     * Gives the status bar and toolbar a white background, and sets the light status bar flag so
     * its icons draw dark on the white background.
     */
    private void setBar() {
        StatusBarUtil.setStatusBarColor(mActivity, R.color.white);
        rlCommonToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.setLightStatusBar(mActivity, true);
    }

    /**
     * Numeric region ids used by the street picker: provinceId must be non-null to open it, and
     * districtId is passed as its parent. The edited address and the street listener fill them;
     * the map event does not.
     */
    private Integer provinceId;
    private Integer cityId;
    private Integer districtId;
    private Integer streetId;
    /**
     * Created on first use and then reused, so listener and parent changes apply to the same
     * popup.
     */
    private SelectCityWindow selectCityWindow;
    private SelectStreetWindow selectStreetWindow;

    private void initView() {
        mContext = mActivity;
        // A null "address" extra means a new address; otherwise every field below is prefilled for
        // editing.
        ItemAddress address = (ItemAddress) getIntent().getSerializableExtra("address");
        isSelectMode = getIntent().getBooleanExtra("isSelectMode", false);
        if (address == null) {
            titleView.setText("新增地址");
        } else {  //地址编辑
            titleView.setText("编辑地址");
            tvName.setText(address.getName());
            tvPlace.setText(address.getProvinceName() + address.getCityName() + address.getDistrictName());
            tvStreet.setText(address.getStreetName());
            tvPhone.setText(address.getMobile());
            tvFinalAddress.setText(address.getAddress());
            provinceName = address.getProvinceName();
            cityName = address.getCityName();
            districtName = address.getDistrictName();
            //关键id赋值
            provinceId = address.getProvinceId();
            cityId = address.getCityId();
            districtId = address.getDistrictId();
            streetId = address.getStreetId();
            addressId = address.getId();

            // Copying the stored coordinates means that saving without a new map pick resends the
            // original location.
            longitude = address.getLongitude();
            latitude = address.getLatitude();
        }
        // Used in onClick to hide the soft keyboard before the street popup is shown.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //输入框焦点监听
        tvName.setOnFocusChangeListener(this);
        tvPhone.setOnFocusChangeListener(this);
        tvFinalAddress.setOnFocusChangeListener(this);
    }


    /**
     * Receives clicks from the three views bound to it and dispatches on the view id.
     */
    @OnClick({R.id.tv_place, R.id.tv_street, R.id.btn_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_place:
                // Started with startActivity, not for a result; the chosen region arrives through
                // onSelectLocationEvent.
                startActivity(new Intent(mContext, MapActivity.class));
                break;
            case R.id.tv_street:
                // A new address never has provinceId set in this class, so for a new address this
                // toast shows until some other path sets the id.
                if (provinceId == null) {
                    ToastUtils.showToastCentrally(this, "请先选择省市区");
                    return;
                }
                // The first click creates the popup with districtId as its parent; later clicks
                // only update the parent so the street list follows the current district.
                if (selectStreetWindow == null) {
                    selectStreetWindow = new SelectStreetWindow(this, districtId);
                } else {
                    selectStreetWindow.setFatherId(districtId);
                }
                // Hides the keyboard so it does not cover the popup anchored to tvStreet.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                selectStreetWindow.showPopupWindow(tvStreet);
                selectStreetWindow.setOnSelectListener(onCitySelectListener1);
                break;
            case R.id.btn_submit:
                // Stored in fields because addAddressNew and editAddressNew read name, mobile and
                // addrDetail from there, not from parameters.
                name = tvName.getText().toString().trim();
                mobile = tvPhone.getText().toString().trim();
                addrDetail = tvFinalAddress.getText().toString().trim();
                String streetName = tvStreet.getText().toString().trim();
                String placeName = tvPlace.getText().toString().trim();
                // Checks run in order (name, detail, phone, region) and only the first failure is
                // shown. The street is not required.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToastCentrally(mContext, "请填写收货人姓名");
                    return;
                } else if (TextUtils.isEmpty(addrDetail)) {
                    ToastUtils.showToastCentrally(mContext, "请填写详细收货地址");
                    return;
                } else if (TextUtils.isEmpty(mobile) || !RegexUtils.isMobileFormatCorrect(mobile)) {
                    ToastUtils.showToastCentrally(mContext, "请填写正确手机号");
                    return;
                } else if (provinceName.equals("")) {
                    ToastUtils.showToastCentrally(mContext, "请在地图上选择地址");
                    return;
                }
                // A null addressId, as for a new address, creates; an id from the edited address
                // updates that record.
                if (addressId == null) {   //新建地址
                    addAddressNew();
                } else { //编辑地址
                    editAddressNew();

                }
                break;
        }
    }

    SelectCityWindow.OnCitySelectListener onCitySelectListener = new SelectCityWindow.OnCitySelectListener() {
        @Override
        public void onSelect(Province province_, Province city_, Province district_) {
            provinceId = province_.getId();
            cityId = city_.getId();
            districtId = district_.getId();
            tvPlace.setText(province_.getName() + city_.getName() + district_.getName());
            tvStreet.setText("");
        }
    };

    /**
     * Stores the picked street's id and shows its name; the street arrives as a Province object.
     */
    SelectStreetWindow.OnCitySelectListener onCitySelectListener1 = new SelectStreetWindow.OnCitySelectListener() {
        @Override
        public void onSelect(Province province) {
            streetId = province.getId();
            tvStreet.setText(province.getName());
        }
    };

    private void addAddress() {
        Call<ResultDto> call = ApiClient.getApiAdapter().addNewAddress(name, mobile, provinceId, cityId, districtId, addrDetail, 0);
        call.enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                EventBus.getDefault().post(new RefreshAddressEvent());

                RespToJsonUtil.ObjectToJson(response.body(), "addAddress");
                if (response.body().getCode() == 200) {
                    ToastUtils.showToastCentrally(mContext, "保存成功");
                    finish();
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

    //新增地址、通过地图选择过来的
    private void addAddressNew() {
        // Sends the region as names plus longitude and latitude rather than numeric ids; streetId
        // is not part of this request.
        Call<ResultDto> call = ApiClient.getApiAdapter().addNewAddressByLocation(name, mobile, provinceName, cityName, districtName, addrDetail, 0, longitude, latitude);
        call.enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                // Posted before the result code is checked, so it goes out even when the server
                // rejects the save.
                EventBus.getDefault().post(new RefreshAddressEvent());

                RespToJsonUtil.ObjectToJson(response.body(), "addAddress");
                // Success is judged by the code inside the body, not by HTTP status alone. On any
                // other code, the server message is shown and the screen stays open so the user
                // can retry.
                if (response.body().getCode() == 200) {
                    ToastUtils.showToastCentrally(mContext, "保存成功");
                    finish();
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

    private void editAddress() {
        Call<ResultDto> call = ApiClient.getApiAdapter().updateAddress(addressId, name, mobile, provinceId, cityId, districtId, addrDetail, 0);
        call.enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "updateAddress");
                if (response.body().getCode() == 200) {
                    ToastUtils.showToastCentrally(mContext, "保存成功");
                    EventBus.getDefault().post(new RefreshAddressEvent());
                    finish();
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

    private void editAddressNew() {
        // Same as addAddressNew but also sends addressId. Here the refresh event is posted only
        // after a code of 200.
        Call<ResultDto> call = ApiClient.getApiAdapter().updateAddressByLocation(addressId, name, mobile, provinceName, cityName, districtName, addrDetail, 0, longitude, latitude);
        call.enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "updateAddressByLocation");
                if (response.body().getCode() == 200) {
                    ToastUtils.showToastCentrally(mContext, "保存成功");
                    EventBus.getDefault().post(new RefreshAddressEvent());
                    finish();
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.tv_name:
                if (hasFocus) {
                    tvName.setDrawableVisible(true);
                } else {
                    tvName.setDrawableVisible(false);
                }
                break;
            case R.id.tv_phone:
                if (hasFocus) {
                    tvPhone.setDrawableVisible(true);
                } else {
                    tvPhone.setDrawableVisible(false);
                }
                break;
            case R.id.tv_finalAddress:
                if (hasFocus) {
                    tvFinalAddress.setDrawableVisible(true);
                } else {
                    tvFinalAddress.setDrawableVisible(false);
                }
                break;
        }
    }
}
