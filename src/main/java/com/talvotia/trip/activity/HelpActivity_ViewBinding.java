/*
 * Binds HelpActivity's title TextView by id and gives the price view a debounced click listener
 * that forwards to onClick. The price view is not stored on the activity. unbind nulls the title
 * field and removes that listener, and a second call throws.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Holds the price view only so unbind can remove its listener, because the activity has no field
   * for it.
   */
  private View view2131297361;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // Looked up only for the click handler, so no cast or field assignment follows.
    view = Utils.findRequiredView(source, R.id.price_view, "method 'onClick'");
    view2131297361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;

    // Detaching the listener drops the view's reference to the activity.
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
  }
}
