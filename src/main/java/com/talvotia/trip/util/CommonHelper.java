/*
 * Gatekeeping helpers for login and verification state kept in shared preferences. Each check
 * method either returns true or starts the activity for the missing step and returns false.
 * showClearDataToLogin wipes the stored session, finishes open activities and restarts at
 * CodeCetActivity.
 */
package com.talvotia.trip.util;

import android.content.Context;
import android.content.Intent;

import com.talvotia.trip.activity.AuthenActivity;
import com.talvotia.trip.activity.CodeCetActivity;
import com.talvotia.trip.config.ActivityCollector;
import com.talvotia.trip.modev2.split_account.ui.activity.BindingPhoneActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.RealNameActivity;

public class CommonHelper {
    /**
     * 判断是否为登录状态
     */
    public static boolean showLoginCheck(Context context) {
        // A missing flag reads as false, so a fresh install is treated as not logged in and sent
        // to CodeCetActivity.
        boolean isLogin = SharedPreferencesUtils.getBooleanValue(context, "sp_user_info", "key_had_login", false);
        if (!isLogin) {
            context.startActivity(new Intent(context, CodeCetActivity.class));
            return false;
        }
        return true;
    }

    /**
     * 判断是否做过相关的认证操作
     */
    public static boolean showCheckAttestation(Context context, int type) {
        // type picks the screen: 0 opens AuthenActivity, 1 opens RealNameActivity, 2 opens
        // BindingPhoneActivity. Any other value returns true without starting anything.
        if (type == 0) {
            context.startActivity(new Intent(context, AuthenActivity.class));
            return false;
        } else if (type == 1) {
            context.startActivity(new Intent(context, RealNameActivity.class));
            return false;
        } else if (type == 2) {
            context.startActivity(new Intent(context, BindingPhoneActivity.class));
            return false;
        }
        return true;
    }

    /**
     * 清除登录相关数据
     */
    public static void showClearDataToLogin(Context context) {
        // These store and key names must match the ones read in showLoginCheck, or the user would
        // still count as logged in.
        SharedPreferencesUtils.putBooleanValue(context, "sp_user_info", "key_had_login", false);
        SharedPreferencesUtils.putStringValue(context, "sp_user_info", "key_user_token", "");
        SharedPreferencesUtils.putStringValue(context, "sp_user_info", "key_user_phone", "");
        SharedPreferencesUtils.putBooleanValue(context, "sp_certify_result", "key_certify_result", false);
        SPUtils.getInstance().clear();
        ActivityCollector.finishAll();
        Intent intent = new Intent(context, CodeCetActivity.class);
        // NEW_TASK plus CLEAR_TASK start CodeCetActivity in a fresh task, so Back cannot return to
        // old-session screens. NEW_TASK also allows starting from a non-activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        context.startActivity(intent);
    }
}
