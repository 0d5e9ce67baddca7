/*
 * Validates bank card numbers with the Luhn check digit. checkBankCard drops the last digit,
 * recomputes it from the rest with getBankCardCheckCode, and compares the two.
 */
package com.talvotia.trip.util;

import android.text.TextUtils;

public class CheckIdCard {
    //验证银行卡
    public static boolean checkBankCard(String bankCard) {
        if (TextUtils.isEmpty(bankCard)) {
            return false;
        }
        // A one-character card leaves an empty body, which yields 'N' and so false.
        char bit = getBankCardCheckCode(bankCard.substring(0, bankCard.length() - 1));
        if (bit == 'N') {
            return false;
        }
        return bankCard.charAt(bankCard.length() - 1) == bit;
    }


    /**
     * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
     */
    public static char getBankCardCheckCode(String nonCheckCodeCardId) {
        if (nonCheckCodeCardId == null || nonCheckCodeCardId.trim().length() == 0
                || !nonCheckCodeCardId.matches("\\d+")) {
            //如果传的不是数据返回N
            return 'N';
        }
        char[] chs = nonCheckCodeCardId.trim().toCharArray();
        int luhmSum = 0;
        // j counts from the rightmost body digit, so that digit and every second one to its left
        // are doubled, and a two-digit product is reduced to the sum of its digits. For body
        // 7992739871 the sum is 67, giving check digit 3.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // A sum ending in 0 maps to '0' instead of the out-of-range value 10.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }
}
