/*
 * Lets the user pick one coupon for a store and package from a paged list and returns the choice
 * to the calling screen. initView reads storePackageId and storeId from the intent, and every load
 * request carries them. onResume, refresh and load-more ask the presenter for pages, which arrive
 * in getChooseCoupon. A row click either expands that row's rules or makes it the only selection
 * and shows its amount in the two labels. The commit button scans the list for the checked row and
 * finishes with RESULT_OK and that coupon's id and amount.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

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
import com.talvotia.trip.entity.ChooseCouponBean;
import com.talvotia.trip.modev2.split_account.contract.SelectCouponContact;
import com.talvotia.trip.modev2.split_account.presenter.SelectCouponPresenter;
import com.talvotia.trip.modev2.split_account.ui.adapter.SelectCouponAdapter;
import com.talvotia.trip.util.BigDecimalUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponActivity extends BaseMVPActivity implements SelectCouponContact.SelectCouponView, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.select_name)
    TextView mSelectName;
    @BindView(R.id.select_amount)
    TextView mSelectAmount;

    private List<ChooseCouponBean.RecordsBean> mListBaens = new ArrayList<>();
    private SelectCouponAdapter mAdapter;
    private SelectCouponPresenter mPresenter;
    /**
     * Read once in initView, these are null if the intent lacks them and are passed as they are to
     * each request.
     */
    private String mStorePackageId;
    private String mStoreId;
    /**
     * These hold the last checked coupon. They start as an empty id and 0.0 and keep earlier
     * values if no row is checked at commit.
     */
    private String couponId = "";
    private double amount = 0.00;
    private String name = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(true).init();
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_selectcoupon;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mStorePackageId = getIntent().getStringExtra("storePackageId");
        mStoreId = getIntent().getStringExtra("storeId");
        mPresenter = new SelectCouponPresenter(this);
        mPresenter.onStart();
        setRefreshListener();
    }

    private void setRefreshListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new SelectCouponAdapter(R.layout.item_selectcoupon_layout, mListBaens);
        mAdapter.setOnListener((v, o, position) -> {
            switch (v.getId()) {
                case R.id.switch_rule_btn:
                    // Toggles whether this row's rules are shown, then redraws every row.
                    mListBaens.get(position).setVisible(!(mListBaens.get(position).isVisible()));
                    mAdapter.notifyDataSetChanged();
                    break;
                case R.id.select_check:
                    // Only coupons whose tags equal "1" can be chosen, and a null tags value would
                    // throw here. Any other coupon shows an error and leaves the selection
                    // unchanged.
                    if (o.getTags().equals("1")){
                        // Every row is unchecked before this one is checked, which keeps at most
                        // one selection. For example, picking row 2 after row 0 leaves only row 2
                        // checked.
                        for (int i =0;i < mListBaens.size ();i++){
                            mListBaens.get(i).setSelectCheck(false);
                        }
                        mListBaens.get(position).setSelectCheck(true);
                        // The label reads "1 selected, discount", and the amount label shows the
                        // coupon amount formatted through BigDecimalUtil.
                        mSelectName.setText("已选1张，优惠");
                        mSelectAmount.setText(BigDecimalUtil.div(o.getAmount(),1.0,0));
                        mAdapter.notifyDataSetChanged();
                    }else {
                        showError("当前优惠券不可用");
                    }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The shared empty layout is reused with this screen's icon and the text "no coupon
        // records yet".
        View emptyView = View.inflate(mActivity, R.layout.empty_view, null);
        ImageView imageView = emptyView.findViewById(R.id.img);
        TextView tv = emptyView.findViewById(R.id.tv);
        imageView.setImageResource(R.drawable.ic_myaccount_null);
        tv.setText("暂无优惠券记录");
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page, which also clears the selection
        // labels.
        requestMessage(true);
    }

    @Override
    public void success(int type) {
        if (type == 1) {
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


    private void requestMessage(boolean isRefresh) {
        // Each request carries the refresh flag, the refresh layout and the two ids read from the
        // intent.
        mPresenter.showChooseCoupon(isRefresh, mRefreshLayout, mStorePackageId, mStoreId);
    }

    /**
     * 获取结果
     */
    @Override
    public void getChooseCoupon(ChooseCouponBean bean, boolean isRefresh) {
        // A refresh turns loading more back on and clears the old rows first, and with them the
        // selection the labels show.
        if (isRefresh) {
            mRefreshLayout.setEnableLoadMore(true);
            mListBaens.clear();
            mSelectName.setText("");
            mSelectAmount.setText("");
        }
        if (bean != null) {
            mListBaens.addAll(bean.getRecords());
            // A full page has 10 records, and any other count, such as 4, turns load-more off.
            // Rows reach the screen once success type 1 notifies the adapter.
            if (bean.getRecords().size() != 10) {
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @OnClick({R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                Intent intent = new Intent();
                Bundle bd = new Bundle();
                // If several rows were checked, the last one would win, but the selection logic
                // leaves at most one.
                for (ChooseCouponBean.RecordsBean bean : mListBaens) {
                    if (bean.isSelectCheck()) {
                        couponId = bean.getId();
                        amount =  bean.getAmount();
                        name = bean.getName();
                    }
                }
                bd.putString("couponId", couponId);
                bd.putDouble("couponAmount", amount);
                // couponAmountName is the amount as text: 5.0 gives "5.0", and an amount of 0
                // gives an empty string.
                bd.putString("couponAmountName", amount !=0 ? amount + "" : "");
                // setResult keeps this intent object, so the extras put on the next line still go
                // back with it when finish runs.
                setResult(RESULT_OK, intent);
                intent.putExtras(bd);
                finish();
                break;
        }
    }
}
