/*
 * Connects IndexFragment4 to the views of its inflated layout and later disconnects it. The
 * constructor looks up each id under the source view and stores five of them in the fragment's
 * public view fields. It attaches a debounced listener to fifteen views that forwards each click
 * to the fragment's single onClick. It also keeps its own reference to every view that got a
 * listener, so unbind can detach them. unbind may run once: it clears the fragment's fields and
 * every listener, and a second call throws.
 */
package com.talvotia.trip.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.view.CircleImageView;

public class IndexFragment4_ViewBinding implements Unbinder
{
    /**
     * The fragment being bound. unbind sets it to null and uses that null as its sign that the
     * bindings are already cleared.
     */
    public IndexFragment4 target;

    /**
     * One field per view given a click listener, kept only so unbind can remove that listener.
     * Several of these views, such as the wallet and settings rows, have no field in the fragment
     * at all.
     */
    public View rlKeFuView;
    public View setTextviewView;
    public View phoneTextviewView;
    public View headImgView;
    public View myWalletView;
    public View settingsView;
    public View repairOrderView;
    public View orderWaitEleView;
    public View orderWaitPayView;
    public View orderWaitReceiveView;
    public View llLookAllOrderView;
    public View repairSubOrderView;
    public View llRentBatteryView;
    public View llRentOrdersView;
    public View rlMessageNotiView;

    @UiThread
    public IndexFragment4_ViewBinding(final IndexFragment4 target, View source)
    {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rlKeFu, "field 'rlKeFu' and method 'onClick'");
        target.rlKeFu = Utils.castView(view, R.id.rlKeFu, "field 'rlKeFu'", RelativeLayout.class);
        rlKeFuView = view;
        // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its
        // instances. A click clears the flag and posts a reset to the main loop, so a second tap
        // on any bound view before that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // Every listener calls the same onClick, which picks its action from v.getId().
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_textview, "field 'set_textview' and method 'onClick'");
        target.set_textview = Utils.castView(view, R.id.set_textview, "field 'set_textview'", TextView.class);
        setTextviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // llTtile is the one bound field without a listener, so it gets no View field here and
        // nothing to detach in unbind.
        target.llTtile = Utils.findRequiredViewAsType(source, R.id.llTtile, "field 'llTtile'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.phone_textview, "field 'phoneTextview' and method 'onClick'");
        target.phoneTextview = Utils.castView(view, R.id.phone_textview, "field 'phoneTextview'", TextView.class);
        phoneTextviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onClick'");
        target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", CircleImageView.class);
        headImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // From here on, the views have no fragment field and the listener is all that is bound,
        // which is why the description names only the method.
        view = Utils.findRequiredView(source, R.id.my_wallet_view, "method 'onClick'");
        myWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_view, "method 'onClick'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.repair_order_view, "method 'onClick'");
        repairOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_wait_ele, "method 'onClick'");
        orderWaitEleView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_wait_pay, "method 'onClick'");
        orderWaitPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_wait_receive, "method 'onClick'");
        orderWaitReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llLookAllOrder, "method 'onClick'");
        llLookAllOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.repair_sub_order_view, "method 'onClick'");
        repairSubOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llRentBattery, "method 'onClick'");
        llRentBatteryView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llRentOrders, "method 'onClick'");
        llRentOrdersView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMessageNoti, "method 'onClick'");
        rlMessageNotiView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        IndexFragment4 t = target;
        if (t==null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Only the five view fields are nulled; fragment code that reads them after this point,
        // including the event handlers, sees null.
        t.rlKeFu = null;
        t.set_textview = null;
        t.llTtile = null;
        t.phoneTextview = null;
        t.headImg = null;

        // Removing each listener also drops that anonymous listener's reference to the fragment,
        // so the views no longer keep it reachable; each view field is then nulled as well.
        rlKeFuView.setOnClickListener(null);
        rlKeFuView = null;
        setTextviewView.setOnClickListener(null);
        setTextviewView = null;
        phoneTextviewView.setOnClickListener(null);
        phoneTextviewView = null;
        headImgView.setOnClickListener(null);
        headImgView = null;
        myWalletView.setOnClickListener(null);
        myWalletView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        repairOrderView.setOnClickListener(null);
        repairOrderView = null;
        orderWaitEleView.setOnClickListener(null);
        orderWaitEleView = null;
        orderWaitPayView.setOnClickListener(null);
        orderWaitPayView = null;
        orderWaitReceiveView.setOnClickListener(null);
        orderWaitReceiveView = null;
        llLookAllOrderView.setOnClickListener(null);
        llLookAllOrderView = null;
        repairSubOrderView.setOnClickListener(null);
        repairSubOrderView = null;
        llRentBatteryView.setOnClickListener(null);
        llRentBatteryView = null;
        llRentOrdersView.setOnClickListener(null);
        llRentOrdersView = null;
        rlMessageNotiView.setOnClickListener(null);
        rlMessageNotiView = null;
    }
}
