/*
 * Shows a paged list of wallet account entries in a pull-to-refresh RecyclerView. init builds the
 * adapter over the shared models list and loads page 1. A pull-down resets page to 1 and a pull-up
 * advances it; both then call getData. getData turns each returned record into an ItemWalletRecord
 * and adds it to models, clearing the list first only when page is 1. It then notifies the adapter
 * and closes the refresh and load-more indicators.
 */
package com.talvotia.trip.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.model.ItemWalletRecord;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.ConstantUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.SrlUtils;
import com.talvotia.trip.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WalletRecordActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_fragment_me)
    SmartRefreshLayout mSrlFragmentMe;

    private LinearLayoutManager layoutManager;
    private CommonAdapter adapter;
    /**
     * Backing list handed to CommonAdapter; it is changed in place, and the adapter shows the
     * changes after notifyDataSetChanged.
     */
    private List<Visitable> models = new ArrayList<>();
    /**
     * 1-based page number sent to the server. The listeners change it before each request, and
     * getData reads it both for the request and again in the callback.
     */
    private int page = 1;


    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("钱包明细");

        adapter = new CommonAdapter(models, mActivity);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        mSrlFragmentMe.setOnRefreshListener(onRefreshListener);
        mSrlFragmentMe.setOnLoadMoreListener(onLoadMoreListener);
        // The first load asks for page 1 without going through the refresh gesture.
        getData();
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
            // Incremented before the request; if the server answers with a non-200 code, getData
            // steps it back so the next pull-up asks for the same page again.
            page = page + 1;
            getData();
        }
    };

    private void getData() {
        Call<ResultDto> call = ApiClient.getApiAdapter().listUserAccountDetail(page, ConstantUtils.pageSize);
        call.enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject jb = RespToJsonUtil.ObjectToJson(response.body(), "listUserAccountDetail");
                int code = response.body().getCode();
                if (code == 200) {
                    // Only a page-1 result replaces the list; later pages are appended after the
                    // existing rows.
                    if (page == 1) {
                        models.clear();
                    }

                    JSONArray jArray = jb.getJSONObject("result").getJSONArray("records");
                    for (int i = 0, len = jArray.size(); i < len; i++) {
                        JSONObject object = jArray.getJSONObject(i);
                        ItemWalletRecord itemAccountRecord = new ItemWalletRecord();
                        String num = "";
                        // Status 0 gives a "-" prefix and 1 gives a "+"; any other value leaves
                        // the amount unsigned. Example: status 1 with amount "12.50" becomes "+¥
                        // 12.50".
                        int status = object.getInteger("status");
                        if (status == 0) {
                            num = "-";
                        }
                        if (status == 1) {
                            num = "+";
                        }
                        itemAccountRecord.setContent(object.getString("detail"));
                        itemAccountRecord.setMoney(num + "¥ " + object.getString("amount"));
                        itemAccountRecord.setTime(object.getString("gmtCreate"));
                        models.add(itemAccountRecord);
                    }
                    adapter.notifyDataSetChanged();

                    // Both indicators are closed because the callback does not know whether a
                    // refresh or a load-more started the request.
                    SrlUtils.finishRefresh(mSrlFragmentMe, true);
                    SrlUtils.finishLoadMore(mSrlFragmentMe, true);
                } else {
                    // Undoes the increment from onLoadMore, so a failed page 3 leaves page at 2
                    // and the next pull-up requests 3 again; page 1 is never lowered.
                    if (page > 1) {
                        page = page - 1;
                    }
                    SrlUtils.finishRefresh(mSrlFragmentMe, false);
                    SrlUtils.finishLoadMore(mSrlFragmentMe, false);
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_recycler_view_refresh;
    }
}
