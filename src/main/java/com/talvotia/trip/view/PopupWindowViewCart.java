package com.talvotia.trip.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.trip.R;

/**
 * Shop cart sheet: the cart rows, "clear", and a bottom bar with the item count badge, the total
 * and the checkout button. Clicks on clear, checkout, the cart icon and the space above go to the
 * given listener.
 */
public class PopupWindowViewCart extends PopupWindow {

    private final View cartNumView;
    private final TextView cartNumText;
    private final TextView totalPrice;

    public PopupWindowViewCart(Activity activity, RecyclerView.Adapter<?> adapter, int cartNum, String price,
                               int width, int height, View.OnClickListener listener) {
        super(width, height);
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_cart_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        cartNumView = view.findViewById(R.id.cart_num_view);
        cartNumText = view.findViewById(R.id.cart_num_text);
        totalPrice = view.findViewById(R.id.total_price);
        for (int id : new int[]{R.id.space_view, R.id.clear_cart_btn, R.id.cart_view, R.id.jiesuan_btn}) {
            view.findViewById(id).setOnClickListener(listener);
        }
        setContentView(view);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCartNum(cartNum, price);
    }

    public void setCartNum(int cartNum, String price) {
        cartNumView.setVisibility(cartNum == 0 ? View.GONE : View.VISIBLE);
        cartNumText.setText(String.valueOf(cartNum));
        totalPrice.setText(price);
    }
}
