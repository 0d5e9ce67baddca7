/*
 * Binds the views of DiscardAddBankActivity's layout into its fields and sends clicks on tvCode
 * and tvBandBank to its onViewClicked. The constructor looks up each view by id under a root view
 * and assigns it to the matching field on the target. It also keeps the two clickable views so
 * unbind can detach their listeners. unbind must be called at most once, and only after
 * construction.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class DiscardAddBankActivity_ViewBinding implements Unbinder {
  private DiscardAddBankActivity target;

  /**
   * Kept only so unbind can remove the click listener; the target's own field is nulled
   * separately.
   */
  private View tvCodeClickView;
  private View tvBandBankClickView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * content; the layout must already be set, or the required lookups fail.
   */
  public DiscardAddBankActivity_ViewBinding(DiscardAddBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscardAddBankActivity_ViewBinding(final DiscardAddBankActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is absent from the
    // layout.
    target.viewBankUser = Utils.findRequiredView(source, R.id.viewBankUser, "field 'viewBankUser'");
    target.llBankUser = Utils.findRequiredViewAsType(source, R.id.llBankUser, "field 'llBankUser'",
        LinearLayout.class);
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'",
        ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'",
        TextView.class);
    target.etBankNum = Utils.findRequiredViewAsType(source, R.id.etBankNum, "field 'etBankNum'",
        EditText.class);
    target.etBankUser = Utils.findRequiredViewAsType(source, R.id.etBankUser, "field 'etBankUser'",
        EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'",
        EditText.class);
    target.etIDNum = Utils.findRequiredViewAsType(source, R.id.etIDNum, "field 'etIDNum'",
        EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'",
        EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'",
        EditText.class);
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    tvCodeClickView = view;
    // Both bound views call the same onViewClicked, so the activity has to tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBandBank, "field 'tvBandBank' and method 'onViewClicked'");
    target.tvBandBank = Utils.castView(view, R.id.tvBandBank, "field 'tvBandBank'", TextView.class);
    tvBandBankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscardAddBankActivity target = this.target;
    // target is cleared right after this check, so a second unbind call always reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBankUser = null;
    target.llBankUser = null;
    target.ivToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.etBankNum = null;
    target.etBankUser = null;
    target.etName = null;
    target.etIDNum = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.tvBandBank = null;

    // Detaching the listeners stops these views from calling back into the activity after the
    // bindings are cleared.
    tvCodeClickView.setOnClickListener(null);
    tvCodeClickView = null;
    tvBandBankClickView.setOnClickListener(null);
    tvBandBankClickView = null;
  }
}
