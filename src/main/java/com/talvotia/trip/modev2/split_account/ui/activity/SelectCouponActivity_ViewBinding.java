/*
 * Connects SelectCouponActivity's list, refresh layout and two selection labels to views by id. It
 * sends commit button clicks through a debouncing listener to onViewClicked. The one-argument
 * constructor searches the window's decor view. unbind clears every field it set and removes the
 * click listener held in view1755, then lets the base binding clean up.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectCouponActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private SelectCouponActivity target;

  private View view1755;

  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field name if the id is not under
    // source. The layout therefore has to contain all four views and the button.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSelectName = Utils.findRequiredViewAsType(source, R.id.select_name, "field 'mSelectName'", TextView.class);
    target.mSelectAmount = Utils.findRequiredViewAsType(source, R.id.select_amount, "field 'mSelectAmount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    view1755 = view;
    // The debouncing listener ignores quick repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCouponActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mSelectName = null;
    target.mSelectAmount = null;

    // Dropping the listener also drops its reference to the activity, which the click callback
    // captured.
    view1755.setOnClickListener(null);
    view1755 = null;

    super.unbind();
  }
}
