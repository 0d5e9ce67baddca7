/*
 * Connects InputCodeActivity1 to the views in its layout and releases them again. The constructor
 * looks up each required view by id under source, stores it in the activity's package-visible
 * fields, and sends clicks on the Next view through a debouncing listener into onClick. unbind
 * clears those fields and the listener, and it can run only once. Before binding and after unbind
 * the activity's view fields are null, so the activity must use them only in between.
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

public class InputCodeActivity1_ViewBinding implements Unbinder {
    private InputCodeActivity1 target;

    /**
     * Kept only so unbind can remove the click listener from the Next view.
     */
    private View view2131297226;

    public InputCodeActivity1_ViewBinding(InputCodeActivity1 target) {
        // Searches the window's decor view, so the layout must already be set; otherwise every
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public InputCodeActivity1_ViewBinding(final InputCodeActivity1 target, View source) {
        this.target = target;

        View view;
        target.mIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'mIvToolbarLeft'", ImageView.class);
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        // The Next view is fetched untyped first because it both fills nextBtn and receives the
        // click listener.
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", LinearLayout.class);
        view2131297226 = view;
        // DebouncingOnClickListener ignores a click that closely follows another, so a quick
        // double tap posts the event once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
        // Each lookup is required, so none is null and the array always holds ten views in text1
        // to text10 order, the order afterTextChanged relies on.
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
        InputCodeActivity1 target = this.target;
        // Clearing target on the first call makes a second unbind fail loudly instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvToolbarLeft = null;
        target.mTvToolbarTitle = null;
        target.nextBtn = null;
        target.inputEt = null;
        target.textViews = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        view2131297226.setOnClickListener(null);
        view2131297226 = null;
    }
}
