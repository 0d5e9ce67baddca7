package com.talvotia.trip.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class EncodeUtil {

    /** The second label code printed under the QR code: the raw code, Base64-encoded. */
    public static String encodeCode(String code) {
        return Base64.encodeToString(code.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
