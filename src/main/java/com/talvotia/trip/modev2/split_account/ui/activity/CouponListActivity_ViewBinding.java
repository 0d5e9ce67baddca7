/*
 * Binds eight of CouponListActivity's view fields from a layout and routes clicks on the three
 * status tab buttons to its onViewClicked through debouncing listeners. The constructor runs the
 * superclass binding first, then looks up each required view by id. unbind clears the stored
 * target so a repeat call throws, nulls the fields it set, detaches the tab listeners and finally
 * calls the superclass unbind.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponListActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private CouponListActivity target;

  /**
   * These button views are kept only so unbind can detach their listeners; the activity holds no
   * field for them.
   */
  private View notUsedBtnView;

  private View usedBtnView;

  private View expiredBtnView;

  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // Resolves every id against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CouponListActivity_ViewBinding(final CouponListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong class fails here instead of leaving a null field; the
    // quoted text names the field in that failure.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNotUsedIv = Utils.findRequiredViewAsType(source, R.id.not_used_iv, "field 'mNotUsedIv'", ImageView.class);
    target.mNotUsedTv = Utils.findRequiredViewAsType(source, R.id.not_used_tv, "field 'mNotUsedTv'", TextView.class);
    target.mUsedIv = Utils.findRequiredViewAsType(source, R.id.used_iv, "field 'mUsedIv'", ImageView.class);
    target.mUsedTv = Utils.findRequiredViewAsType(source, R.id.used_tv, "field 'mUsedTv'", TextView.class);
    target.mExpiredIv = Utils.findRequiredViewAsType(source, R.id.expired_iv, "field 'mExpiredIv'", ImageView.class);
    target.mExpiredTv = Utils.findRequiredViewAsType(source, R.id.expired_tv, "field 'mExpiredTv'", TextView.class);
    // Each tab button passes the clicked view itself, so onViewClicked can switch on its id to
    // choose status 1, 2 or 3.
    view = Utils.findRequiredView(source, R.id.not_used_btn, "method 'onViewClicked'");
    notUsedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.used_btn, "method 'onViewClicked'");
    usedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expired_btn, "method 'onViewClicked'");
    expiredBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponListActivity target = this.target;
    // The first unbind nulls this.target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNotUsedIv = null;
    target.mNotUsedTv = null;
    target.mUsedIv = null;
    target.mUsedTv = null;
    target.mExpiredIv = null;
    target.mExpiredTv = null;

    // Detaching the listeners drops the activity reference that each anonymous listener captured.
    notUsedBtnView.setOnClickListener(null);
    notUsedBtnView = null;
    usedBtnView.setOnClickListener(null);
    usedBtnView = null;
    expiredBtnView.setOnClickListener(null);
    expiredBtnView = null;

    super.unbind();
  }
}
