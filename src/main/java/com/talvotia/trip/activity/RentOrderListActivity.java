/*
 * Shows the current user's rental orders in a paged list with pull-to-refresh and load-more. Each
 * load first fetches the current user's details and then requests that user's orders for the
 * current page, 20 at a time. Every refresh or page turn therefore makes two requests in sequence.
 * The page field is shared state: refresh resets it to 1, load-more increments it before the
 * request, and the result handler replaces the list on page 1 and appends on later pages. Tapping
 * a row opens RentOrderDetailActivity with that order as the "model" extra.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.model.ItemRentOrder;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.SrlUtils;
import com.talvotia.trip.util.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RentOrderListActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.srl_fragment_me)
    SmartRefreshLayout srlFragmentMe;

    @BindView(R.id.empty_view)
    View emptyView;

    private CommonAdapter commonAdapter;

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Resetting to 1 makes the success handler clear models, so the list is replaced
            // rather than extended.
            page = 1;
            initData();
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The increment happens before the request, so the first load-more asks for page 2.
            page++;
            initData();
        }
    };

    private int page = 1;

    private int limit = 20;

    /**
     * This list is given to the adapter at creation. The click handler indexes it by row position.
     */
    private ArrayList<Visitable> models = new ArrayList<>();


    @Override
    protected void init() {
        // initView must run before initData, because the response callbacks use commonAdapter and
        // srlFragmentMe.
        setBar();
        initView();
        initData();
    }

    private void setBar() {
        StatusBarUtil.setStatusBarColor(mActivity, R.color.gray_light);
        StatusBarUtil.setLightStatusBar(mActivity, true);
    }

    private void initView() {
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        tvToolbarTitle.setText("租电订单");

        commonAdapter = new CommonAdapter(models, this);

        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setAdapter(commonAdapter);

        srlFragmentMe.setOnRefreshListener(onRefreshListener);
        srlFragmentMe.setOnLoadMoreListener(onLoadMoreListener);

        commonAdapter.setOnClickListener((view) -> {
            // The row position is read from the clicked view's tag. The cast to ListBean holds
            // because models is filled only from getList() results.
            int position = (int) view.getTag();
            ItemRentOrder.ListBean listBean = (ItemRentOrder.ListBean) models.get(position);
            switch (view.getId()) {
                case R.id.root_view:
                    Intent intent = new Intent(mActivity, RentOrderDetailActivity.class);
                    intent.putExtra("model", listBean);
                    startActivity(intent);
                    break;
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_rent_order;
    }

    private void initData() {
        // Every load, including a page turn, goes through the user-detail request first.
        getCurrentUserDetail();
    }

    private void getCurrentUserDetail() {
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().currentUserDetail().enqueue(new CustomCallback<ItemUserDetail>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                // The numeric user id is converted to text because userOrderList takes its user id
                // as a String.
                int userId = response.body().getId();
                userOrderList(String.valueOf(userId));
            }
        });
    }

    private void userOrderList(String userId) {
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().userOrderList(userId, page, limit).enqueue(new CustomCallback<ItemRentOrder>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemRentOrder> call, Response<ItemRentOrder> response) {
                // For example, a refresh clears the list and adds up to 20 rows. A following
                // load-more with page 2 appends up to 20 more, for up to 40.
                if (page == 1) {
                    models.clear();
                }
                List<ItemRentOrder.ListBean> rentOrder = response.body().getList();
                models.addAll(rentOrder);
                commonAdapter.notifyDataSetChanged();

                // Both finish calls run whichever gesture started the load, so the refresh or
                // load-more indicator stops either way.
                SrlUtils.finishRefresh(srlFragmentMe, true);
                SrlUtils.finishLoadMore(srlFragmentMe, true);

                // The empty view depends on the whole accumulated list, not just this page's
                // results.
                if (models.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.tv_toolbar_left)
    public void onViewClicked() {
        // Closes this screen and returns to the previous one.
        finish();
    }
}
