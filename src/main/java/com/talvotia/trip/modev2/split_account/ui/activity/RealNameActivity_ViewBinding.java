/*
 * Wires RealNameActivity's name and ID fields by id and routes commit button clicks through a
 * debouncing listener to onViewClicked, and unbind undoes both. The button is not stored on the
 * activity, only in view1755, which unbind uses to remove the listener.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;

public class RealNameActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private RealNameActivity target;

  private View view1755;

  public RealNameActivity_ViewBinding(RealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id throws IllegalStateException naming the field.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", TextView.class);
    target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.id_card_et, "field 'mIdCardEt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    view1755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.mIdCardEt = null;

    // Removing the listener drops its reference to the activity, which the click callback
    // captured.
    view1755.setOnClickListener(null);
    view1755 = null;

    super.unbind();
  }
}
