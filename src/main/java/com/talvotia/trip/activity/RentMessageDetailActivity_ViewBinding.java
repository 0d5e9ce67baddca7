/*
 * Binds five views of RentMessageDetailActivity from a root view, wires the toolbar back icon to
 * its no-argument onViewClicked, and clears all of it on unbind. Each lookup throws if the id is
 * absent or the view has another type. unbind throws if it is called a second time.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RentMessageDetailActivity_ViewBinding implements Unbinder {
  private RentMessageDetailActivity target;

  /**
   * Kept only so unbind can detach the back icon's listener.
   */
  private View view7f0902fe;

  public RentMessageDetailActivity_ViewBinding(RentMessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RentMessageDetailActivity_ViewBinding(final RentMessageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onViewClicked'");
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is ignored because the handler takes no argument.
        target.onViewClicked();
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.srlFragmentMe = Utils.findRequiredViewAsType(source, R.id.srl_fragment_me, "field 'srlFragmentMe'", SmartRefreshLayout.class);
    target.rlCommonToolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rlCommonToolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RentMessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of nulling the fields twice.
    this.target = null;

    target.ivToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.recycleView = null;
    target.srlFragmentMe = null;
    target.rlCommonToolbar = null;

    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
  }
}
