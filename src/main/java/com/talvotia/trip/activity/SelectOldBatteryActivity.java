/*
 * Lists the old batteries of a group and returns the one the user taps to the calling activity.
 * initView reads "groupCode" and "isContinue" from the intent and attaches an adapter over the
 * shared models list. messageCenter then requests the group info, sending isContinue as 1 or 0.
 * With a 200 code, each entry of result.oldElectrics becomes an ItemOldBattery added to models and
 * the adapter redraws; other codes show the server message. Tapping a row's root_view sets
 * RESULT_OK with the battery id and a display name, then finishes.
 */
package com.talvotia.trip.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.model.ItemOldBattery;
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

public class SelectOldBatteryActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private CommonAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The adapter and the click handler share this list, so a row position indexes straight into
     * it.
     */
    private List<Visitable> models = new ArrayList<>();
    private boolean isContinue;
    private String groupCode;

    @Override
    protected int setLayout() {
        return R.layout.activity_select_oldbattery;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("旧电池列表");
        groupCode  = getIntent().getStringExtra("groupCode");
        // With the extra absent, isContinue is false and the request sends 0.
        isContinue = getIntent().getBooleanExtra("isContinue", false);

        adapter = new CommonAdapter(models, mActivity);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.root_view) {
                    // The row position comes from the view tag; the cast needs an Integer there.
                    int position = (int) view.getTag();
                    ItemOldBattery battery = (ItemOldBattery) models.get(position);

                    Intent intent = new Intent();
                    intent.putExtra("batteryId", battery.getId());
                    // name holds the JSON modelName and modelName holds unitName, so modelName "X"
                    // with unitName "Y" yields "X(Y)".
                    intent.putExtra("batteryName", battery.getName()+"("+battery.getModelName()+")");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        messageCenter();
    }

    private void messageCenter() {
        Call<ResultDto> call = ApiClient.getApiAdapter().getElectricGroupInfo(groupCode, (isContinue ? 1:0));
        call.enqueue(new UnifiedCallback<ResultDto>(mActivity, null){
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                // The list is read from this JSON form of the body rather than from typed fields.
                JSONObject jsobject = RespToJsonUtil.ObjectToJson(response.body(),"getElectricGroupInfo");
                if(response.body().getCode()==200){
                    //处理集合

                    JSONObject data = jsobject.getJSONObject("result");
                    JSONArray array = data.getJSONArray("oldElectrics");

                    int size = array.size();
                    // Items are appended to whatever models holds; initView calls this once per
                    // screen.
                    for (int i=0; i<size; i++) {
                        JSONObject object = array.getJSONObject(i);
                        ItemOldBattery battery = new ItemOldBattery();
                        battery.setId(object.getLong("id"));
                        battery.setModelName(object.getString("unitName"));
                        battery.setName(object.getString("modelName"));
                        // The price gets a "¥ " prefix, so a deductionPrice of 15 shows as "¥ 15".
                        battery.setPrice("¥ " + object.getString("deductionPrice"));

                        models.add(battery);
                    }
                    adapter.notifyDataSetChanged();
                }
                else{
                    // On a non-200 code models is left unchanged and only the message is shown.
                    ToastUtils.showRespMsg(mActivity,response.body().getMessage());
                }
            }
        });
    }
}
