/*
 * Shows a store's goods as two linked lists, categories in recyclerView1 (models1) and products in
 * recyclerView2 (models2), with plus and minus buttons that change cart quantities on the server.
 * Loading first calls getCarts, which fills cartMap with each product id's quantity, and then
 * getCategoriesAndProducts, which builds both lists, seeds each product's quantity from cartMap
 * and builds the index tables positionList, goodsPositionArr and positionMap. Scrolling the
 * products highlights their category, and tapping a category scrolls the products to its first
 * item. Cart changes go out as RefreshCartEvent, and UpdateCartEvent and ClearCartEvent from the
 * bus update or rebuild the lists.
 */
package com.talvotia.trip.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.ShopActivity;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseFragment;
import com.talvotia.trip.event.ClearCartEvent;
import com.talvotia.trip.event.RefreshCartEvent;
import com.talvotia.trip.event.UpdateCartEvent;
import com.talvotia.trip.model.ItemGoods;
import com.talvotia.trip.model.ItemGoodsType;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.NetworkUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopGoodsFragment extends BaseFragment {


    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.no_data_view)
    TextView noDataView;

    private List<Visitable> models1 = new ArrayList<>();
    private List<Visitable> models2 = new ArrayList<>();
    private CommonAdapter adapter1;
    private CommonAdapter adapter2;
    private LinearLayoutManager layoutManager1;
    private LinearLayoutManager layoutManager2;
    /**
     * For each product index in models2, this holds the index of its category in models1. The
     * scroll listener reads it to find which category to highlight.
     */
    private List<Integer> positionList = new ArrayList<Integer>();
    /**
     * Index into models1 of the highlighted category; both the scroll listener and the category
     * click update it.
     */
    private int currentTypePosition;
    /**
     * Holds a single 1, added in initView. It is handed to the adapter and to notifyItemChanged to
     * request a payload rebind of one product row.
     */
    private List<Integer> payloads = new ArrayList<>();
    /**
     * Blocks new plus and minus taps while a cart request is in flight; every response and failure
     * path of the three cart calls resets it.
     */
    private boolean clicked;
    /**
     * currentGoods, goodsPosition and addFlag describe the pending cart request. They stay valid
     * in the callbacks only because clicked blocks another tap from overwriting them.
     */
    private ItemGoods currentGoods;
    private int goodsPosition;
    private boolean addFlag;

    /**
     * Maps each product id to its index in models2, so a bus event carrying only an id can find
     * its row.
     */
    private HashMap<Long, Integer> positionMap = new HashMap<>();

    /**
     * 获取每个类别开始的角标位置
     */
    private int[] goodsPositionArr;

    /**
     * Maps product id to the quantity reported by the server cart; products that are absent from
     * it start at quantity 0.
     */
    private HashMap<Long, Integer> cartMap = new HashMap<>();

    /**
     * 商品改变
     */
    @Subscribe
    public void onUpdateCartEvent(UpdateCartEvent event) {
        long productId = event.getProductId();
        int num = event.getNum();
        // The id must be in positionMap; for an unknown id, get returns null and unboxing it into
        // an int throws NullPointerException.
        int position = positionMap.get(productId);
        ((ItemGoods) models2.get(position)).setNum(num);
        adapter2.setPayloads(payloads);
        adapter2.notifyItemChanged(position, payloads);
    }

    /**
     * 清空购物车
     */
    @Subscribe
    public void onClearCartEvent(ClearCartEvent event) {
        // An empty cartMap makes every product rebuild with quantity 0. Only categories and
        // products are refetched here, not the cart.
        cartMap.clear();
        models1.clear();
        models2.clear();
        adapter1.notifyDataSetChanged();
        // Emptying the payloads before notifyDataSetChanged makes the adapter rebind every row
        // without a partial payload.
        adapter2.setPayloads(new ArrayList<Integer>());
        adapter2.notifyDataSetChanged();
        getCategoriesAndProducts();
    }


    @Override
    protected int setLayout() {
        // Registration sits next to the layout id and is undone in onDestroyView.
        EventBus.getDefault().register(this);
        return R.layout.fragment_shop_goods;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        // The 1 is the only payload used for partial product updates.
        payloads.add(1);
        adapter1 = new CommonAdapter(models1, mActivity);
        layoutManager1 = new LinearLayoutManager(mActivity);
        recyclerView1.setLayoutManager(layoutManager1);
        recyclerView1.setAdapter(adapter1);

        adapter2 = new CommonAdapter(models2, mActivity);
        layoutManager2 = new LinearLayoutManager(mActivity);
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView2.setAdapter(adapter2);

        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible product's index is mapped to its category through
                // positionList, so positionList must have one entry per product row.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The highlight and notifyDataSetChanged run only when the category actually
                // changes, not on every scroll frame.
                if (positionList.get(position) != currentTypePosition) {
                    currentTypePosition = positionList.get(position);
                    int size = models1.size();
                    for (int i = 0; i < size; i++) {
                        ((ItemGoodsType) models1.get(i)).setSelected(i == currentTypePosition);
                    }
                    adapter1.notifyDataSetChanged();
                }
            }
        });

        adapter1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.root_view) {
                    // The tapped row's tag is read as its category index into models1.
                    currentTypePosition = (int) v.getTag();
                    int size = models1.size();
                    for (int i = 0; i < size; i++) {
                        ((ItemGoodsType) models1.get(i)).setSelected(i == currentTypePosition);
                    }
                    adapter1.notifyDataSetChanged();

                    // goodsPositionArr holds each category's first product index. With categories
                    // of 3, 2 and 4 products it is [0, 3, 5, 9], so tapping category 1 scrolls to
                    // product 3. An offset of 0 puts that product at the top of the list.
                    int goodsPosition = goodsPositionArr[currentTypePosition];
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView2.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(goodsPosition, 0);
                }
            }
        });

        adapter2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.minus_btn:
                        // Taps are ignored while clicked is set, so a second tap before the reply
                        // cannot send a conflicting quantity.
                        if (!clicked) {
                            clicked = true;
                            addFlag = false;
                            goodsPosition = (int) view.getTag();
                            currentGoods = (ItemGoods) models2.get(goodsPosition);
                            // Going below 1 removes the cart entry instead of updating it to 0.
                            if (currentGoods.getNum() == 1) {
                                deleteCart();
                            } else {
                                updateCart();
                            }
                        }
                        break;
                    case R.id.plus_btn:
                        if (!clicked) {
                            clicked = true;
                            addFlag = true;
                            goodsPosition = (int) view.getTag();
                            currentGoods = (ItemGoods) models2.get(goodsPosition);
                            // A product not yet in the cart is added with quantity 1; otherwise
                            // its quantity is raised by one through updateCart.
                            if (currentGoods.getNum() == 0) {
                                addCart();
                            } else {
                                updateCart();
                            }
                        }
                        break;
                }
            }
        });
        // The lists are emptied because getCategoriesAndProducts appends without clearing.
        // getCarts loads products only after cartMap is filled, so the quantities are correct on
        // first display.
        models1.clear();
        models2.clear();
        getCarts();
    }

    private void getCategoriesAndProducts() {
        // The store id is read from a static field on ShopActivity, so it must be set before this
        // fragment loads.
        ApiClient.getApiAdapter().getCategoriesAndProducts(ShopActivity.storeId).enqueue(new UnifiedCallback<ResultDto>(getActivity(), null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject result = RespToJsonUtil.ObjectToJson(response.body(), "getCategoriesAndProducts");
                if (response.body().getCode() == 200) {
                    JSONArray array = result.getJSONArray("result");
                    int size = array.size();
                    // An empty category array shows the empty-state view and hides both lists.
                    if (size > 0) {
                        noDataView.setVisibility(View.GONE);
                        recyclerView1.setVisibility(View.VISIBLE);
                        recyclerView2.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                        recyclerView1.setVisibility(View.GONE);
                        recyclerView2.setVisibility(View.GONE);
                    }

                    // The index tables are rebuilt here, but models1 and models2 are only appended
                    // to. Callers (initView and onClearCartEvent) clear the lists first.
                    positionList.clear();
                    // There is one slot per category plus one, filled as a running sum. For
                    // product counts 3, 2 and 4 the array becomes [0, 3, 5, 9], and its last slot
                    // is the total.
                    goodsPositionArr = new int[size + 1];
                    positionMap.clear();
                    int index = 0;
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        JSONObject category = jsonObject.getJSONObject("mallStoreCategory");
                        ItemGoodsType itemGoodsType = new ItemGoodsType();
                        itemGoodsType.setName(category.getString("name"));
                        // The first category starts highlighted, matching currentTypePosition's
                        // default of 0 on first load.
                        itemGoodsType.setSelected(i == 0);
                        itemGoodsType.setId(category.getLong("categoryId"));
                        models1.add(itemGoodsType);


                        JSONArray products = jsonObject.getJSONArray("mallProducts");
                        int productCount = products.size();
                        goodsPositionArr[i + 1] = goodsPositionArr[i] + productCount;
                        for (int j = 0; j < productCount; j++) {
                            // One entry is added per product, so positionList.get(p) is the
                            // category of product row p.
                            positionList.add(i);
                            JSONObject jsonObject1 = products.getJSONObject(j);
                            ItemGoods itemGoods = new ItemGoods();

                            Long productId = jsonObject1.getLong("id");
                            itemGoods.setId(productId);
                            itemGoods.setName(jsonObject1.getString("name"));
                            itemGoods.setGoodsModel(jsonObject1.getString("model"));
                            itemGoods.setImg(jsonObject1.getString("pic"));

                            int num;
                            // A product with no cart entry gets quantity 0 rather than unboxing a
                            // null.
                            if (cartMap.get(productId) == null) {
                                num = 0;
                            } else {
                                num = cartMap.get(productId);
                            }
                            itemGoods.setNum(num);
                            itemGoods.setSaleNum("已售 " + jsonObject1.getInteger("saleCount"));
                            itemGoods.setPrice(jsonObject1.getString("price"));
                            // Only the first product of each category carries the category name;
                            // the others get an empty string.
                            itemGoods.setTypeName(j == 0 ? itemGoodsType.getName() : "");
                            models2.add(itemGoods);
                            // index advances once per appended product, so it always equals the
                            // product's position in models2.
                            positionMap.put(productId, index);
                            index++;
                        }
                    }
                    adapter1.notifyDataSetChanged();
                    // An empty payload list makes this full refresh rebind rows without the
                    // partial payload.
                    adapter2.setPayloads(new ArrayList<Integer>());
                    adapter2.notifyDataSetChanged();
                } else {
                    ToastUtils.showRespMsg(getActivity(), response.body().getMessage());
                }
            }
        });
    }

    private void getCarts() {
        ApiClient.getApiAdapter().getCarts(ShopActivity.storeId).enqueue(new UnifiedCallback<ResultDto>(getActivity(), null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject result = RespToJsonUtil.ObjectToJson(response.body(), "getCarts");
                if (response.body().getCode() == 200) {
                    JSONObject data = result.getJSONObject("result");
                    JSONArray array = data.getJSONArray("carts");
                    int size = array.size();
                    // cartMap is replaced, not merged, so products dropped from the server cart
                    // fall back to 0.
                    cartMap.clear();
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        cartMap.put(jsonObject.getLong("productId"), jsonObject.getInteger("num"));
                    }
                    // Products load only after a successful cart fetch; on a non-200 code only a
                    // toast is shown and the lists stay empty.
                    getCategoriesAndProducts();
                } else {
                    ToastUtils.showRespMsg(getActivity(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * 更新购物车
     */
    private void updateCart() {
        // The quantity sent is the current one plus or minus one; for example, 2 with minus sends
        // 1. The local value is left alone until the server accepts.
        int num = currentGoods.getNum();
        if (addFlag) {
            num++;
        } else {
            num--;
        }
        ApiClient.getApiAdapter().updateCart(ShopActivity.storeId, currentGoods.getId(), num).enqueue(new Callback<ResultDto>() {
            @Override
            public void onResponse(Call<ResultDto> call, Response<ResultDto> response) {
                // With a null body, for example on an HTTP error status, the guard is released and
                // nothing else changes.
                if (response.body() == null) {
                    clicked = false;
                    return;
                }
                RespToJsonUtil.ObjectToJson(response.body(), "updateCart");
                if (response.body().getCode() == 200) {
                    // The same plus or minus one is applied to the local quantity only after a 200
                    // code, so a rejected update leaves the row unchanged.
                    int num1 = currentGoods.getNum();
                    if (addFlag) {
                        num1++;
                    } else {
                        num1--;
                    }
                    currentGoods.setNum(num1);
                    // The payload is set just for this notify call and emptied right after.
                    adapter2.setPayloads(payloads);
                    adapter2.notifyItemChanged(goodsPosition, payloads);
                    adapter2.setPayloads(new ArrayList<Integer>());
                    // Listeners get the unit price and the direction, so they can adjust totals
                    // without refetching the cart.
                    EventBus.getDefault().post(new RefreshCartEvent(currentGoods.getPrice(), addFlag));
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
                // The guard is released after both success and a server error code, allowing the
                // next tap.
                clicked = false;
            }

            @Override
            public void onFailure(Call<ResultDto> call, Throwable t) {
                // The guard is released on any failure, but the dialog appears only when the
                // device has no network.
                clicked = false;
                if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                    DialogUtils.showNetErrorDialog(mActivity, "请检查网络连接");
                }
            }
        });
    }

    /**
     * 加入购物车
     */
    private void addCart() {
        // Adding always sends quantity 1; later increments go through updateCart.
        ApiClient.getApiAdapter().addCart(ShopActivity.storeId, currentGoods.getId(), 1).enqueue(new Callback<ResultDto>() {
            @Override
            public void onResponse(Call<ResultDto> call, Response<ResultDto> response) {
                if (response.body() == null) {
                    clicked = false;
                    return;
                }
                RespToJsonUtil.ObjectToJson(response.body(), "addCart");
                if (response.body().getCode() == 200) {
                    // The quantity is set to 1 rather than incremented, which matches what was
                    // sent.
                    currentGoods.setNum(1);
                    adapter2.setPayloads(payloads);
                    adapter2.notifyItemChanged(goodsPosition, payloads);
                    adapter2.setPayloads(new ArrayList<Integer>());
                    EventBus.getDefault().post(new RefreshCartEvent(currentGoods.getPrice(), true));
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
                clicked = false;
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

    /**
     * 删除购物车
     */
    private void deleteCart() {
        // The cart entry is removed by product id alone; unlike add and update, no store id is
        // passed.
        ApiClient.getApiAdapter().deleteCart(currentGoods.getId()).enqueue(new Callback<ResultDto>() {
            @Override
            public void onResponse(Call<ResultDto> call, Response<ResultDto> response) {
                if (response.body() == null) {
                    clicked = false;
                    return;
                }
                RespToJsonUtil.ObjectToJson(response.body(), "deleteCart");
                if (response.body().getCode() == 200) {
                    // The row drops to 0, and the RefreshCartEvent's false marks one unit removed.
                    currentGoods.setNum(0);
                    adapter2.setPayloads(payloads);
                    adapter2.notifyItemChanged(goodsPosition, payloads);
                    adapter2.setPayloads(new ArrayList<Integer>());
                    EventBus.getDefault().post(new RefreshCartEvent(currentGoods.getPrice(), false));
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
                clicked = false;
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
