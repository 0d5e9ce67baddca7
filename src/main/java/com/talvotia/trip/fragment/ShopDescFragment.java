/*
 * Shows a store's phone, address and two sets of hours, which arrive as a StoreInfoEvent on the
 * default EventBus, and dials that phone when the call button is tapped. It registers on the bus
 * in setLayout and unregisters in onDestroyView, so events reach it only while its view exists.
 * storePhone stays null until the first event arrives.
 */
package com.talvotia.trip.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseFragment;
import com.talvotia.trip.event.StoreInfoEvent;
import com.talvotia.trip.util.IntentUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopDescFragment extends BaseFragment {

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.store_address)
    TextView storeAddress;
    @BindView(R.id.banking_hours)
    TextView bankingHours;
    @BindView(R.id.xiuge_hours)
    TextView xiugeHours;
    @BindView(R.id.call_btn)
    ImageView callBtn;

    String storePhone;

    @Subscribe
    public void onStoreInfoEvent(StoreInfoEvent event) {
        // The phone is kept in a field because the click handler needs it after this event has
        // been handled.
        storePhone = event.getPhone();
        phone.setText(storePhone);
        storeAddress.setText(event.getAddress());
        bankingHours.setText(event.getBankingHours());
        xiugeHours.setText(event.getXiugeHours());
    }

    @Override
    protected int setLayout() {
        // The bus registration is placed next to the layout id, and onDestroyView undoes it; each
        // register must be matched by that unregister.
        EventBus.getDefault().register(this);
        return R.layout.fragment_shop_desc;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {

    }

    @OnClick(R.id.call_btn)
    void onClick(View view) {
        // The id check is redundant with the annotation, but it keeps other views out if this
        // method is reused as a general handler.
        if (view.getId() == R.id.call_btn) {
            IntentUtils.callPhone(mActivity, storePhone);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering after super still stops events before the bound views are used again.
        EventBus.getDefault().unregister(this);
    }
}
