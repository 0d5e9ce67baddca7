/*
 * Fills WalletBankActivity's seven view fields from its layout and sends clicks on tvWithdraw and
 * rl_bank to its onViewClicked. The constructor resolves each id under source and casts where
 * needed. It keeps the two clickable views so unbind can detach their listeners; unbind works
 * once, and a later call throws.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class WalletBankActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; set to null on unbind, which marks the binding as spent.
   */
  private WalletBankActivity target;

  /**
   * The withdraw view, held only for listener removal; view7f0904c9 plays the same role for the
   * bank row.
   */
  private View view7f090695;

  private View view7f0904c9;

  public WalletBankActivity_ViewBinding(WalletBankActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WalletBankActivity_ViewBinding(final WalletBankActivity target, View source) {
    this.target = target;

    View view;
    target.iv_toolbar_left = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'iv_toolbar_left'", ImageView.class);
    target.tvBanlance = Utils.findRequiredViewAsType(source, R.id.tvBanlance, "field 'tvBanlance'", TextView.class);
    // Found untyped, then cast to TextView, because the same view serves as a field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.tvWithdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tvWithdraw, "field 'tvWithdraw'", TextView.class);
    view7f090695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycleViewWallet = Utils.findRequiredViewAsType(source, R.id.recycleViewWallet, "field 'recycleViewWallet'", RecyclerView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onViewClicked'");
    target.rlBank = Utils.castView(view, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    view7f0904c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewBank is a plain View field, so the lookup returns it without a cast.
    target.viewBank = Utils.findRequiredView(source, R.id.view_bank, "field 'viewBank'");
  }

  @Override
  public void unbind() {
    WalletBankActivity target = this.target;
    // Reached on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_toolbar_left = null;
    target.tvBanlance = null;
    target.tvWithdraw = null;
    target.recycleViewWallet = null;
    target.tvToolbarTitle = null;
    target.rlBank = null;
    target.viewBank = null;

    // Detaching the listeners drops the views' references back to the activity.
    view7f090695.setOnClickListener(null);
    view7f090695 = null;
    view7f0904c9.setOnClickListener(null);
    view7f0904c9 = null;
  }
}
