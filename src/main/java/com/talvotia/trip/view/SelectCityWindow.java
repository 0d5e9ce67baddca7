/*
 * Shows a bottom-anchored popup with three cascading wheels for picking a province, a city and an
 * area, each level fetched from the same getProvince endpoint. loadData switches on LoadLevel and
 * requests the children of fatherId. Each successful response fills a Province list and its name
 * list, preselects the first entry, then advances LoadLevel and calls loadData again, so loading
 * provinces chains down to cities and areas. A wheel selection resets fatherId and LoadLevel and
 * restarts the chain from the level below it. Confirm passes the current province, city and area
 * to the listener only once isCanReturn is set, and showing or dismissing the popup dims or
 * restores the host Activity's window.
 */
package com.talvotia.trip.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.talvotia.trip.R;
import com.talvotia.trip.model.Province;
import com.talvotia.trip.model.ResultDO;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.util.DeviceUtils;
import com.talvotia.trip.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be built with an Activity context, because backgroundAlpha casts mContext to Activity to
 * reach its window.
 */
public class SelectCityWindow extends PopupWindow implements View.OnClickListener {

    private int appWith;
    private int appHeight;
    private Context mContext;
    private OnCitySelectListener onSelectListener;
    private View windowView;
    /**
     * Gates the confirm button. Selecting a city or an area and a successful area load set it.
     * Picking a new province or getting an empty city or area list clears it.
     */
    boolean isCanReturn = false;
    int LoadLevel = 1;//1 {1 表示加载省，2表示市.3表示区、县}
    List<Province> provinList = new ArrayList<Province>();
    List<Province> cityList = new ArrayList<Province>();
    List<Province> areaList = new ArrayList<Province>();

    List<String> provinceNames = new ArrayList<String>();
    List<String> cityNames = new ArrayList<>();
    List<String> areaNames = new ArrayList<>();
    /**
     * Parent id for the next request, shared by all three levels, so each step overwrites it
     * before calling loadData.
     */
    int fatherId = 0;
    WheelPicker wheelProvince;
    WheelPicker wheelCity;
    WheelPicker wheelArea;

    LinearLayout llSelete;
    TextView btnConfirm;
    TextView btnCancel;

    /**
     * provinceId also marks the current province, and the city callback compares it against its
     * captured request id to drop replies for an older pick.
     */
    int provinceId;
    int cityId;
    int areaId;

    public SelectCityWindow(Context mContext) {
        this.mContext = mContext;
        appWith = DeviceUtils.getDisplay(mContext).widthPixels;
        appHeight = DeviceUtils.getDisplay(mContext).heightPixels;

        // Inflated with a null root because the popup supplies its own size through setWidth and
        // setHeight.
        windowView = LayoutInflater.from(this.mContext).inflate(R.layout.select_city, null);

        setContentView(windowView);

        this.setOutsideTouchable(true);
        this.setFocusable(true);
        setWidth(appWith);
        setHeight(appHeight / 3);
        setOnDismissListener(new PoponDismissListener());
        // A background drawable is set so that touches outside the popup can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        setAnimationStyle(R.style.popuwindow);
        wheelProvince = windowView.findViewById(R.id.wheel_province);
        wheelCity = windowView.findViewById(R.id.wheel_city);
        wheelArea = windowView.findViewById(R.id.wheel_area);
        llSelete = windowView.findViewById(R.id.ll_selete);
        btnConfirm = windowView.findViewById(R.id.btn_confirm);
        btnCancel = windowView.findViewById(R.id.btn_cancel);

        initView();
        loadData();

        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

    }

    /**
     * These are the selections handed to the listener, and city and area become null whenever
     * their level is reset or comes back empty.
     */
    Province province;
    Province area;
    Province city;

