/*
 * Connects BindingPhoneActivity's annotated fields to views under a root view. Clicks on the code
 * and commit buttons go to onViewClicked through debouncing listeners. unbind clears the fields
 * and listeners, and a second call throws.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;

public class BindingPhoneActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private BindingPhoneActivity target;

  private View codeBtnView;

  private View commitBtnView;

  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    // Uses the window's decor view, so ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    // The base binding sets its own fields first, including the toolbar that initImmersionBar
    // uses.
    super(target, source);

    this.target = target;

    View view;
    // Throws when the id is missing or has the wrong view type, naming the field in the message.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", AppCompatEditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'mCodeBtn' and method 'onViewClicked'");
    target.mCodeBtn = view;
    codeBtnView = view;
    // Both buttons share one handler, and onViewClicked tells them apart by view id. Debouncing
    // drops a repeated tap that comes too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'mCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    // Kept only so unbind can detach the commit listener, since the activity has no field for this
    // button.
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindingPhoneActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mCodeBtn = null;
    target.mCodeTv = null;

    // Detaching the listeners stops the buttons from keeping a reference to the activity.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    super.unbind();
  }
}
