/*
 * Shows a page-by-page list of repair service orders for one status and one repair type, both read
 * from the fragment's arguments, with pull-to-refresh and load-more. lazyLoadData maps the "type"
 * argument to a status and calls getData. getData calls listServiceOrder and turns each result
 * into an ItemRepairOrder in models, the list the CommonAdapter draws. A row click opens the
 * detail or evaluate screen. cancelOrder and confirmOrder run from the dialog listeners built in
 * init and reload page 1 after a 200 code, as does any RefreshRepairOrderEvent posted on EventBus.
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
import com.talvotia.trip.activity.RepairOrderDetailActivity;
import com.talvotia.trip.activity.RepaireEvaluateActivity;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseLazyFragment2;
import com.talvotia.trip.event.RefreshRepairOrderEvent;
import com.talvotia.trip.model.ItemRepairOrder;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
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

public class RepairOrderFragment extends BaseLazyFragment2 {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_fragment_me)
    SmartRefreshLayout mSrlFragmentMe;
    private LinearLayoutManager layoutManager;
    private CommonAdapter adapter;
    /**
     * Rows drawn by the adapter. Code here clears and appends to the list in place, then calls
     * notifyDataSetChanged.
     */
    private List<Visitable> models = new ArrayList<>();
    private int type;
    /**
     * Status sent to listServiceOrder. It stays null until lazyLoadData maps a type of 0, 1 or 2.
     */
    private Integer status;
    private boolean mIsViewCreated;
    /**
     * 1-based page number. Load-more raises it before the request, and getData lowers it again if
     * a page above 1 fails.
     */
    private int page = 1;
    @BindView(R.id.empty_view)
    View emptyView;
    private DialogInterface.OnClickListener onCancelClickListener;
    private DialogInterface.OnClickListener onConfirmClickListener;
    private long orderId;
    private int p;
    private Intent intent;
    /**
     * Repair type sent with every listServiceOrder call. It is read from the typeRepair argument,
     * and Bundle.getInt gives 0 when that argument is absent.
     */
    private int typeRepair = 0;

    /**
     * Reloads page 1 on each RefreshRepairOrderEvent. The old rows are replaced only when that
     * response succeeds.
     */
    @Subscribe
    public void onRefreshOrderEvent(RefreshRepairOrderEvent event) {
        page = 1;
        getData();
    }

    @Override
    protected int setLayout() {
        // Registered here and unregistered in onDestroyView so the two stay paired. EventBus
        // throws if an object registers twice.
        EventBus.getDefault().register(this);
        return R.layout.fragment_order;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void init() {
        // Marks the views as ready, so lazyLoadData may start loading.
        mIsViewCreated = true;
        adapter = new CommonAdapter(models, mActivity);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        mSrlFragmentMe.setOnRefreshListener(onRefreshListener);
        mSrlFragmentMe.setOnLoadMoreListener(onLoadMoreListener);
        // Both dialog callbacks act on orderId, the id of the last clicked row.
        onCancelClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder();
            }
        };
        onConfirmClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmOrder();
            }
        };
        // The row opens the order's detail and the evaluate button the rating screen.
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read as the row position, and the row at that position must be an
                // ItemRepairOrder.
                p = (int) v.getTag();
                ItemRepairOrder order = (ItemRepairOrder) models.get(p);
                orderId = order.getId();
                switch (v.getId()) {
                    case R.id.root_view:
                        intent = new Intent(mActivity, RepairOrderDetailActivity.class);
                        intent.putExtra("orderId", orderId);
                        // The detail screen receives the order id and the server's status text.
                        intent.putExtra("orderStatusStr", order.getOrderStatusStr());
                        startActivity(intent);
                        break;
                    case R.id.tvEvaluate:
                        intent = new Intent(mActivity, RepaireEvaluateActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        if (mIsViewCreated) {
            // typeRepair is read before the request, so both filters are set for the first load.
            typeRepair = getArguments().getInt("typeRepair");
            type = getArguments().getInt("type");
            // Type maps to status as 0 to 2, 1 to 3 and 2 to 1; for example, type 1 asks for
            // status 3. Any other type leaves status unchanged, which is null on the first load.
            switch (type) {
                case 0:
                    status = 2;
                    break;
                case 1:
                    status = 3;
                    break;
                case 2:
                    status = 1;
                    break;
            }
            models.clear();
            getData();
        }
    }

    private void getData() {
        // The page size is fixed at 20 rows here.
        Call<ResultDto> call = ApiClient.getApiAdapter().listServiceOrder(status, typeRepair, page, 20);
        call.enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "listServiceOrder");
                if (response.body().getCode() == 200) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // Page 1 replaces the rows; later pages append to them.
                    if (page == 1) {
                        models.clear();
                    }
                    int len = jsonArray.size();
                    for (int i = 0; i < len; i++) {
                        JSONObject order = jsonArray.getJSONObject(i);
                        ItemRepairOrder itemOrder = new ItemRepairOrder();
                        itemOrder.setId(order.getLong("id"));
                        itemOrder.setOrderStatusInt(order.getIntValue("status"));
                        itemOrder.setOrderStatusStr(order.getString("statusStr"));
                        itemOrder.setProblem(order.getString("chosenProblem"));
                        itemOrder.setAddress(order.getString("address"));
                        itemOrder.setOrderTime(order.getString("gmtCreate"));
                        // An absent evaluate value is stored as -1.
                        itemOrder.setEvaluate(order.getInteger("evaluate") == null ? -1 : order.getInteger("evaluate"));
                        // Each order carries the ordering user as a nested object.
                        JSONObject user = order.getJSONObject("user");
                        itemOrder.setUserName(user.getString("nickName"));
                        itemOrder.setUserMobile(user.getString("userAccount"));
                        // The address is joined from province, city, area and detail with no
                        // separator.
                        itemOrder.setUserAddress(user.getString("provinceName") + user.getString("cityName") + user.getString("areaName") + user.getString("detailAddress"));
                        itemOrder.setUserId(user.getLong("id"));
                        models.add(itemOrder);
                    }
                    adapter.notifyDataSetChanged();
                    // The empty view and the list swap visibility, so only one of them shows.
                    if (models.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    SrlUtils.finishRefresh(mSrlFragmentMe, true);
                    SrlUtils.finishLoadMore(mSrlFragmentMe, true);
                } else {
                    // Undoes load-more's increment. A failed request for page 3 leaves page at 2,
                    // so the next load-more asks for 3 again, while a failed page 1 stays at 1.
                    if (page > 1) {
                        page--;
                    }
                    SrlUtils.finishRefresh(mSrlFragmentMe, false);
                    SrlUtils.finishLoadMore(mSrlFragmentMe, false);
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            page = 1;
            getData();
        }
    };
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Raised before the request because getData reads page directly. getData lowers it
            // again on failure.
            page++;
            getData();
        }
    };

    /**
     * Cancels the order in orderId. A 200 code shows a toast, empties the list and reloads page 1.
     */
    private void cancelOrder() {
        Call<ResultDto> call = ApiClient.getApiAdapter().userCancelOrder(orderId);
        call.enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "userCancelOrder");
                if (response.body().getCode() == 200) {
                    ToastUtils.showToastCentrally(mActivity, "取消成功");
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

    /**
     * Confirms the order in orderId, then reloads the same way cancelOrder does.
     */
    private void confirmOrder() {
        Call<ResultDto> call = ApiClient.getApiAdapter().userConfirmOrder(orderId);
        call.enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "userConfirmOrder");
                if (response.body().getCode() == 200) {
                    ToastUtils.showToastCentrally(mActivity, "操作成功");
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
