/*
 * Fetches the categories and products of the shop named by the storeId extra, and shows one text
 * row per product labelled with its category. Rows go straight into the ArrayAdapter in the order
 * the server returns categories and products. The list's empty view stays visible while no row has
 * been added.
 */
package com.talvotia.trip.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 门店电池: the batteries a shop offers (its products by category) for the "storeId" picked on the
 * shop map.
 */
public class ShopBatteryActivity extends BaseActivity {

    private ArrayAdapter<String> adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_shop_battery;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("门店电池");
        findViewById(R.id.iv_toolbar_left).setOnClickListener(v -> finish());
        adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.empty_tv));
        // If the extra is missing, the id falls back to 0, which is still sent to the server.
        long storeId = getIntent().getLongExtra("storeId", 0);
        ApiClient.getApiAdapter().getCategoriesAndProducts(storeId).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                // The body is turned into a JSONObject so the nested result array can be read.
                JSONObject json = RespToJsonUtil.ObjectToJson(response.body(), "getCategoriesAndProducts");
                // A code other than 200 shows the server message and leaves the list empty.
                if (response.body().getCode() != 200) {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                    return;
                }
                JSONArray categories = json.getJSONArray("result");
                for (int i = 0; i < categories.size(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    // The category name comes from the nested mallStoreCategory object and
                    // prefixes every row in that category.
                    String categoryName = category.getJSONObject("mallStoreCategory").getString("name");
                    JSONArray products = category.getJSONArray("mallProducts");
                    // A category whose mallProducts is null adds no rows, because the null check
                    // is part of the loop condition.
                    for (int j = 0; products != null && j < products.size(); j++) {
                        JSONObject p = products.getJSONObject(j);
                        // For example, category 电池 with name X, model Y, price 299 and saleCount
                        // 12 gives "电池 | X Y  ¥299  已售12". getIntValue gives 0 when saleCount is
                        // absent.
                        adapter.add(categoryName + " | " + p.getString("name") + " " + p.getString("model")
                                + "  ¥" + p.getString("price") + "  已售" + p.getIntValue("saleCount"));
                    }
                }
            }
        });
    }
}
