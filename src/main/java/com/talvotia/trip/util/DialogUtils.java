package com.talvotia.trip.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.talvotia.trip.view.LoadingDialog;

/** One shared loading dialog plus simple message dialogs. */
public class DialogUtils {

    private static LoadingDialog sLoading;

    public static void showLoadingDialog(Context context) {
        dismissLoadingDialog();
        sLoading = new LoadingDialog(context);
        sLoading.show();
    }

    public static void dismissLoadingDialog() {
        if (sLoading != null && sLoading.isShowing()) sLoading.dismiss();
        sLoading = null;
    }

    /** Asks to confirm message; only 确定 calls onConfirm. */
    public static void showEnsureDialog(Context context, DialogInterface.OnClickListener onConfirm, String message) {
        new AlertDialog.Builder(context).setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", onConfirm)
                .show();
    }

    public static void showMsgDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }

    public static void showNetErrorDialog(Context context, String message) {
        new AlertDialog.Builder(context).setTitle("网络错误").setMessage(message)
                .setPositiveButton("确定", null).show();
    }
}
