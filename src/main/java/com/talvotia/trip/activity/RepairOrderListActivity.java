/*
 * Shows the repair order history as swipeable tabs, one per entry in the type array, each tab
 * holding its own RepairOrderFragment. init runs setBar, then initData, then initView. initData
 * must come first because the adapter copies typeRepair into each fragment's arguments when that
 * page is built. Each fragment gets its tab index under the "type" key and the launching intent's
 * "type" extra under the "typeRepair" key, so those two bundle keys carry different values.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.fragment.RepairOrderFragment;
import com.talvotia.trip.util.StatusBarUtil;

/**
 * 修理历史订单
 */
public class RepairOrderListActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rlCommonToolbar;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    /**
     * Tab titles in page order. Its length sets both the page count and the offscreen limit, so
     * adding an entry adds a tab with no other change.
     */
    String[] type = new String[]{"待评价", "已评价", "已取消"};
    private Intent intent;

    /**
     * Read from the intent's "type" extra. It falls back to 0 when the extra is absent and is
     * passed unchanged to every tab.
     */
    private int typeRepair = 0;

    @Override
    protected void init() {
        this.setBar();
        this.initData();
        this.initView();
    }

    private void setBar(){
        StatusBarUtil.setStatusBarColor(mActivity, R.color.white);
        StatusBarUtil.setLightStatusBar(mActivity, true);
        rlCommonToolbar.setBackgroundColor(getResources().getColor(R.color.white));//设置标题栏背景色
    }


    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            typeRepair = intent.getIntExtra("type", 0);
        }
    }

    private void initView() {
        mTvToolbarTitle.setText("历史订单");
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        this.initFragments();
    }

    private void initFragments() {
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Keeping type.length pages offscreen (three here) keeps every created tab alive, so
        // switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(type.length);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_repairorder_list;
    }

    @OnClick(R.id.iv_toolbar_left)
    public void onViewClicked() {
        this.finish();
    }

    public class TabAdapter extends FragmentStatePagerAdapter {
        public TabAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return type.length;
        }
        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment. For position 1, the bundle holds type=1 and
            // typeRepair as read from the intent.
            Fragment fragment = new RepairOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            bundle.putInt("typeRepair", typeRepair);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return type[position];
        }
    }
}
