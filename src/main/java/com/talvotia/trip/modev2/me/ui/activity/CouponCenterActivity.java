/*
 * Shows the coupon center: the user picks a province and a store (labelled channel), and that
 * store's coupons are listed, each with a claim button and a toggle for its rules. Once the view
 * is set up, the presenter loads the province list. getProvinceStores then picks a starting
 * province from the device location, with a fixed fallback, and asks for the first store's
 * coupons. mProvinceIndex and mChannelIndex hold the current selection and are read by the
 * pickers, the post-claim reload and the first load, so every store lookup depends on them
 * pointing to existing entries.
 */
package com.talvotia.trip.modev2.me.ui.activity;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.entity.ProvinceStoresBean;
import com.talvotia.trip.event.StoreCouponsBean;
import com.talvotia.trip.modev2.me.contract.CouponCenterContract;
import com.talvotia.trip.modev2.me.presenter.CouponCenterPresenter;
import com.talvotia.trip.modev2.me.ui.adapter.CouponCenterAdapter;
import com.talvotia.trip.util.LocationUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponCenterActivity extends BaseMVPActivity implements CouponCenterContract.CouponCenterView {

    @BindView(R.id.province)
    TextView mProvince;
    @BindView(R.id.channel)
    TextView mChannel;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private CouponCenterAdapter mAdapter;
    private OptionsPickerView mPvOptions;
    private CouponCenterPresenter mPresenter;

    /**
     * Provinces with their stores; the whole list is replaced each time the presenter delivers a
     * non-null list.
     */
    private List<ProvinceStoresBean> mProvinceDataList = new ArrayList<>();
    /**
     * Backing list given to the adapter; it is cleared and refilled in place rather than replaced,
     * so the adapter keeps holding the same list object.
     */
    private List<StoreCouponsBean> mListBaens = new ArrayList<>();

    /**
     * Index of the selected province in mProvinceDataList, and on the next line the index of the
     * selected store in that province's store list; choosing a new province resets the store index
     * to 0.
     */
    private int mProvinceIndex = 0;
    private int mChannelIndex = 0;

    private boolean isProvince = true;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(false)
                .init();
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_couponcenter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPresenter = new CouponCenterPresenter(this);
        // onStart runs before the first request; the province list that comes back through
        // getProvinceStores then triggers the first coupon load.
        mPresenter.onStart();
        mPresenter.showProvinceStores();
        setRefreshListener();
    }

    /**
     * Despite its name, this sets up the coupon list: layout manager, adapter, child-click
     * handling and the empty view.
     */
    private void setRefreshListener() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new CouponCenterAdapter(R.layout.item_couponcenter_layout, mListBaens);
        mAdapter.setOnListener((childView, bean, position) -> {
            switch (childView.getId()){
                case R.id.switch_rule_btn:
                    // Flips the visible flag on that coupon and redraws the list, which shows or
                    // hides its rule section.
                    mListBaens.get(position).setVisible(!mListBaens.get(position).isVisible());
                    mAdapter.notifyDataSetChanged();
                    break;
                case R.id.item_btn:
                    mPresenter.showCouponsReceive(bean.getCouponId());
                    break;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        View emptyView = View.inflate(mActivity, R.layout.couponcenter_empty_view, null);
        mAdapter.setEmptyView(emptyView);
    }



    @Override
    public void success(int type) {
        switch (type) {
            case 1:
                mAdapter.notifyDataSetChanged();
                break;
            case 2:
                showSuccess("领取成功");
                mPresenter.showStoreCoupons(mProvinceDataList.get(mProvinceIndex).getStoreList().get(mChannelIndex).getStoreId());
                break;
        }
    }

    @Override
    public void getProvinceStores(List<ProvinceStoresBean> list) {
        // A null list leaves the old data untouched; an empty one clears it and returns before any
        // index is read.
        if (null != list) {
            mProvinceDataList.clear();
            mProvinceDataList.addAll(list);
            if (mProvinceDataList.size() != 0) {
                boolean isData = false;
                Location location = LocationUtil.getMyLocation();
                if (null != location) {
                    List<Address> addressList = LocationUtil.getAddress(mActivity, new LatLng(location.getLatitude(), location.getLongitude()));
                    if (addressList != null && addressList.size() != 0) {
                        Address address = addressList.get(0);
                        // The loop does not stop at the first hit, so if several province names
                        // contain the device's admin area, the last one wins.
                        for (int i = 0; i < mProvinceDataList.size(); i++) {
                            if (address.getAdminArea() != null && mProvinceDataList.get(i).getProvince().contains(address.getAdminArea())) {
                                mProvinceIndex = i;
                                mChannelIndex = 0;
                                isData = true;
                            }
                        }
                        if (!isData){
                            // No location, no address or no matching province each fall back to
                            // defaultArea.
                            defaultArea();
                        }
                    } else {
                        defaultArea();
                    }
                } else {
                    defaultArea();
                }
                // From here the chosen province must have a store at mChannelIndex (0 after a
                // match), because its name is shown and its coupons are requested.
                mProvince.setText(mProvinceDataList.get(mProvinceIndex).getProvince());
                mChannel.setText(mProvinceDataList.get(mProvinceIndex).getStoreList().get(mChannelIndex).getStoreName());
                mPresenter.showStoreCoupons(mProvinceDataList.get(mProvinceIndex).getStoreList().get(mChannelIndex).getStoreId());
            }
        }
    }

    /**
     * Picks the last province whose name contains the fallback province name; if none matches,
     * both indices keep their previous values, which are 0 on the first load.
     */
    private void defaultArea(){
        for (int i = 0; i < mProvinceDataList.size(); i++) {
            if (mProvinceDataList.get(i).getProvince().contains("浙江")) {
                mProvinceIndex = i;
                mChannelIndex = 0;
            }
        }
    }

    @Override
    public void getStoreCoupons(List<StoreCouponsBean> list) {
        // Does not notify the adapter itself; the redraw happens through success with type 1.
        mListBaens.clear();
        mListBaens.addAll(list);
    }

    @OnClick({R.id.province_btn, R.id.channel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.province_btn:
                // An index of -1 blocks the picker and shows a message instead.
                if (mProvinceIndex == -1) {
                    showError("暂无省份选择");
                } else {
                    isProvince = true;
                    showPickerView(true);
                }
                break;
            case R.id.channel_btn:
                if (mChannelIndex == -1) {
                    showSuccess("暂无身份选择");
                } else {
                    isProvince = false;
                    showPickerView(false);
                }
                break;
        }
    }

    /**
     * The parameter hides the field of the same name, so the picker follows the value passed here;
     * only the list for the chosen mode is filled and the other stays empty.
     */
    private void showPickerView(boolean isProvince){
        List<String> provinceList = new ArrayList<>();
        List<String> channelList = new ArrayList<>();

        if (isProvince) {
            for (ProvinceStoresBean bean : mProvinceDataList) {
                provinceList.add(bean.getProvince());
            }
        } else {
            if (mProvinceIndex != -1) {
                for (ProvinceStoresBean.StoreListBean bean : mProvinceDataList.get(mProvinceIndex).getStoreList()) {
                    channelList.add(bean.getStoreName());
                }
            }
        }

        // 条件选择器
        mPvOptions = new OptionsPickerBuilder(mActivity, (options1, options2, options3, v) -> {
            // options1 is the row picked in the shown list. Picking a province resets the store to
            // the first one and loads its coupons; picking a store keeps the province and loads
            // that store's coupons.
            if (isProvince) {
                mProvinceIndex = options1;
                mChannelIndex = 0;
            } else {
                mChannelIndex = options1;
            }
            if (isProvince) {
                mProvince.setText(provinceList.get(options1));
                mChannel.setText(mProvinceDataList.get(mProvinceIndex).getStoreList().get(0).getStoreName());
                mPresenter.showStoreCoupons(mProvinceDataList.get(mProvinceIndex).getStoreList().get(0).getStoreId());
            } else {
                mChannel.setText(channelList.get(options1));
                mPresenter.showStoreCoupons(mProvinceDataList.get(mProvinceIndex).getStoreList().get(mChannelIndex).getStoreId());
            }
        })
                .setDividerColor(getResources().getColor(R.color.line_bg3))
                .setLayoutRes(R.layout.dialog_wheelviewselect_layout, v -> {
                    TextView tv_Title = v.findViewById(R.id.tv_Title);
                    View tv_Cancel = v.findViewById(R.id.tv_Cancel);
                    tv_Title.setText(isProvince ? "请选择所在地区" : "请选择所属平台");
                    // These handlers read mPvOptions when clicked, which is after build has
                    // assigned it below.
                    tv_Cancel.setOnClickListener(v1 -> {
                        mPvOptions.dismiss();
                    });
                    View tv_Submit = v.findViewById(R.id.tv_Submit);
                    tv_Submit.setOnClickListener(v12 -> {
                        // returnData passes the current wheel position to the selection callback
                        // above before the dialog is closed.
                        mPvOptions.returnData();
                        mPvOptions.dismiss();
                    });
                })
                .build();
        // The province picker opens at the current province, while the store picker always opens
        // at the first row.
        mPvOptions.setSelectOptions(isProvince ? mProvinceIndex : 0);
        mPvOptions.setPicker(isProvince ? provinceList : channelList);
        mPvOptions.show();
    }
}
