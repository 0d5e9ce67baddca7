/*
 * Builds a row of four equal-width digit boxes and lays a full-size, transparent, number-only
 * EditText over them, so taps and keyboard input go to the EditText while the boxes mirror its
 * text. After every change the watcher copies each character into its box and then reports to the
 * listener, if one is set. showSoftInput focuses the hidden field and asks for the keyboard.
 */
package com.talvotia.trip.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvotia.trip.R;

/**
 * Four-digit SMS code input: one digit per box, typed into a transparent EditText laid over the
 * boxes. Each change reports onInput(); the fourth digit reports onSucess(code).
 */
public class PhoneCode extends FrameLayout {

    private static final int LENGTH = 4;
    private final TextView[] boxes = new TextView[LENGTH];
    private final EditText editText;
    private OnInputListener onInputListener;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(24);
            boxes[i].setBackgroundResource(R.drawable.bg_phone_code_box);
            // Width 0 with weight 1 splits the row equally among the four boxes; the 8 px margins
            // are raw pixels, not dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(8, 0, 8, 0);
            row.addView(boxes[i], lp);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at four characters, so the watcher never sees more than
        // LENGTH and a fifth key press is dropped.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Text, background and cursor are all hidden so that only the boxes underneath show the
        // digits.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new EasyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    // Boxes past the text length are cleared, which keeps deletions in sync: a
                    // backspace from "123" to "12" empties the third box.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Without a listener the boxes still update; only the callbacks are skipped.
                if (onInputListener == null) {
                    return;
                }
                // Typing the last digit of "4821" calls onSucess("4821"); deleting back to "482"
                // calls onInput().
                if (s.length() == LENGTH) {
                    onInputListener.onSucess(s.toString());
                } else {
                    onInputListener.onInput();
                }
            }
        });
        // The EditText is added after the row, so it lies on top and receives the touches.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public void showSoftInput() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }
}
