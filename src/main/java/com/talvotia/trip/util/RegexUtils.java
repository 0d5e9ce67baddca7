package com.talvotia.trip.util;

import java.util.regex.Pattern;

public class RegexUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** An 11-digit mainland China mobile number (1, then 3-9, then 9 digits). */
    public static boolean isMobileFormatCorrect(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
