/*
 * Shows records from listScannedPlateQrCodes in pages of 20 and lets the user print one over
 * Bluetooth. Pull-to-refresh resets pageIndex to 1 and load-more raises it, then both call
 * loadRecords. The response replaces the shared records list on page 1 and appends to it
 * otherwise. Tapping a row's print button either sends the user to SearchBluetoothActivity when no
 * device address is set, or starts BtService with the record's model name, code and encoded code.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.BtService;
import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.AppConfig;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.model.ItemRecord;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiCallback;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.util.EncodeUtil;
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

public class RecordActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    public TextView mTvToolbarTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_fragment_me)
    public SmartRefreshLayout mSrlFragmentMe;
    public Intent serviceIntent;
    public CommonAdapter adapter;
    /**
     * The same list object is given to CommonAdapter, so it is cleared and filled in place rather
     * than replaced, and the adapter sees the changes after notifyDataSetChanged.
     */
    public List<Visitable> records = new ArrayList<>();
    /**
     * 1-based page number sent to the server. It is changed before each request and rolled back
     * when a load-more fails.
     */
    public int pageIndex = 1;
    public LinearLayoutManager layoutManager;

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Reset before loading so that onSuccess clears the old rows instead of appending to
            // them.
            pageIndex = 1;
            loadRecords();
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Advanced before the request. A failed response steps it back, so 3 becomes 2 and the
            // next pull asks for page 3 again.
            pageIndex++;
            loadRecords();
        }
    };

    @Override
    public void init() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mTvToolbarTitle.setText("入库记录");
        adapter = new CommonAdapter(records, context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        mSrlFragmentMe.setOnRefreshListener(refreshListener);
        mSrlFragmentMe.setOnLoadMoreListener(loadMoreListener);

        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.print_code_btn) {
                    // The tag must hold the row's position as an Integer. It indexes records
                    // directly, so it has to match the current list.
                    int pos = (int) v.getTag();
                    ItemRecord record = (ItemRecord) records.get(pos);

                    // A null or empty btAddress means no printer has been chosen. The user is sent
                    // to pick one, and this print is dropped, not queued.
                    if (TextUtils.isEmpty(AppConfig.btAddress)) {
                        ToastUtils.showToastCentrally(context, "请连接蓝牙...");

                        startActivity(new Intent(context, SearchBluetoothActivity.class));
                        return;
                    }


                    ToastUtils.showToastCentrally(context, "打印中...");

                    serviceIntent = new Intent(getApplicationContext(), BtService.class);
                    serviceIntent.putExtra("modelStr", record.getModelName());
                    serviceIntent.putExtra("qr1", record.getCode());
                    // qr1 carries the raw code and qr2 its EncodeUtil.encodeCode form; BtService
                    // gets both with the model name under the "action_print_test" action.
                    serviceIntent.putExtra("qr2", EncodeUtil.encodeCode(record.getCode()));
                    serviceIntent.setAction("action_print_test");
                    startService(serviceIntent);
                }
            }
        });

        // The first page is requested only after the adapter and both listeners are in place, so
        // the callback always has an adapter to notify.
        loadRecords();
    }

    private void loadRecords() {
        // The callback reads pageIndex when the response arrives, not when the request was sent.
        ApiClient.getInstance().listScannedPlateQrCodes(pageIndex, 20).enqueue(new ApiCallback<ResultDto>(context, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                // result is only read on code 200, where "result" must contain a "records" array.
                JSONObject result = RespToJsonUtil.ObjectToJson(response.body(), "listScannedPlateQrCode");
                if (response.body().getCode() == 200) {
                    JSONArray items = result.getJSONObject("result").getJSONArray("records");
                    // Page 1 replaces the list and later pages append, so page 2 adds up to 20
                    // rows after the first 20.
                    if (pageIndex == 1) {
                        records.clear();
                    }

                    for (int i = 0, size = items.size(); i < size; i++) {
                        JSONObject item = items.getJSONObject(i);
                        ItemRecord record = new ItemRecord();
                        record.setCode(item.getString("code"));
                        record.setModelName(item.getString("modelName"));
                        record.setTime(item.getString("storeDate"));

                        records.add(record);
                    }

                    adapter.notifyDataSetChanged();

                    // Both are finished on every outcome, because the request may have come from
                    // either gesture.
                    SrlUtils.finishRefresh(mSrlFragmentMe, true);
                    SrlUtils.finishLoadMore(mSrlFragmentMe, true);
                } else {
                    // Only load-more raises pageIndex, so only values above 1 are stepped back,
                    // and a failed refresh stays on page 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    SrlUtils.finishRefresh(mSrlFragmentMe, false);
                    SrlUtils.finishLoadMore(mSrlFragmentMe, false);

                    ToastUtils.showRespMsg(context, response.body().getMessage());
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recycler_view_refresh;
    }
}
