/*
 * Binds RegisterActivity's toolbar, phone input, next button and back-to-login views, and sends
 * taps on three views to target.onClick. The third clickable view is found only by a numeric id
 * and gets no field, so the activity receives it only as the View passed to onClick. Each
 * clickable view is kept here so unbind can remove its listener; unbind clears the fields and may
 * be called only once.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talvotia.trip.R;
import com.talvotia.trip.view.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view7f0b0100;

  private View view7f0b0107;

  private View view7f090485;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The search root is the activity's decor view, covering its whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'mIvToolbarLeft'", ImageView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // This view is cast to ClearEditText, so if the layout uses a plain EditText for this id,
    // binding fails with a cast error.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", LinearLayout.class);
    view7f0b0100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_login, "field 'backLogin' and method 'onClick'");
    target.backLogin = Utils.castView(view, R.id.back_login, "field 'backLogin'", TextView.class);
    view7f0b0107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound by a raw id and given no field, so only the click handler ever sees it.
    view = Utils.findRequiredView(source, 2131297413, "method 'onClick'");
    view7f090485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToolbarLeft = null;
    target.mTvToolbarTitle = null;
    target.phone = null;
    target.nextBtn = null;
    target.backLogin = null;

    view7f0b0100.setOnClickListener(null);
    view7f0b0100 = null;
    view7f0b0107.setOnClickListener(null);
    view7f0b0107 = null;
    // All three stored views drop their listeners, each of which captured target.
    view7f090485.setOnClickListener(null);
    view7f090485 = null;
  }
}
