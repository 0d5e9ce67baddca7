/*
 * Supplies the two pages of the invitation details screen, income details and invitation details,
 * along with their tab titles. Both fragments are built with the invite level given to the
 * constructor and are kept in fields, so repeated getItem calls for the same position return the
 * same instance.
 */
package com.talvotia.trip.modev2.me.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvotia.trip.modev2.me.ui.fragment.IncomeDetailsFragment;
import com.talvotia.trip.modev2.me.ui.fragment.InvitationDetailsFragment;

/**
 * 我的邀请明细
 */
public class MyInvitationDetailedTabsAdapter extends FragmentPagerAdapter {
    private static final int VIEW_SIZE = 2;
    private static final int VIEW_1 = 0;
    private static final int VIEW_2 = 1;
    private IncomeDetailsFragment mFragment1;
    private InvitationDetailsFragment mFragment2;
    /**
     * Set once in the constructor and passed unchanged to both fragments' newInstance.
     */
    private int inviteLevel;

    public MyInvitationDetailedTabsAdapter(FragmentManager fm, int inviteLevel) {
        super(fm);
        this.inviteLevel = inviteLevel;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 and 1 return null; getCount keeps the pager inside that range.
        if (position >= 0 && position < VIEW_SIZE) {
            if (position == VIEW_1) {
                if (null == mFragment1) {
                    mFragment1 = IncomeDetailsFragment.newInstance(inviteLevel);
                }
                return mFragment1;
            } else if (position == VIEW_2) {
                if (null == mFragment2) {
                    mFragment2 = InvitationDetailsFragment.newInstance(inviteLevel);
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
        // Titles follow the same order as getItem: 0 is income details and 1 is invitation
        // details.
        if (position >= 0 && position < VIEW_SIZE) {
            if (position == VIEW_1) {
                return "收益明细";
            } else if (position == VIEW_2) {
                return "邀请明细";
            }
        }
        return null;
    }
}
