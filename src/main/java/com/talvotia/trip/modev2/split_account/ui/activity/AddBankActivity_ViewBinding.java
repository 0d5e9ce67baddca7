/*
 * Connects AddBankActivity's annotated fields to views found under a root view. Clicks on the code
 * and commit buttons are sent to onViewClicked through debouncing listeners. unbind reverses this:
 * it clears the fields and listeners, and it may run only once.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;

public class AddBankActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private AddBankActivity target;

  private View codeBtnView;

  private View commitBtnView;

  public AddBankActivity_ViewBinding(AddBankActivity target) {
    // The window's decor view is the root, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    // The base binding runs first, so its fields, such as the toolbar used in initImmersionBar,
    // are set before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given type. The text names the field
    // for the error message.
    target.mBankNumberEt = Utils.findRequiredViewAsType(source, R.id.bank_number_et, "field 'mBankNumberEt'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mIdNumber = Utils.findRequiredViewAsType(source, R.id.id_number, "field 'mIdNumber'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'mCodeBtn' and method 'onViewClicked'");
    target.mCodeBtn = view;
    codeBtnView = view;
    // Debouncing drops a second click that arrives too soon, so one tap cannot request two codes
    // or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'mCodeTv'", TextView.class);
    // The commit button has no field on the activity. It is kept only here so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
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
    AddBankActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankNumberEt = null;
    target.mName = null;
    target.mIdNumber = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mCodeBtn = null;
    target.mCodeTv = null;

    // Removing the listeners stops the buttons from holding the activity through their click
    // callbacks.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    super.unbind();
  }
}
