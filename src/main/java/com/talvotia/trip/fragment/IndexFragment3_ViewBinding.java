/*
 * Binds IndexFragment3's annotated fields to views found under the given root and sends clicks on
 * the two toolbar text views and the two sort tabs to the fragment's onClick. The constructor
 * performs every lookup and listener setup; unbind clears the fragment's fields, detaches the four
 * listeners and may be called once.
 */
package com.talvotia.trip.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndexFragment3_ViewBinding implements Unbinder {
  private IndexFragment3 target;

  /**
   * Each of these four fields keeps a clickable view so unbind can remove its listener; the names
   * are used as they stand.
   */
  private View view2131298044;

  private View view2131298045;

  private View view2131297640;

  private View view2131297642;

  public IndexFragment3_ViewBinding(final IndexFragment3 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent from
    // source, so the layout must contain all eight ids.
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_left, "field 'tvToolbarLeft' and method 'onClick'");
    target.tvToolbarLeft = Utils.castView(view, R.id.tv_toolbar_left, "field 'tvToolbarLeft'", TextView.class);
    view2131298044 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to the
    // fragment's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight' and method 'onClick'");
    target.tvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    view2131298045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.srlFragmentMe = Utils.findRequiredViewAsType(source, R.id.srl_fragment_me, "field 'srlFragmentMe'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.sort_by_distance, "field 'sortByDistance' and method 'onClick'");
    target.sortByDistance = Utils.castView(view, R.id.sort_by_distance, "field 'sortByDistance'", TextView.class);
    view2131297640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_by_star, "field 'sortByStar' and method 'onClick'");
    target.sortByStar = Utils.castView(view, R.id.sort_by_star, "field 'sortByStar'", TextView.class);
    view2131297642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndexFragment3 target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarLeft = null;
    target.tvToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.tvToolbarRight = null;
    target.recyclerView = null;
    target.srlFragmentMe = null;
    target.sortByDistance = null;
    target.sortByStar = null;

    // Removing each listener drops the anonymous listener's reference to the fragment held by a
    // view that may outlive it.
    view2131298044.setOnClickListener(null);
    view2131298044 = null;
    view2131298045.setOnClickListener(null);
    view2131298045 = null;
    view2131297640.setOnClickListener(null);
    view2131297640 = null;
    view2131297642.setOnClickListener(null);
    view2131297642 = null;
  }
}
