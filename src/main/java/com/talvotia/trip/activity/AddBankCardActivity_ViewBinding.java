/*
 * Wires AddBankCardActivity to its layout: it looks up each input and the title by id, and sends
 * submit-button clicks to the activity's onClick through a debouncing listener. unbind nulls those
 * fields, detaches the listener, and throws if called a second time.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.view.ClearEditText;

/**
 * Every lookup is required, so construction fails if the layout lacks any of these ids.
 */
public class AddBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings were already released.
     */
    private AddBankCardActivity target;

    /**
     * Held so that unbind can detach the submit button's click listener.
     */
    private View view7f0900ce;

    /**
     * Searches the activity window's decor view for the bound ids.
     */
    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted field name if the id is absent or the view has another type.
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", ClearEditText.class);
        target.bankName1 = Utils.findRequiredViewAsType(source, R.id.bank_name1, "field 'bankName1'", ClearEditText.class);
        target.bankName2 = Utils.findRequiredViewAsType(source, R.id.bank_name2, "field 'bankName2'", ClearEditText.class);
        target.cardNo1 = Utils.findRequiredViewAsType(source, R.id.card_no1, "field 'cardNo1'", ClearEditText.class);
        target.cardNo2 = Utils.findRequiredViewAsType(source, R.id.card_no2, "field 'cardNo2'", ClearEditText.class);
        // Fetched as a plain View because it gets both a field and a click listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        view7f0900ce = view;
        // Rapid double taps call onClick once, so the update request is not sent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddBankCardActivity target = this.target;
        // Guards against a second unbind: the first call nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvToolbarTitle = null;
        target.tvName = null;
        target.bankName1 = null;
        target.bankName2 = null;
        target.cardNo1 = null;
        target.cardNo2 = null;
        target.btnSubmit = null;

        // Removing the listener drops the view's reference to the activity held by the anonymous
        // listener.
        view7f0900ce.setOnClickListener(null);
        view7f0900ce = null;
    }
}
