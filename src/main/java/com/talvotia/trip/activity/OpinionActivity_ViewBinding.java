/*
 * Connects OpinionActivity's feedback form to views found by id under a source view. That covers
 * the count label, toolbar parts, the opinion and number inputs, five image slots and a submit
 * button. Clicks on iv1 to iv5 and tvSubmit all go to the activity's single onViewClicked(View),
 * which must branch on view id. The constructor does every lookup at once, and ButterKnife's Utils
 * throws if an id is missing or of the wrong type. The six clickable views are saved here so that
 * unbind() can remove their listeners after nulling every activity field. unbind() may be called
 * only once, and a repeat throws IllegalStateException.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class OpinionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null is the released state.
   */
  private OpinionActivity target;

  /**
   * The six View fields below are kept only so unbind() can remove listeners without going through
   * the activity's fields.
   */
  private View view7f0902b3;

  private View view7f0902b4;

  private View view7f0902b5;

  private View view7f0902b6;

  private View view7f0902b7;

  private View view7f090681;

  public OpinionActivity_ViewBinding(OpinionActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each listener captures the final target and forwards the clicked View. Because of the
   * debouncing listener, a rapid second tap on any bound view is ignored until the first click has
   * been reset on the main thread.
   */
  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;

    View view;
    target.tvOpinionCount = Utils.findRequiredViewAsType(source, R.id.tvOpinionCount, "field 'tvOpinionCount'", TextView.class);
    // The toolbar container and its left icon are bound as fields only, with no click handler, so
    // any back action must be wired in the activity itself.
    target.rlCommonToolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rlCommonToolbar'", RelativeLayout.class);
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.etOpinion = Utils.findRequiredViewAsType(source, R.id.etOpinion, "field 'etOpinion'", EditText.class);
    // Each image slot is looked up once as a plain View and then cast to ImageView. One instance
    // serves the field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    view7f0902b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    view7f0902b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    view7f0902b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv4, "field 'iv4' and method 'onViewClicked'");
    target.iv4 = Utils.castView(view, R.id.iv4, "field 'iv4'", ImageView.class);
    view7f0902b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv5, "field 'iv5' and method 'onViewClicked'");
    target.iv5 = Utils.castView(view, R.id.iv5, "field 'iv5'", ImageView.class);
    view7f0902b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The number input is a plain field with no listener, so it is only read by the activity, for
    // example on submit.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'etNum'", EditText.class);
    // Submit shares onViewClicked with the image slots, so the activity tells it apart only by
    // R.id.tvSubmit.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view7f090681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpinionActivity target = this.target;
    // Guards against double release, which would otherwise hit null saved views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every activity field drops the activity's hold on the view tree after release; reads
    // after this point get a NullPointerException.
    target.tvOpinionCount = null;
    target.rlCommonToolbar = null;
    target.ivToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.etOpinion = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.etNum = null;
    target.tvSubmit = null;

    // Detaches listeners through the saved references, then nulls them, in the same order they
    // were attached.
    view7f0902b3.setOnClickListener(null);
    view7f0902b3 = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
    view7f0902b5.setOnClickListener(null);
    view7f0902b5 = null;
    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
    view7f0902b7.setOnClickListener(null);
    view7f0902b7 = null;
    view7f090681.setOnClickListener(null);
    view7f090681 = null;
  }
}
