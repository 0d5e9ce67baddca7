/*
 * Finds RentRecordActivity's toolbar icon, title and recycler view in its layout. It also makes
 * the toolbar icon call onViewClicked, which finishes the activity. unbind() clears these fields
 * and removes the listener, and only once: a second call throws IllegalStateException.
 */
package com.talvotia.trip.activity;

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

public class RentRecordActivity_ViewBinding implements Unbinder {
  private RentRecordActivity target;

  private View ivToolbarLeftClick;

  @UiThread
  public RentRecordActivity_ViewBinding(RentRecordActivity target) {
    // The decor view is the root searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentRecordActivity_ViewBinding(final RentRecordActivity target, View source) {
    this.target = target;

    View view;
    // One lookup provides both the field and the click target. castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onViewClicked'");
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    ivToolbarLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so calling unbind again fails the null check.
    this.target = null;

    target.ivToolbarLeft = null;
    target.mTvToolbarTitle = null;
    target.recyclerView = null;

    // Detaching the listener stops the icon from keeping a reference to the finished activity.
    ivToolbarLeftClick.setOnClickListener(null);
    ivToolbarLeftClick = null;
  }
}
