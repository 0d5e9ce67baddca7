package com.talvotia.trip.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class PhoneUtil {

    /** Opens the dialer with the number filled in. */
    public static void call(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** True when logged in; otherwise opens the login screen and returns false. */
    public static boolean checkLogin(Context context) {
        return CommonHelper.showLoginCheck(context);
    }

    /** True when logged in with a phone number; otherwise opens login or phone binding and returns false. */
    public static boolean checkPhone(Context context) {
        if (!checkLogin(context)) return false;
        String phone = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_phone", "");
        return !TextUtils.isEmpty(phone) || CommonHelper.showCheckAttestation(context, 2);
    }
}
