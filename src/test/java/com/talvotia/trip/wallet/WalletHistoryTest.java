/*
 * Checks the wallet screens against the stub server. The newer account screen shows balances and
 * recent entries, and its history lists a month's entries by pages of ten and can filter to
 * withdrawals. The tests also cover an entry's details, another user being refused it, and the
 * older wallet and record screens. This class holds the text, rows and next helpers that the
 * coupon and withdraw tests import statically. Each test logs in, builds an activity and waits for
 * the asynchronous loads to show before reading views or the next started activity.
 */
package com.talvotia.trip.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvotia.trip.AppTest;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.BalanceWithdrawalActivity;
import com.talvotia.trip.activity.MyWalletActivity;
import com.talvotia.trip.activity.WalletActivity;
import com.talvotia.trip.activity.WalletRecordActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.BusinessDetailsActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.BusinessDetailsListActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.MyAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 30: the wallet's balances and its paged history, on the split-account and the older screens. */
public class WalletHistoryTest extends AppTest {

    /**
     * Casts to TextView, so an id that names any other kind of view throws ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items, not laid-out rows, so it can be true before any view holder is bound.
     */
    static int rows(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /** A tap once the taps before it have settled (ButterKnife ignores a second tap until the main looper runs). */
    static String next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call uses up one started
        // activity. When none is queued, next returns null.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void myAccountShowsBalancesAndRecentEntries() {
        loginAs(1, "token-user-1");
        MyAccountActivity a = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // The total balance is the value awaited; the two partial balances and the rows are
        // asserted without waiting.
        waitUntil(() -> text(a, R.id.total_balance).equals("350.00"));
        assertEquals("可提现 300.00", text(a, R.id.unlock_balance));
        assertEquals("冻结中 50.00", text(a, R.id.lock_balance));
        // The account screen lists five recent entries.
        assertEquals(5, rows(a, R.id.recyclerView));
        click(a, R.id.all_btn);
        assertEquals(BusinessDetailsListActivity.class.getName(), next(a));
    }

    @Test
    public void historyOfTheMonthPagesByTenAndFiltersWithdrawals() {
        loginAs(1, "token-user-1");
        BusinessDetailsListActivity a = Robolectric.buildActivity(BusinessDetailsListActivity.class).setup().get();
        // The first page holds ten entries.
        waitUntil(() -> rows(a, R.id.recyclerView) == 10);
        assertEquals("收入 ¥51.00", text(a, R.id.totalInAmount));
        assertEquals("支出 ¥150.00", text(a, R.id.totalOutAmount));
        ((SmartRefreshLayout) a.findViewById(R.id.smartrefreshlayout)).autoLoadMore();
        // Loading more appends the second page, which holds two entries, for twelve in all.
        waitUntil(() -> rows(a, R.id.recyclerView) == 12);
        click(a, R.id.tab_withdrawal);
        // The withdrawal tab reloads the list with only the three withdrawal entries.
        waitUntil(() -> rows(a, R.id.recyclerView) == 3);
    }

    @Test
    public void anEntryOpensItsDetails() {
        loginAs(1, "token-user-1");
        BusinessDetailsListActivity list = Robolectric.buildActivity(BusinessDetailsListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The wait needs row 0's holder so that its root view can be clicked.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10 && rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_view).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The started intent carries the entry's id as the string extra historyId, here "12".
        assertEquals("12", next.getStringExtra("historyId"));
        // The details screen is built from the captured intent, so it reads the same extra the
        // list sent.
        BusinessDetailsActivity a = Robolectric.buildActivity(BusinessDetailsActivity.class, next).setup().get();
        waitUntil(() -> text(a, R.id.money).equals("-20.00"));
        assertEquals("收款账号:支付宝(rider1@example.com)", text(a, R.id.tips));
    }

    @Test
    public void anotherUsersEntryIsNotShown() {
        loginAs(2, "token-user-2");
        // User 2 asks for entry 12, and the server answers with the not-found toast instead of the
        // entry.
        Robolectric.buildActivity(BusinessDetailsActivity.class, new Intent().putExtra("historyId", "12")).setup();
        waitUntil(() -> "记录不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void walletShowsBalanceAndHistoryAndRefusesWithdrawingBelowTenCents() {
        loginAs(1, "token-user-1");
        WalletActivity a = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // This older screen shows the balance as "300.0", unlike the "300.00" elsewhere, and loads
        // thirteen records.
        waitUntil(() -> text(a, R.id.tvBanlance).equals("300.0") && rows(a, R.id.recycleViewWallet) == 13);
        click(a, R.id.tvWithdraw);
        assertEquals(BalanceWithdrawalActivity.class.getName(), next(a));

        // Logging in again as user 2 in the same test switches the user for the next screen built.
        loginAs(2, "token-user-2");
        WalletActivity poor = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitUntil(() -> text(poor, R.id.tvBanlance).equals("0.05"));
        click(poor, R.id.tvWithdraw);
        // A balance of 0.05 is below the 0.1 floor, so the tap only shows a toast and starts no
        // screen.
        assertEquals("余额低于0.1元无法提现", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(poor));
    }

    @Test
    public void olderWalletShowsAmountsAndSignedPagedRecords() {
        loginAs(1, "token-user-1");
        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The commission amount is asserted without waiting, so it is expected once the balance
        // has loaded.
        waitUntil(() -> text(w, R.id.balance_money).equals("300.00"));
        assertEquals("20.00", text(w, R.id.commission_money));
        click(w, R.id.tv_toolbar_right);
        assertEquals(WalletRecordActivity.class.getName(), next(w));

        WalletRecordActivity a = Robolectric.buildActivity(WalletRecordActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitUntil(() -> rv.getAdapter().getItemCount() == 13 && rv.findViewHolderForAdapterPosition(0) != null);
        // The first record is an outgoing entry, shown with a minus sign before the currency mark.
        assertEquals("-¥ 20.00", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.money)).getText().toString());
        ((SmartRefreshLayout) a.findViewById(R.id.srl_fragment_me)).autoLoadMore();
        // Loading more after all thirteen records have arrived leaves the count unchanged; settle
        // runs the pending work before the check.
        settle();
        assertEquals(13, rv.getAdapter().getItemCount());
    }
}
