/*
 * Shows a page-by-page list of mall orders for one status, taken from the fragment's "type"
 * argument, with pull-to-refresh and load-more. lazyLoadData picks the status and calls getData.
 * getData calls getOrders, turns each JSON result into an ItemMallOrder with its products and puts
 * it in models, the list the CommonAdapter draws. A row click stores the order's id in orderId and
 * then opens another screen or shows a confirm dialog. Accepting the dialog runs cancelOrder or
 * confirmArrive, whose success reloads page 1, as does a RefreshMallOrderEvent posted on EventBus.
 */
package com.talvotia.trip.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.OrderDetailActivity;
import com.talvotia.trip.activity.PublishEvaluateActivity;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseLazyFragment2;
import com.talvotia.trip.event.RefreshMallOrderEvent;
import com.talvotia.trip.model.ItemMallOrder;
import com.talvotia.trip.model.ItemMallOrderProduct;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.ConstantUtils;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.SrlUtils;
import com.talvotia.trip.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class OrderFragment extends BaseLazyFragment2 {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_fragment_me)
    SmartRefreshLayout mSrlFragmentMe;
    private LinearLayoutManager layoutManager;
    private CommonAdapter adapter;
    /**
     * Rows drawn by the adapter, which receives this list in init. Code here only clears and
     * appends to it, and calls notifyDataSetChanged afterwards.
     */
    private List<Visitable> models = new ArrayList<>();
    private int type;
    /**
     * Status sent to getOrders. It stays null until lazyLoadData sets it from a type between 0 and
     * 5.
     */
    private Integer status;
    /**
     * Set in init. lazyLoadData loads nothing until it is true, so the adapter and views exist
     * before any request.
     */
    private boolean mIsViewCreated;
    /**
     * 1-based number of the last page loaded. Load-more asks for the next page, and getData stores
     * that number only when the request succeeds.
     */
    private int page = 1;
    /**
     * Labels indexed by an order's numeric status, so status 2 shows the third label.
     */
    private String[] statusArr = new String[]{"待付款", "待发货", "待收货", "待评价", "已完成", "待提货"};
    @BindView(R.id.empty_view)
    View emptyView;
    /**
     * Built once in init. Both act on the orderId field, which a row click sets before the dialog
     * opens.
     */
    private DialogInterface.OnClickListener onCancelClickListener;
    private DialogInterface.OnClickListener onConfirmClickListener;
    /**
     * orderId and p hold the last clicked row's order id and position. intent is reused for each
     * screen opened.
     */
    private long orderId;
    private int p;
    private Intent intent;

    /**
     * Reloads page 1 on each RefreshMallOrderEvent. The old rows are replaced only if that
     * response succeeds, because getData clears models for page 1 inside its success branch.
     */
    @Subscribe
    public void onRefreshOrderEvent(RefreshMallOrderEvent event) {
        page = 1;
        getData();
    }

    @Override
    protected int setLayout() {
        // Registering here and unregistering in onDestroyView keeps each view creation paired with
        // one destruction. EventBus throws if an object registers again without unregistering.
        EventBus.getDefault().register(this);
        return R.layout.fragment_order;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base class tears the view down, so refresh events stop reaching
        // this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void init() {
        mIsViewCreated = true;
        adapter = new CommonAdapter(models, mActivity);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The listener fields are initialized when the fragment is constructed, so they exist by
        // the time init runs.
        mSrlFragmentMe.setOnRefreshListener(onRefreshListener);
        mSrlFragmentMe.setOnLoadMoreListener(onLoadMoreListener);
        onCancelClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder();
            }
        };
        onConfirmClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmArrive();
            }
        };
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag is read as the row position and used as an index into
                // models. The adapter must therefore tag each button with its position, and that
                // row must be an ItemMallOrder.
                p = (int) v.getTag();
                ItemMallOrder order = (ItemMallOrder) models.get(p);
                // Kept in a field because the dialog callbacks run later and read orderId to know
                // which order to act on.
                orderId = order.getOrderId();
                switch (v.getId()) {
                    case R.id.order_cancel_btn:
                        // cancelOrder runs only if the user accepts this dialog, through
                        // onCancelClickListener.
                        DialogUtils.showEnsureDialog(mActivity, onCancelClickListener, "确定取消该订单?");
                        break;
                    case R.id.order_confirm_btn:
                        DialogUtils.showEnsureDialog(mActivity, onConfirmClickListener, "确定确认收货?");
                        break;
                    // Payment goes through the detail screen, which receives only the order id.
                    case R.id.order_pay_btn:
                        intent = new Intent(mActivity, OrderDetailActivity.class);
                        intent.putExtra("orderId", order.getOrderId());
                        startActivity(intent);
                        break;
                    // The rating screen receives the order number and the store's avatar, name and
                    // id.
                    case R.id.order_evaluate_btn:
                        intent = new Intent(mActivity, PublishEvaluateActivity.class);
                        intent.putExtra("orderNo", order.getOrderNo());
                        intent.putExtra("storeAvatar", order.getStoreAvatar());
                        intent.putExtra("storeName", order.getShopName());
                        intent.putExtra("storeId", order.getStoreId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Skips loading until init has run. Each pass that gets through clears models and fetches
        // the current page.
        if (mIsViewCreated) {
            type = getArguments().getInt("type");
            // Each type from 0 to 5 maps to the same status number; for example, type 3 asks for
            // status 3. Any other type leaves status as it was, which is null on the first load.
            switch (type) {
                case 0:
                    status = 0;
                    break;
                case 1:
                    status = 1;
                    break;
                case 2:
                    status = 2;
                    break;
                case 3:
                    status = 3;
                    break;
                case 4:
                    status = 4;
                    break;
                case 5:
                    status = 5;
                    break;
            }
            models.clear();
            getData();
        }
    }

    /**
     * Fetches the page held in page, with status and ConstantUtils.pageSize rows. A 200 code
     * replaces the rows for page 1 and appends them for later pages. requestPage captures page at
     * call time, so load-more's page++ and page-- around this call still send the next page. For
     * example, page 2 becomes 3 for the request, then returns to 2, and a success sets it to 3.
     */
    private void getData() {
        final int requestPage = page;
        Call<ResultDto> call = ApiClient.getApiAdapter().getOrders(status, page, ConstantUtils.pageSize);
        call.enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                // Only the "result" array of this JSON form of the body is used below.
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "getOrders");
                if (response.body().getCode() == 200) {
                    // Stores the requested page only now. A failed load-more leaves page
                    // unchanged, so a retry asks for the same page.
                    page = requestPage;
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    int len = jsonArray.size();
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) {
                        models.clear();
                    }
                    for (int i = 0; i < len; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // Each result entry holds the order itself under mallOrder and its
                        // products under mallOrderItems.
                        JSONObject o = obj.getJSONObject("mallOrder");
                        ItemMallOrder itemMallOrder = new ItemMallOrder();
                        itemMallOrder.setStoreId(o.getLong("storeId"));
                        itemMallOrder.setOrderNo(o.getString("orderNo"));
                        itemMallOrder.setOrderPrice(o.getString("totalMoney"));
                        // getIntValue gives 0 when status is absent. The number then picks its
                        // label from statusArr by index.
                        itemMallOrder.setOrderStatusInt(o.getIntValue("status"));
                        itemMallOrder.setOrderStatus(statusArr[itemMallOrder.getOrderStatusInt()]);
                        itemMallOrder.setOrderTime(o.getString("createTime"));
                        itemMallOrder.setProductNum(o.getInteger("num"));
                        itemMallOrder.setOrderId(o.getLong("id"));
                        itemMallOrder.setShopName(o.getString("storeName"));
                        itemMallOrder.setStoreAvatar(o.getString("storeAvatar"));
                        itemMallOrder.setSendType(o.getInteger("sendType"));
                        List<ItemMallOrderProduct> products = new ArrayList<>();
                        JSONArray mallOrderItems = obj.getJSONArray("mallOrderItems");
                        for (int j = 0; j < mallOrderItems.size(); j++) {
                            JSONObject product = mallOrderItems.getJSONObject(j);
                            ItemMallOrderProduct orderProduct = new ItemMallOrderProduct();
                            // Each product copies its parent order's id.
                            orderProduct.setOrderId(itemMallOrder.getOrderId());
                            orderProduct.setId(product.getLong("productId"));
                            orderProduct.setProductName(product.getString("name"));
                            orderProduct.setProductImg(product.getString("image"));
                            // Display strings are built here; for example, num 2 becomes "x2" and
                            // price "9.90" becomes "¥ 9.90".
                            orderProduct.setProductGuige("型号: " + product.getString("model"));
                            orderProduct.setProductNum("x" + product.getInteger("num"));
                            orderProduct.setProductPrice("¥ " + product.getString("price"));
                            products.add(orderProduct);
                        }
                        itemMallOrder.setProductList(products);
                        models.add(itemMallOrder);
                    }
                    // A whole-list notify, because page 1 may have removed every earlier row.
                    adapter.notifyDataSetChanged();
                    // Refresh and load-more are both finished as successful, whichever one started
                    // the request.
                    SrlUtils.finishRefresh(mSrlFragmentMe, true);
                    SrlUtils.finishLoadMore(mSrlFragmentMe, true);
                    // The empty view shows only when no rows remain after this response.
                    if (models.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    // A non-200 code keeps the current rows, shows the server's message and ends
                    // both refresh states as failed.
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                    SrlUtils.finishRefresh(mSrlFragmentMe, false);
                    SrlUtils.finishLoadMore(mSrlFragmentMe, false);
                }
            }
        });
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Pull-down always restarts from page 1.
            page = 1;
            getData();
        }
    };
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The next page is requested, but the page number only advances when that response
            // succeeds. The response is appended to the existing rows.
            page++;
            getData();
            page--;
        }
    };

    /**
     * Cancels the order in orderId, the last clicked row.
     */
    private void cancelOrder() {
        Call<ResultDto> call = ApiClient.getApiAdapter().cancelOrder(orderId);
        call.enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                // The JSON result is not read here; only the code decides what follows.
                RespToJsonUtil.ObjectToJson(response.body(), "cancelOrder");
                if (response.body().getCode() == 200) {
                    // Reloads from page 1 so the changed order shows its new status. The list is
                    // emptied and the adapter notified now, before the reload arrives.
                    page = 1;
                    models.clear();
                    adapter.notifyDataSetChanged();
                    getData();
                } else {
                    // On a non-200 code the list is left as it is.
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

    /**
     * Confirms receipt of the order in orderId. A 200 code then reloads page 1 the same way
     * cancelOrder does.
     */
    private void confirmArrive() {
        Call<ResultDto> call = ApiClient.getApiAdapter().confirmArrive(orderId);
        call.enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "confirmArrive");
                if (response.body().getCode() == 200) {
                    page = 1;
                    models.clear();
                    adapter.notifyDataSetChanged();
                    getData();
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }
}
