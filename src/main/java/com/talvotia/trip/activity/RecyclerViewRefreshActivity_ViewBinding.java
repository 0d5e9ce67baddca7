/*
 * Looks up RecyclerViewRefreshActivity's title text, list and refresh layout by id and assigns
 * them into the activity, then clears those fields on unbind(). No click listeners are set, so
 * unbind() only nulls fields, and calling it a second time throws IllegalStateException.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecyclerViewRefreshActivity_ViewBinding implements Unbinder {
  private RecyclerViewRefreshActivity target;

  public RecyclerViewRefreshActivity_ViewBinding(RecyclerViewRefreshActivity target) {
    // Searching from the decor view lets the three ids sit anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  public RecyclerViewRefreshActivity_ViewBinding(RecyclerViewRefreshActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong view type, naming the field in the
    // message.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSrlFragmentMe = Utils.findRequiredViewAsType(source, R.id.srl_fragment_me, "field 'mSrlFragmentMe'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecyclerViewRefreshActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.recyclerView = null;
    target.mSrlFragmentMe = null;
  }
}
