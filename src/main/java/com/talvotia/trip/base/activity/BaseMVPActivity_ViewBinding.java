/*
 * ButterKnife binding for BaseMVPActivity. The constructor looks up app_toolbar in the source view
 * and assigns it to mToolbar, and unbind clears it. unbind may run only once.
 */
package com.talvotia.trip.base.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class BaseMVPActivity_ViewBinding implements Unbinder {
  private BaseMVPActivity target;

  @UiThread
  public BaseMVPActivity_ViewBinding(BaseMVPActivity target) {
    // For an activity, the window's decor view is searched for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMVPActivity_ViewBinding(BaseMVPActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type; the quoted field name appears in that
    // error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMVPActivity target = this.target;
    // A second unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
