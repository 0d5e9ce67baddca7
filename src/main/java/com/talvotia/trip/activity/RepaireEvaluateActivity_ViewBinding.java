/*
 * Assigns RepaireEvaluateActivity's title, star bar and submit button fields from views under a
 * root view. Taps on the submit button are forwarded to onClick along with the tapped view. unbind
 * nulls those fields, detaches the listener, and throws if called twice.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.view.StarBar;

public class RepaireEvaluateActivity_ViewBinding implements Unbinder {
  private RepaireEvaluateActivity target;

  private View tvScoreBtnView;

  public RepaireEvaluateActivity_ViewBinding(RepaireEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepaireEvaluateActivity_ViewBinding(RepaireEvaluateActivity target, View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.starBarRepairer = Utils.findRequiredViewAsType(source, R.id.starBarRepairer, "field 'starBarRepairer'", StarBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvScoreBtn, "field 'tvScoreBtn' and method 'onClick'");
    target.tvScoreBtn = Utils.castView(view, R.id.tvScoreBtn, "field 'tvScoreBtn'", TextView.class);
    // Stored apart from the activity field so that unbind can still remove the listener from this
    // view.
    tvScoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets onClick switch on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepaireEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.starBarRepairer = null;
    target.tvScoreBtn = null;

    tvScoreBtnView.setOnClickListener(null);
    tvScoreBtnView = null;
  }
}
