package com.talvotia.trip.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.fragment.OrderFragment;

/**
 * 商城订单: one OrderFragment per status tab (its "type" is the tab index); the "index" extra
 * picks the tab shown first.
 */
public class ShoppingOrderListActivity extends BaseActivity {

    private final String[] tabTitles = {"待付款", "待发货", "待收货", "待评价", "已完成", "待提货"};

    @Override
    protected int setLayout() {
        return R.layout.activity_repairorder_list;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("商城订单");
        findViewById(R.id.iv_toolbar_left).setOnClickListener(v -> finish());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new OrderFragment();
                Bundle args = new Bundle();
                args.putInt("type", position);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        viewPager.setOffscreenPageLimit(tabTitles.length);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        int index = getIntent().getIntExtra("index", 0);
        if (index >= 0 && index < tabTitles.length) viewPager.setCurrentItem(index);
    }
}
