/*
 * Connects MainActivity's toolbar, unread badge, toolbar layout and map fields to views in its
 * layout. Clicks from the two toolbar icons and the scan, location and kefu buttons all go to one
 * onClick method, which has to tell them apart by view id. The five clickable views are kept so
 * unbind can detach their listeners after nulling the fields; calling unbind twice throws.
 */
package com.talvotia.trip;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View ivToolbarLeftView;
  public View ivToolbarRightView;
  public View scanBtnView;
  public View locationBtnView;
  public View kefuBtnView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onClick'");
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    ivToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_right, "field 'ivToolbarRight' and method 'onClick'");
    target.ivToolbarRight = Utils.castView(view, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    ivToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // unreadView is bound as a plain View with no cast, so any view type works for that id.
    target.unreadView = Utils.findRequiredView(source, R.id.unread_view, "field 'unreadView'");
    target.unreadNumText = Utils.findRequiredViewAsType(source, R.id.unread_num_text, "field 'unreadNumText'", TextView.class);
    target.rlCommonToolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rlCommonToolbar'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // These three buttons get listeners but no fields on the target, so these references are the
    // only handles unbind has.
    view = Utils.findRequiredView(source, R.id.scan_btn, "method 'onClick'");
    scanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_btn, "method 'onClick'");
    locationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_btn, "method 'onClick'");
    kefuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarLeft = null;
    target.ivToolbarRight = null;
    target.tvToolbarTitle = null;
    target.unreadView = null;
    target.unreadNumText = null;
    target.rlCommonToolbar = null;
    target.mapView = null;

    ivToolbarLeftView.setOnClickListener(null);
    ivToolbarLeftView = null;
    ivToolbarRightView.setOnClickListener(null);
    ivToolbarRightView = null;
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
    locationBtnView.setOnClickListener(null);
    locationBtnView = null;
    kefuBtnView.setOnClickListener(null);
    kefuBtnView = null;
  }
}
