/*
 * Fills ApplyServiceActivity's toolbar title and reason field from a root view and sends
 * commit-button clicks to the activity's onClick. unbind undoes this. The one-argument constructor
 * searches the window's decor view, so the activity's layout must already be set.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.view.ClearEditText;

public class ApplyServiceActivity_ViewBinding implements Unbinder {
  private ApplyServiceActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View commitBtn;

  public ApplyServiceActivity_ViewBinding(ApplyServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyServiceActivity_ViewBinding(final ApplyServiceActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the id is missing or the view has another type, and the quoted text names the
    // field in the error.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.reasonEt = Utils.findRequiredViewAsType(source, R.id.reason_et, "field 'reasonEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
    commitBtn = view;
    // The debouncing listener ignores clicks that arrive too close together, which limits
    // duplicate submissions from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyServiceActivity target = this.target;
    // unbind may run only once. A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.reasonEt = null;

    commitBtn.setOnClickListener(null);
    commitBtn = null;
  }
}
