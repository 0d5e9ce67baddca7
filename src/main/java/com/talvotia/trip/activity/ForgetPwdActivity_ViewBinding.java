/*
 * Binds ForgetPwdActivity's annotated fields to views looked up by id under a root view. It
 * attaches a debounced click listener to the next button that forwards to the activity's onClick.
 * unbind reverses this by nulling every bound field and removing the listener, and a second unbind
 * throws.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.view.ClearEditText;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Keeps the next-button view so unbind can remove the listener it was given.
   */
  private View view2131297226;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   * Otherwise the required-view lookups throw because the ids are absent.
   */
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.passwordOld = Utils.findRequiredViewAsType(source, R.id.passwordOld, "field 'passwordOld'", ClearEditText.class);
    target.passwordNew = Utils.findRequiredViewAsType(source, R.id.passwordNew, "field 'passwordNew'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", LinearLayout.class);
    view2131297226 = view;
    // The debouncing listener drops rapid repeat taps instead of letting each one call onClick and
    // start another password request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarLeft = null;
    target.passwordOld = null;
    target.passwordNew = null;
    target.nextBtn = null;
    target.mTvToolbarTitle = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
  }
}
