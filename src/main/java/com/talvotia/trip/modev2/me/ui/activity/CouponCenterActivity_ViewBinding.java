/*
 * Binds CouponCenterActivity's views and click handlers to a view hierarchy and later removes
 * them. The constructor looks up the province and channel text views and the recycler view and
 * stores them in the activity's fields. It then wires both picker buttons to onViewClicked through
 * debouncing listeners. unbind clears the same fields and listeners, and it can succeed only once.
 */
package com.talvotia.trip.modev2.me.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;

public class CouponCenterActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private CouponCenterActivity target;

  private View view7f090461;

  private View view7f0900fd;

  public CouponCenterActivity_ViewBinding(CouponCenterActivity target) {
    // With no source given, the activity window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public CouponCenterActivity_ViewBinding(final CouponCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view has another type.
    target.mProvince = Utils.findRequiredViewAsType(source, R.id.province, "field 'mProvince'", TextView.class);
    target.mChannel = Utils.findRequiredViewAsType(source, R.id.channel, "field 'mChannel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.province_btn, "method 'onViewClicked'");
    view7f090461 = view;
    // The debouncing listener drops clicks that arrive too soon after one already handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.channel_btn, "method 'onViewClicked'");
    view7f0900fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponCenterActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvince = null;
    target.mChannel = null;
    target.mRecyclerView = null;

    // The listeners are removed before the view references are dropped, so the buttons stop
    // calling into the activity.
    view7f090461.setOnClickListener(null);
    view7f090461 = null;
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;

    super.unbind();
  }
}
