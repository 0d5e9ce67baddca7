/*
 * Wires RegisterActivity1's views to its fields and sends taps on send_btn and next_btn to
 * target.onClick. The constructor looks up every view in source and fails at once if a required id
 * is missing or has the wrong type. It keeps the two clickable views in fields so unbind can
 * remove their listeners later. unbind may run only once: it nulls the target's view fields and
 * listeners, and a second call throws.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talvotia.trip.R;

public class RegisterActivity1_ViewBinding implements Unbinder {
  private RegisterActivity1 target;

  private View view7f0b0100;

  private View view7f0b0107;

  @UiThread
  public RegisterActivity1_ViewBinding(RegisterActivity1 target) {
    // An activity binds against its window's decor view, so the ids are searched across all of its
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity1_ViewBinding(final RegisterActivity1 target, View source) {
    this.target = target;

    View view;
    target.mIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'mIvToolbarLeft'", ImageView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.msgTextView = Utils.findRequiredViewAsType(source, R.id.msg_textview, "field 'msgTextView'", TextView.class);
    target.emailTip = Utils.findRequiredViewAsType(source, R.id.email_tip, "field 'emailTip'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // A single lookup serves both the field and the click handler. The view is also kept in
    // view7f0b0100 because unbind still needs it after the target's field has been cleared.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", TextView.class);
    view7f0b0100 = view;
    // The debounced listener ignores a second tap that arrives before clicks are re-enabled on the
    // main thread, so a quick double tap on send calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
    // Collects text1 through text6 into one array in that order. Null entries are dropped, so
    // entries can only go missing and are never reordered.
    target.textViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.text1, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text2, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text3, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text4, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text5, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text6, "field 'textViews'", TextView.class));
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", LinearLayout.class);
    view7f0b0107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity1 target = this.target;
    // Clearing this.target first means any later call stops here instead of touching an activity
    // whose bindings are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToolbarLeft = null;
    target.mTvToolbarTitle = null;
    target.msgTextView = null;
    target.emailTip = null;
    target.phone = null;
    target.sendBtn = null;
    target.inputEt = null;
    target.textViews = null;
    target.nextBtn = null;

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // activity reachable.
    view7f0b0100.setOnClickListener(null);
    view7f0b0100 = null;
    view7f0b0107.setOnClickListener(null);
    view7f0b0107 = null;
  }
}
