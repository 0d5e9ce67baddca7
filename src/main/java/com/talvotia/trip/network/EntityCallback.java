/*
 * Adapts CustomCallback for subclasses that handle a success as onSuccess: the base's onSuccessful
 * hook forwards the call and response unchanged, and the constructor passes the context and
 * refresh layout straight through.
 */
package com.talvotia.trip.network;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import retrofit2.Call;
import retrofit2.Response;

/**
 * CustomCallback for bare-entity responses whose handler is named onSuccess.
 */
public abstract class EntityCallback<T> extends CustomCallback<T> {

    public EntityCallback(Context context, SmartRefreshLayout refreshLayout) {
        super(context, refreshLayout);
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    @Override
    public void onSuccessful(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }
}
