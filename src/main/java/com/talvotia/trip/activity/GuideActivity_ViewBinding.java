/*
 * Binds GuideActivity's ViewFlipper field to the view with the matching id, using the window's
 * decor view as the default root. unbind clears the field and throws if the binding was already
 * cleared.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.Viewflipper = Utils.findRequiredViewAsType(source, R.id.Viewflipper, "field 'Viewflipper'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Viewflipper = null;
  }
}
