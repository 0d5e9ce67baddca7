/*
 * Binds ScanQrCodeActivity's scanner view and torch icon, and wires the manual-input and
 * flashlight rows to the activity's onViewClicked. The two row views are kept in fields only so
 * that unbind can detach their listeners. Unbind then nulls the activity fields and defers to the
 * base binding last.
 */
package com.talvotia.trip.modev2.vehicle.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;

public class ScanQrCodeActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
    private ScanQrCodeActivity target;

    private View handeInputView;
    private View flashlightView;

    @UiThread
    public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup fails with the quoted field or method name if the id is missing or
        // the view has the wrong type.
        target.mDbvCustom = Utils.findRequiredViewAsType(source, R.id.dbv_custom, "field 'mDbvCustom'", DecoratedBarcodeView.class);
        target.ivScanLight = Utils.findRequiredViewAsType(source, R.id.ivScanLight, "field 'ivScanLight'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.llHandeInput, "method 'onViewClicked'");
        handeInputView = view;
        // The debouncing listener drops rapid repeat taps, so one press gives one onViewClicked
        // call, which tells the two rows apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llFlashlight, "method 'onViewClicked'");
        flashlightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScanQrCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDbvCustom = null;
        target.ivScanLight = null;

        // Removing the listeners keeps late clicks from reaching an activity whose bound fields
        // are now null.
        handeInputView.setOnClickListener(null);
        handeInputView = null;
        flashlightView.setOnClickListener(null);
        flashlightView = null;

        super.unbind();
    }
}
