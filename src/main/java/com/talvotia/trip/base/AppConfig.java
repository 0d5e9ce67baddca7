package com.talvotia.trip.base;

public class AppConfig {
    /** Address of the chosen Bluetooth printer. */
    public static String btAddress;
}
