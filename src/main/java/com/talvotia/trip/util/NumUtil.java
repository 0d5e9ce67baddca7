package com.talvotia.trip.util;

import java.text.DecimalFormat;

public class NumUtil {

    /** Money with two decimals: 12 -> "12.00". */
    public static String customFormat00(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /** The same for amounts the server sends as text; empty or non-numeric text counts as 0. */
    public static String customFormat00(String value) {
        try {
            return customFormat00(Double.parseDouble(value.trim()));
        } catch (NullPointerException | NumberFormatException e) {
            return customFormat00(0);
        }
    }

    /** A distance in metres for display: below 1 km "850m", else "1.2km". */
    public static String getCalculationDistance(double metres) {
        return metres < 1000 ? (int) metres + "m" : new DecimalFormat("0.0").format(metres / 1000) + "km";
    }
}
