package com.talvotia.trip.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    /** Opens the dialer with the number filled in. */
    public static void callPhone(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** Same as {@link CommonHelper#showCheckAttestation}. */
    public static boolean checkAttestation(Activity activity, int certifyResult) {
        return CommonHelper.showCheckAttestation(activity, certifyResult);
    }

    /** Same as {@link CommonHelper#showLoginCheck}. */
    public static boolean checkHadLogin(Activity activity) {
        return CommonHelper.showLoginCheck(activity);
    }
}
