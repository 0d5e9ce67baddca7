/*
 * Binds the toolbar views of AuthenActivity for ButterKnife. The constructor looks up the back
 * icon and title in the window's decor view and assigns them to the activity's fields. It also
 * attaches a debouncing click listener to the back icon that forwards to onViewClicked. unbind
 * nulls those fields, detaches the listener, and throws if it is called twice.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class AuthenActivity_ViewBinding implements Unbinder {
  private AuthenActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View toolbarLeftView;

  public AuthenActivity_ViewBinding(AuthenActivity target) {
    // Uses the window decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenActivity_ViewBinding(final AuthenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onViewClicked'");
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarLeft = null;
    target.tvToolbarTitle = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
