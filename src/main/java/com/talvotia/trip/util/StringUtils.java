/*
 * Small string checks and formatting helpers. The ID card check runs its tests in sequence and
 * stops at the first failure, returning that message, so callers compare the result with the
 * success text.
 */
package com.talvotia.trip.util;

import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

public class StringUtils {
    /**
     * Allowed values for the first two digits, checked in IDCardValidate.
     */
    private static final List<String> AREAS = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23", "31", "32",
            "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62",
            "63", "64", "65", "71", "81", "82", "91");
    /**
     * One weight per position of the first 17 digits; the weighted sum mod 11 picks the expected
     * last character.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** Null, blank or the text "null" (as a null concatenated into a string). */
    public static boolean isEmptys(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    public static String getTextInput(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** Mainland China mobile number. */
    public static boolean isPhoneNumber(String phone) {
        return RegexUtils.isMobileFormatCorrect(phone);
    }

    /** An 11-digit number with its middle four digits hidden: 138****5678. */
    public static String getSecretPhone(String phone) {
        return phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /** Drops repeated entries in place, keeping each first occurrence where it was. */
    public static void removeDuplicates(List<String> list) {
        // LinkedHashSet keeps first-seen order, e.g. [a, b, a, c] becomes [a, b, c]; the list
        // passed in must be modifiable.
        LinkedHashSet<String> unique = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(unique);
    }

    /** Checks a mainland China ID card number; "该身份证有效！" if valid, otherwise what is wrong. */
    public static String IDCardValidate(String id) {
        if (id == null || (id.length() != 15 && id.length() != 18)) return "身份证号码长度应该为15位或18位。";
        boolean longForm = id.length() == 18;
        if (!(longForm ? id.substring(0, 17) : id).matches("\\d+")) return "身份证15位号码都应为数字 ; 18位号码除最后一位外，都应为数字。";
        // 15-digit numbers carry a two-digit year at positions 6-11, taken as 19xx; 18-digit ones
        // carry yyyyMMdd at 6-13.
        String birth = longForm ? id.substring(6, 14) : "19" + id.substring(6, 12);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them into March.
        f.setLenient(false);
        try {
            Date date = f.parse(birth);
            if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) return "身份证生日不在有效范围。";
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        if (!AREAS.contains(id.substring(0, 2))) return "身份证地区编码错误。";
        if (longForm) {
            int sum = 0;
            for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHTS[i];
            // E.g. a weighted sum of 200 gives 200 % 11 = 2, so the last character must be 'X';
            // lowercase x passes as well.
            if (Character.toUpperCase(id.charAt(17)) != "10X98765432".charAt(sum % 11)) return "身份证无效，不是合法的身份证号码";
        }
        return "该身份证有效！";
    }
}
