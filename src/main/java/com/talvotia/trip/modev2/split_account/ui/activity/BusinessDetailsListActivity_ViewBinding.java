/*
 * Binds an activity's views and click handlers to a layout. The constructor runs the superclass
 * binding first, then looks up eleven required views by id and stores them in the target's fields.
 * It also attaches a debouncing click listener to four more views, each forwarding the clicked
 * view to target.onViewClicked. unbind reverses this in a fixed order: it clears the stored target
 * so a repeat call throws, nulls the target's view fields, detaches and drops each listener, and
 * calls the superclass unbind last.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessDetailsListActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; a null value is what marks the bindings as already
   * cleared.
   */
  private BusinessDetailsListActivity target;

  /**
   * Kept only so unbind can remove the listener from this view; the target holds no field for it,
   * and the next three fields serve the same purpose for their views.
   */
  private View tabAllView;

  private View tabIncomeView;

  private View tabWithdrawalView;

  private View selectTimeBtnView;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must exist somewhere in the
   * activity's window hierarchy.
   */
  public BusinessDetailsListActivity_ViewBinding(BusinessDetailsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessDetailsListActivity_ViewBinding(final BusinessDetailsListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is not of the given class,
    // rather than leaving a null field; the quoted text names the field in that failure.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAllTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'mAllTv'", TextView.class);
    target.mAllView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'mAllView'", FrameLayout.class);
    target.mIncomeTv = Utils.findRequiredViewAsType(source, R.id.income_tv, "field 'mIncomeTv'", TextView.class);
    target.mIncomeView = Utils.findRequiredViewAsType(source, R.id.income_view, "field 'mIncomeView'", FrameLayout.class);
    target.mWithdrawalTv = Utils.findRequiredViewAsType(source, R.id.withdrawal_tv, "field 'mWithdrawalTv'", TextView.class);
    target.mWithdrawalView = Utils.findRequiredViewAsType(source, R.id.withdrawal_view, "field 'mWithdrawalView'", FrameLayout.class);
    target.mSelectTimeTv = Utils.findRequiredViewAsType(source, R.id.select_time_tv, "field 'mSelectTimeTv'", TextView.class);
    target.mTotalOutAmount = Utils.findRequiredViewAsType(source, R.id.totalOutAmount, "field 'mTotalOutAmount'", TextView.class);
    target.mTotalInAmount = Utils.findRequiredViewAsType(source, R.id.totalInAmount, "field 'mTotalInAmount'", TextView.class);
    // Each of these views is found only to attach a listener, and all four forward to the same
    // onViewClicked, which tells them apart by the passed view.
    view = Utils.findRequiredView(source, R.id.tab_all, "method 'onViewClicked'");
    tabAllView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so rapid taps on a
    // tab do not trigger onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_income, "method 'onViewClicked'");
    tabIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_withdrawal, "method 'onViewClicked'");
    tabWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_time_btn, "method 'onViewClicked'");
    selectTimeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessDetailsListActivity target = this.target;
    // The first unbind nulls this.target, so calling unbind a second time throws here instead of
    // clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mAllTv = null;
    target.mAllView = null;
    target.mIncomeTv = null;
    target.mIncomeView = null;
    target.mWithdrawalTv = null;
    target.mWithdrawalView = null;
    target.mSelectTimeTv = null;
    target.mTotalOutAmount = null;
    target.mTotalInAmount = null;

    // Removing the listeners drops each anonymous listener's captured reference to the activity,
    // so these views no longer call into it after unbind.
    tabAllView.setOnClickListener(null);
    tabAllView = null;
    tabIncomeView.setOnClickListener(null);
    tabIncomeView = null;
    tabWithdrawalView.setOnClickListener(null);
    tabWithdrawalView = null;
    selectTimeBtnView.setOnClickListener(null);
    selectTimeBtnView = null;

    // Superclass cleanup runs only after this class has released its own fields and listeners.
    super.unbind();
  }
}
