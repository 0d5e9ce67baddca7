package com.talvotia.trip.util;

public class ValidateUtil {

    public static boolean isMobileNumber(String number) {
        return RegexUtils.isMobileFormatCorrect(number);
    }

    /** A landline number: optional area code 0xx(x) with optional dash, then 7 or 8 digits. */
    public static boolean isTelNumber(String number) {
        return number != null && number.matches("^(0\\d{2,3}-?)?\\d{7,8}$");
    }
}
