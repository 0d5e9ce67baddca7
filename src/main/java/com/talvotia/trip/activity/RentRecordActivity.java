/*
 * Lists history orders and opens MyRentActivity for the tapped one. initView attaches the adapter
 * to models and then requests listHistoryOrders once. When the response code is 200, each entry of
 * the "result" array becomes an ItemRentRecord appended to models; any other code shows the
 * response message as a toast. Tapping a row passes that record's id as the "theOrderId" extra.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.model.ItemRentRecord;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 租电记录
 */
public class RentRecordActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private CommonAdapter adapter;

    private LinearLayoutManager layoutManager;

    private List<Visitable> models = new ArrayList<>();

    /**
     * This field is reassigned on every tap and read only right after assignment.
     */
    private Intent intent;

    @Override
    protected int setLayout() {
        return R.layout.activity_recycler_view;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("历史订单");
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        //适配器传递实例
        adapter = new CommonAdapter(models, mActivity);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only taps on root_view do anything; clicks from other row views are ignored.
                if (view.getId() == R.id.root_view) {
                    int position = (int) view.getTag();
                    // The cast holds because messageCenter adds only ItemRentRecord objects to
                    // models.
                    ItemRentRecord itemRentRecord = (ItemRentRecord) models.get(position);
                    intent = new Intent(mActivity, MyRentActivity.class);
                    intent.putExtra("theOrderId", itemRentRecord.getId());
                    startActivity(intent);
                }
            }
        });
        // The request is sent after the adapter is attached, so the later notifyDataSetChanged
        // refreshes the visible list.
        messageCenter();
    }

    private void messageCenter() {
        ApiClient.getApiAdapter().listHistoryOrders()
                .enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        // The body is turned into a fastjson object so the result array and its
                        // fields can be read by key.
                        JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "listHistoryOrders");
                        // Only code 200 fills the list; any other code leaves it unchanged and
                        // shows the server's message.
                        if (response.body().getCode() == 200) {
                            //历史订单列表
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            int size = jsonArray.size();

                            // For example, a result with three entries appends three records in
                            // server order. models is not cleared first, so they join any rows
                            // already present.
                            for (int i = 0; i < size; i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                //保存要显示的订单信息
                                ItemRentRecord itemRentRecord = new ItemRentRecord();
                                itemRentRecord.setOrderNo(jsonObject1.getString("orderNo"));
                                itemRentRecord.setXinghao(jsonObject1.getString("groupModelName"));
                                itemRentRecord.setTime(jsonObject1.getString("expireDate"));
                                // This id is what a tap later sends to MyRentActivity as
                                // "theOrderId".
                                itemRentRecord.setId(jsonObject1.getLong("id"));

                                models.add(itemRentRecord);
                            }
                            // A single notify after the loop redraws all appended rows at once.
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                        }

                    }
                });
    }

    @OnClick(R.id.iv_toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
