/*
 * Wires BottomCardDialog's views for ButterKnife: it fills the four @BindView fields and routes
 * taps on the confirm text, remove icon and add-card row to onViewClicked. The one-argument
 * constructor binds against the dialog window's decor view, so it only finds the views after
 * setContentView. unbind reverses this by clearing the dialog's fields and each stored view's
 * listener.
 */
package com.talvotia.trip.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class BottomCardDialog_ViewBinding implements Unbinder {
  private BottomCardDialog target;

  /**
   * The three clickable views are kept so unbind can detach their listeners; the recycler view has
   * no listener and is not kept.
   */
  private View view7f090683;

  private View view7f0902d3;

  private View view7f09049a;

  @UiThread
  public BottomCardDialog_ViewBinding(BottomCardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomCardDialog_ViewBinding(final BottomCardDialog target, View source) {
    this.target = target;

    View view;
    // The required lookup fails if the layout lacks this id, and the cast checks that the view
    // really is a TextView.
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    view7f090683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRemove, "field 'ivRemove' and method 'onViewClicked'");
    target.ivRemove = Utils.castView(view, R.id.ivRemove, "field 'ivRemove'", ImageView.class);
    view7f0902d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlAddBank, "field 'rlAddBank' and method 'onViewClicked'");
    target.rlAddBank = Utils.castView(view, R.id.rlAddBank, "field 'rlAddBank'", RelativeLayout.class);
    view7f09049a = view;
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
    // The local copy lets the field be nulled first, so a repeated unbind throws, while the
    // dialog's view fields are still cleared through it.
    BottomCardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;
    target.ivRemove = null;
    target.recyclerView = null;
    target.rlAddBank = null;

    view7f090683.setOnClickListener(null);
    view7f090683 = null;
    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
    view7f09049a.setOnClickListener(null);
    view7f09049a = null;
  }
}
