/*
 * Shows the order list as six tabbed pages, each a new OrderFragment that learns its tab from a
 * "type" argument equal to its position. init() styles the status bar and toolbar white, then sets
 * the title, builds the pager and tabs, and finally jumps to the tab given by the launching
 * Intent. tabTitles alone sets the page count, the tab titles and the offscreen page limit, so
 * adding or removing a title changes all three.
 */
package com.talvotia.trip.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.fragment.OrderFragment;
import com.talvotia.trip.util.StatusBarUtil;

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.rl_common_toolbar)
    public RelativeLayout rlCommonToolbar;
    @BindView(R.id.iv_toolbar_left)
    public ImageView iVToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    public TextView mTvToolbarTitle;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * Order matters: entry i titles page i and is passed to that page's fragment as type i, and
     * the array length is the page count.
     */
    public String[] tabTitles = {"待付款", "待发货","待收货","待评价","已完成", "待提货"};
    public Intent intent;

    @Override
    public void init() {
        // setStatusBar recolours rlCommonToolbar, so the bound view fields must already be set
        // when init runs.
        setStatusBar();
        initViews();
    }

    private void setStatusBar() {
        StatusBarUtil.setStatusBarColor(context, R.color.white);
        // 设置状态栏图标为深色和黑色字体
        StatusBarUtil.setLightStatusBar(context, true);
        rlCommonToolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void initViews() {
        mTvToolbarTitle.setText("商城订单");
        iVToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);

        // The adapter has to be attached before selectTabFromIntent, because ViewPager ignores
        // setCurrentItem while it has no adapter or no pages.
        setupViewPager();
        selectTabFromIntent();
    }

    private void setupViewPager() {
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds the tabs from the adapter's getCount and getPageTitle, which
        // is why the adapter is set on the line before.
        tabLayout.setupWithViewPager(viewPager);
        // 设置缓存页面数量
        viewPager.setOffscreenPageLimit(tabTitles.length);
        // 初始显示第一个标签
        viewPager.setCurrentItem(0);

        // 监听页面切换事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 根据intent参数选择显示哪个标签
     */
    private void selectTabFromIntent() {
        // 从Intent获取要显示的标签索引
        int selectedTabIndex = getIntent().getIntExtra("index", -1);
        // -1 is the default when the Intent has no "index" extra, and the pager then stays on page
        // 0. Values 0 to 5 select that page, so index 2 shows the third tab. Any other number
        // matches no case and also leaves page 0.
        if (selectedTabIndex != -1) {
            switch (selectedTabIndex) {
                case 0:
                    viewPager.setCurrentItem(0);
                    break;
                case 1:
                    viewPager.setCurrentItem(1);
                    break;
                case 2:
                    viewPager.setCurrentItem(2);
                    break;
                case 3:
                    viewPager.setCurrentItem(3);
                    break;
                case 4:
                    viewPager.setCurrentItem(4);
                    break;
                case 5:
                    viewPager.setCurrentItem(5);
                    break;
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_list;
    }


    @OnClick(R.id.iv_toolbar_left)
    public void onViewClicked() {
        // The toolbar's left icon closes this screen.
        finish();
    }

    /**
     * Inner class, so it reads the activity's tabTitles directly for both the count and the
     * titles.
     */
    public class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a fresh OrderFragment with type = position, so position 4 gets type
            // 4. FragmentPagerAdapter calls getItem only when the fragment manager holds no
            // fragment for that position, so swiping back does not recreate a page.
            Fragment fragment = new OrderFragment();
            Bundle args = new Bundle();
            args.putInt("type", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // ViewPager only asks for positions 0 to getCount()-1, which keeps the index inside
            // tabTitles.
            return tabTitles[position];
        }
    }
}
