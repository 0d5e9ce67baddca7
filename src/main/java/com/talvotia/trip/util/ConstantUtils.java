/*
 * Paging sizes shared across the app; these are mutable statics, not constants.
 */
package com.talvotia.trip.util;

public class ConstantUtils {
    public static int pageSize = 20;// 默认分页大小

    public static int pageSizeMax = 1000;// 查询最大个数
}
