/*
 * Binds H5Activity's toolbar, container, refresh layout and title fields to their ids under a root
 * view. It gives the toolbar's left icon a debounced listener that calls the activity's onClick,
 * which closes the screen. unbind nulls each field and removes that listener, and throws if called
 * twice.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  /**
   * Holds the left toolbar icon so unbind can detach the click listener set on it.
   */
  private View view2131297022;

  /**
   * Defaults the root to the window's decor view, so the activity's layout must be set before
   * binding. Otherwise the required ids are not found and the lookups throw.
   */
  public H5Activity_ViewBinding(H5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5Activity_ViewBinding(final H5Activity target, View source) {
    this.target = target;

    View view;
    target.rlCommonToolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rlCommonToolbar'", RelativeLayout.class);
    target.mFlH5Container = Utils.findRequiredViewAsType(source, R.id.fl_h5_container, "field 'mFlH5Container'", FrameLayout.class);
    target.mSrlH5 = Utils.findRequiredViewAsType(source, R.id.srl_h5, "field 'mSrlH5'", SmartRefreshLayout.class);
    // The same view lookup serves both the mIvToolbarLeft field and the click handler, and
    // castView checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvToolbarLeft' and method 'onClick'");
    target.mIvToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvToolbarLeft'", ImageView.class);
    view2131297022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    H5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCommonToolbar = null;
    target.mFlH5Container = null;
    target.mSrlH5 = null;
    target.mIvToolbarLeft = null;
    target.mTvToolbarTitle = null;

    // Without this, the view would keep the anonymous listener and, through it, the activity.
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
  }
}
