/*
 * Connects MyAccountInfoActivity's annotated fields to views in a layout and routes commit button
 * clicks to onViewClicked, and unbind reverses all of it. The one-argument constructor searches
 * the window's decor view, and the two-argument one searches any given root. view1755 keeps the
 * button so unbind can detach its listener.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;

public class MyAccountInfoActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
    private MyAccountInfoActivity target;

    private View view1755;

    public MyAccountInfoActivity_ViewBinding(MyAccountInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyAccountInfoActivity_ViewBinding(final MyAccountInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is absent under
        // source, so a missing view fails when binding rather than later.
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.commit_btn, "field 'mCommitBtn' and method 'onViewClicked'");
        target.mCommitBtn = view;
        view1755 = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyAccountInfoActivity target = this.target;
        // unbind works only once, because clearing target marks the binding as spent and a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userName = null;
        target.userPhone = null;
        target.mCommitBtn = null;

        view1755.setOnClickListener(null);
        view1755 = null;

        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
