/*
 * Binds the withdrawal activity's view fields from a layout and sends clicks on six of those views
 * to the activity's single onViewClicked handler. The constructor looks up each view by id, stores
 * it into the matching field on the activity, and attaches a debouncing click listener where a
 * click handler is wanted. unbind reverses this once: it clears the activity's fields and detaches
 * the listeners through the views kept here.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class CardBalanceWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, and that null is how a second
   * unbind call is detected.
   */
  private CardBalanceWithdrawalActivity target;

  /**
   * Each clickable view is also kept in this class so unbind can detach its listener after the
   * activity's own field for it has been cleared.
   */
  private View viewLlBalance;

  private View viewTvAllMoney;

  private View viewTvGetCode;

  private View viewTvSubmit;

  private View viewIvToolbarLeft;

  private View viewIvCode;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs or the lookups below fail.
   */
  public CardBalanceWithdrawalActivity_ViewBinding(CardBalanceWithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardBalanceWithdrawalActivity_ViewBinding(final CardBalanceWithdrawalActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails immediately with the quoted description if the id is missing from
    // source, and castView fails if the view is not the stated class; every id bound here must
    // therefore exist in the layout with a matching type.
    view = Utils.findRequiredView(source, R.id.llBalance, "field 'llBalance' and method 'onViewClicked'");
    target.llBalance = Utils.castView(view, R.id.llBalance, "field 'llBalance'", LinearLayout.class);
    viewLlBalance = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // debounced. All six clickable views forward to the same onViewClicked(v), so the passed view
    // is the only way the handler can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one call and are not kept in this
    // class.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAllMoney, "field 'tvAllMoney' and method 'onViewClicked'");
    target.tvAllMoney = Utils.castView(view, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
    viewTvAllMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // The toolbar ids use underscore names while the fields use camel case; the link between them
    // exists only in these literal ids.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onViewClicked'");
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    viewIvToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUnbalance = Utils.findRequiredViewAsType(source, R.id.tvUnbalance, "field 'tvUnbalance'", TextView.class);
    target.etWithDraw = Utils.findRequiredViewAsType(source, R.id.etWithDraw, "field 'etWithDraw'", EditText.class);
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.ivAli, "field 'ivAli'", ImageView.class);
    target.ivNect = Utils.findRequiredViewAsType(source, R.id.ivNect, "field 'ivNect'", ImageView.class);
    target.etImgeCode = Utils.findRequiredViewAsType(source, R.id.etImgeCode, "field 'etImgeCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCode, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = Utils.castView(view, R.id.ivCode, "field 'ivCode'", ImageView.class);
    viewIvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGetImge = Utils.findRequiredViewAsType(source, R.id.tvGetImge, "field 'tvGetImge'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a repeated
    // unbind throws instead of touching fields again.
    CardBalanceWithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBalance = null;
    target.tvType = null;
    target.tvAllMoney = null;
    target.etAccount = null;
    target.etName = null;
    target.tvNum = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.tvSubmit = null;
    target.tvToolbarTitle = null;
    target.ivToolbarLeft = null;
    target.tvUnbalance = null;
    target.etWithDraw = null;
    target.ivAli = null;
    target.ivNect = null;
    target.etImgeCode = null;
    target.ivCode = null;
    target.tvGetImge = null;

    // Listeners are removed through the saved views because the activity's fields are already null
    // at this point; each reference is then dropped.
    viewLlBalance.setOnClickListener(null);
    viewLlBalance = null;
    viewTvAllMoney.setOnClickListener(null);
    viewTvAllMoney = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvToolbarLeft.setOnClickListener(null);
    viewIvToolbarLeft = null;
    viewIvCode.setOnClickListener(null);
    viewIvCode = null;
  }
}
