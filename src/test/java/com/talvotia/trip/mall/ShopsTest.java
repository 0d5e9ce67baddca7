/*
 * Tests the mall as user 1: nearby shops and goods search on the home tab, one shop's goods by
 * category, and the cart stored on the server for store 11. The home fragment is hosted in an
 * empty activity after placeAt() sets the phone's place, so its requests go out with that point
 * and city. openShop() opens store 11 with the same point and waits for its three goods. tap()
 * presses a goods-row button and settles, so the cart answer arrives before the next step.
 */
package com.talvotia.trip.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.trip.R;
import com.talvotia.trip.activity.CommitOrderActivity;
import com.talvotia.trip.activity.ShopActivity;
import com.talvotia.trip.fragment.IndexFragment2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 34: shops near me, a shop's goods by category, the cart. */
public class ShopsTest extends MallTest {

    /**
     * Two shops come back near the point. Tapping the first opens it with store id 11 and the city
     * from the place.
     */
    @Test
    public void shopsNearMeOpenAShop() {
        loginAs(1, "token-user-1");
        placeAt(22.5400, 113.9340, "广东省", "深圳市", "南山区");
        IndexFragment2 home = host(new IndexFragment2());
        RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("City Battery Store", text(row(list, 0), R.id.shop_name));
        assertEquals("距您0.08km", text(row(list, 0), R.id.distance));
        assertEquals("4.5分", text(row(list, 0), R.id.score));
        assertEquals("Repair Point North", text(row(list, 1), R.id.shop_name));

        click(row(list, 0));
        Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11L, next.getLongExtra("storeId", 0));
        assertEquals("深圳市", next.getStringExtra("cityName"));
    }

    @Test
    public void searchGoodsNearMe() {
        loginAs(1, "token-user-1");
        placeAt(22.5400, 113.9340, "广东省", "深圳市", "南山区");
        IndexFragment2 home = host(new IndexFragment2());
        RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        TextView search = home.getView().findViewById(R.id.search_et);
        // Search runs on Enter: empty text is refused with a toast, and holder narrows the list to
        // one shop whose nested goods list shows the match.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        search.setText("holder");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Each shop row holds its own goods list, laid out through row() like the outer one.
        RecyclerView goods = row(list, 0).findViewById(R.id.goods_recycler_view);
        assertEquals("Phone holder", text(row(goods, 0), R.id.goods_name));
        assertEquals("¥ 15.50", text(row(goods, 0), R.id.goods_price));
    }

    private ShopActivity openShop() {
        loginAs(1, "token-user-1");
        Intent intent = new Intent(context, ShopActivity.class).putExtra("storeId", 11L)
                .putExtra("latitude", 22.5400).putExtra("longitude", 113.9340).putExtra("cityName", "深圳市");
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        RecyclerView goods = shop.findViewById(R.id.recycler_view2);
        waitUntil(() -> goods.getAdapter().getItemCount() == 3);
        return shop;
    }

    private static void tap(ShopActivity shop, int goodsRow, int button) {
        click(row(shop.findViewById(R.id.recycler_view2), goodsRow).findViewById(button));
        settle();
    }

    /**
     * Row 1 shows the second category's name while row 2 hides its own. Two of row 1 and one of
     * row 0 make 3 items at 120.00; dropping row 0 leaves 31.00, so row 1 is 15.50 each and row 0
     * is 89.00.
     */
    @Test
    public void goodsByCategoryAndTheCart() {
        ShopActivity shop = openShop();
        assertEquals("City Battery Store", text(shop.getWindow().getDecorView(), R.id.shop_name));
        RecyclerView types = shop.findViewById(R.id.recycler_view1), goods = shop.findViewById(R.id.recycler_view2);
        assertEquals("充电器", text(row(types, 0), R.id.type_name));
        assertEquals("配件", text(row(types, 1), R.id.type_name));
        assertEquals("Phone holder", text(row(goods, 1), R.id.goods_name));
        assertEquals("配件", text(row(goods, 1), R.id.type_name));
        assertEquals(View.GONE, row(goods, 2).findViewById(R.id.type_name).getVisibility());

        tap(shop, 1, R.id.plus_btn);
        tap(shop, 1, R.id.plus_btn);
        tap(shop, 0, R.id.plus_btn);
        assertEquals("3", text(shop.getWindow().getDecorView(), R.id.cart_num_text));
        assertEquals("120.00", text(shop.getWindow().getDecorView(), R.id.total_price));
        assertEquals("2", text(row(goods, 1), R.id.goods_num));
        tap(shop, 0, R.id.minus_btn);
        assertEquals("31.00", text(shop.getWindow().getDecorView(), R.id.total_price));
        // At zero the row's count view is hidden rather than showing 0.
        assertEquals(View.GONE, row(goods, 0).findViewById(R.id.goods_num).getVisibility());
        assertEquals("31.00", Api.cartTotal(11));

        click(shop.findViewById(R.id.jiesuan_btn));
        assertEquals(CommitOrderActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * One of row 1 and one of row 2 are added, then a second of row 2 from the cart sheet: 15.50 +
     * 2 × 39.00 = 93.50, and the shop's row 2 also shows 2.
     */
    @Test
    public void theCartSheetChangesAndClears() {
        ShopActivity shop = openShop();
        tap(shop, 1, R.id.plus_btn);
        tap(shop, 2, R.id.plus_btn);
        click(shop.findViewById(R.id.cart_view));
        settle();
        // The cart sheet is a popup window, reached through the latest popup the application
        // shadow has seen.
        View sheet = shadowOf((android.app.Application) context).getLatestPopupWindow().getContentView();
        RecyclerView lines = sheet.findViewById(R.id.recycler_view);
        assertEquals("Rain cover", text(row(lines, 1), R.id.goods_name));
        click(row(lines, 1).findViewById(R.id.plus_btn));
        settle();
        assertEquals("2", text(row(lines, 1), R.id.goods_num));
        assertEquals("93.50", text(sheet, R.id.total_price));
        assertEquals("2", text(row(shop.findViewById(R.id.recycler_view2), 2), R.id.goods_num));

        // Clearing empties the cart on the server, hides the count badge and sets the total to
        // 0.00.
        click(sheet.findViewById(R.id.clear_cart_btn));
        settle();
        assertEquals(View.GONE, shop.findViewById(R.id.cart_num_view).getVisibility());
        assertEquals("0.00", text(shop.getWindow().getDecorView(), R.id.total_price));
        assertEquals("0.00", Api.cartTotal(11));
    }

    /**
     * With an empty cart, jiesuan_btn only shows a toast and no screen is started.
     */
    @Test
    public void anEmptyCartIsNotCheckedOut() {
        ShopActivity shop = openShop();
        click(shop.findViewById(R.id.jiesuan_btn));
        assertEquals("购物车为空,请先选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shop).getNextStartedActivity());
    }
}
