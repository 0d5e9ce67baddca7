/*
 * Drives the coupon screens under Robolectric against the stub server. The tests cover the user's
 * own coupons switched between state tabs, choosing a coupon for a store payment and returning it
 * as the activity result, and claiming coupons in the coupon center, both from its list and from
 * the dialog offered on scanning. Each test logs in as user 1, builds its activity, then polls
 * with waitUntil, because the screens fill in asynchronously. The row helpers read views out of
 * the recycler's bound view holders, so they are only called once a wait has seen the holder
 * exist. Claims are also checked on the server by counting user 1's coupon records.
 */
package com.talvotia.trip.wallet;

import static com.talvotia.trip.wallet.WalletHistoryTest.rows;
import static com.talvotia.trip.wallet.WalletHistoryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.talvotia.trip.AppTest;
import com.talvotia.trip.R;
import com.talvotia.trip.entity.CouponDetailBean;
import com.talvotia.trip.modev2.me.ui.activity.CouponCenterActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.CouponListActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.SelectCouponActivity;
import com.talvotia.trip.modev2.split_account.ui.dialog.ReceiveCouponDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.WalletRoutes;

/** Job 33: my coupons by state, choosing one for a payment, claiming coupons by province and store. */
public class CouponTest extends AppTest {

    /**
     * Returns the text of view id inside the row bound at position.
     * findViewHolderForAdapterPosition gives null for a row that is not laid out yet, so calling
     * this before a wait has seen that holder throws NullPointerException.
     */
    private static String rowText(Activity a, int position, int id) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup as rowText but returns the view itself, for clicks and visibility checks, and it
     * fails the same way for an unbound row.
     */
    private static View rowView(Activity a, int position, int id) {
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Depth-first search for the first WheelView in a view tree. The view itself is returned if it
     * is one. Otherwise each child of a ViewGroup is searched in order, and the instanceof test in
     * the loop condition lets a leaf skip the loop. The result is null when nothing matches.
     */
    private static WheelView wheel(View v) {
        if (v instanceof WheelView) return (WheelView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WheelView w = wheel(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** Opens the picker behind button, turns its wheel to index and confirms. */
    private static void pick(Activity a, int button, int index) {
        click(a, button);
        // The picker is found by searching from the activity window's decor view; if no wheel
        // turns up, wheel returns null and this line throws.
        wheel(a.getWindow().getDecorView()).setCurrentItem(index);
        // The confirm button tv_Submit is looked up through the activity, which reaches it only
        // because the picker is drawn in that activity's window.
        a.findViewById(R.id.tv_Submit).performClick();
    }

    @Test
    public void myCouponsAreListedByState() {
        loginAs(1, "token-user-1");
        CouponListActivity a = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        // The default tab lists two coupons. The wait also needs row 0's holder, because the
        // assertions below read views inside that row.
        waitUntil(() -> rows(a, R.id.recyclerView) == 2 && ((RecyclerView) a.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0) != null);
        assertEquals("全场通用券", rowText(a, 0, R.id.name));
        assertEquals(View.VISIBLE, rowView(a, 0, R.id.btn).getVisibility());
        rowView(a, 0, R.id.btn).performClick(); // no camera permission yet: the list stays
        assertFalse(a.isFinishing());
        // Switching tabs reloads the list from the server.
        click(a, R.id.used_btn);
        // Matching the name as well as the count matters, because the used and expired tabs both
        // hold one row; a count-only wait after the next tab switch could pass on the previous
        // tab's data.
        waitUntil(() -> rows(a, R.id.recyclerView) == 1 && "深圳门店券".equals(rowText(a, 0, R.id.name)));
        click(a, R.id.expired_btn);
        waitUntil(() -> rows(a, R.id.recyclerView) == 1 && "春节特惠券".equals(rowText(a, 0, R.id.name)));
        // On the expired tab the row shows its status image.
        assertEquals(View.VISIBLE, rowView(a, 0, R.id.status_iv).getVisibility());
    }

    @Test
    public void aCouponOfTheStoreIsChosenForThePaymentAndAnotherStoresIsNot() {
        loginAs(1, "token-user-1");
        // The store and package extras give the screen the payment context it checks each coupon
        // against.
        Intent intent = new Intent().putExtra("storeId", "11").putExtra("storePackageId", "7");
        SelectCouponActivity a = Robolectric.buildActivity(SelectCouponActivity.class, intent).setup().get();
        // The wait needs the holder at position 1, since both rows are tapped below.
        waitUntil(() -> rows(a, R.id.recyclerView) == 2 && ((RecyclerView) a.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1) != null);
        // Row 1 is refused with a toast and leaves nothing selected. Row 0 is then accepted, and
        // its value 3 appears as the selected amount.
        rowView(a, 1, R.id.select_check).performClick();
        assertEquals("当前优惠券不可用", ShadowToast.getTextOfLatestToast());
        rowView(a, 0, R.id.select_check).performClick();
        assertEquals("3", text(a, R.id.select_amount));
        // Committing sets RESULT_OK with the chosen coupon's id "1" and amount 3.0 as extras; the
        // delta of 0 makes the amount check exact.
        click(a, R.id.commit_btn);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("1", result.getStringExtra("couponId"));
        assertEquals(3.0, result.getDoubleExtra("couponAmount", 0), 0);
    }

    @Test
    public void couponsOfAStoreAreClaimedOnce() {
        loginAs(1, "token-user-1");
        CouponCenterActivity a = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        waitUntil(() -> rows(a, R.id.recyclerView) == 2 && ((RecyclerView) a.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1) != null);
        // Before any picking, the center shows its first province and first store.
        assertEquals("浙江省", text(a, R.id.province));
        assertEquals("杭州西湖店", text(a, R.id.channel));
        // Row 0 is already claimed by user 1 on the server, while row 1 can still be claimed.
        assertEquals("已领取", rowText(a, 0, R.id.item_btn));
        rowView(a, 1, R.id.item_btn).performClick();
        // The wait needs both the success toast and row 1's button relabelled as claimed, so it
        // can't pass on the toast alone before the list refreshes.
        waitUntil(() -> "领取成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && "已领取".equals(rowText(a, 1, R.id.item_btn)));
        // The claim is checked on the server, not only through the label: user 1's userCoupons
        // records number five after it.
        assertEquals(5, WalletRoutes.records(server, "userCoupons", 1).size());
    }

    @Test
    public void storesArePickedByProvinceAndChannel() {
        loginAs(1, "token-user-1");
        CouponCenterActivity a = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        waitUntil(() -> rows(a, R.id.recyclerView) == 2);
        // Choosing the second store of the current province narrows the list to that store's
        // single coupon.
        pick(a, R.id.channel_btn, 1);
        waitUntil(() -> text(a, R.id.channel).equals("宁波天一店") && rows(a, R.id.recyclerView) == 1);
        // Changing province resets the store to the new province's first one and reloads the
        // coupons. The condition waits for the province, the store, the row count and the bound
        // row before reading its name.
        pick(a, R.id.province_btn, 1);
        waitUntil(() -> text(a, R.id.province).equals("广东省") && text(a, R.id.channel).equals("City Battery Store")
                && rows(a, R.id.recyclerView) == 1 && ((RecyclerView) a.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0) != null
                && "深圳门店券".equals(rowText(a, 0, R.id.name)));
    }

    @Test
    public void theCouponOfferedOnScanningIsClaimedAndNotTwice() {
        loginAs(1, "token-user-1");
        CouponCenterActivity host = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        // Gson's fromJson parses leniently, which is why the unquoted names and single-quoted
        // values in this JSON are accepted.
        CouponDetailBean coupon = new Gson().fromJson("{couponId:'C202',name:'月租满减券',faceValue:20,amountLimit:200}", CouponDetailBean.class);
        ReceiveCouponDialog dialog = new ReceiveCouponDialog(host, coupon);
        // The dialog is shown through XPopup on the coupon center, as the app does on scanning.
        new XPopup.Builder(host).asCustom(dialog).show();
        dialog.findViewById(R.id.receive_btn).performClick();
        // A null parent means the popup was removed from the view tree, which shows the dialog
        // closed after a successful claim.
        waitUntil(() -> "领取成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && dialog.getParent() == null);
        // A fresh dialog for the same coupon makes a second claim request. The server refuses it
        // with the already-claimed toast, and the record count stays at five.
        ReceiveCouponDialog again = new ReceiveCouponDialog(host, coupon);
        new XPopup.Builder(host).asCustom(again).show();
        again.findViewById(R.id.receive_btn).performClick();
        waitUntil(() -> "您已领取过该优惠券".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(5, WalletRoutes.records(server, "userCoupons", 1).size());
    }
}