    private void initView() {
        // All wheels start hidden, and each is shown only after its level's data has been set.
        wheelProvince.setVisibility(View.INVISIBLE);
        wheelCity.setVisibility(View.INVISIBLE);
        wheelArea.setVisibility(View.INVISIBLE);

        wheelProvince.setSelectedItemPosition(0);
        wheelProvince.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                // Indexes past the loaded list are ignored.
                if (provinList.size() <= i) {
                    return;
                }

                // Picking a province clears city and area, blocks confirm, and reloads level 2
                // with this province as parent. The level 3 load that follows re-enables confirm
                // when areas arrive.
                fatherId = provinList.get(i).getId();
                provinceId = provinList.get(i).getId();
                province = provinList.get(i);
                city = null;
                area = null;
                LoadLevel = 2;
                loadData();

                isCanReturn = false;
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });

        wheelCity.setSelectedItemPosition(0);

        wheelCity.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                if (cityList.size() <= i) {
                    return;
                }

                // Picking a city makes it the parent for the area reload, and confirm is allowed
                // at once, before the areas arrive.
                fatherId = cityList.get(i).getId();
                cityId = cityList.get(i).getId();
                city = cityList.get(i);
                LoadLevel = 3;
                loadData();
                isCanReturn = true;
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });

        wheelArea.setSelectedItemPosition(0);

        wheelArea.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                if (areaList.size() <= i) {
                    return;
                }
                // Area is the last level, so this only records the pick and leaves fatherId and
                // LoadLevel alone.
                areaId = areaList.get(i).getId();
                area = areaList.get(i);
                isCanReturn = true;
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Issues one asynchronous request for the level in LoadLevel. Each callback first dismisses
     * the shared loading dialog, and a success may recurse into the next level.
     */
    private void loadData() {
        switch (LoadLevel) {
            case 1:
                // Level 1 requests the children of parent 0, which this code treats as the
                // province list.
                ApiClient.getApiAdapter().getProvince(0l).enqueue(new Callback<ResultDO<List<Province>>>() {
                    @Override
                    public void onResponse(Call<ResultDO<List<Province>>> call, Response<ResultDO<List<Province>>> response) {
                        DialogUtils.dismissLoadingDialog();
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                provinList.clear();
                                provinList.addAll(response.body().getResult());
                                // An empty province list returns early, leaving every wheel hidden
                                // and stopping the chain.
                                if (provinList == null || provinList.size() == 0) {
                                    return;
                                }
                                provinceNames.clear();
                                for (Province province : provinList) {
                                    provinceNames.add(province.getName());
                                }
                                // The first province is preselected so the city load has a parent
                                // and confirm works without scrolling.
                                fatherId = provinList.get(0).getId();
                                provinceId = provinList.get(0).getId();
                                province = provinList.get(0);
                                wheelProvince.setData(provinceNames);
                                wheelProvince.invalidate();
                                // LoadLevel is advanced before the recursive call so loadData
                                // fetches cities for the province just stored in fatherId.
                                LoadLevel = 2;
                                loadData();
                                wheelProvince.setVisibility(View.VISIBLE);

                            } else {
                                // A non-200 code hides all three wheels.
                                wheelProvince.setVisibility(View.INVISIBLE);
                                wheelCity.setVisibility(View.INVISIBLE);
                                wheelArea.setVisibility(View.INVISIBLE);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ResultDO<List<Province>>> call, Throwable t) {
                        DialogUtils.dismissLoadingDialog();
                    }
                });
                break;
            case 2:
                // Captured so a late reply can be matched to the province current when it arrives.
                // If the user picks province 5 and then province 7 before 5's cities return,
                // requestedId 5 differs from provinceId 7 and that reply is dropped.
                final int requestedId = fatherId;
                ApiClient.getApiAdapter().getProvince(requestedId).enqueue(new Callback<ResultDO<List<Province>>>() {
                    @Override
                    public void onResponse(Call<ResultDO<List<Province>>> call, Response<ResultDO<List<Province>>> response) {
                        DialogUtils.dismissLoadingDialog();
                        if (requestedId != provinceId) {
                            return;
                        }
                        if (response.body() != null && response.body().getCode() == 200) {
                            cityList.clear();
                            cityList.addAll(response.body().getResult());
                            // With no cities, the city and area selections are cleared, confirm is
                            // blocked, and the lower wheels are hidden.
                            if (cityList == null || cityList.size() == 0) {
                                city = null;
                                area = null;
                                isCanReturn = false;
                                wheelCity.setVisibility(View.INVISIBLE);
                                wheelArea.setVisibility(View.INVISIBLE);
                                return;
                            }
                            // The first city becomes the parent for the area request that follows.
                            fatherId = cityList.get(0).getId();
                            cityId = cityList.get(0).getId();
                            city = cityList.get(0);
                            cityNames.clear();
                            for (Province province : cityList) {
                                cityNames.add(province.getName());
                            }
                            wheelCity.setData(cityNames);
                            wheelCity.invalidate();
                            LoadLevel = 3;
                            loadData();
                            wheelCity.setVisibility(View.VISIBLE);
                        } else {
                            wheelCity.setVisibility(View.INVISIBLE);
                            wheelArea.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultDO<List<Province>>> call, Throwable t) {
                        DialogUtils.dismissLoadingDialog();
                    }
                });
                break;
            case 3:
                // Level 3 reads fatherId at call time, which is the city id set just before this
                // call.
                ApiClient.getApiAdapter().getProvince(fatherId).enqueue(new Callback<ResultDO<List<Province>>>() {
                    @Override
                    public void onResponse(Call<ResultDO<List<Province>>> call, Response<ResultDO<List<Province>>> response) {
                        DialogUtils.dismissLoadingDialog();
                        if (response.body() != null && response.body().getCode() == 200) {
                            areaList.clear();
                            areaList.addAll(response.body().getResult());
                            if (areaList == null || areaList.size() == 0) {
                                area = null;
                                areaId = 0;
                                isCanReturn = false;
                                wheelArea.setVisibility(View.INVISIBLE);
                                return;
                            }
                            if (areaList.size() > 0) {
                                // The first area is preselected so confirm reports an area without
                                // scrolling.
                                areaId = areaList.get(0).getId();
                                area = areaList.get(0);
                            } else {
                                area = null;
                                areaId = 0;
                            }
                            areaNames.clear();
                            for (Province province : areaList) {
                                areaNames.add(province.getName());
                            }
                            wheelArea.setData(areaNames);
                            wheelArea.invalidate();
                            wheelArea.setVisibility(View.VISIBLE);
                            // A loaded area list is the point where the full chain is complete, so
                            // confirm is enabled.
                            isCanReturn = true;
                        } else {
                            wheelArea.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultDO<List<Province>>> call, Throwable t) {
                        DialogUtils.dismissLoadingDialog();
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Confirm does nothing until isCanReturn is set.
                if (!isCanReturn) {
                    return;
                }
                if (isCanReturn) {
                    // Without a listener, confirm neither reports a selection nor closes the
                    // window.
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(province, city, area);
                        // Alpha is restored here, and again by the dismiss listener.
                        backgroundAlpha(1f);
                        dismiss();
                    }
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Acts as a toggle, so a call while the popup is showing dismisses it instead. The host window
     * is dimmed to half alpha before the popup appears at the bottom of parent's window.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            backgroundAlpha(0.5f);
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setOnSelectListener(OnCitySelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Runs on every dismissal, including cancel and outside touches, so the host window never
     * stays dimmed.
     */
    class PoponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 设置窗口透明度
     */
    public void backgroundAlpha(float f) {
        // Writes the alpha into the Activity window's attributes, so 0.5 dims everything behind
        // the popup and 1 restores it.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public interface OnCitySelectListener {
        void onSelect(Province province, Province city, Province area);
    }
}
