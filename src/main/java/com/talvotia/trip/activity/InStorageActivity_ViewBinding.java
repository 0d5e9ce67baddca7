/*
 * Connects InStorageActivity's annotated fields and click handler to the views in its layout. The
 * constructor finds each required view by id, stores it in the matching field and gives the four
 * clickable views a DebouncingOnClickListener that forwards to target.onClick. unbind clears these
 * fields and listeners again and can run only once.
 */
package com.talvotia.trip.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class InStorageActivity_ViewBinding implements Unbinder {
  public InStorageActivity target;

  /**
   * Kept so that unbind can detach their listeners.
   */
  public View toolbarRightView;

  public View cancelPrintView;

  public View printBtnView;

  public View bluetoothView;

  @UiThread
  public InStorageActivity_ViewBinding(InStorageActivity target) {
    // Searches for views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InStorageActivity_ViewBinding(final InStorageActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the view is missing or is not a TextView.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // Looked up once and used both as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onClick'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    toolbarRightView = view;
    // Filters rapid repeated clicks before forwarding, so a double tap does not start two scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_bluename = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'tv_bluename'", TextView.class);
    target.scanedGroup = Utils.findRequiredViewAsType(source, R.id.scaned_group, "field 'scanedGroup'", TextView.class);
    target.selectedGroup = Utils.findRequiredViewAsType(source, R.id.selected_group, "field 'selectedGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_print, "field 'cancelPrint' and method 'onClick'");
    target.cancelPrint = Utils.castView(view, R.id.cancel_print, "field 'cancelPrint'", TextView.class);
    cancelPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // print_btn and bluetooth_view have no field, only a listener.
    view = Utils.findRequiredView(source, R.id.print_btn, "method 'onClick'");
    printBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bluetooth_view, "method 'onClick'");
    bluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InStorageActivity target = this.target;
    // The target is checked and cleared first, so a second unbind throws instead of working on
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mTvToolbarRight = null;
    target.tv_bluename = null;
    target.scanedGroup = null;
    target.selectedGroup = null;
    target.cancelPrint = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    cancelPrintView.setOnClickListener(null);
    cancelPrintView = null;
    printBtnView.setOnClickListener(null);
    printBtnView = null;
    bluetoothView.setOnClickListener(null);
    bluetoothView = null;
  }
}
