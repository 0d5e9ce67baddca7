package com.talvotia.trip.network;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * UnifiedCallback under the name RecordActivity uses (ResultDto responses, same rule).
 */
public abstract class ApiCallback<T> extends UnifiedCallback<T> {

    public ApiCallback(Context context, SmartRefreshLayout refreshLayout) {
        super(context, refreshLayout);
    }
}
