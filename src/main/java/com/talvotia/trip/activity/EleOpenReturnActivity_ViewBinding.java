/*
 * Wires the activity's fields and click handling to views found under a root view, and undoes that
 * wiring in unbind. The constructor looks up each view by id, stores it into the activity's
 * package-private fields and routes clicks on iv_toolbar_left and rlBack to onViewClicked. unbind
 * clears those fields and both listeners, so it must follow construction and run only once.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class EleOpenReturnActivity_ViewBinding implements Unbinder {
  private EleOpenReturnActivity target;

  private View viewToolbarLeft;

  private View viewBack;

  public EleOpenReturnActivity_ViewBinding(EleOpenReturnActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public EleOpenReturnActivity_ViewBinding(final EleOpenReturnActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolBarLeft' and method 'onViewClicked'");
    target.ivToolBarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolBarLeft'", ImageView.class);
    // Kept so unbind can detach the listener after the target's field has been nulled.
    viewToolbarLeft = view;
    // DebouncingOnClickListener drops a click that follows too soon after another, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivEleState = Utils.findRequiredViewAsType(source, R.id.ivEleState, "field 'ivEleState'", ImageView.class);
    target.tvReturnState = Utils.findRequiredViewAsType(source, R.id.tvReturnState, "field 'tvReturnState'", TextView.class);
    target.tvReturnRemind = Utils.findRequiredViewAsType(source, R.id.tvReturnRemind, "field 'tvReturnRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvThank = Utils.findRequiredViewAsType(source, R.id.tvThank, "field 'tvThank'", TextView.class);
  }

  @Override
  public void unbind() {
    EleOpenReturnActivity target = this.target;
    // A second unbind throws instead of touching listeners whose views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.ivToolBarLeft = null;
    target.ivEleState = null;
    target.tvReturnState = null;
    target.tvReturnRemind = null;
    target.rlBack = null;
    target.tvThank = null;

    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
