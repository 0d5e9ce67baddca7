/*
 * Shows a paged, pull-to-refresh list of coupons filtered by one of three status tabs, asking a
 * presenter for the data. initView creates the presenter and wires the refresh layout, adapter and
 * empty view. onResume, pull-to-refresh, load-more and tab clicks all go through requestMessage,
 * which sends the current status to the presenter. Results come back through getCouponList, which
 * replaces or extends the list shown by the adapter, and success with sign 1 redraws it. A row can
 * flip its visible flag or, after a camera-permission check, open the scanner and close this
 * screen.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.entity.CouponListBean;
import com.talvotia.trip.modev2.split_account.contract.CouponListContract;
import com.talvotia.trip.modev2.split_account.presenter.CouponListPresenter;
import com.talvotia.trip.modev2.split_account.ui.adapter.CouponListAdapter;
import com.talvotia.trip.util.DeprecatedPermissionUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.zxing.android.ScanCodeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 优惠券列表
 */
public class CouponListActivity extends BaseMVPActivity implements OnRefreshListener, OnLoadMoreListener, CouponListContract.CouponListView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.not_used_iv)
    ImageView mNotUsedIv;
    @BindView(R.id.not_used_tv)
    TextView mNotUsedTv;
    @BindView(R.id.used_iv)
    ImageView mUsedIv;
    @BindView(R.id.used_tv)
    TextView mUsedTv;
    @BindView(R.id.expired_iv)
    ImageView mExpiredIv;
    @BindView(R.id.expired_tv)
    TextView mExpiredTv;
    private CouponListPresenter mPresenter;
    private CouponListAdapter mAdapter;
    /**
     * Passed to the adapter at creation and afterwards only changed in place (clear, addAll,
     * per-row flag), never reassigned.
     */
    private List<CouponListBean.RecordsBean> mListBaens = new ArrayList<>();
    /**
     * Coupon status sent with every request: 1, 2 or 3, set by the not_used_btn, used_btn and
     * expired_btn clicks; it starts at 1, the same value the not_used_btn click sets.
     */
    private int status = 1;

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_couponlist;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(true).init();
        mToolbar.setNavigationOnClickListener(view -> finish());
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter is created before setRefreshListener wires the listeners that call
        // requestMessage, which uses mPresenter.
        mPresenter = new CouponListPresenter(this);
        mPresenter.onStart();
        setRefreshListener();



    }

    private void setRefreshListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new CouponListAdapter(R.layout.item_couponlist_layout, mListBaens);
        // The listener gets the clicked child view and the row position, and the position is used
        // directly as an index into mListBaens.
        mAdapter.setOnListener((view, viewData, position) -> {
            switch (view.getId()) {
                case R.id.switch_rule_btn:
                    // Flips the row's visible flag and redraws the whole list, e.g. a row at
                    // position 2 with visible false becomes true.
                    mListBaens.get(position).setVisible(!mListBaens.get(position).isVisible());
                    mAdapter.notifyDataSetChanged();
                    break;
                case R.id.btn:
                    // The scanner needs the camera: if permission is already held the scanner
                    // starts at once, otherwise the user is asked again.
                    DeprecatedPermissionUtils.checkPermission(mActivity, Manifest.permission.CAMERA, new DeprecatedPermissionUtils.PermissionCheckCallBack() {

                        @Override
                        public void onHasPermission() {
                            Intent intent = new Intent(mActivity, ScanCodeActivity.class);
                            // scanType is passed as the string "0" for ScanCodeActivity to read.
                            intent.putExtra("scanType", "0");
                            startActivity(intent);
                            // The list closes only once the scanner opens.
                            finish();
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            ToastUtils.showToastCentrally(mActivity, "您已拒绝相机权限,请允许设备打开相机");
                            // After the centered toast, permission is requested again with request
                            // code 3; the don't-ask-again branch below requests in the same way
                            // but shows no toast.
                            DeprecatedPermissionUtils.requestPermission(mActivity, Manifest.permission.CAMERA, 3);
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            DeprecatedPermissionUtils.requestPermission(mActivity, Manifest.permission.CAMERA, 3);
                        }
                    });
                    break;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is inflated without a parent, given the ic_myaccount_null image and its
        // own text, and then handed to the adapter as its empty view.
        View emptyView = View.inflate(mActivity, R.layout.empty_view, null);
        ImageView imageView = emptyView.findViewById(R.id.img);
        TextView title = emptyView.findViewById(R.id.tv);
        imageView.setImageResource(R.drawable.ic_myaccount_null);
        title.setText("暂无优惠券记录");
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, so the list and its paging start over each
        // time the screen comes back.
        requestMessage(true);
    }

    @Override
    public void success(int sign) {
        // Only sign 1 triggers a redraw; any other value is ignored here.
        if (sign == 1) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestMessage(true);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestMessage(false);
    }

    /**
     * Single path for every load: true asks for a fresh first page, false for the next page, and
     * the current tab status and refresh layout go to the presenter with it.
     */
    private void requestMessage(boolean isRefresh) {
        mPresenter.showCouponList(isRefresh, mRefreshLayout, status);
    }

    @Override
    public void getCouponList(CouponListBean couponList, boolean isRefresh) {
        // A refresh turns load-more back on, since an earlier short page may have turned it off,
        // and clears the old rows before new ones are added.
        if (isRefresh) {
            mRefreshLayout.setEnableLoadMore(true);
            mListBaens.clear();
        }
        // A null result leaves the list unchanged, so it stays empty after a refresh; this method
        // itself never notifies the adapter.
        if(couponList!=null){
            mListBaens.addAll(couponList.getRecords());
            // A full page is taken to be 10 records: any other count, e.g. 7 or 0, means no
            // further pages, so load-more stays off until the next refresh.
            if (couponList.getRecords().size() != 10)
                //不够一页,禁止上啦加载
                mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @OnClick({R.id.not_used_btn, R.id.used_btn, R.id.expired_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.not_used_btn:
                status = 1;
                mNotUsedIv.setImageResource(R.drawable.tab_yellow_view);
                mNotUsedTv.setTextColor(getResources().getColor(R.color.color_333333));
                mUsedIv.setImageResource(R.color.color_FFF);
                mUsedTv.setTextColor(getResources().getColor(R.color.color_999999));
                mExpiredIv.setImageResource(R.color.color_FFF);
                mExpiredTv.setTextColor(getResources().getColor(R.color.color_999999));
                requestMessage(true);
                break;
            case R.id.used_btn:
                status = 2;
                mNotUsedIv.setImageResource(R.color.color_FFF);
                mNotUsedTv.setTextColor(getResources().getColor(R.color.color_999999));
                mUsedIv.setImageResource(R.drawable.tab_yellow_view);
                mUsedTv.setTextColor(getResources().getColor(R.color.color_333333));
                mExpiredIv.setImageResource(R.color.color_FFF);
                mExpiredTv.setTextColor(getResources().getColor(R.color.color_999999));
                requestMessage(true);
                break;
            case R.id.expired_btn:
                status = 3;
                mNotUsedIv.setImageResource(R.color.color_FFF);
                mNotUsedTv.setTextColor(getResources().getColor(R.color.color_999999));
                mUsedIv.setImageResource(R.color.color_FFF);
                mUsedTv.setTextColor(getResources().getColor(R.color.color_999999));
                mExpiredIv.setImageResource(R.drawable.tab_yellow_view);
                mExpiredTv.setTextColor(getResources().getColor(R.color.color_333333));
                requestMessage(true);
                break;
            default:
                break;
        }
    }
}
