/*
 * Unrelated static helpers; the only shared state is lastClickTime, which every isFastClick call
 * in the process reads and writes.
 */
package com.talvotia.trip.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

import java.util.regex.Pattern;

/**
 * 杂项工具
 */
public class Utils {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by all callers, so a tap on one button within a second of an allowed tap on another
     * is rejected too.
     */
    private static long lastClickTime;
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 防重复点击：距上次被放行的点击不足 1 秒时返回 false，否则返回 true 并记下本次时间
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Rejected taps leave lastClickTime as it was, so taps 0.6 s and 1.1 s after an allowed
        // one fail and pass.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * 手机号（11 位，1 开头，第二位 3-9）
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 设备上是否安装了该包名的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 银行卡号只显示后四位，例如 **** **** **** 1234
     */
    public static String hideCardNo(String cardNo) {
        // Longer numbers always get three masked groups whatever their length, e.g. 19 digits
        // still show as **** **** **** plus the last four.
        if (cardNo == null || cardNo.length() <= 4) {
            return cardNo;
        }
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * GPS 坐标转为地图使用的高德坐标
     */
    public static LatLng gpsConventer(Context context, LatLng gps) {
        return new CoordinateConverter(context).from(CoordinateConverter.CoordType.GPS).coord(gps).convert();
    }
}
