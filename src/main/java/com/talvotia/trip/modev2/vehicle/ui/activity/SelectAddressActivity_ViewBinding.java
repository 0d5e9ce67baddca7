/*
 * Connects SelectAddressActivity to its layout. The constructor looks up the three view fields by
 * id and points four buttons at the single onViewClicked method, each through a
 * DebouncingOnClickListener. unbind undoes both steps. The one-argument constructor uses the
 * window's decor view as the lookup root.
 */
package com.talvotia.trip.modev2.vehicle.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;

public class SelectAddressActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private SelectAddressActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131297414;

  private View view2131297546;

  private View view2131297549;

  private View view2131297572;

  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Lookups fail at bind time when an id is missing or has the wrong type; the quoted text names
    // the field in that error.
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
    target.mCurrentLocationTv = Utils.findRequiredViewAsType(source, R.id.current_location_tv, "field 'mCurrentLocationTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_address, "method 'onViewClicked'");
    view2131297546 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    view2131297549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_current_btn, "method 'onViewClicked'");
    view2131297572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relocation_btn, "method 'onViewClicked'");
    view2131297414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls target before anything else, so a repeated call fails at the check above. Then it clears
   * the fields and listeners and lets the base class release its own bindings.
   */
  @Override
  public void unbind() {
    SelectAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCity = null;
    target.mCurrentLocationTv = null;
    target.mRecyclerView = null;

    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131297549.setOnClickListener(null);
    view2131297549 = null;
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;

    super.unbind();
  }
}
