/*
 * ButterKnife binding for RepairOrderDetailActivity. The constructor finds each required view
 * under the source view, stores it in the activity's fields, and gives the six clickable ids a
 * DebouncingOnClickListener that forwards to target.onClick. Views that carry listeners are also
 * kept in this class so unbind can detach them. unbind clears all of this and may run only once.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class RepairOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RepairOrderDetailActivity target;

  /**
   * Each of these View fields holds a view with a listener attached, so unbind can remove the
   * listener later.
   */
  private View ivToolbarLeftView;

  private View gotoMapView;

  private View phoneBtnView;

  private View alipayLayoutView;

  private View wxpayView;

  private View payBtnView;

  public RepairOrderDetailActivity_ViewBinding(RepairOrderDetailActivity target) {
    // With no source view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RepairOrderDetailActivity_ViewBinding(final RepairOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method for that error. castView then checks that the view is an ImageView before it is
    // assigned.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onClick'");
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    ivToolbarLeftView = view;
    // The debouncing listener drops repeated taps that come in quick succession before each one is
    // forwarded to the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'receiverPhone'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiverAddress'", TextView.class);
    target.receiverInfoView = Utils.findRequiredViewAsType(source, R.id.receiver_info_view, "field 'receiverInfoView'", LinearLayout.class);
    target.afterRepairView = Utils.findRequiredViewAsType(source, R.id.after_repair_view, "field 'afterRepairView'", LinearLayout.class);
    target.sumPrice = Utils.findRequiredViewAsType(source, R.id.sum_price, "field 'sumPrice'", TextView.class);
    target.payTypeView = Utils.findRequiredViewAsType(source, R.id.pay_type_view, "field 'payTypeView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goto_map, "field 'gotoMap' and method 'onClick'");
    target.gotoMap = Utils.castView(view, R.id.goto_map, "field 'gotoMap'", LinearLayout.class);
    gotoMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qrcodeView = Utils.findRequiredViewAsType(source, R.id.qrcode_view, "field 'qrcodeView'", LinearLayout.class);
    target.qrcpdeImg = Utils.findRequiredViewAsType(source, R.id.qrcode_img, "field 'qrcpdeImg'", ImageView.class);
    target.aliImg = Utils.findRequiredViewAsType(source, R.id.ali_img, "field 'aliImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.phone_btn, "field 'phoneBtn' and method 'onClick'");
    target.phoneBtn = Utils.castView(view, R.id.phone_btn, "field 'phoneBtn'", ImageView.class);
    phoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_view, "field 'alipayView' and method 'onClick'");
    target.alipayView = Utils.castView(view, R.id.alipay_view, "field 'alipayView'", RelativeLayout.class);
    alipayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wxImg = Utils.findRequiredViewAsType(source, R.id.wx_img, "field 'wxImg'", ImageView.class);
    // wxpay_view and pay_btn have only a click binding and no activity field, so nothing is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.wxpay_view, "method 'onClick'");
    wxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onClick'");
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepairOrderDetailActivity target = this.target;
    // A second call to unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound activity field, so any later access to them in the activity gets null.
    target.ivToolbarLeft = null;
    target.mTvToolbarTitle = null;
    target.recyclerView = null;
    target.recyclerView1 = null;
    target.orderStatus = null;
    target.orderNo = null;
    target.createTime = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverAddress = null;
    target.receiverInfoView = null;
    target.afterRepairView = null;
    target.sumPrice = null;
    target.payTypeView = null;
    target.gotoMap = null;
    target.qrcodeView = null;
    target.qrcpdeImg = null;
    target.aliImg = null;
    target.phoneBtn = null;
    target.alipayView = null;
    target.wxImg = null;

    // Listeners are removed so the views no longer hold references to the activity through target.
    ivToolbarLeftView.setOnClickListener(null);
    ivToolbarLeftView = null;
    gotoMapView.setOnClickListener(null);
    gotoMapView = null;
    phoneBtnView.setOnClickListener(null);
    phoneBtnView = null;
    alipayLayoutView.setOnClickListener(null);
    alipayLayoutView = null;
    wxpayView.setOnClickListener(null);
    wxpayView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
  }
}
