package com.talvotia.trip.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.talvotia.trip.event.DeleteDefaultAddressEvent;
import com.talvotia.trip.event.RefreshAddressEvent;
import com.talvotia.trip.model.ItemAddress;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的地址列表
 */

public class MyAddressActivity extends BaseActivity {


    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rlCommonToolbar;
    private CommonAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * The adapter holds this same list, so it is always changed in place with clear and add, never
     * replaced.
     */
    private List<Visitable> models = new ArrayList<>();
    private ItemAddress theAddress;
    private int flag;

    private long theAddressId;


    /**
     * getData only appends, so the list is emptied first to keep rows from doubling.
     */
    @Subscribe
    public void onRefreshOrderEvent(RefreshAddressEvent event) {
        /*刷新模型数据，重新获取后台地址*/
        models.clear();
        adapter.notifyDataSetChanged();
        getData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void init() {
        setBar();
        initView();
    }

    private void setBar() {
        StatusBarUtil.setStatusBarColor(mActivity, R.color.white);
        rlCommonToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.setLightStatusBar(mActivity, true);
    }

    private DialogInterface.OnClickListener onDeleteListener;

    private void initView() {

        mTvToolbarTitle.setText("收货地址");
        mTvToolbarRight.setText("新增地址");
        // Flag 1 means the screen is used to pick an address. It defaults to 0 when the extra is
        // absent.
        flag = getIntent().getIntExtra("flag", 0);

        adapter = new CommonAdapter(models, mActivity);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter tags each clicked view with its row index. Every model here is an
                // ItemAddress, so the cast holds.
                int position = (int) v.getTag();
                theAddress = (ItemAddress) models.get(position);
                // Kept in fields because the delete dialog and the network callbacks read them
                // later. A later tap overwrites them.
                theAddressId = theAddress.getId();

                switch (v.getId()) {
                    case R.id.root_view:
                        if (flag == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("address", theAddress);
                            // The result code is 1, not RESULT_OK (-1), so the caller must check
                            // for 1.
                            setResult(1, intent);
                            finish();
                        }
                        break;
                    case R.id.edit_address:
                        Intent intent = new Intent(mActivity, AddAddressActivity.class);
                        intent.putExtra("address", theAddress);
                        startActivity(intent);
                        break;
                    case R.id.default_img:
                        if (!theAddress.isDefault()) {
                            setDefaultAddress();
                        }
                        break;
                    case R.id.delete_address:
                        // onDeleteListener is assigned further down in initView, but clicks only
                        // arrive after initView returns, so it is set by then.
                        DialogUtils.showEnsureDialog(mActivity, onDeleteListener, "确定要删除该收货地址?");

                        break;
                }
            }
        });

        onDeleteListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                deleteAddress();
            }
        };

        getData();
    }


    @OnClick({R.id.tv_toolbar_right})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_toolbar_right:
                startActivity(new Intent(mActivity, AddAddressActivity.class));
                break;

        }

    }

    /**
     * 获取地址列表
     */
    private void getData() {

        // Appends to models; every caller clears the list first.
        ApiClient.getApiAdapter().getAddressList().enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "getAddressList");

                if (response.body().getCode() == 200) {
                    /*初始化地址列表*/
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    int size = jsonArray.size();

                    for (int i = 0; i < size; i++) {
                        JSONObject theJsonObject = jsonArray.getJSONObject(i);

                        ItemAddress theAddress = new ItemAddress();
                        theAddress.setName(theJsonObject.getString("name"));
                        theAddress.setMobile(theJsonObject.getString("mobile"));

                        // 1 marks the default address; any other value means not default.
                        int defaultAddress = theJsonObject.getInteger("defaultAddress");
                        boolean isDefaultAddress = defaultAddress == 1;
                        theAddress.setDefault(isDefaultAddress);
                        theAddress.setId(theJsonObject.getLong("id"));
                        theAddress.setAddress(theJsonObject.getString("detailAddress"));

                        /*此处需将省份，城市，地区的名称和id都保存到对象中，便于使用*/
                        theAddress.setProvinceId(theJsonObject.getInteger("provinceId"));
                        theAddress.setProvinceName(theJsonObject.getString("provinceName"));
                        theAddress.setCityId(theJsonObject.getInteger("cityId"));
                        theAddress.setCityName(theJsonObject.getString("cityName"));
                        theAddress.setDistrictId(theJsonObject.getInteger("areaId"));
                        theAddress.setDistrictName(theJsonObject.getString("areaName"));

                        // getDoubleValue gives 0 when lat or lng is absent.
                        theAddress.setLatitude(theJsonObject.getDoubleValue("lat"));
                        theAddress.setLongitude(theJsonObject.getDoubleValue("lng"));

                        // Plain concatenation with no separator, e.g. "广东省" + "深圳市" + "南山区" +
                        // "科技园1号" gives "广东省深圳市南山区科技园1号".
                        String detailAddress = theAddress.getProvinceName() + theAddress.getCityName() + theAddress.getDistrictName() + theAddress.getAddress();
                        theAddress.setAddressDetail(detailAddress);


                        models.add(theAddress);

                    }

                    // One notify after all rows are added, not one per row.
                    adapter.notifyDataSetChanged();
                } else {
                    // On a non-200 code the list stays as the caller left it, already cleared.
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

    private void setDefaultAddress() {

        // Only reached for rows that are not already the default.
        ApiClient.getApiAdapter().setDefault(theAddressId).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "setDefault");

                if (response.body().getCode() == 200) {
                    // The server decides which row is now the default, so the whole list is
                    // cleared and reloaded instead of flipping flags locally.
                    models.clear();
                    adapter.notifyDataSetChanged();
                    getData();
                    ToastUtils.showToastCentrally(mActivity, "设置默认地址成功");
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });

    }

    private void deleteAddress() {

        ApiClient.getApiAdapter().deleteAddress(theAddressId).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "deleteAddress");

                if (response.body().getCode() == 200) {
                    /*删除的是默认地址，则发送删除默认地址事件*/
                    if (theAddress.isDefault()) {
                        EventBus.getDefault().post( new DeleteDefaultAddressEvent());
                    }
                    models.clear();
                    adapter.notifyDataSetChanged();
                    getData();
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }


    @Override
    protected int setLayout() {

        return R.layout.activity_recycler_view;
    }
}
