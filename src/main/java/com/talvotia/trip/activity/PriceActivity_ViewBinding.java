/*
 * Binds PriceActivity's toolbar title and zoomable image view to its fields, and clears them again
 * in unbind.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.talvotia.trip.R;

public class PriceActivity_ViewBinding implements Unbinder {
  private PriceActivity target;

  /**
   * Uses the activity's decor view as the root of the search.
   */
  public PriceActivity_ViewBinding(PriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PriceActivity_ViewBinding(PriceActivity target, View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong type throws at bind time.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.priceImg = Utils.findRequiredViewAsType(source, R.id.price_img, "field 'priceImg'", SubsamplingScaleImageView.class);
  }

  @Override
  public void unbind() {
    PriceActivity target = this.target;
    // unbind works only once; a later call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.priceImg = null;
  }
}
