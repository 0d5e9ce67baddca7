/*
 * Fills WalletActivity's seven view fields from its layout and routes clicks on tvWithdraw and
 * rl_bank to its onViewClicked. The constructor resolves each id under source, casting where the
 * field type is narrower than View. It keeps the two clickable views in private fields so unbind
 * can detach their listeners once.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in; unbind nulls it, and that null is how a repeated call is
     * detected.
     */
    private WalletActivity target;

    /**
     * The withdraw text view, held only so unbind can drop its listener; view7f0904c9 does the
     * same for the bank row.
     */
    private View view7f090695;

    private View view7f0904c9;

    public WalletActivity_ViewBinding(WalletActivity target) {
        // Uses the decor view as the search root, so the content view has to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        target.iv_toolbar_left = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'iv_toolbar_left'", ImageView.class);
        target.tvBanlance = Utils.findRequiredViewAsType(source, R.id.tvBanlance, "field 'tvBanlance'", TextView.class);
        // tvWithdraw is both a field and a click source, so it is found, cast to TextView, and
        // then wired.
        view = Utils.findRequiredView(source, R.id.tvWithdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tvWithdraw, "field 'tvWithdraw'", TextView.class);
        view7f090695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recycleViewWallet = Utils.findRequiredViewAsType(source, R.id.recycleViewWallet, "field 'recycleViewWallet'", RecyclerView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        // The bank row is cast to RelativeLayout to match the rlBank field.
        view = Utils.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onViewClicked'");
        target.rlBank = Utils.castView(view, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
        view7f0904c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        // viewBank is declared as plain View, so it needs no cast.
        target.viewBank = Utils.findRequiredView(source, R.id.view_bank, "field 'viewBank'");
      }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_toolbar_left = null;
        target.tvBanlance = null;
        target.tvWithdraw = null;
        target.recycleViewWallet = null;
        target.tvToolbarTitle = null;
        target.rlBank = null;
        target.viewBank = null;

        // Removing listeners breaks the link from the views back to the activity through the
        // anonymous listeners.
        view7f090695.setOnClickListener(null);
        view7f090695 = null;
        view7f0904c9.setOnClickListener(null);
        view7f0904c9 = null;
      }
}
