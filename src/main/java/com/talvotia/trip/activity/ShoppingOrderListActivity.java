package com.talvotia.trip.activity;

/**
 * 商城订单 as the me tab opens it: the mall order list of OrderListActivity (one OrderFragment per status tab, the
 * "index" extra picks the tab shown first).
 */
public class ShoppingOrderListActivity extends OrderListActivity {
}
