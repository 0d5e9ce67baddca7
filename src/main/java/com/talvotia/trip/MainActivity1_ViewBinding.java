/*
 * Connects MainActivity1's view fields to the views in its layout and routes their clicks:
 * imDelete, tvSure, tvNext and llDialog go to onViewClicked, and scan_btn goes to onClick. The
 * views that carry listeners are kept in fields so unbind can detach them and drop every field
 * reference. Bind once per layout; a second unbind throws.
 */
package com.talvotia.trip;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity1_ViewBinding implements Unbinder {
  public MainActivity1 target;

  public View imDeleteView;
  public View tvSureView;
  public View tvNextView;
  public View llDialogView;
  public View scanBtnView;

  /**
   * Looks views up from the window's decor view, so the activity's content view must already be
   * set.
   */
  @UiThread
  public MainActivity1_ViewBinding(MainActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity1_ViewBinding(final MainActivity1 target, View source) {
    this.target = target;

    target.flTitleHeight = Utils.findRequiredViewAsType(source, R.id.flTitleHeight, "field 'flTitleHeight'", FrameLayout.class);
    target.mFlMainContainer = Utils.findRequiredViewAsType(source, R.id.fl_main_container, "field 'mFlMainContainer'", FrameLayout.class);
    target.mRbTabOne = Utils.findRequiredViewAsType(source, R.id.rb_tab_one, "field 'mRbTabOne'", RadioButton.class);
    target.mRbTabTwo = Utils.findRequiredViewAsType(source, R.id.rb_tab_two, "field 'mRbTabTwo'", RadioButton.class);
    target.mRbTabFour = Utils.findRequiredViewAsType(source, R.id.rb_tab_four, "field 'mRbTabFour'", RadioButton.class);
    target.mRgTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_tab_container, "field 'mRgTabContainer'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imDelete, "field 'imDelete' and method 'onViewClicked'");
    target.imDelete = Utils.castView(view, R.id.imDelete, "field 'imDelete'", ImageView.class);
    imDeleteView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on a dialog
    // button runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDialog, "field 'llDialog' and method 'onViewClicked'");
    target.llDialog = Utils.castView(view, R.id.llDialog, "field 'llDialog'", LinearLayout.class);
    llDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent0 = Utils.findRequiredViewAsType(source, R.id.tvContent0, "field 'tvContent0'", TextView.class);
    // scan_btn has a click binding but no field, so this reference is the only handle unbind has
    // to detach it.
    view = Utils.findRequiredView(source, R.id.scan_btn, "method 'onClick'");
    scanBtnView = view;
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
    MainActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTitleHeight = null;
    target.mFlMainContainer = null;
    target.mRbTabOne = null;
    target.mRbTabTwo = null;
    target.mRbTabFour = null;
    target.mRgTabContainer = null;
    target.imDelete = null;
    target.tvSure = null;
    target.tvNext = null;
    target.llDialog = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent0 = null;

    imDeleteView.setOnClickListener(null);
    imDeleteView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llDialogView.setOnClickListener(null);
    llDialogView = null;
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
  }
}
