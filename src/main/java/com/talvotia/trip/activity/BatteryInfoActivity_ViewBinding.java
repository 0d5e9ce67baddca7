/*
 * Binds the battery-info screen's views to fields of a BatteryInfoActivity and routes their clicks
 * back to it. The constructor looks up each view by resource id inside a source view, casts it to
 * the field's type and stores it on the target. Eight of those views also get a click listener
 * that forwards to the target's onViewClicked. unbind undoes all of this exactly once: it clears
 * the target's view fields, detaches the eight listeners and drops its own references.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.view.CircleProgress;

/**
 * Holds the target and the clickable views between binding and unbind; a null target marks the
 * bindings as already cleared.
 */
public class BatteryInfoActivity_ViewBinding implements Unbinder {
  private BatteryInfoActivity target;

  /**
   * These are kept only so unbind can remove the click listeners; the target's typed fields are
   * nulled separately.
   */
  private View ivToolbarLeftView;
  private View rlReturnBatteryView;
  private View rlReletView;
  private View rlQjyqView;
  private View rlXzzdcView;
  private View rlJjjyView;
  private View tvToolbarRightView;
  private View tvCancleQjView;

  /**
   * Binds against the activity's window decor view, so the content view must already be set or the
   * required lookups throw.
   */
  public BatteryInfoActivity_ViewBinding(BatteryInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is absent from source, naming the field in its
   * message. A layout missing any of these ids stops binding at that view, leaving earlier fields
   * set and later ones unset.
   */
  public BatteryInfoActivity_ViewBinding(final BatteryInfoActivity target, View source) {
    this.target = target;

    target.rlBattery = Utils.findRequiredViewAsType(source, R.id.rlBattery, "field 'rlBattery'", RelativeLayout.class);
    View view;
    // Clickable views are fetched as a plain View first, so the same reference can be cast into
    // the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onViewClicked'");
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    ivToolbarLeftView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled. Every bound click goes to the same onViewClicked, which has to tell the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rlCommonToolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rlCommonToolbar'", RelativeLayout.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circleProgress, "field 'circleProgress'", CircleProgress.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
    target.tvAbleDrive = Utils.findRequiredViewAsType(source, R.id.tvAbleDrive, "field 'tvAbleDrive'", TextView.class);
    target.tvBatterySpace = Utils.findRequiredViewAsType(source, R.id.tvBatterySpace, "field 'tvBatterySpace'", TextView.class);
    target.tvBatteryNum = Utils.findRequiredViewAsType(source, R.id.tvBatteryNum, "field 'tvBatteryNum'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tvCreatTime, "field 'tvCreatTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlReturnBattery, "field 'rlReturnBattery' and method 'onViewClicked'");
    target.rlReturnBattery = Utils.castView(view, R.id.rlReturnBattery, "field 'rlReturnBattery'", RelativeLayout.class);
    rlReturnBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRelet, "field 'rlRelet' and method 'onViewClicked'");
    target.rlRelet = Utils.castView(view, R.id.rlRelet, "field 'rlRelet'", RelativeLayout.class);
    rlReletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_qjyq, "field 'rlQjyq' and method 'onViewClicked'");
    target.rlQjyq = Utils.castView(view, R.id.rl_qjyq, "field 'rlQjyq'", RelativeLayout.class);
    rlQjyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xzzdc, "field 'rlXzzdc' and method 'onViewClicked'");
    target.rlXzzdc = Utils.castView(view, R.id.rl_xzzdc, "field 'rlXzzdc'", RelativeLayout.class);
    rlXzzdcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jjjy, "field 'rlJjjy' and method 'onViewClicked'");
    target.rlJjjy = Utils.castView(view, R.id.rl_jjjy, "field 'rlJjjy'", RelativeLayout.class);
    rlJjjyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight' and method 'onViewClicked'");
    target.tvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    tvToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvQjyqDay = Utils.findRequiredViewAsType(source, R.id.tvQjyqDay, "field 'tvQjyqDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancleQj, "field 'tvCancleQj' and method 'onViewClicked'");
    target.tvCancleQj = Utils.castView(view, R.id.tvCancleQj, "field 'tvCancleQj'", TextView.class);
    tvCancleQjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llQjyq = Utils.findRequiredViewAsType(source, R.id.llQjyq, "field 'llQjyq'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
  }

  @Override
  public void unbind() {
    BatteryInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer holds these views
    // after unbinding.
    target.rlBattery = null;
    target.ivToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.rlCommonToolbar = null;
    target.circleProgress = null;
    target.tvDays = null;
    target.tvAbleDrive = null;
    target.tvBatterySpace = null;
    target.tvBatteryNum = null;
    target.tvCreatTime = null;
    target.tvEndTime = null;
    target.rlReturnBattery = null;
    target.rlRelet = null;
    target.llContent = null;
    target.rlEmpty = null;
    target.rlQjyq = null;
    target.rlXzzdc = null;
    target.rlJjjy = null;
    target.tvToolbarRight = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvQjyqDay = null;
    target.tvCancleQj = null;
    target.llQjyq = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;

    // Listeners are detached too, because each anonymous listener captured target and would
    // otherwise keep it reachable from the views.
    ivToolbarLeftView.setOnClickListener(null);
    ivToolbarLeftView = null;
    rlReturnBatteryView.setOnClickListener(null);
    rlReturnBatteryView = null;
    rlReletView.setOnClickListener(null);
    rlReletView = null;
    rlQjyqView.setOnClickListener(null);
    rlQjyqView = null;
    rlXzzdcView.setOnClickListener(null);
    rlXzzdcView = null;
    rlJjjyView.setOnClickListener(null);
    rlJjjyView = null;
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
    tvCancleQjView.setOnClickListener(null);
    tvCancleQjView = null;
  }
}
