/*
 * Loads withdrawal records page by page into a RecyclerView through CommonAdapter. page is the
 * page being requested and loadedPage is the last one that loaded, so refresh restarts from 1 and
 * load-more asks for loadedPage + 1. Each successful response turns records into ItemWithdraw
 * rows, replacing the list on page 1 and appending otherwise. Load-more is switched off once a
 * page comes back short.
 */
package com.talvotia.trip.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.model.ItemWithdraw;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.ConstantUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.SrlUtils;
import com.talvotia.trip.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提现记录: paged withdrawal requests (time, account, amount, status); refresh reloads page 1 and
 * load-more appends the next page.
 */
public class WithdrawRecordActivity extends BaseActivity {

    /**
     * Indexed by the server's status value: 0 is 审核中, 1 is 已到账, 2 is 已驳回. Any other value shows an
     * empty status.
     */
    private static final String[] STATUS = {"审核中", "已到账", "已驳回"};

    private final List<Visitable> models = new ArrayList<>();
    private CommonAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * page is set before each request, while loadedPage changes only after a successful response.
     */
    private int page = 1;
    private int loadedPage = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_recycler_view_refresh;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("提现记录");
        adapter = new CommonAdapter(models, mActivity);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.srl_fragment_me);
        refreshLayout.setOnRefreshListener(l -> {
            page = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(l -> {
            // Built from loadedPage rather than page, so a failed load-more asks for the same page
            // again. For example, if pages 1 and 2 loaded and page 3 failed, the next load-more
            // requests page 3 again.
            page = loadedPage + 1;
            getData();
        });
        getData();
    }

    private void getData() {
        ApiClient.getApiAdapter().listUserWithdraw(page, ConstantUtils.pageSize).enqueue(new UnifiedCallback<ResultDto>(mActivity, refreshLayout) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject json = RespToJsonUtil.ObjectToJson(response.body(), "listUserWithdraw");
                boolean ok = response.body().getCode() == 200;
                // Both finish calls run whichever gesture started the request, so the header and
                // footer are always stopped, with ok passed as the result.
                SrlUtils.finishRefresh(refreshLayout, ok);
                SrlUtils.finishLoadMore(refreshLayout, ok);
                if (!ok) {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                    return;
                }
                // Recorded only after the code check, so a failed page never moves loadedPage
                // forward.
                loadedPage = page;
                // Page 1 replaces the list, which covers both the first load and pull-to-refresh.
                if (page == 1) models.clear();
                JSONArray records = json.getJSONObject("result").getJSONArray("records");
                for (int i = 0; i < records.size(); i++) {
                    JSONObject o = records.getJSONObject(i);
                    int status = o.getIntValue("status");
                    ItemWithdraw item = new ItemWithdraw();
                    item.setTime(o.getString("gmtCreate"));
                    item.setAddress(o.getString("account"));
                    item.setMoney("¥ " + o.getString("amount"));
                    // The bounds check keeps an unknown status from indexing past STATUS. For
                    // example, 1 shows 已到账, while 3 or -1 shows an empty string.
                    item.setStatus(status >= 0 && status < STATUS.length ? STATUS[status] : "");
                    models.add(item);
                }
                // A full page means more may follow. If pageSize were 10, 10 records would keep
                // load-more on and 7 would turn it off.
                refreshLayout.setEnableLoadMore(records.size() == ConstantUtils.pageSize);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
