/*
 * ButterKnife binder for the withdrawal screen. It finds each required view under a root view,
 * stores it in the activity's fields, and routes clicks on five views to the activity's
 * onViewClicked through debouncing listeners. It keeps its own references to those clickable views
 * so that unbind can detach their listeners, null out every bound field, and refuse to run a
 * second time.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class BalanceWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BalanceWithdrawalActivity target;

  /**
   * References to the five clickable views, held only so unbind can remove their listeners.
   */
  private View view2131297829;

  private View view2131297866;

  private View view2131297921;

  private View view2131296965;

  private View view2131297022;

  public BalanceWithdrawalActivity_ViewBinding(BalanceWithdrawalActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public BalanceWithdrawalActivity_ViewBinding(final BalanceWithdrawalActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field and method if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.tvAllMoney, "field 'tvAllMoney' and method 'onViewClicked'");
    target.tvAllMoney = Utils.castView(view, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
    view2131297829 = view;
    // Debounced, so a rapid second tap is ignored instead of reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up and cast to their field type.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    view2131297866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view2131297921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvUnbalance = Utils.findRequiredViewAsType(source, R.id.tvUnbalance, "field 'tvUnbalance'", TextView.class);
    target.etWithDraw = Utils.findRequiredViewAsType(source, R.id.etWithDraw, "field 'etWithDraw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCode, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = Utils.castView(view, R.id.ivCode, "field 'ivCode'", ImageView.class);
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id is spelled etImgeCode, while the field is etImgCode.
    target.etImgCode = Utils.findRequiredViewAsType(source, R.id.etImgeCode, "field 'etImgCode'", EditText.class);
    // The toolbar back button has no field; only its listener is bound, and it is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "method 'onViewClicked'");
    view2131297022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceWithdrawalActivity target = this.target;
    // Calling unbind twice throws instead of failing later on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds views from the torn-down layout.
    target.tvAllMoney = null;
    target.etAccount = null;
    target.etName = null;
    target.tvNum = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.tvSubmit = null;
    target.tvToolbarTitle = null;
    target.tvUnbalance = null;
    target.etWithDraw = null;
    target.ivCode = null;
    target.etImgCode = null;

    // Each listener is removed before its reference is dropped, so the views stop holding closures
    // over the activity.
    view2131297829.setOnClickListener(null);
    view2131297829 = null;
    view2131297866.setOnClickListener(null);
    view2131297866 = null;
    view2131297921.setOnClickListener(null);
    view2131297921 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
  }
}
