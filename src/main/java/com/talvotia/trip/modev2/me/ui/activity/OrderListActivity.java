/*
 * Hosts the user's order list as swipeable tabs. The pages come from OrderListTabsAdapter inside
 * an ApstsViewPager, and the SlidingTabLayout follows the pager. The toolbar's back arrow finishes
 * the activity.
 */
package com.talvotia.trip.modev2.me.ui.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.modev2.me.ui.adapter.OrderListTabsAdapter;
import com.talvotia.trip.view.ApstsViewPager;

/**
 * 描述:我的订单
 */

public class OrderListActivity extends BaseMVPActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;//tab类型
    @BindView(R.id.viewpager)
    ApstsViewPager mViewPager;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(true)
                .init();
        mToolbar.setNavigationOnClickListener(view -> finish());
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTablayoutAndViewpPager();
    }

    /**
     * The adapter is set before setViewPager because the tab layout builds its tabs from the
     * pager's adapter. Page fragments are managed by this activity's support fragment manager.
     */
    private void setTablayoutAndViewpPager() {
        //tablayout和viewpager联动，以及适配器绑定
        mViewPager.setAdapter(new OrderListTabsAdapter(getSupportFragmentManager()));
        mTabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_orderlist;
    }


}
