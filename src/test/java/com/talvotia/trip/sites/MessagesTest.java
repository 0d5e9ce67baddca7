/*
 * Exercises both generations of message screens for user 1, or user 2 where a test logs in again.
 * These are the V2 centre with per-category badges, NoticeListActivity's paged list, and the older
 * MyMessageActivity, RentMessageDetailActivity, MessageCenterActivity and MessageDetailActivity
 * screens. Each test builds a screen, waits for the stub server's data to appear, and acts on rows
 * or toolbar buttons. It then checks the UI and the server's read flags through SiteRoutes.isRead,
 * keyed by collection name and message id. Navigation is checked by taking the next started Intent
 * from the activity's shadow instead of launching that screen.
 */
package com.talvotia.trip.sites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvotia.trip.AppTest;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.MessageCenterActivity;
import com.talvotia.trip.activity.MessageDetailActivity;
import com.talvotia.trip.activity.MyMessageActivity;
import com.talvotia.trip.activity.RentBatteryReletActivity;
import com.talvotia.trip.activity.RentMessageDetailActivity;
import com.talvotia.trip.modev2.home.ui.activity.MyMessageV2Activity;
import com.talvotia.trip.modev2.home.ui.activity.NoticeListActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.CouponListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.SiteRoutes;

/** Job 27: the message centre's categories, a category's paged messages with read marks, the older message screens. */
public class MessagesTest extends AppTest {

    /**
     * Runs before every test; tests needing another user call loginAs again inside the test body.
     */
    @Before
    public void logIn() {
        loginAs(1, "token-user-1");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * The list screen gets its category only from the int extra "type": 9 is what the trading
     * button sends, 10 holds the rows that lead to coupons or renewal, and 11 is titled as
     * platform announcements.
     */
    private NoticeListActivity openCategory(int type) {
        return Robolectric.buildActivity(NoticeListActivity.class, new Intent(context, NoticeListActivity.class).putExtra("type", type)).setup().get();
    }

    @Test
    public void categoriesShowTheirNewestMessageAndUnreadCountAndOpenTheirList() {
        MyMessageV2Activity centre = Robolectric.buildActivity(MyMessageV2Activity.class).setup().get();
        // Waiting on the trading badge lets the summary load; the other badges and the newest
        // trading message are then read without another wait.
        waitUntil(() -> text(centre, R.id.trading_num).equals("3"));
        assertEquals("1", text(centre, R.id.platform_num));
        assertEquals("2", text(centre, R.id.user_num));
        assertEquals("订单11续费成功", text(centre, R.id.trading_content));
        assertEquals("2024-03-11 08:00:00", text(centre, R.id.trading_time));

        centre.findViewById(R.id.trading_btn).performClick();
        // getNextStartedActivity removes the recorded Intent from the shadow, so the list screen
        // is never actually started here.
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(NoticeListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("type", 0));
    }

    @Test
    public void aCategoryPagesByTenAndOpeningAMessageMarksItRead() {
        NoticeListActivity list = openCategory(9);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = list.findViewById(R.id.smartrefreshlayout);
        // Category 9 holds eleven messages for user 1, newest first, so the first page shows ten
        // rows and the eleventh needs one load-more.
        waitUntil(() -> rows.getChildCount() == 10);
        assertEquals("交易通知", text(list, R.id.title));
        assertEquals("续费成功", rowText(rows, 0, R.id.name));
        assertEquals("订单11续费成功", rowText(rows, 0, R.id.tips));

        // The first autoLoadMore returns true as it starts a load; the second returning false
        // shows no further load is started once the eleventh row is in.
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> rows.getChildCount() == 11);
        assertEquals("订单1支付成功", rowText(rows, 10, R.id.tips));
        assertFalse(refresh.autoLoadMore());

        // Message 21 is the top row; checking it is unread first shows the click marks it, and
        // message 20 staying unread shows only the opened message is marked.
        assertFalse(SiteRoutes.isRead(server, "messages", 21));
        rows.getChildAt(0).performClick();
        waitUntil(() -> SiteRoutes.isRead(server, "messages", 21));
        assertFalse(SiteRoutes.isRead(server, "messages", 20));
    }

