/*
 * Connects ModifyAvatarActivity's avatar image field and the clicks on the image and the button to
 * views in the source; unbind clears the field and both listeners. Both clicks go to the same
 * onViewClicked through debouncing listeners, which drop rapid repeat taps. Calling unbind a
 * second time throws.
 */
package com.talvotia.trip.modev2.me.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;

public class ModifyAvatarActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private ModifyAvatarActivity target;

  /**
   * Image and button views are held here only so unbind can detach their listeners.
   */
  private View view7f09027d;

  private View view7f0900c6;

  public ModifyAvatarActivity_ViewBinding(ModifyAvatarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyAvatarActivity_ViewBinding(final ModifyAvatarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The image is looked up once, then cast for the field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.img, "field 'mImg' and method 'onViewClicked'");
    target.mImg = Utils.castView(view, R.id.img, "field 'mImg'", ImageView.class);
    view7f09027d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyAvatarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field and listeners lets the activity and its views be released after unbind.
    target.mImg = null;

    view7f09027d.setOnClickListener(null);
    view7f09027d = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;

    super.unbind();
  }
}
