/*
 * Binds ShopDescFragment's views from a root view by id, casting each to its field type, and
 * routes call-button taps to the fragment's onClick. unbind reverses all of this. Each instance
 * binds once in its constructor and can be unbound only once; a second unbind throws
 * IllegalStateException.
 */
package com.talvotia.trip.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class ShopDescFragment_ViewBinding implements Unbinder {
  private ShopDescFragment target;

  /**
   * The call button is kept here as well as on the fragment, so unbind can still detach its
   * listener after the fragment fields are nulled.
   */
  private View callBtnView;

  public ShopDescFragment_ViewBinding(final ShopDescFragment target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.bankingHours = Utils.findRequiredViewAsType(source, R.id.banking_hours, "field 'bankingHours'", TextView.class);
    target.xiugeHours = Utils.findRequiredViewAsType(source, R.id.xiuge_hours, "field 'xiugeHours'", TextView.class);
    // One lookup serves both the callBtn field and the click binding, and the description string
    // names both in any missing-view error.
    view = Utils.findRequiredView(source, R.id.call_btn, "field 'callBtn' and method 'onClick'");
    target.callBtn = Utils.castView(view, R.id.call_btn, "field 'callBtn'", ImageView.class);
    callBtnView = view;
    // The debouncing base class filters rapid repeat taps before doClick forwards the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDescFragment target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    // The target is cleared before the fields, so a repeat call fails at the check above rather
    // than touching the fragment twice.
    this.target = null;

    target.phone = null;
    target.storeAddress = null;
    target.bankingHours = null;
    target.xiugeHours = null;
    target.callBtn = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // button.
    callBtnView.setOnClickListener(null);
    callBtnView = null;
  }
}