    @Test
    public void personalMessagesLeadToTheCouponsOrTheRenewal() {
        NoticeListActivity list = openCategory(10);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("去续费", rowText(rows, 0, R.id.look_over_tv));
        assertEquals("去查收", rowText(rows, 1, R.id.look_over_tv));

        // The coupon row's screen is recorded at once; the renewal row's start comes later, so the
        // test waits using peekNextStartedActivity, which looks without removing, before taking
        // it.
        rows.getChildAt(1).performClick();
        assertEquals(CouponListActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        rows.getChildAt(0).performClick();
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(RentBatteryReletActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Opening the two rows marks messages 3 and 4 read on the server.
        waitUntil(() -> SiteRoutes.isRead(server, "messages", 3) && SiteRoutes.isRead(server, "messages", 4));
    }

    @Test
    public void allReadClearsEveryBadge() {
        MyMessageV2Activity centre = Robolectric.buildActivity(MyMessageV2Activity.class).setup().get();
        waitUntil(() -> text(centre, R.id.trading_num).equals("3"));
        centre.findViewById(R.id.clear_btn).performClick();
        // Once everything is read the badges are hidden with GONE rather than showing a zero.
        waitUntil(() -> centre.findViewById(R.id.trading_num).getVisibility() == View.GONE);
        assertEquals(View.GONE, centre.findViewById(R.id.platform_num).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.user_num).getVisibility());
        assertTrue(SiteRoutes.isRead(server, "messages", 1));
        assertFalse("another user's message stays unread", SiteRoutes.isRead(server, "messages", 31));
    }

    @Test
    public void anEmptyCategorySaysSo() {
        // Logging in again after the @Before login switches to user 2, who has nothing in category
        // 11.
        loginAs(2, "token-user-2");
        NoticeListActivity list = openCategory(11);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The R.id.tv check waits for the placeholder row specifically, not for any single row.
        waitUntil(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.tv) != null);
        assertEquals("暂无消息", rowText(rows, 0, R.id.tv));
        assertEquals("平台公告", text(list, R.id.title));
    }

    @Test
    public void oldMessageScreenShowsUnreadPerKindAndClearsThem() {
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // This older screen's list uses the id recycleView, not recyclerView.
        RecyclerView rows = messages.findViewById(R.id.recycleView);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("租换电", rowText(rows, 0, R.id.tvTitle));
        assertEquals("您已在科技园换电站完成换电", rowText(rows, 0, R.id.tvContent));
        // Row 0 is the rent-and-swap kind with its newest text, and row 1 shows one unread
        // message.
        assertEquals("1", rowText(rows, 1, R.id.tvNoReaderCount));

        rows.getChildAt(1).performClick();
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(RentMessageDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row's position is passed as the detail screen's "position" extra; the test below
        // opens position 1 and gets the repair messages.
        assertEquals(1, next.getIntExtra("position", -1));

        // The toolbar's right action marks the messages read: centre message 3 becomes read on the
        // server and row 0's unread count is hidden.
        messages.findViewById(R.id.tv_toolbar_right).performClick();
        waitUntil(() -> SiteRoutes.isRead(server, "centerMessages", 3));
        waitUntil(() -> rows.getChildAt(0).findViewById(R.id.tvNoReaderCount).getVisibility() == View.GONE);
    }

    @Test
    public void rentAndRepairMessagesListTheirKindWithUnreadMarks() {
        RentMessageDetailActivity rent = Robolectric.buildActivity(RentMessageDetailActivity.class,
                new Intent(context, RentMessageDetailActivity.class).putExtra("position", 0)).setup().get();
        RecyclerView rows = rent.findViewById(R.id.recycleView);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("租换电", text(rent, R.id.tv_toolbar_title));
        assertEquals("您已在科技园换电站完成换电", rowText(rows, 0, R.id.tvContent));
        // ivImg is visible on row 0 and gone on row 1 of the rent-and-swap kind.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.ivImg).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.ivImg).getVisibility());

        RentMessageDetailActivity repair = Robolectric.buildActivity(RentMessageDetailActivity.class,
                new Intent(context, RentMessageDetailActivity.class).putExtra("position", 1)).setup().get();
        RecyclerView repairRows = repair.findViewById(R.id.recycleView);
        waitUntil(() -> repairRows.getChildCount() == 1);
        assertEquals("维修师傅已接单", rowText(repairRows, 0, R.id.tvTitle));
    }

    @Test
    public void messageCentreOpensAMessageWhichIsThenRead() {
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView rows = centre.findViewById(R.id.recycler_view);
        // User 1 has three centre messages; row 0 is message 3 and shows its unread mark.
        waitUntil(() -> rows.getChildCount() == 3);
        assertEquals("维修师傅已接单", rowText(rows, 0, R.id.title));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.unread_mark).getVisibility());
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3L, next.getLongExtra("id", 0));

        // The detail screen is built from the very Intent the list recorded, so it receives the
        // long "id" extra of 3.
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        waitUntil(() -> text(detail, R.id.html_text).contains("维修师傅已接单，正在赶来"));
        // Only the detail screen was opened after the list, and message 3 is read afterwards, so
        // loading the detail marks it.
        assertTrue(SiteRoutes.isRead(server, "centerMessages", 3));
    }

    @Test
    public void messageCentreMarksAllRead() {
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView rows = centre.findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getChildCount() == 3);
        centre.findViewById(R.id.tv_toolbar_right).performClick();
        waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The success toast comes first, then row 0's unread mark is hidden.
        waitUntil(() -> rows.getChildAt(0).findViewById(R.id.unread_mark).getVisibility() == View.GONE);
        assertTrue(SiteRoutes.isRead(server, "centerMessages", 2));
    }

    @Test
    public void anotherUsersMessageCannotBeOpened() {
        // Message 4 belongs to another user; the server's refusal is shown as a toast and the read
        // flag stays false.
        Robolectric.buildActivity(MessageDetailActivity.class, new Intent(context, MessageDetailActivity.class).putExtra("id", 4L)).setup();
        waitUntil(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SiteRoutes.isRead(server, "centerMessages", 4));
    }
}
