/*
 * Looks up AuthAc's textView12 in the given root view and stores it on the activity. The
 * one-argument constructor uses the window's decor view as that root.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class AuthAc_ViewBinding implements Unbinder {
  private AuthAc target;

  public AuthAc_ViewBinding(AuthAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthAc_ViewBinding(AuthAc target, View source) {
    this.target = target;

    target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthAc target = this.target;
    // Clearing the target first makes a second unbind call throw rather than act twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView12 = null;
  }
}
