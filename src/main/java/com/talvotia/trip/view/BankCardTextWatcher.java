/*
 * Reformats an EditText's card number after each edit into four-digit groups, keeping only digits.
 * It puts the caret back after the digit it followed. The formatting flag stops the watcher's own
 * replace from running the formatting again.
 */
package com.talvotia.trip.view;

import android.text.Editable;
import android.widget.EditText;

/**
 * Shows a bank card number in groups of four digits, e.g. "6222021234567" as "6222 0212 3456 7".
 * Anything but digits is dropped; the caret stays behind the same digit.
 */
public class BankCardTextWatcher extends EasyTextWatcher {

    private final EditText editText;
    private boolean formatting;

    private BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new BankCardTextWatcher(editText));
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        int digitsBeforeCaret = 0;
        int caret = editText.getSelectionEnd();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                continue;
            }
            if (i < caret) {
                digitsBeforeCaret++;
            }
            // Digits appended so far: each full group plus its space is 5 characters, e.g. "1234
            // 5678" has length 9, giving 9 - 1 = 8 digits, so a space comes next.
            int digits = sb.length() - sb.length() / 5;
            if (digits > 0 && digits % 4 == 0) {
                sb.append(' ');
            }
            sb.append(c);
        }
        if (sb.toString().contentEquals(s)) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), sb);
        formatting = false;
        // The n-th digit is followed by one space per full group before it, e.g. n = 5 gives 5 + 1
        // = 6, just past '5' in "1234 5"; n = 4 gives 4, before the space.
        int pos = digitsBeforeCaret + Math.max(0, digitsBeforeCaret - 1) / 4;
        editText.setSelection(Math.min(pos, s.length()));
    }
}
