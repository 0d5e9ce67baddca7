/*
 * Connects EmergencyReliefActivity2 to its layout. The constructor looks up four views by id into
 * the activity's fields and gives tvCancle a debounced listener that calls the no-argument
 * onViewClicked. unbind clears the fields and the listener, and throws if it runs twice.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class EmergencyReliefActivity2_ViewBinding implements Unbinder {
  private EmergencyReliefActivity2 target;

  /**
   * Held so unbind can remove the cancel listener.
   */
  private View view230d;

  public EmergencyReliefActivity2_ViewBinding(EmergencyReliefActivity2 target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyReliefActivity2_ViewBinding(final EmergencyReliefActivity2 target, View source) {
    this.target = target;

    View view;
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvwating = Utils.findRequiredViewAsType(source, R.id.tvwating, "field 'tvwating'", TextView.class);
    // The description names both the field and the method, and it appears in the error thrown if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tvCancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tvCancle, "field 'tvCancle'", TextView.class);
    view230d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, since the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyReliefActivity2 target = this.target;
    // target is cleared on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.tvwating = null;
    target.tvCancle = null;

    view230d.setOnClickListener(null);
    view230d = null;
  }
}
