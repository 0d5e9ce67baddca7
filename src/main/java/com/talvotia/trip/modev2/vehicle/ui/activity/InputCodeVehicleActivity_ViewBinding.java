/*
 * Binds the flashlight button and the code input field into the activity and sends taps on the
 * flashlight and commit_btn to onViewClicked. unbind clears the fields and listeners, then lets
 * the parent binding release its own views.
 */
package com.talvotia.trip.modev2.vehicle.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;

public class InputCodeVehicleActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private InputCodeVehicleActivity target;

  /**
   * Held only so unbind can remove the tap listener.
   */
  private View flashlightView;

  private View commitBtnView;

  @UiThread
  public InputCodeVehicleActivity_ViewBinding(InputCodeVehicleActivity target) {
    // With no explicit root, ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCodeVehicleActivity_ViewBinding(final InputCodeVehicleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // flashlight is both a field and a click target, so one lookup feeds the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.flashlight, "field 'mFlashlight' and method 'onViewClicked'");
    target.mFlashlight = Utils.castView(view, R.id.flashlight, "field 'mFlashlight'", ImageView.class);
    flashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input field is bound but gets no listener; its text is only read when commit is tapped.
    target.mCodevehicleEt = Utils.findRequiredViewAsType(source, R.id.codevehicle_et, "field 'mCodevehicleEt'", EditText.class);
    // commit_btn has no field on the activity; only its tap is wired.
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
    InputCodeVehicleActivity target = this.target;
    // This guard makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlashlight = null;
    target.mCodevehicleEt = null;

    // The listeners capture the activity, so removing them lets it be collected.
    flashlightView.setOnClickListener(null);
    flashlightView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    // The parent unbinds last, the reverse of construction.
    super.unbind();
  }
}
