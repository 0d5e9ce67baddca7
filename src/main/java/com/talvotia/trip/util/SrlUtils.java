package com.talvotia.trip.util;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Ends a pending refresh or load-more. Callers without a refresh layout pass null.
 */
public class SrlUtils {

    public static void finishRefresh(SmartRefreshLayout srl, boolean success) {
        if (srl != null) {
            srl.finishRefresh(success);
        }
    }

    public static void finishLoadMore(SmartRefreshLayout srl, boolean success) {
        if (srl != null) {
            srl.finishLoadMore(success);
        }
    }
}
