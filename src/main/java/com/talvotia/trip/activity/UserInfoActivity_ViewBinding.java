/*
 * Connects the views of UserInfoActivity's layout to its fields and sends clicks from five views
 * to its one onViewClicked handler, using ButterKnife's Utils lookups. The constructor finds each
 * view by id under source and casts it where the activity keeps a field. It also holds each
 * clickable view in a private field so that unbind can later detach its listener. unbind clears
 * the activity's view fields and those listener references, and a second call throws
 * IllegalStateException.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.view.RoundImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in; unbind sets it to null, and that null is how a repeated unbind
     * is detected.
     */
    private UserInfoActivity target;

    /**
     * Holds the head image view only so unbind can remove its click listener; the four fields
     * below do the same for llSet, rlUpdatePhone, rlRenz and tvCancle.
     */
    private View view7f090255;

    private View view7f090340;

    private View view7f0904c7;

    private View view7f0904bd;

    private View view7f090636;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Searches from the window's decor view, so the activity's content view has to be in place
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // head_img is both stored in mHeadImg and clickable, so it is looked up untyped first,
        // then cast, then given its listener; the description string names both uses in any lookup
        // failure.
        view = Utils.findRequiredView(source, R.id.head_img, "field 'mHeadImg' and method 'onViewClicked'");
        target.mHeadImg = Utils.castView(view, R.id.head_img, "field 'mHeadImg'", RoundImageView.class);
        view7f090255 = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat taps before forwarding to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same onViewClicked, so that method has to tell the
                // source apart by v's id.
                target.onViewClicked(v);
            }
        });
        target.rlCommonToolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rlCommonToolbar'", RelativeLayout.class);
        target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvRenz = Utils.findRequiredViewAsType(source, R.id.tvRenz, "field 'tvRenz'", TextView.class);
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llSet, "field 'llSet' and method 'onViewClicked'");
        target.llSet = Utils.castView(view, R.id.llSet, "field 'llSet'", LinearLayout.class);
        view7f090340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rlUpdatePhone, rlRenz and tvCancle have no field in the activity; only their click is
        // bound, so the view is kept here just for unbind.
        view = Utils.findRequiredView(source, R.id.rlUpdatePhone, "method 'onViewClicked'");
        view7f0904c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlRenz, "method 'onViewClicked'");
        view7f0904bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancle, "method 'onViewClicked'");
        view7f090636 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // Null-then-clear ordering makes unbind one-shot: the second call sees target already null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadImg = null;
        target.rlCommonToolbar = null;
        target.ivToolbarLeft = null;
        target.tvToolbarTitle = null;
        target.tvName = null;
        target.tvRenz = null;
        target.tvPhoneNum = null;
        target.llSet = null;

        // Listeners are removed so the views stop referring back to the unbound activity through
        // the anonymous listeners.
        view7f090255.setOnClickListener(null);
        view7f090255 = null;
        view7f090340.setOnClickListener(null);
        view7f090340 = null;
        view7f0904c7.setOnClickListener(null);
        view7f0904c7 = null;
        view7f0904bd.setOnClickListener(null);
        view7f0904bd = null;
        view7f090636.setOnClickListener(null);
        view7f090636 = null;
    }
}
