/*
 * Connects BankActivity's fields to the views in its layout and sends clicks on the two add-bank
 * layouts to the activity's onViewClicked. The single-argument constructor searches the window's
 * decor view, so the activity's content must already be set. unbind() clears the fields and the
 * click listeners, and a second call throws.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class BankActivity_ViewBinding implements Unbinder {
  private BankActivity target;

  /**
   * Kept so unbind() can detach the listener after the activity's own field has been nulled.
   */
  private View rlAddBankHaveView;

  private View rlAddBankNoView;

  public BankActivity_ViewBinding(BankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankActivity_ViewBinding(final BankActivity target, View source) {
    this.target = target;

    View view;
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llNoBank = Utils.findRequiredViewAsType(source, R.id.llNoBank, "field 'llNoBank'", LinearLayout.class);
    // One lookup serves both the field and the click listener. The description string names both,
    // so a missing view reports every use of it.
    view = Utils.findRequiredView(source, R.id.rlAddBankHave, "field 'rlAddBankHave' and method 'onViewClicked'");
    target.rlAddBankHave = Utils.castView(view, R.id.rlAddBankHave, "field 'rlAddBankHave'", RelativeLayout.class);
    rlAddBankHaveView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddBankNo, "field 'rlAddBankNo' and method 'onViewClicked'");
    target.rlAddBankNo = Utils.castView(view, R.id.rlAddBankNo, "field 'rlAddBankNo'", RelativeLayout.class);
    rlAddBankNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled. Nulling it first
    // makes a second unbind() throw instead of silently doing nothing.
    BankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.recyclerView = null;
    target.llNoBank = null;
    target.rlAddBankHave = null;
    target.rlAddBankNo = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the activity.
    rlAddBankHaveView.setOnClickListener(null);
    rlAddBankHaveView = null;
    rlAddBankNoView.setOnClickListener(null);
    rlAddBankNoView = null;
  }
}
