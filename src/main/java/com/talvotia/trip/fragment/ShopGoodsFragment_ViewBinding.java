/*
 * Looks up ShopGoodsFragment's two RecyclerViews and its empty-state TextView by id, casts them
 * and assigns them to the fragment's fields; unbind sets them back to null. Each lookup is
 * required, and its description string names the field in the error raised for a missing or
 * mistyped view.
 */
package com.talvotia.trip.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class ShopGoodsFragment_ViewBinding implements Unbinder {
  private ShopGoodsFragment target;

  public ShopGoodsFragment_ViewBinding(ShopGoodsFragment target, View source) {
    this.target = target;

    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopGoodsFragment target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    // The target is cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.noDataView = null;
  }
}
