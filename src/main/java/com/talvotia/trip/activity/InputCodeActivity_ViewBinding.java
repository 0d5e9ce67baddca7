/*
 * Binds the views and click handler that InputCodeActivity declares to the matching views in its
 * inflated layout, and undoes the binding later. Construction resolves each id under a source
 * view, fails if a required view is missing or has the wrong type, and fills the activity's
 * fields. It also routes Next clicks through a debouncing listener to onClick. After unbind the
 * fields are null again and the binding object cannot be reused.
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

public class InputCodeActivity_ViewBinding implements Unbinder {
    private InputCodeActivity target;

    /**
     * Holds the Next view so its click listener can be detached during unbind.
     */
    private View view2131297226;

    public InputCodeActivity_ViewBinding(InputCodeActivity target) {
        // Using the decor view as source needs setContentView to have run already, or the lookups
        // below cannot find their ids.
        this(target, target.getWindow().getDecorView());
    }

    public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
        this.target = target;

        View view;
        target.mIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'mIvToolbarLeft'", ImageView.class);
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        // Looked up once as a plain View, then cast for nextBtn and reused to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", LinearLayout.class);
        view2131297226 = view;
        // Rapid repeat taps are dropped by the debouncing listener, so CommitRentActivity is not
        // started twice from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
        // The ten required lookups give a full, null-free array in text1 to text10 order, matching
        // how afterTextChanged indexes characters into boxes.
        target.textViews = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.text1, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text2, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text3, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text4, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text5, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text6, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text7, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text8, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text9, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text10, "field 'textViews'", TextView.class));
    }

    @Override
    public void unbind() {
        InputCodeActivity target = this.target;
        // target is nulled on first use, so a repeated unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvToolbarLeft = null;
        target.mTvToolbarTitle = null;
        target.nextBtn = null;
        target.inputEt = null;
        target.textViews = null;

        // Clearing the listener releases the activity captured by the anonymous click handler.
        view2131297226.setOnClickListener(null);
        view2131297226 = null;
    }
}
