/*
 * Shows nearby shops on a mall home screen, first loaded from the device's location and later
 * replaced by keyword searches. initView sets up the search box, the list adapter and a continuous
 * high-accuracy AMap location client. The first fix that has a city stores latitude, longitude and
 * city name and calls getShopList. search sends the keyword, sortType and that stored location,
 * then rebuilds models from the result; the sort buttons change sortType and rerun it. Both
 * requests fill the shared models list the adapter displays, and tapping a shop opens ShopActivity
 * with the same location data.
 */
package com.talvotia.trip.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.ShopActivity;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseFragment;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.model.ItemMallShop;
import com.talvotia.trip.model.ItemMallShopGoods;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.IntentUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.ClearEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class IndexFragment2 extends BaseFragment {
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.flTitleHeight)
    FrameLayout flTitleHeight;
    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rl_common_toolbar;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.my_location_text)
    TextView myLocationText;
    @BindView(R.id.search_et)
    ClearEditText searchEt;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    InputMethodManager manager;
    private String keywordStr;  //关键字

    private CommonAdapter adapter;
    /**
     * Backing list shared with the adapter. The click handler casts entries back to ItemMallShop,
     * so only shops should be added here.
     */
    private List<Visitable> models = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private Intent intent;


    @BindView(R.id.sort_by_distance)
    TextView sortByDistance;
    @BindView(R.id.sort_by_star)
    TextView sortByStar;
    @BindView(R.id.sort_by_price)
    TextView sortByPrice;


    /**
     * Sent to the server unchanged by search. The initial 1 matches distance ordering.
     */
    private int sortType = 1; // 1 距离     2 评分     3  价格


    /**
     * Created and started in initView and released in onDestroyView.
     */
    public AMapLocationClient mLocationClient;

//声明AMapLocationClientOption对象

    public AMapLocationClientOption mLocationOption;

    @Override
    protected void init() {
        initView();
    }

    /**
     * Location and city used by both requests and passed to ShopActivity. They stay 0.0 and empty
     * until the first accepted fix.
     */
    private double latitude, longitude;
    /**
     * Set by the first accepted fix, so the periodic updates that follow neither move the stored
     * location nor reload the list.
     */
    private boolean isInitCurrentLocation = false;
    private String cityName = "";

    @Override
    public void onDestroyView() {
        // mLocationClient is assigned only in initView, so this check covers a view destroyed
        // before initView ran.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroyView();
    }

    private void initView() {
        // Sizes the spacer above the toolbar to the status bar height before the toolbar itself is
        // styled.
        setBar();

        ivToolbarLeft.setVisibility(View.GONE);
        tvToolbarTitle.setText("骑幻商城");
        tvToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        rl_common_toolbar.setBackgroundColor(getResources().getColor(R.color.appcolor));

        // Kept so the Enter handler can hide the soft keyboard before searching.
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //搜索对商品或店铺展示
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // onKey receives both down and up events for a key. Filtering to Enter plus
                // ACTION_DOWN makes one press search only once.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (IndexFragment2.this.manager.isActive()) {
                        IndexFragment2.this.manager.hideSoftInputFromWindow(IndexFragment2.this.searchEt.getApplicationWindowToken(), 0);
                    }
                    keywordStr = searchEt.getText().toString();
                    // The text is not trimmed, so input of only spaces still reaches search.
                    if (keywordStr.equals("")) {
                        ToastUtils.showToastCentrally(mActivity, "请输入搜索关键字");
                    } else {
                        search();
                    }
                }
                // Returning false leaves the key event unconsumed, so the edit text still handles
                // it normally.
                return false;
            }
        });

        adapter = new CommonAdapter(models, mActivity);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.root_view) {
                    // The adapter stores the item's position in the view tag. The cast assumes
                    // every entry in models is a shop.
                    int position = (int) v.getTag();
                    ItemMallShop shop = (ItemMallShop) models.get(position);
                    // The shop screen opens only when the login check passes; otherwise the tap
                    // does nothing here.
                    if (IntentUtils.checkHadLogin(mActivity)) {
                        intent = new Intent(mActivity, ShopActivity.class);
                        intent.putExtra("storeId", shop.getId());
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("longitude", longitude);
                        intent.putExtra("cityName", cityName);
                        startActivity(intent);
                    }
                }
            }
        });

        mLocationClient = new AMapLocationClient(MyApplication.getAppContext());
