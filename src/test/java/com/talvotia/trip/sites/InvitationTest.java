/*
 * Drives MyInvitationActivity under Robolectric and checks the invite and income figures, the two
 * tab lists and the share sheet against the stub server's data for users 1 and 2. The helpers read
 * a TextView by id, reach a tab's RecyclerView through the ViewPager adapter's fragment, and read
 * one cell of a laid-out row. Each test logs in, builds the activity, and waits for the loaded
 * values before asserting.
 */
package com.talvotia.trip.sites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvotia.trip.AppTest;
import com.talvotia.trip.R;
import com.talvotia.trip.modev2.me.ui.activity.MyInvitationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 28: my invitation figures, the income and invitee tabs from the server, sharing the invitation. */
public class InvitationTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * instantiateItem hands back the page's Fragment, whose view is null until the fragment has
     * been created, so this returns null then and callers test for null before counting rows.
     */
    private static RecyclerView tabList(MyInvitationActivity a, int tab) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        return page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
    }

    /**
     * getChildAt counts only laid-out rows, so callers wait for the expected child count before
     * reading a row.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void myInvitationShowsTheFiguresAndBothTabs() {
        loginAs(1, "token-user-1");
        MyInvitationActivity a = Robolectric.buildActivity(MyInvitationActivity.class).setup().get();
        // Waiting on the invite total of 4 lets the figures load before they are read; of the four
        // invites, one is from today and one from yesterday.
        waitUntil(() -> text(a, R.id.invite).equals("4"));
        assertEquals("今日 1", text(a, R.id.today_invite));
        assertEquals("昨日 1", text(a, R.id.yesterday_invite));
        assertEquals("8.70", text(a, R.id.income));
        assertEquals("今日 5.00", text(a, R.id.today_income));
        assertEquals("昨日 2.50", text(a, R.id.yesterday_income));

        // The income tab is page 0; the wait covers both the fragment's view being created and its
        // three rows arriving.
        waitUntil(() -> tabList(a, 0) != null && tabList(a, 0).getChildCount() == 3);
        RecyclerView incomes = tabList(a, 0);
        assertEquals("张三", rowText(incomes, 0, R.id.name));
        assertEquals("+5.00", rowText(incomes, 0, R.id.amount));
        assertEquals("直推收益", rowText(incomes, 0, R.id.type));
        assertEquals("续费收益", rowText(incomes, 1, R.id.type));

        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(1);
        // After the pager moves to page 1 the invitee fragment loads four rows, the first
        // certified and the second not.
        waitUntil(() -> tabList(a, 1) != null && tabList(a, 1).getChildCount() == 4);
        RecyclerView invitees = tabList(a, 1);
        assertEquals("张三", rowText(invitees, 0, R.id.name));
        assertEquals("已认证", rowText(invitees, 0, R.id.type));
        assertEquals("未认证", rowText(invitees, 1, R.id.type));
        assertEquals("赵六", rowText(invitees, 2, R.id.name));
    }

    @Test
    public void noInviteesYetShowsZeroAndEmptyLists() {
        loginAs(2, "token-user-2");
        MyInvitationActivity a = Robolectric.buildActivity(MyInvitationActivity.class).setup().get();
        waitUntil(() -> text(a, R.id.income).equals("0.00"));
        assertEquals("0", text(a, R.id.invite));
        // With no income the list shows a single placeholder row holding R.id.tv instead of record
        // rows.
        waitUntil(() -> tabList(a, 0) != null && tabList(a, 0).getChildCount() == 1);
        assertEquals("暂无记录", rowText(tabList(a, 0), 0, R.id.tv));
    }

    @Test
    public void theInviteButtonOffersTheShareSheet() {
        loginAs(1, "token-user-1");
        MyInvitationActivity a = Robolectric.buildActivity(MyInvitationActivity.class).setup().get();
        settle();
        a.findViewById(R.id.invite_btn).performClick();
        waitUntil(() -> a.findViewById(R.id.share_cancel) != null);
        a.findViewById(R.id.share_cancel).performClick();
        // After cancel, share_cancel is no longer found in the activity but invite_btn is, so the
        // sheet closes and the screen stays.
        assertEquals(null, a.findViewById(R.id.share_cancel));
        assertNotNull(a.findViewById(R.id.invite_btn));
    }
}
