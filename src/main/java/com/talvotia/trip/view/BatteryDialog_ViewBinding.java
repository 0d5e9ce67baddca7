/*
 * Connects BatteryDialog's cancel and confirm views to its onViewClicked handler, and detaches
 * them again on unbind. ButterKnife.bind(dialog) reaches the one-argument constructor, which
 * searches the dialog window's decor view. Each button gets a debouncing listener that drops rapid
 * repeat taps.
 */
package com.talvotia.trip.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class BatteryDialog_ViewBinding implements Unbinder {
  private BatteryDialog target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View view7f090636;

  private View view7f090683;

  @UiThread
  public BatteryDialog_ViewBinding(BatteryDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatteryDialog_ViewBinding(final BatteryDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCancle, "method 'onViewClicked'");
    view7f090636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onViewClicked'");
    view7f090683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090636.setOnClickListener(null);
    view7f090636 = null;
    view7f090683.setOnClickListener(null);
    view7f090683 = null;
  }
}
