/*
 * Finds the views of UpdatePhoneActivity's layout under a root view, stores them in the activity's
 * fields, and sends clicks on four of them (back icon, get-code text, confirm text, code image) to
 * the activity's one onViewClicked method. The constructor must run once the layout is in place,
 * and unbind must run once afterwards to drop the field references and the click listeners it
 * attached.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

/**
 * target holds the bound activity until unbind, and each View field keeps one clickable view so
 * that unbind removes exactly the listeners this class set.
 */
public class UpdatePhoneActivity_ViewBinding implements Unbinder {

    private UpdatePhoneActivity target;
    private View view7f0902fe;
    private View view7f09064a;
    private View view7f090683;
    private View view7f0902c5;

    /**
     * Searches the window's decor view, so every id is looked up across the whole activity window;
     * a required id that is not there yet makes the lookup throw.
     */
    public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
        this.target = target;

        View view;
        // A findRequired call throws if the id is absent or the view has another type; the quoted
        // text only feeds that error message.
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onViewClicked'");
        target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
        view7f0902fe = view;
        // The debouncing listener ignores further clicks until its re-enable step runs on the main
        // thread, so a fast double tap reaches onViewClicked once; the handler tells the four
        // views apart by the View passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.etOld = Utils.findRequiredViewAsType(source, R.id.etOld, "field 'etOld'", TextView.class);
        target.etNew = Utils.findRequiredViewAsType(source, R.id.etNew, "field 'etNew'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        view7f09064a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
        view7f090683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etImgeCode = Utils.findRequiredViewAsType(source, R.id.etImgeCode, "field 'etImgeCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivCode, "field 'ivCode' and method 'onViewClicked'");
        target.ivCode = Utils.castView(view, R.id.ivCode, "field 'ivCode'", ImageView.class);
        view7f0902c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGetImge = Utils.findRequiredViewAsType(source, R.id.tvGetImge, "field 'tvGetImge'", TextView.class);
    }

    @Override
    public void unbind() {
        UpdatePhoneActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than run twice; after this the
        // activity's bound fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode = null;
        target.ivToolbarLeft = null;
        target.tvToolbarTitle = null;
        target.etOld = null;
        target.etNew = null;
        target.tvGetCode = null;
        target.tvSure = null;
        target.etImgeCode = null;
        target.ivCode = null;
        target.tvGetImge = null;

        // Removing the listeners drops the references the anonymous listeners hold to target, so
        // these views can no longer call into the activity.
        view7f0902fe.setOnClickListener(null);
        view7f0902fe = null;
        view7f09064a.setOnClickListener(null);
        view7f09064a = null;
        view7f090683.setOnClickListener(null);
        view7f090683 = null;
        view7f0902c5.setOnClickListener(null);
        view7f0902c5 = null;
    }
}
