/*
 * Shows a list of nearby repairers that the user can pick for a rescue request. Each location fix
 * (started when the view is set up, on pull-to-refresh, or when a SelectRepairerEvent arrives)
 * stores latitude, longitude and city name, and then getRepairmans requests the list with those
 * values and the current sortType and refills the models list shown by the adapter. Tapping a
 * repairer's choose button while logged in stores its id in repairmanId and shows a confirm
 * dialog; its listener opens UploadPicActivity with the stored coordinates and id. The toolbar
 * text buttons open the current-order or order-history screens, and the two sort tabs switch
 * sortType and reload.
 */
package com.talvotia.trip.fragment;

import android.content.DialogInterface;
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
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.CurrentRepairOrderDetailActivity;
import com.talvotia.trip.activity.RepairOrderListActivity;
import com.talvotia.trip.activity.UploadPicActivity;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseFragment;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.event.SelectRepairerEvent;
import com.talvotia.trip.model.ItemRepairman;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.IntentUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.SrlUtils;
import com.talvotia.trip.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class IndexFragment3 extends BaseFragment {
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_left)
    TextView tvToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_fragment_me)
    SmartRefreshLayout srlFragmentMe;
    @BindView(R.id.sort_by_distance)
    TextView sortByDistance;
    @BindView(R.id.sort_by_star)
    TextView sortByStar;
    /**
     * Backing list shared with the adapter; getRepairmans clears and refills it in place so the
     * adapter keeps the same reference, and row-click positions index into it.
     */
    private List<Visitable> models = new ArrayList<>();
    private CommonAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Assigned in initView after the adapter's click handler is set, but the handler reads it only
     * on a tap, so it is already set by the time a dialog is shown.
     */
    private DialogInterface.OnClickListener onClickListener;
    /**
     * Last successful fix; both stay 0.0 until a fix with error code 0 arrives, and they are what
     * the list request and the UploadPicActivity extras send.
     */
    private double latitude,longitude;
    /**
     * Id of the repairer last chosen, read by the dialog listener when the user confirms.
     */
    private long repairmanId;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * 0 sorts by distance and 1 by star score, as set in onClick; the default 0 makes the first
     * load sort by distance.
     */
    private int sortType;

    @Subscribe
    public void onSelectRepairerEvent(SelectRepairerEvent event) {
        // Requests a fresh one-shot fix, which reloads the list through mLocationListener rather
        // than directly.
        mLocationClient.startLocation();
    }

    @Override
    protected int setLayout() {
        // Registration happens here, before the view exists, and is paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        return R.layout.fragment_index3;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Null when the view is destroyed before initView created the client.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroyView();
    }
    @Override
    protected void init() {
        initView();
    }

    private void initView(){
        ivToolbarLeft.setVisibility(View.GONE);
        tvToolbarLeft.setVisibility(View.VISIBLE);
        tvToolbarLeft.setText("当前订单");
        tvToolbarTitle.setText("一键救援");
        tvToolbarRight.setText("历史订单");
        adapter = new CommonAdapter(models, mActivity);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.choose_btn) {//选择修哥
                    // The adapter is expected to tag the button with its row position; the cast
                    // holds because getRepairmans adds only ItemRepairman objects to models.
                    int position = (int) v.getTag();
                    ItemRepairman object = (ItemRepairman) models.get(position);
                    // When not logged in nothing is stored and no dialog appears.
                    if (IntentUtils.checkHadLogin(mActivity)) {
                        repairmanId=object.getId();
                        DialogUtils.showEnsureDialog(mActivity, onClickListener,
                                "确定选择该修哥?");
                    }
                }
            }
        });
        srlFragmentMe.setOnRefreshListener(onRefreshListener);
        onClickListener=new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The which argument is not checked, so every dialog button this listener is
                // attached to leads here.
                Intent intent=new Intent(mActivity,UploadPicActivity.class);
                intent.putExtra("latitude",latitude);
                intent.putExtra("longitude",longitude);
                intent.putExtra("repairmanId",repairmanId);
                startActivity(intent);
            }
        };

        mLocationClient = new AMapLocationClient(MyApplication.getAppContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption=new AMapLocationClientOption();
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        // Started last, after the listener and options are set, so the first list load begins once
        // the view is ready.
        mLocationClient.startLocation();
    }

    @OnClick({R.id.tv_toolbar_left,R.id.tv_toolbar_right,R.id.sort_by_distance,R.id.sort_by_star})
    void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_toolbar_left:
                if(IntentUtils.checkHadLogin(mActivity)){
                    intent=new Intent(mActivity,CurrentRepairOrderDetailActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_toolbar_right:
                if(IntentUtils.checkHadLogin(mActivity)){
                    intent=new Intent(mActivity,RepairOrderListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.sort_by_distance:
                sortType=0;
                // The chosen tab is coloured with appcolor and the other reset to black; the
                // reload reuses the stored coordinates and city without a new fix.
                sortByDistance.setTextColor(getActivity().getResources().getColor(R.color.appcolor));
                sortByStar.setTextColor(getActivity().getResources().getColor(R.color.black));
                getRepairmans();
                break;
            case R.id.sort_by_star:
                sortType=1;
                sortByDistance.setTextColor(getActivity().getResources().getColor(R.color.black));
                sortByStar.setTextColor(getActivity().getResources().getColor(R.color.appcolor));
                getRepairmans();
                break;
        }
    }

    private OnRefreshListener onRefreshListener=new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // The refresh indicator is closed later, either by getRepairmans or by the failure
            // branch of the location listener.
            mLocationClient.startLocation();
        }
    };

    /**
     * Empty until the first successful fix; sent with each list request.
     */
    private String cityName="";
    private AMapLocationListener mLocationListener=new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location is ignored, leaving any refresh indicator running.
            if (null != location) {
                int errorCode = location.getErrorCode();
                // Error code 0 marks a successful fix; any other code ends the refresh as failed
                // and shows a permission hint.
                if (errorCode==0) {
                    latitude=location.getLatitude();
                    longitude=location.getLongitude();
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    cityName=location.getCity();
                    getRepairmans();
                }else{
                    SrlUtils.finishRefresh(srlFragmentMe,false);
                    ToastUtils.showToastCentrally(getActivity(),"定位失败,请检查定位权限是否开启");
                }
            }
        }
    };

    /**
     * Longitude is passed before latitude to match the API method's parameter order. On code 200,
     * a non-null result array replaces models with one ItemRepairman per element; the refresh is
     * finished as successful even when result is absent. Any other code finishes it as failed and
     * shows the server message.
     */
    private void getRepairmans(){
        Call<ResultDto> call=ApiClient.getApiAdapter().getRepairmans(longitude,latitude,cityName,sortType);
        call.enqueue(new UnifiedCallback<ResultDto>(getActivity(),null){
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject jsonObject= RespToJsonUtil.ObjectToJson(response.body(),"getRepairmans");
                int code=response.body().getCode();
                if(code==200) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    if (jsonArray != null) {
                        ItemRepairman model;
                        int length = jsonArray.size();
                        // Cleared only after a usable array arrives, so a reply without result
                        // keeps the previous list on screen.
                        models.clear();
                        for (int i = 0; i < length; i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            model = new ItemRepairman();
                            model.setId(jsonObject.getLong("id"));
                            model.setName(jsonObject.getString("name"));
                            // The score arrives as a string; for example "4.5" becomes 4.5f, which
                            // is displayed as "4.5分".
                            Float starNum=Float.parseFloat(jsonObject.getString("score"));
                            model.setStarNum(starNum);
                            model.setScore(starNum.toString()+"分");
                            model.setImg(jsonObject.getString("avatar"));
                            // 距离单位为米，显示为保留两位小数的公里数
                            model.setDistance("距您"+jsonObject.getBigDecimal("distance").divide(
                                    new BigDecimal("1000")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"km");
                            // Worked example: a distance of 1234.5 m gives 1.2345, rounded half-up
                            // to 1.23 and displayed as 距您1.23km; dividing by 1000 always
                            // terminates, so divide without a rounding mode does not throw.
                            models.add(model);
                        }
                        // The whole list was replaced, so every row is rebound.
                        adapter.notifyDataSetChanged();
                    }
                    SrlUtils.finishRefresh(srlFragmentMe,true);
                }else{
                    SrlUtils.finishRefresh(srlFragmentMe,false);
                    ToastUtils.showRespMsg(getActivity(),response.body().getMessage());
                }

            }
        });
    }

}
