/*
 * Supplies the two pages of the order list screen, battery orders first and electric-vehicle
 * orders second, with matching tab titles. Each fragment is created on its first request and
 * cached in a field, so later calls for the same position return that instance.
 */
package com.talvotia.trip.modev2.me.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvotia.trip.modev2.me.ui.fragment.BatteryOrderListFragment;
import com.talvotia.trip.modev2.me.ui.fragment.VehicleOrderListFragment;

public class OrderListTabsAdapter extends FragmentPagerAdapter {
    private static final int VIEW_SIZE = 2;
    private static final int VIEW_1 = 0;
    private static final int VIEW_2 = 1;
    private BatteryOrderListFragment mFragment1;
    private VehicleOrderListFragment mFragment2;

    public OrderListTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 yields null; getCount reports two pages, which keeps the
        // pager within that range.
        if (position >= 0 && position < VIEW_SIZE) {
            if (position == VIEW_1) {
                if (null == mFragment1) {
                    mFragment1 = BatteryOrderListFragment.newInstance();
                }
                return mFragment1;
            } else if (position == VIEW_2) {
                if (null == mFragment2) {
                    mFragment2 = VehicleOrderListFragment.newInstance();
                }
                return mFragment2;
            }
        }
        return null;
    }


    @Override
    public int getCount() {
        return VIEW_SIZE;
    }

    /**
     * 重写这个方法，将设置每个Tab的标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Index 0 is titled battery and index 1 electric vehicle, matching the fragment order in
        // getItem.
        if (position >= 0 && position < VIEW_SIZE) {
            if (position == VIEW_1) {
                return "电池";
            } else if (position == VIEW_2) {
                return "电动车";
            }
        }
        return null;
    }
}
