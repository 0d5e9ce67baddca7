/*
 * Binds one mall order row: shop name, status text, item count and price, action buttons whose
 * visibility follows the numeric order status, and a nested vertical list of the order's products.
 * Each bind refills the holder's own models list and wraps it in a fresh CommonAdapter built with
 * the outer adapter's context. All four action buttons carry the row position as their tag and
 * share the outer adapter's click listener. The handler therefore tells them apart by view id and
 * tag.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemMallOrder;
import com.talvotia.trip.model.ItemMallOrderProduct;
import com.talvotia.trip.model.Visitable;

import java.util.ArrayList;
import java.util.List;

public class ItemMallOrderViewHolder extends BaseViewHolder<ItemMallOrder> {

    /**
     * Reused across binds of this recycled holder; it is cleared before each refill so products
     * from a previously bound order never linger.
     */
    private List<Visitable> models = new ArrayList<>();

    public ItemMallOrderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemMallOrder data, int position, CommonAdapter commonAdapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);
        TextView shopNameView = (TextView) getView(R.id.shop_name);
        TextView orderStatusView = (TextView) getView(R.id.order_status);
        TextView goodsNumView = (TextView) getView(R.id.product_num);
        TextView orderPriceView = (TextView) getView(R.id.order_price);
        View cancelBtn = getView(R.id.order_cancel_btn);
        View payBtn = getView(R.id.order_pay_btn);
        View checkBtn = getView(R.id.order_confirm_btn);
        View evaluateBtn = getView(R.id.order_evaluate_btn);
        RecyclerView goodsRecyclerView = (RecyclerView) getView(R.id.recycler_view);

        shopNameView.setText(data.getShopName());
        orderStatusView.setText(data.getOrderStatus());
        // Builds the count label by concatenation, e.g. a product count of 3 gives "共3件商品".
        goodsNumView.setText("共" + data.getProductNum() + "件商品");
        orderPriceView.setText("¥ " + data.getOrderPrice());

        int orderStatusInt = data.getOrderStatusInt();
        // Any status above zero hides cancel and pay, while zero or below shows both. Tracing the
        // branches: status 0 shows cancel and pay only, status 1 shows no button, status 2 only
        // the confirm button, and status 3 only the evaluate button.
        if (orderStatusInt > 0) {
            cancelBtn.setVisibility(View.GONE);
            payBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
            payBtn.setVisibility(View.VISIBLE);
        }
        // Every button gets an explicit visibility on each bind, because a recycled row keeps
        // whatever the previous order set.
        checkBtn.setVisibility(orderStatusInt == 2 ? View.VISIBLE : View.GONE);
        evaluateBtn.setVisibility(orderStatusInt == 3 ? View.VISIBLE : View.GONE);

        models.clear();
        List<ItemMallOrderProduct> commodityList = data.getProductList();
        // A null product list leaves models empty, so the nested list shows no rows.
        if (commodityList != null) {
            for (ItemMallOrderProduct product : commodityList) {
                models.add(product);
            }
        }
        // A new adapter is made on every bind around the same models list instance; the default
        // LinearLayoutManager below lays the products out vertically.
        CommonAdapter goodsAdapter = new CommonAdapter(models, commonAdapter.getmContext());
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(commonAdapter.getmContext()));
        goodsRecyclerView.setAdapter(goodsAdapter);

        cancelBtn.setTag(position);
        cancelBtn.setOnClickListener(commonAdapter.getOnClickListener());
        payBtn.setTag(position);
        payBtn.setOnClickListener(commonAdapter.getOnClickListener());
        checkBtn.setTag(position);
        checkBtn.setOnClickListener(commonAdapter.getOnClickListener());
        evaluateBtn.setTag(position);
        evaluateBtn.setOnClickListener(commonAdapter.getOnClickListener());
    }
}
