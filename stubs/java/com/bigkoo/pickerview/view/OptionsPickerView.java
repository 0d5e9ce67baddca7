// Stand-in for Android-PickerView / WheelView (contrarywind; not served by a Maven registry here).
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;
import java.util.List;

/**
 * A one-wheel picker shown at the bottom of the activity over a dimmed layer. Its top bar is the
 * custom layout (whose first WheelView, if any, is used) or cancel / title / submit.
 */
public class OptionsPickerView<T> {
    private final PickerOptions options;
    private final FrameLayout layer;
    private WheelView wheel;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        Context c = options.context;
        layer = new FrameLayout(c);
        layer.setBackgroundColor(0x60000000);
        layer.setOnClickListener(v -> dismiss());
        LinearLayout panel = new LinearLayout(c);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(c).inflate(options.layoutRes, panel, false);
            panel.addView(custom);
            // Only the first WheelView found in the custom layout is driven. The real picker binds
            // up to three linked wheels by their ids.
            wheel = findWheel(custom);
            if (options.customListener != null) options.customListener.customLayout(custom);
        } else {
            LinearLayout bar = new LinearLayout(c);
            bar.addView(button("取消", options.textColorCancel, v -> dismiss()));
            TextView title = button(options.textContentTitle, Color.BLACK, null);
            title.setGravity(Gravity.CENTER);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(button("确定", options.textColorConfirm, v -> { returnData(); dismiss(); }));
            panel.addView(bar);
        }
        if (wheel == null) {
            wheel = new WheelView(c);
            panel.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (200 * c.getResources().getDisplayMetrics().density)));
        }
        wheel.setCyclic(false);
        wheel.setTextSize(options.textSizeContent);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setDividerColor(options.dividerColor);
        layer.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView button(String text, int color, View.OnClickListener click) {
        TextView tv = new TextView(options.context);
        tv.setText(text);
        tv.setTextColor(color);
        int pad = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        if (click != null) tv.setOnClickListener(click);
        return tv;
    }

    private static WheelView findWheel(View v) {
        if (v instanceof WheelView) return (WheelView) v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WheelView w = findWheel(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /**
     * Only one list is taken. The real picker's second and third linked lists have no counterpart
     * in this stub.
     */
    public void setPicker(List<T> items) { wheel.setAdapter(new ArrayWheelAdapter<>(items)); }

    public void setSelectOptions(int option1) { wheel.setCurrentItem(option1); }

    public void show() {
        if (layer.getParent() != null) return;
        Context c = options.context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        ((ViewGroup) ((Activity) c).findViewById(android.R.id.content)).addView(layer,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The layer is removed at once. The real picker first plays an exit animation and only then
     * removes its view.
     */
    public void dismiss() {
        if (layer.getParent() != null) ((ViewGroup) layer.getParent()).removeView(layer);
    }

    /** Hands the wheel's current item to the select listener. */
    public void returnData() {
        // The second and third positions are always 0 and the view is null here, unlike the real
        // picker, which passes the other wheels' positions and the clicked view.
        if (options.optionsSelectListener != null) options.optionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, null);
    }
}