//设置定位回调监听

        mLocationClient.setLocationListener(mLocationListener);


//初始化AMapLocationClientOption对象

        mLocationOption = new AMapLocationClientOption();


        // High accuracy mode with setOnceLocation(false) keeps reporting fixes every 3500 ms until
        // onDestroyView stops the client.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mLocationOption.setOnceLocation(false);


        mLocationOption.setInterval(3500);

//给定位客户端对象设置定位参数

        mLocationClient.setLocationOption(mLocationOption);

//启动定位

        mLocationClient.startLocation();
    }


    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // An error code of 0 marks a successful fix. Failed fixes are dropped silently and
                // the client keeps retrying at its interval.
                if (aMapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    if (isInitCurrentLocation) {
                        return;
                    }
                    // Fixes without a city are skipped because the city is a required part of each
                    // request.
                    if (StringUtils.isEmptys(aMapLocation.getCity())) {
                        return;
                    }
                    double longitude = aMapLocation.getLongitude();
                    double latitude = aMapLocation.getLatitude();
                    IndexFragment2.this.latitude = latitude;
                    IndexFragment2.this.longitude = longitude;
                    IndexFragment2.this.cityName = aMapLocation.getCity();
                    String address = aMapLocation.getAddress();
                    myLocationText.setText(address);
                    isInitCurrentLocation = true;
                    // Called only once per view, because isInitCurrentLocation was set just above.
                    getShopList();
                }
            }
        }
    };

    private void setBar() {
        // Returns 0 when the platform dimension is missing, which collapses the spacer to no
        // height.
        int statuBarHeight = getStatusBarHegiht();
        LinearLayout.LayoutParams layouParams = (LinearLayout.LayoutParams) flTitleHeight.getLayoutParams();
        layouParams.height = statuBarHeight;
        flTitleHeight.setLayoutParams(layouParams);
        flTitleHeight.setBackgroundColor(getResources().getColor(R.color.appcolor));
        flTitleHeight.setVisibility(View.VISIBLE);
    }

    private int getStatusBarHegiht() {
        int result = 0;
        // Looks up the platform's own status_bar_height dimension by name in the android package,
        // not a resource of this app.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Loads shops near the stored location and city and turns each result entry into an
     * ItemMallShop with an empty goods list. New shops are appended to whatever models already
     * holds.
     */
    private void getShopList() {
        ApiClient.getApiAdapter()
                .listSysUsersByLocation(longitude, latitude, cityName)
                .enqueue(new UnifiedCallback<ResultDto>(getActivity(), null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "listSysUsersByLocation");
                        // A body code of 200 means success. Any other code shows the server
                        // message, and the list is left as it was.
                        if (response.body().getCode() == 200) {
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            if (jsonArray != null) {
                                int count = jsonArray.size();
                                // A missing or empty result array hides the list and shows the
                                // empty view instead.
                                if (count > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    rlEmpty.setVisibility(View.GONE);
                                    for (int i = 0; i < count; i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        ItemMallShop shop = new ItemMallShop();
                                        shop.setId(object.getLong("id"));
                                        shop.setName(object.getString("name"));
                                        String starScore = object.getString("score");
                                        if (!TextUtils.isEmpty(starScore)) {
                                            // The score is halved for display. For example, "9"
                                            // becomes 4.5, which sets 4.5 stars and the text
                                            // "4.5分". A missing score leaves both fields unset.
                                            Float score = Float.parseFloat(starScore) / 2;
                                            shop.setStarNum(score);
                                            shop.setScore(score.toString() + "分");
                                        }
                                        shop.setImg(object.getString("avatar"));
                                        // The raw distance is divided by 1000 and rounded half-up
                                        // to two decimals. For example, 1235 becomes 1.235, then
                                        // 1.24, giving "距您1.24km".
                                        shop.setDistance("距您" + object.getBigDecimal("distance").divide(new BigDecimal("1000")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "km");
                                        // Location results carry no products, so each shop gets an
                                        // empty goods list rather than null.
                                        shop.setGoodsList(new ArrayList<ItemMallShopGoods>());
                                        models.add(shop);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    rlEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                rlEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.showRespMsg(getActivity(), response.body().getMessage());
                        }
                    }
                });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_index2;
    }

    @OnClick({R.id.my_address_view, R.id.sort_by_distance, R.id.sort_by_star, R.id.sort_by_price})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.sort_by_distance:
                sortType = 1;
                sortByDistance.setTextColor(getActivity().getResources().getColor(R.color.appcolor));
                sortByStar.setTextColor(getActivity().getResources().getColor(R.color.black));
                sortByPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                search();
                break;
            case R.id.sort_by_star:
                sortType = 2;
                sortByDistance.setTextColor(getActivity().getResources().getColor(R.color.black));
                sortByStar.setTextColor(getActivity().getResources().getColor(R.color.appcolor));
                sortByPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                search();
                break;
            case R.id.sort_by_price:
                sortType = 3;
                sortByDistance.setTextColor(getActivity().getResources().getColor(R.color.black));
                sortByStar.setTextColor(getActivity().getResources().getColor(R.color.black));
                sortByPrice.setTextColor(getActivity().getResources().getColor(R.color.appcolor));
                search();
                break;
        }
    }

    //搜索対商品或店铺展示
    private void search() {
        // Sends the keyword, sortType and stored location, then replaces models with the returned
        // shops, each holding its product list.
        ApiClient.getApiAdapter()
                .search(keywordStr, sortType, longitude, latitude, cityName)
                .enqueue(new UnifiedCallback<ResultDto>(getActivity(), null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "search");
                        if (response.body().getCode() == 200) {
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            if (jsonArray != null) {
                                int count = jsonArray.size();
                                // Clearing first means the search results replace the nearby list
                                // instead of adding to it.
                                models.clear();
                                // The list and the empty view are toggled as a pair: a count above
                                // 0 shows the list, and 0 shows the empty view.
                                recyclerView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                                rlEmpty.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                                for (int i = 0; i < count; i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    ItemMallShop shop = new ItemMallShop();
                                    shop.setId(object.getLong("id"));
                                    shop.setName(object.getString("name"));
                                    String starScore = object.getString("score");
                                    if (!TextUtils.isEmpty(starScore)) {
                                        Float score = Float.parseFloat(starScore) / 2;
                                        shop.setStarNum(score);
                                        shop.setScore(score.toString() + "分");
                                    }
                                    shop.setImg(object.getString("avatar"));
                                    shop.setDistance("距您" + object.getBigDecimal("distance").divide(new BigDecimal("1000")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "km");
                                    List<ItemMallShopGoods> goodsList = new ArrayList<>();
                                    // Each shop's products array becomes its goods list, in server
                                    // order.
                                    JSONArray items = object.getJSONArray("products");
                                    int len = items.size();
                                    //商品采用list模式装载item
                                    for (int j = 0; j < len; j++) {
                                        JSONObject item = items.getJSONObject(j);
                                        ItemMallShopGoods goods = new ItemMallShopGoods();
                                        goods.setName(item.getString("name"));
                                        goods.setImg(item.getString("pic"));
                                        // The server price is used as text with a "¥ " prefix. For
                                        // example, "12.5" becomes "¥ 12.5".
                                        goods.setPrice("¥ " + item.getString("price"));
                                        goods.setId(item.getLong("id"));
                                        goodsList.add(goods);
                                    }
                                    shop.setGoodsList(goodsList);
                                    models.add(shop);
                                }
                                // When the result array is null, models and the views are left as
                                // they were and no refresh happens.
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.showRespMsg(getActivity(), response.body().getMessage());
                        }
                    }
                });
    }
}
