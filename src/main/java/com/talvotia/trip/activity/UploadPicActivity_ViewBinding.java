/*
 * Connects UploadPicActivity to its layout: it finds about thirty views under a root view, assigns
 * them to the activity's fields, and routes taps on ten views to the activity's single onClick
 * method. Some views are only stored, some are stored and clickable, and two are only clickable,
 * with no field. The constructor must run after the layout exists, because each lookup is
 * required. unbind must be called once to undo both the field assignments and the listeners.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.talvotia.trip.R;
import com.talvotia.trip.view.ClearEditText;

import org.angmarch.views.NiceSpinner;

/**
 * The ten View fields mirror the ten views given click listeners, so unbind can detach each one;
 * they do not replace the activity's own fields.
 */
public class UploadPicActivity_ViewBinding implements Unbinder {

    private UploadPicActivity target;
    private View view7f09051c;
    private View view7f0902d9;
    private View view7f0902fe;
    private View view7f090636;
    private View view7f090683;
    private View view7f0904c5;
    private View view7f090647;
    private View view7f09067d;
    private View view7f090151;
    private View view7f090654;

    /**
     * Uses the activity window's decor view as the lookup root; this only works after the content
     * view has been set.
     */
    public UploadPicActivity_ViewBinding(UploadPicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every listener forwards to target.onClick, so onClick must branch on the clicked view's id.
     * Adding a clickable view means adding a listener here, a stored View field and a matching
     * removal in unbind.
     */
    public UploadPicActivity_ViewBinding(final UploadPicActivity target, View source) {
        this.target = target;

        View view;
        // Binding a clickable view takes three steps: a required lookup whose message names both
        // field and method, a type-checked cast into the activity field, and storing the raw view
        // for unbind.
        view = Utils.findRequiredView(source, R.id.select_address_view, "field 'select_address_view' and method 'onClick'");
        target.select_address_view = Utils.castView(view, R.id.select_address_view, "field 'select_address_view'", RelativeLayout.class);
        view7f09051c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // viewAddress is bound as a plain View with no cast, so any view type under that id is
        // accepted.
        target.viewAddress = Utils.findRequiredView(source, R.id.viewAddress, "field 'viewAddress'");
        target.tvAddressMaintain = Utils.findRequiredViewAsType(source, R.id.tvAddressMaintain, "field 'tvAddressMaintain'", TextView.class);
        target.rlMaintainName = Utils.findRequiredViewAsType(source, R.id.rlMaintainName, "field 'rlMaintainName'", RelativeLayout.class);
        target.etMaintainName = Utils.findRequiredViewAsType(source, R.id.etMaintainName, "field 'etMaintainName'", EditText.class);
        target.tvMaintainType = Utils.findRequiredViewAsType(source, R.id.tvMaintainType, "field 'tvMaintainType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onClick'");
        target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
        view7f0902d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onClick'");
        target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
        view7f0902fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancle, "field 'tvCancle' and method 'onClick'");
        target.tvCancle = Utils.castView(view, R.id.tvCancle, "field 'tvCancle'", TextView.class);
        view7f090636 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
        target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
        view7f090683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three wheel pickers and the two time layouts are stored only; any wiring between
        // them is left to the activity.
        target.wheel_view3 = Utils.findRequiredViewAsType(source, R.id.wheel_view3, "field 'wheel_view3'", WheelView.class);
        target.wheel_view2 = Utils.findRequiredViewAsType(source, R.id.wheel_view2, "field 'wheel_view2'", WheelView.class);
        target.wheel_view1 = Utils.findRequiredViewAsType(source, R.id.wheel_view1, "field 'wheel_view1'", WheelView.class);
        target.llSelectTime = Utils.findRequiredViewAsType(source, R.id.llSelectTime, "field 'llSelectTime'", LinearLayout.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rlTime, "field 'rlTime' and method 'onClick'");
        target.rlTime = Utils.castView(view, R.id.rlTime, "field 'rlTime'", RelativeLayout.class);
        view7f0904c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        // The title view is stored as mTvToolbarTitle even though its id is tv_toolbar_title, so
        // field and id names differ here.
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", ClearEditText.class);
        target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
        target.problemSpinner = Utils.findRequiredViewAsType(source, R.id.problem_spinner, "field 'problemSpinner'", NiceSpinner.class);
        // This binds a second list from the id recycleView, which is distinct from recycler_view
        // used for recyclerView above, so the two fields never point to the same view.
        target.recyclerViewProblem = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerViewProblem'", RecyclerView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvDoor, "field 'tvDoor' and method 'onClick'");
        target.tvDoor = Utils.castView(view, R.id.tvDoor, "field 'tvDoor'", TextView.class);
        view7f090647 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSore, "field 'tvSore' and method 'onClick'");
        target.tvSore = Utils.castView(view, R.id.tvSore, "field 'tvSore'", TextView.class);
        view7f09067d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The commit button gets a listener but no activity field, so the activity can react to
        // its taps but cannot reach the view through a field.
        view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
        view7f090151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvMaintenancePro is also listener-only; its taps reach onClick through the same path as
        // the commit button.
        view = Utils.findRequiredView(source, R.id.tvMaintenancePro, "method 'onClick'");
        view7f090654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UploadPicActivity target = this.target;
        // Setting target to null before clearing anything makes a repeated unbind fail fast with
        // an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is set to null, so activity code that runs after unbind and touches
        // these views gets a NullPointerException.
        target.select_address_view = null;
        target.viewAddress = null;
        target.tvAddressMaintain = null;
        target.rlMaintainName = null;
        target.etMaintainName = null;
        target.tvMaintainType = null;
        target.ivSelect = null;
        target.ivToolbarLeft = null;
        target.tvCancle = null;
        target.tvSure = null;
        target.wheel_view3 = null;
        target.wheel_view2 = null;
        target.wheel_view1 = null;
        target.llSelectTime = null;
        target.llTime = null;
        target.rlTime = null;
        target.tvTime = null;
        target.mTvToolbarTitle = null;
        target.recyclerView = null;
        target.remark = null;
        target.address_tv = null;
        target.problemSpinner = null;
        target.recyclerViewProblem = null;
        target.etName = null;
        target.etPhone = null;
        target.tvDoor = null;
        target.tvSore = null;

        // Removing each listener drops the target reference captured by the anonymous listener;
        // the stored View is then cleared as well.
        view7f09051c.setOnClickListener(null);
        view7f09051c = null;
        view7f0902d9.setOnClickListener(null);
        view7f0902d9 = null;
        view7f0902fe.setOnClickListener(null);
        view7f0902fe = null;
        view7f090636.setOnClickListener(null);
        view7f090636 = null;
        view7f090683.setOnClickListener(null);
        view7f090683 = null;
        view7f0904c5.setOnClickListener(null);
        view7f0904c5 = null;
        view7f090647.setOnClickListener(null);
        view7f090647 = null;
        view7f09067d.setOnClickListener(null);
        view7f09067d = null;
        view7f090151.setOnClickListener(null);
        view7f090151 = null;
        view7f090654.setOnClickListener(null);
        view7f090654 = null;
    }
}
