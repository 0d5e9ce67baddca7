/*
 * Finds RentOrderListActivity's empty view, toolbar icon, title, list and refresh layout in its
 * layout and stores them on the activity. Clicks on tv_toolbar_left, which has no field, go to the
 * no-argument onViewClicked. unbind() undoes this once, and a second call throws
 * IllegalStateException.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RentOrderListActivity_ViewBinding implements Unbinder {
  private RentOrderListActivity target;

  private View tvToolbarLeftClick;

  @UiThread
  public RentOrderListActivity_ViewBinding(RentOrderListActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentOrderListActivity_ViewBinding(final RentOrderListActivity target, View source) {
    this.target = target;

    View view;
    // emptyView is declared as a plain View, so this lookup needs no type cast.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.srlFragmentMe = Utils.findRequiredViewAsType(source, R.id.srl_fragment_me, "field 'srlFragmentMe'", SmartRefreshLayout.class);
    // This view is looked up only to attach a listener, so only the method appears in the error
    // description.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_left, "method 'onViewClicked'");
    tvToolbarLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RentOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a repeated unbind fails the null check above.
    this.target = null;

    target.emptyView = null;
    target.ivToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.recycleView = null;
    target.srlFragmentMe = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    tvToolbarLeftClick.setOnClickListener(null);
    tvToolbarLeftClick = null;
  }
}
