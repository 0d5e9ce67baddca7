/*
 * Binds a BottomDialog's views. The constructor looks up the required views by id, stores them in
 * the dialog's fields and routes clicks on tvSure and delete to onViewClicked; unbind reverses all
 * of this. Binding needs the dialog's layout already set, and unbind may run once only.
 */
package com.talvotia.trip.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class BottomDialog_ViewBinding implements Unbinder {
  private BottomDialog target;

  private View view7f0b0150;

  private View view7f0b0151;

  @UiThread
  public BottomDialog_ViewBinding(BottomDialog target) {
    // Looks the views up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomDialog_ViewBinding(final BottomDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    view7f0b0150 = view;
    // Debounced, so rapid repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view7f0b0151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomDialog target = this.target;
    // target is cleared on the first unbind, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;
    target.delete = null;
    target.recyclerView = null;

    // Listeners are detached from the kept views so they no longer reference the dialog.
    view7f0b0150.setOnClickListener(null);
    view7f0b0150 = null;
    view7f0b0151.setOnClickListener(null);
    view7f0b0151 = null;
  }
}
