/*
 * Binds the four views of the refund QR screen into the activity's fields and sends taps on
 * store_address and commit_btn to onViewClicked. unbind reverses all of this, clearing the fields
 * and listeners before the parent binding is released.
 */
package com.talvotia.trip.modev2.vehicle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;

public class FinishCarActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private FinishCarActivity target;

  /**
   * Held only so unbind can remove the tap listener.
   */
  private View storeAddressView;

  private View commitBtnView;

  @UiThread
  public FinishCarActivity_ViewBinding(FinishCarActivity target) {
    // With no explicit root, ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishCarActivity_ViewBinding(final FinishCarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'mQrCodeIv'", ImageView.class);
    target.mStoreImg = Utils.findRequiredViewAsType(source, R.id.store_img, "field 'mStoreImg'", ImageView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
    // store_address is both a field and a click target, so a single lookup feeds the cast field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.store_address, "field 'mStoreAddress' and method 'onViewClicked'");
    target.mStoreAddress = Utils.castView(view, R.id.store_address, "field 'mStoreAddress'", TextView.class);
    storeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    FinishCarActivity target = this.target;
    // This guard makes a second unbind throw instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrCodeIv = null;
    target.mStoreImg = null;
    target.mStoreName = null;
    target.mStoreAddress = null;

    // The listeners capture the activity, so removing them stops the views from keeping it
    // reachable.
    storeAddressView.setOnClickListener(null);
    storeAddressView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    // The parent unbinds last, the reverse of construction.
    super.unbind();
  }
}
