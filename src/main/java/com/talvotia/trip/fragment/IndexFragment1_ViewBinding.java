/*
 * Connects the views of a fragment's inflated layout to fields of an IndexFragment1 and wires its
 * clickable views to that fragment's single onClick method, using ButterKnife's runtime helpers.
 * The constructor looks up each id under the given root view, checks its type, stores it on the
 * fragment and, for the clickable ones, attaches a debouncing listener that forwards to
 * target.onClick. Each clickable view is also kept in a private field of this class. unbind then
 * clears the fragment's fields and, through those private fields, removes the listeners. The
 * binding is one-shot: unbind may run only once after construction.
 */
package com.talvotia.trip.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.contrarywind.view.WheelView;
import com.talvotia.batteryview.BatteryView;
import com.talvotia.trip.R;

public class IndexFragment1_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from the constructor until unbind. Null here is the only marker that the
   * bindings were already cleared, so nothing else should reset it.
   */
  private IndexFragment1 target;

  /**
   * Private references to every view that gets a click listener, kept apart from the fragment's
   * fields. unbind nulls the fragment's fields first, so it needs these to reach the views again
   * and detach their listeners. The names follow the layout ids, not the fragment fields: the view
   * stored here for R.id.RlBattery is the one the fragment knows as ivBattery.
   */
  private View rlBatteryView;
  private View llPriceView;
  private View ivRelocationMView;
  private View rlMessageView;
  private View ivRelocationView;
  private View rlScanRentView;
  private View llMapSelectView;
  private View tvCancleView;
  private View tvSureView;
  private View ivToolbarLeftView;
  private View ivToolbarRightView;
  private View rlOverdueView;
  private View locationBtnView;
  private View scanBtnView;
  private View kefuBtnView;
  private View tvProgressView;
  private View searchView;
  private View serviceView;
  private View rlRentEleView;
  private View rlBikeView;
  private View rlMaintainView;
  private View llBtnView;
  private View rlNowView;
  private View rlSubView;
  private View rlOrderSkipView;

  /**
   * source must be the root of the inflated layout, since every lookup searches only under it. A
   * missing id or a view of the wrong class throws IllegalStateException at this point, not a
   * later NullPointerException in the fragment. The text is built from the description string,
   * such as "field 'mActivitiesImg'". Construction stops at the first failure, so a fragment field
   * assigned before that failure stays set and the ones after it stay unset.
   */
  public IndexFragment1_ViewBinding(final IndexFragment1 target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and checks its class in one call. The quoted
    // description only feeds the error message when the lookup or the cast fails.
    target.mActivitiesImg = Utils.findRequiredViewAsType(source, R.id.activities_img, "field 'mActivitiesImg'", ImageView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tvSpace, "field 'tvSpace'", TextView.class);
    target.flTitleHeight = Utils.findRequiredViewAsType(source, R.id.flTitleHeight, "field 'flTitleHeight'", FrameLayout.class);
    // Scratch variable reused for each clickable view, because such a view is needed twice: cast
    // into the fragment field and kept uncast for its listener.
    View view;
    // The description names both the field and the method, so a failed lookup says which binding
    // and which click handler needed this id.
    view = Utils.findRequiredView(source, R.id.RlBattery, "field 'ivBattery' and method 'onClick'");
    // castView checks the class of a view already found. R.id.RlBattery must be a RelativeLayout
    // or a subclass, even though the fragment field is named ivBattery.
    target.ivBattery = Utils.castView(view, R.id.RlBattery, "field 'ivBattery'", RelativeLayout.class);
    // Kept here so unbind can still reach this view after the fragment's ivBattery has been set to
    // null.
    rlBatteryView = view;
    // ButterKnife's debouncing listener calls doClick instead of onClick and drops further clicks
    // until the main thread re-enables them. A fast double tap on this or another listened view
    // reaches the fragment once. The anonymous class captures target, so the view keeps the
    // fragment reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls this same method, so onClick must tell the views
        // apart by v, usually by v.getId(). A tap on llPrice arrives with v.getId() ==
        // R.id.llPrice, and a tap on the battery area arrives with R.id.RlBattery.
        target.onClick(v);
      }
    });
    target.bvSpaceView = Utils.findRequiredViewAsType(source, R.id.bvSpaceView, "field 'bvSpaceView'", BatteryView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tvNow, "field 'tvNow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPrice, "field 'llPrice' and method 'onClick'");
    target.llPrice = Utils.castView(view, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRelocationM, "field 'ivRelocationM' and method 'onClick'");
    target.ivRelocationM = Utils.castView(view, R.id.ivRelocationM, "field 'ivRelocationM'", ImageView.class);
    ivRelocationMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMessage, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = Utils.castView(view, R.id.rlMessage, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvMessage and ivNext are only looked up and typed. They get no listener here, so taps on
    // them reach onClick only if they land on a clickable parent.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivRelocation, "field 'ivRelocation' and method 'onClick'");
    target.ivRelocation = Utils.castView(view, R.id.ivRelocation, "field 'ivRelocation'", ImageView.class);
    ivRelocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The scan entry gets a listener while rlBootRent, bound just after it, gets none. Any tap
    // behaviour for rlBootRent has to come from outside this class.
    view = Utils.findRequiredView(source, R.id.rlScanRent, "field 'rlScanRent' and method 'onClick'");
    target.rlScanRent = Utils.castView(view, R.id.rlScanRent, "field 'rlScanRent'", RelativeLayout.class);
    rlScanRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBootRent = Utils.findRequiredViewAsType(source, R.id.rlBootRent, "field 'rlBootRent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llMapSelect, "field 'llMapSelect' and method 'onClick'");
    target.llMapSelect = Utils.castView(view, R.id.llMapSelect, "field 'llMapSelect'", LinearLayout.class);
    llMapSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llSelectTime itself has no listener. The clickable tvCancle and tvSure bound right after it
    // both reach the same onClick, which has to tell them apart by id.
    target.llSelectTime = Utils.findRequiredViewAsType(source, R.id.llSelectTime, "field 'llSelectTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tvCancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id uses underscores, iv_toolbar_left, while the field is ivToolbarLeft. Renaming either
    // side needs the matching change here, since the lookup is by R.id and the assignment is by
    // field name.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onClick'");
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    ivToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_right, "field 'ivToolbarRight' and method 'onClick'");
    target.ivToolbarRight = Utils.castView(view, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    ivToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // Found without a type, so any view class is accepted at unread_view and the fragment field
    // has to be declared as a plain View.
    target.unreadView = Utils.findRequiredView(source, R.id.unread_view, "field 'unreadView'");
    target.unreadNumText = Utils.findRequiredViewAsType(source, R.id.unread_num_text, "field 'unreadNumText'", TextView.class);
    target.rlCommonToolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rlCommonToolbar'", RelativeLayout.class);
    // The map view is bound like any other view. Nothing in this class forwards lifecycle calls to
    // it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.rlOverdue, "field 'rlOverdue' and method 'onClick'");
    target.rlOverdue = Utils.castView(view, R.id.rlOverdue, "field 'rlOverdue'", RelativeLayout.class);
    rlOverdueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llHomeLead = Utils.findRequiredViewAsType(source, R.id.llHomeLead, "field 'llHomeLead'", LinearLayout.class);
    target.tvOverdueContent = Utils.findRequiredViewAsType(source, R.id.tvOverdueContent, "field 'tvOverdueContent'", TextView.class);
    target.tvOverdueNow = Utils.findRequiredViewAsType(source, R.id.tvOverdueNow, "field 'tvOverdueNow'", TextView.class);
    target.tvMaintainType = Utils.findRequiredViewAsType(source, R.id.tvMaintainType, "field 'tvMaintainType'", TextView.class);
    // The three buttons that follow (location, scan, and kefu_btn) are bound as different classes:
    // ImageView, LinearLayout and ImageView. A layout change that swaps a button's widget type has
    // to update the cast here, or construction throws.
    view = Utils.findRequiredView(source, R.id.location_btn, "field 'locationBtn' and method 'onClick'");
    target.locationBtn = Utils.castView(view, R.id.location_btn, "field 'locationBtn'", ImageView.class);
    locationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_btn, "field 'scanBtn' and method 'onClick'");
    target.scanBtn = Utils.castView(view, R.id.scan_btn, "field 'scanBtn'", LinearLayout.class);
    scanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_btn, "field 'kefuBtn' and method 'onClick'");
    target.kefuBtn = Utils.castView(view, R.id.kefu_btn, "field 'kefuBtn'", ImageView.class);
    kefuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lineNow and lineMaintain, like unreadView, are untyped lookups with no cast check.
    target.lineNow = Utils.findRequiredView(source, R.id.lineNow, "field 'lineNow'");
    target.lineMaintain = Utils.findRequiredView(source, R.id.lineMaintain, "field 'lineMaintain'");
    target.tvRescueState = Utils.findRequiredViewAsType(source, R.id.tvRescueState, "field 'tvRescueState'", TextView.class);
    // A TextView can be clicked like any view, so tvProgress is wired to onClick the same way as
    // the layouts.
    view = Utils.findRequiredView(source, R.id.tvProgress, "field 'tvProgress' and method 'onClick'");
    target.tvProgress = Utils.castView(view, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    tvProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlRescue = Utils.findRequiredViewAsType(source, R.id.rlRescue, "field 'rlRescue'", RelativeLayout.class);
    target.mIvNext2 = Utils.findRequiredViewAsType(source, R.id.ivNext2, "field 'mIvNext2'", ImageView.class);
    // Id R.id.search is bound to the field mSearch, and the retained reference is named
    // searchView. The same pattern holds for service and serviceView below.
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "field 'mService' and method 'onClick'");
    target.mService = Utils.castView(view, R.id.service, "field 'mService'", ImageView.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The seven views from here on are looked up with no listeners. Their clickable parent rows,
    // rlRentEle, rlBike and rlMaintain, are wired next.
    target.tvSacnStates = Utils.findRequiredViewAsType(source, R.id.tvSacnStates, "field 'tvSacnStates'", TextView.class);
    target.tvRentEle = Utils.findRequiredViewAsType(source, R.id.tvRentEle, "field 'tvRentEle'", TextView.class);
    target.ivRentEle = Utils.findRequiredViewAsType(source, R.id.ivRentEle, "field 'ivRentEle'", ImageView.class);
    target.tvBike = Utils.findRequiredViewAsType(source, R.id.tvBike, "field 'tvBike'", TextView.class);
    target.ivBike = Utils.findRequiredViewAsType(source, R.id.ivBike, "field 'ivBike'", ImageView.class);
    target.tvMaintain = Utils.findRequiredViewAsType(source, R.id.tvMaintain, "field 'tvMaintain'", TextView.class);
    target.ivMaintain = Utils.findRequiredViewAsType(source, R.id.ivMaintain, "field 'ivMaintain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlRentEle, "field 'rlRentEle' and method 'onClick'");
    target.rlRentEle = Utils.castView(view, R.id.rlRentEle, "field 'rlRentEle'", RelativeLayout.class);
    rlRentEleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBike, "field 'rlBike' and method 'onClick'");
    target.rlBike = Utils.castView(view, R.id.rlBike, "field 'rlBike'", RelativeLayout.class);
    rlBikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMaintain, "field 'rlMaintain' and method 'onClick'");
    target.rlMaintain = Utils.castView(view, R.id.rlMaintain, "field 'rlMaintain'", RelativeLayout.class);
    rlMaintainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id ll_btn is cast to RelativeLayout, not LinearLayout, so the layout must declare a
    // RelativeLayout there for construction to succeed.
    view = Utils.findRequiredView(source, R.id.ll_btn, "field 'll_btn' and method 'onClick'");
    target.ll_btn = Utils.castView(view, R.id.ll_btn, "field 'll_btn'", RelativeLayout.class);
    llBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llMaintain = Utils.findRequiredViewAsType(source, R.id.llMaintain, "field 'llMaintain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlNow, "field 'rlNow' and method 'onClick'");
    target.rlNow = Utils.castView(view, R.id.rlNow, "field 'rlNow'", RelativeLayout.class);
    rlNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSub, "field 'rlSub' and method 'onClick'");
    target.rlSub = Utils.castView(view, R.id.rlSub, "field 'rlSub'", RelativeLayout.class);
    rlSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMaintainContent = Utils.findRequiredViewAsType(source, R.id.tvMaintainContent, "field 'tvMaintainContent'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // rlOrderSkip is the last clickable view wired. unbind detaches listeners in the same order
    // they are attached here.
    view = Utils.findRequiredView(source, R.id.rlOrderSkip, "field 'rlOrderSkip' and method 'onClick'");
    target.rlOrderSkip = Utils.castView(view, R.id.rlOrderSkip, "field 'rlOrderSkip'", RelativeLayout.class);
    rlOrderSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three wheel pickers come last and get no listener. Whatever selection handling they have
    // must be set up outside this class.
    target.wheel_view1 = Utils.findRequiredViewAsType(source, R.id.wheel_view1, "field 'wheel_view1'", WheelView.class);
    target.wheel_view2 = Utils.findRequiredViewAsType(source, R.id.wheel_view2, "field 'wheel_view2'", WheelView.class);
    target.wheel_view3 = Utils.findRequiredViewAsType(source, R.id.wheel_view3, "field 'wheel_view3'", WheelView.class);
  }

  /**
   * Clears the fragment's view fields and detaches every listener this class attached. A second
   * call throws IllegalStateException with "Bindings already cleared.", because target is already
   * null by then.
   */
  @Override
  public void unbind() {
    // target is copied to a local first, because the field itself is nulled before the clearing
    // below runs.
    IndexFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before any clearing, so a repeated or re-entrant call fails the check
    // above and does not clear twice.
    this.target = null;

    // After this block the fragment holds no reference to any bound view. Code in the fragment
    // that runs after unbind will see null for every one of these fields.
    target.mActivitiesImg = null;
    target.tvSpace = null;
    target.flTitleHeight = null;
    // ivBattery is nulled here, but its view's listener is removed later through rlBatteryView,
    // which still points to the same view.
    target.ivBattery = null;
    target.bvSpaceView = null;
    target.tvNow = null;
    target.llPrice = null;
    target.ivRelocationM = null;
    target.rlMessage = null;
    target.tvMessage = null;
    target.ivNext = null;
    target.ivRelocation = null;
    target.rlScanRent = null;
    target.rlBootRent = null;
    target.llMapSelect = null;
    target.llSelectTime = null;
    target.tvCancle = null;
    target.tvSure = null;
    target.ivToolbarLeft = null;
    target.ivToolbarRight = null;
    target.tvToolbarTitle = null;
    target.unreadView = null;
    target.unreadNumText = null;
    target.rlCommonToolbar = null;
    target.mapView = null;
    target.rlOverdue = null;
    target.llHomeLead = null;
    target.tvOverdueContent = null;
    target.tvOverdueNow = null;
    target.tvMaintainType = null;
    target.locationBtn = null;
    target.scanBtn = null;
    target.kefuBtn = null;
    target.lineNow = null;
    target.lineMaintain = null;
    target.tvRescueState = null;
    target.tvProgress = null;
    target.rlRescue = null;
    target.mIvNext2 = null;
    target.mSearch = null;
    target.mService = null;
    target.tvSacnStates = null;
    target.tvRentEle = null;
    target.ivRentEle = null;
    target.tvBike = null;
    target.ivBike = null;
    target.tvMaintain = null;
    target.ivMaintain = null;
    target.rlRentEle = null;
    target.rlBike = null;
    target.rlMaintain = null;
    target.ll_btn = null;
    target.llMaintain = null;
    target.rlNow = null;
    target.rlSub = null;
    target.tvMaintainContent = null;
    target.tvAddress = null;
    target.rlOrderSkip = null;
    target.wheel_view1 = null;
    target.wheel_view2 = null;
    target.wheel_view3 = null;

    // Listeners are removed through this class's own references, since the fragment's fields were
    // just set to null. Removing them drops the captured target, so the views no longer keep the
    // fragment reachable. Skipping a view here would leave its listener calling onClick on a
    // fragment that is no longer bound.
    rlBatteryView.setOnClickListener(null);
    // Nulling the reference lets this binding object release the view even if the binding itself
    // is kept.
    rlBatteryView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    ivRelocationMView.setOnClickListener(null);
    ivRelocationMView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    ivRelocationView.setOnClickListener(null);
    ivRelocationView = null;
    rlScanRentView.setOnClickListener(null);
    rlScanRentView = null;
    llMapSelectView.setOnClickListener(null);
    llMapSelectView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivToolbarLeftView.setOnClickListener(null);
    ivToolbarLeftView = null;
    ivToolbarRightView.setOnClickListener(null);
    ivToolbarRightView = null;
    rlOverdueView.setOnClickListener(null);
    rlOverdueView = null;
    locationBtnView.setOnClickListener(null);
    locationBtnView = null;
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
    kefuBtnView.setOnClickListener(null);
    kefuBtnView = null;
    // tvProgress is a TextView, but it is cleared in the same way as the layout views: through its
    // plain View reference, without a cast.
    tvProgressView.setOnClickListener(null);
    tvProgressView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    rlRentEleView.setOnClickListener(null);
    rlRentEleView = null;
    rlBikeView.setOnClickListener(null);
    rlBikeView = null;
    rlMaintainView.setOnClickListener(null);
    rlMaintainView = null;
    llBtnView.setOnClickListener(null);
    llBtnView = null;
    rlNowView.setOnClickListener(null);
    rlNowView = null;
    rlSubView.setOnClickListener(null);
    rlSubView = null;
    // The last listener is removed. From here on no view in the layout calls back into the
    // fragment through this class.
    rlOrderSkipView.setOnClickListener(null);
    rlOrderSkipView = null;
  }
}
