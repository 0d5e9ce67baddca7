/*
 * Connects PublishEvaluateActivity's annotated fields and click handler to the views of its
 * layout, and disconnects them again. The constructor looks up each view by id and assigns the
 * title, store image, store name, text field and star array into the activity. It also wires the
 * submit button and the five star images to the activity's onClick through
 * DebouncingOnClickListener. Each clicked view is kept in its own field so that unbind() can
 * remove its listener. unbind() then nulls the activity's bound fields and may run only once per
 * binding.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.view.ClearEditText;

public class PublishEvaluateActivity_ViewBinding implements Unbinder {
  private PublishEvaluateActivity target;

  /**
   * The six view fields hold the views that get click listeners, kept only so unbind() can detach
   * them.
   */
  private View view7f090151;

  private View view7f09027e;

  private View view7f09027f;

  private View view7f090280;

  private View view7f090281;

  private View view7f090282;

  public PublishEvaluateActivity_ViewBinding(PublishEvaluateActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PublishEvaluateActivity_ViewBinding(final PublishEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in its message. A layout change therefore fails at bind time rather than later.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
    view7f090151 = view;
    // Every handler forwards to the same target.onClick, which tells the views apart by id. The
    // debouncing listener briefly ignores further clicks after one is handled, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img1, "method 'onClick'");
    view7f09027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "method 'onClick'");
    view7f09027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "method 'onClick'");
    view7f090280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img4, "method 'onClick'");
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img5, "method 'onClick'");
    view7f090282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same five image views that got star click listeners are collected into starImgs in img1
    // to img5 order. arrayFilteringNull drops null entries, but findRequiredViewAsType would
    // already have thrown for a missing view.
    target.starImgs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.img1, "field 'starImgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img2, "field 'starImgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img3, "field 'starImgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img4, "field 'starImgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img5, "field 'starImgs'", ImageView.class));
  }

  @Override
  public void unbind() {
    PublishEvaluateActivity target = this.target;
    // A second unbind() finds target already null and throws, because the views were released by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.shopImg = null;
    target.shopName = null;
    target.content = null;
    target.starImgs = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the anonymous listener objects.
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
    view7f09027f.setOnClickListener(null);
    view7f09027f = null;
    view7f090280.setOnClickListener(null);
    view7f090280 = null;
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
    view7f090282.setOnClickListener(null);
    view7f090282 = null;
  }
}
