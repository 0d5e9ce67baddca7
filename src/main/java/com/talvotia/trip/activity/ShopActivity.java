/*
 * Shows one store's page. It reads the store id and the user's location from the launching intent,
 * fetches store details and the cart over the network, and hosts a two-tab pager of goods and
 * store description. The cart quantity lives in cartNum and the running total lives as the text of
 * totalPrice. Every change to them goes through changeCartNumView, which also pushes both into the
 * cart popup. Quantity changes arrive as EventBus events posted elsewhere, or from the popup's
 * plus and minus buttons; those buttons call the server first and then post UpdateCartEvent so
 * other listeners learn the new quantity.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.event.ClearCartEvent;
import com.talvotia.trip.event.RefreshCartEvent;
import com.talvotia.trip.event.StoreInfoEvent;
import com.talvotia.trip.event.UpdateCartEvent;
import com.talvotia.trip.fragment.ShopDescFragment;
import com.talvotia.trip.fragment.ShopGoodsFragment;
import com.talvotia.trip.model.ItemCart;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.NetworkUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.PopupWindowViewCart;
import com.talvotia.trip.view.StarBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 店铺详情
 */
public class ShopActivity extends BaseActivity {
    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rl_common_toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.cart_num_text)
    TextView cartNumText;

    @BindView(R.id.collect_num)
    TextView collectNum;
    @BindView(R.id.distance)
    TextView distance;

    @BindView(R.id.cart_num_view)
    LinearLayout cartNumView;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.jiesuan_btn)
    TextView jiesuanBtn;

    @BindView(R.id.bottom_view)
    View bottomView;

    //store info
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.starBar)
    StarBar starBar;

    /**
     * Cart popup, created in initPopwindow1 and shown over bottomView; changeCartNumView writes
     * the count and total into it, so it must exist before any cart callback runs.
     */
    private PopupWindowViewCart popupWindowView1;
    /**
     * Cart lines shown by the popup adapter; getCarts refills this list in place and deleteCart
     * shrinks it, so the adapter keeps the same list reference.
     */
    private List<Visitable> popbeans1 = new ArrayList<>();
    private View.OnClickListener onPopClickListener1;

    /**
     * Direction of the pending quantity change, true for plus; updateCart's response reads it
     * again to apply the same step locally.
     */
    private boolean addFlag;
    private CommonAdapter commonAdapter;
    /**
     * Cart line targeted by the last plus or minus tap, with selectedPosition holding its index in
     * popbeans1; the response handlers read both.
     */
    private ItemCart currentGoods;
    /**
     * cartNum counts units, not distinct lines: each plus adds one and each minus removes one.
     */
    private int selectedPosition, cartNum;
    /**
     * Set when a plus or minus request starts and cleared on every response and failure path, so
     * taps are ignored while a request is in flight.
     */
    private boolean clicked;
    private Intent intent;
    String[] type;
    /**
     * Static so other classes can read the current store; it is overwritten each time this
     * activity initialises.
     */
    public static long storeId;
    /**
     * Set whenever the cart changes through an event; the next tap on the cart view clears it and
     * reloads the cart list before showing the popup.
     */
    public static boolean refreshCartFlag;
    private double longitude, latitude;
    private String cityName = "";

    @Subscribe
    public void onRefreshCartEvent(RefreshCartEvent event) {
        refreshCartFlag = true;
        boolean addCartFlag = event.isAddCartFlag();
        if (addCartFlag) cartNum++;
        else cartNum--;
        changeCartNumView(event.getPrice(), addCartFlag);
    }

    @Subscribe
    public void onClearCartEvent(ClearCartEvent event) {
        // The total text is set to 0.00 before changeCartNumView so that its subtract-zero step
        // parses a valid number and leaves the total at 0.00.
        refreshCartFlag = true;
        cartNum = 0;
        totalPrice.setText("0.00");
        changeCartNumView("0.00", false);
    }

    @Override
    protected void init() {
        //储存初始配置信息的地方
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_shop;
    }

    private void initView() {
        // storeId defaults to 0 and both coordinates to 0.0 when the intent lacks them; cityName
        // may be null.
        storeId = getIntent().getLongExtra("storeId", 0);
        cityName = getIntent().getStringExtra("cityName");
        longitude = getIntent().getDoubleExtra("longitude", 0.0);
        latitude = getIntent().getDoubleExtra("latitude", 0.0);
        mTvToolbarTitle.setText("店铺详情");
        mTvToolbarTitle.setTextColor(getColor(R.color.white));
        rl_common_toolbar.setBackgroundColor(getResources().getColor(R.color.appcolor));
        // Tab titles; they must be set before initFragments because the pager adapter reads type
        // for its count and titles.
        type = new String[]{"商品", "商家"};
        initFragments();
        getStoreInfo();
        getCarts();
        // Runs last, yet the cart and update callbacks use the commonAdapter and popupWindowView1
        // it creates.
        initPopwindow1();
    }

    private void getCarts() {
        ApiClient.getApiAdapter().getCarts(storeId).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                com.alibaba.fastjson.JSONObject jsonObj = RespToJsonUtil.ObjectToJson(response.body(), "getCarts");
                // Any code other than 200 only shows the server message and leaves the local cart
                // unchanged.
                if (response.body().getCode() == 200) {
                    com.alibaba.fastjson.JSONObject resultObj = jsonObj.getJSONObject("result");
                    JSONArray array = resultObj.getJSONArray("carts");
                    // Cleared and refilled rather than replaced, so the adapter keeps pointing at
                    // the same list.
                    popbeans1.clear();
                    int length = array.size();
                    for (int i = 0; i < length; i++) {
                        jsonObj = array.getJSONObject(i);
                        ItemCart item = new ItemCart();
                        item.setGoodsId(jsonObj.getLong("productId"));
                        item.setGoodsModel(jsonObj.getString("model"));
                        item.setGoodsName(jsonObj.getString("productName"));
                        item.setGoodsNum(jsonObj.getInteger("num"));
                        item.setGoodsPrice(jsonObj.getString("price"));
                        popbeans1.add(item);
                    }
                    // The server's num and totalMoney replace the local counters; the call with
                    // 0.00 and false then only refreshes the badge and popup without changing the
                    // total.
                    cartNum = resultObj.getInteger("num");
                    totalPrice.setText(resultObj.getString("totalMoney"));
                    changeCartNumView("0.00", false);
                    commonAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

    private void getStoreInfo() {
        ApiClient.getApiAdapter().getStoreInfo(longitude, latitude, cityName, storeId)
                .enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        com.alibaba.fastjson.JSONObject mainJsonObj = RespToJsonUtil.ObjectToJson(response.body(), "getStoreInfo");
                        if (response.body().getCode() == 200) {
                            com.alibaba.fastjson.JSONObject jsonObj = mainJsonObj.getJSONObject("result");
                            Glide.with(mActivity).load(jsonObj.getString("avatar")).into(img);
                            shopName.setText(jsonObj.getString("name"));
                            int num = jsonObj.getIntValue("collection");
                            collectNum.setText("已有"+num+"人关注");
                            // The server score is halved for the star bar, e.g. "8.6" becomes 4.3;
                            // a score string that is not a number makes parseFloat throw.
                            Float score = Float.parseFloat(jsonObj.getString("score")) / 2;
                            starBar.setStarMark(score);
                            BigDecimal distanceBG = jsonObj.getBigDecimal("distance");
                            // Dividing by 1000 always ends in an exact decimal, so no rounding
                            // mode is needed here; the two-place half-up rounding follows, e.g.
                            // 1234 becomes 1.234, then 1.23, shown as 距您1.23km.
                            BigDecimal newDistance = distanceBG.divide(new BigDecimal("1000"));
                            distance.setText("距您"+newDistance.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"km");
                            // Phone and detail go out with two fixed label strings in a
                            // StoreInfoEvent, for whichever subscriber shows the store
                            // description.
                            StoreInfoEvent storeInfoEvent = new StoreInfoEvent(jsonObj.getString("phone"),
                                    jsonObj.getString("detail"), "营业时间: ","修哥服务时间: ");
                            EventBus.getDefault().post(storeInfoEvent);
                        } else {
                            ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                        }
                    }
                });
    }

    private void deleteAllCarts() {
        ApiClient.getApiAdapter().deleteAllCarts(storeId).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "deleteAllCarts");
                if (response.body().getCode() == 200) {
                    // Zeroing the count and total is left to the ClearCartEvent subscriber,
                    // onClearCartEvent in this class.
                    EventBus.getDefault().post(new ClearCartEvent());
                    popupWindowView1.dismiss();
                }else{
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

    /**
     * Updates the badge from cartNum, then applies one price step to the total parsed from
     * totalPrice's text; callers adjust cartNum first. Example: text 12.50, price 3.00 and
     * addCartFlag true give 15.50. The text must always hold a plain decimal, or new BigDecimal
     * throws.
     */
    private void changeCartNumView(String price, boolean addCartFlag) {
        if (cartNum == 0) {
            cartNumView.setVisibility(View.GONE);
        } else {
            cartNumText.setText(String.valueOf(cartNum));
            cartNumView.setVisibility(View.VISIBLE);
        }
        String totalPriceText = totalPrice.getText().toString();
        BigDecimal totalPriceBD = new BigDecimal(totalPriceText);
        BigDecimal priceBD = new BigDecimal(price);
        if (addCartFlag) totalPriceBD = totalPriceBD.add(priceBD);
        else totalPriceBD = totalPriceBD.subtract(priceBD);
        totalPrice.setText(totalPriceBD.toPlainString());
        // Keeps the popup's count and total in step with the bar at the bottom of the screen.
        popupWindowView1.setCartNum(cartNum, totalPrice.getText().toString());
    }

    @OnClick({R.id.cart_view, R.id.jiesuan_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cart_view:
                // An empty cart opens nothing; when refreshCartFlag is set the list is reloaded,
                // and the popup shows at once while that request is still running.
                if (cartNum != 0) {
                    if (refreshCartFlag) {
                        refreshCartFlag = false;
                        getCarts();
                    }
                    popupWindowView1.showAtLocation(bottomView, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.jiesuan_btn:
                // Checkout needs at least one unit in the cart, and only the store id is passed to
                // CommitOrderActivity.
                if (cartNum == 0) {
                    ToastUtils.showToastCentrally(mActivity, "购物车为空,请先选择商品");
                    return;
                }
                intent = new Intent(mActivity, CommitOrderActivity.class);
                intent.putExtra("storeId", storeId);
                startActivity(intent);
                break;
        }
    }

    private void initFragments() {
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));//给ViewPager设置适配器
        tabLayout.setViewPager(viewPager);//将TabLayout和ViewPager关联起来
        // The limit equals the tab count, so both pages stay alive while the other is shown.
        viewPager.setOffscreenPageLimit(type.length);
        viewPager.setCurrentItem(0);
        // Only the first tab title gets the larger size, taken in pixels from the dimension
        // resource.
        tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_18));
    }

    public class TabAdapter extends FragmentStatePagerAdapter {
        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return type.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the goods list and every other position is the store description; a
            // new fragment is built on each request.
            if (position == 0) {
                return new ShopGoodsFragment();
            } else {
                return new ShopDescFragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return type[position];
        }
    }

    private void initPopwindow1() {
        commonAdapter = new CommonAdapter(popbeans1, this);
        commonAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a plus or minus request is pending.
                if (clicked) return;
                switch (v.getId()) {
                    case R.id.minus_btn:
                        selectedPosition = (int) v.getTag();
                        currentGoods = (ItemCart) popbeans1.get(selectedPosition);
                        addFlag = false;
                        // Removing the last unit of a line deletes the line instead of updating it
                        // to zero.
                        if (currentGoods.getGoodsNum() == 1) {
                            if (!clicked) {
                                clicked = true;
                                deleteCart();
                            }
                        } else {
                            if (!clicked) {
                                clicked = true;
                                updateCart();
                            }
                        }
                        break;
                    case R.id.plus_btn:
                        selectedPosition = (int) v.getTag();
                        currentGoods = (ItemCart) popbeans1.get(selectedPosition);
                        addFlag = true;
                        if (!clicked) {
                            clicked = true;
                            updateCart();
                        }
                        break;
                }
            }
        });
        // Handles the popup's own buttons: clear all, checkout, and dismissal through the space or
        // cart areas.
        onPopClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    //清空购物车
                    case R.id.clear_cart_btn:
                        deleteAllCarts();
                        break;
                    case R.id.jiesuan_btn:
                        intent = new Intent(mActivity, CommitOrderActivity.class);
                        intent.putExtra("storeId", storeId);
                        startActivity(intent);
                        break;
                    case R.id.space_view:
                    case R.id.cart_view:
                        popupWindowView1.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        // Built with the current cartNum and total text, which may still be the initial values
        // until getCarts answers.
        popupWindowView1 = new PopupWindowViewCart(this, commonAdapter, cartNum,
                totalPrice.getText().toString(), WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, onPopClickListener1);
    }


    private void updateCart() {
        // The quantity sent is one step from the current one, e.g. 2 with plus sends 3; the local
        // line and cartNum change only after code 200.
        int count = currentGoods.getGoodsNum();
        if (addFlag) {
            count++;
        } else {
            count--;
        }
        ApiClient.getApiAdapter().updateCart(storeId, currentGoods.getGoodsId(), count).enqueue(new Callback<ResultDto>() {
            @Override
            public void onResponse(Call<ResultDto> call, Response<ResultDto> response) {
                // An empty body just releases the tap guard and changes nothing.
                if (response.body() == null) {
                    clicked = false;
                } else {
                    RespToJsonUtil.ObjectToJson(response.body(), "updateCart");
                    if (response.body().getCode() == 200) {
                        int goodsNum = currentGoods.getGoodsNum();
                        if (addFlag) {
                            goodsNum++;
                            cartNum++;
                        } else {
                            goodsNum--;
                            cartNum--;
                        }
                        currentGoods.setGoodsNum(goodsNum);
                        commonAdapter.notifyDataSetChanged();
                        // Tells other listeners, such as the goods list, the new quantity of this
                        // product.
                        EventBus.getDefault().post(new UpdateCartEvent(currentGoods.getGoodsId(), goodsNum));
                        // Adds or subtracts one unit price from the total, matching the one-unit
                        // change.
                        changeCartNumView(currentGoods.getGoodsPrice(), addFlag);
                    } else {
                        ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                    }
                    clicked = false;
                }
            }

            @Override
            public void onFailure(Call<ResultDto> call, Throwable t) {
                clicked = false;
                // The dialog appears only when no network is available; other failures are silent
                // apart from releasing the guard.
                if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                    DialogUtils.showNetErrorDialog(mActivity, "请检查网络连接");
                }
            }
        });
    }

    private void deleteCart() {
        // Reached only when the line's quantity is 1, so on success the cart loses exactly one
        // unit.
        ApiClient.getApiAdapter().deleteCart(currentGoods.getGoodsId()).enqueue(new Callback<ResultDto>() {
            @Override
            public void onResponse(Call<ResultDto> call, Response<ResultDto> response) {
                if (response.body() == null) {
                    clicked = false;
                } else {
                    RespToJsonUtil.ObjectToJson(response.body(), "deleteCart");
                    if (response.body().getCode() == 200) {
                        // With a single line left, the whole list is cleared and the popup closed
                        // because nothing remains to show; otherwise only the tapped line is
                        // removed.
                        if (popbeans1.size()==1) {
                            popbeans1.clear();
                            cartNum = 0;
                            popupWindowView1.dismiss();
                        }else{
                            popbeans1.remove(selectedPosition);
                            cartNum--;
                        }
                        // currentGoods still refers to the removed line, so its price stays
                        // available for the subtraction below.
                        currentGoods.setGoodsNum(0);
                        commonAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new UpdateCartEvent(currentGoods.getGoodsId(), 0));
                        changeCartNumView(currentGoods.getGoodsPrice(), false);
                    } else {
                        ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                    }
                    clicked = false;
                }
            }

            @Override
            public void onFailure(Call<ResultDto> call, Throwable t) {
                clicked = false;
                if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                    DialogUtils.showNetErrorDialog(mActivity, "请检查网络连接");
                }
            }
        });
    }
}
