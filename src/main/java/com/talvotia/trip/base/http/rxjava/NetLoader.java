/*
 * Runs a request observable on the IO scheduler, delivers on the main thread, and unwraps the
 * BaseResponse envelope into NetLoaderCallBack calls. A code other than 200 goes to onError with
 * the server message, and stream errors are turned into readable text by NetLoaderExceptionHandle.
 * The returned Disposable lets the caller cancel, for example through registerViewBinding or
 * NetLoaderDisposeManager.
 */
package com.talvotia.trip.base.http.rxjava;

import com.talvotia.trip.base.basebean.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NetLoader {

    @SuppressWarnings({"unchecked", "cast"})
    public static <T> Disposable showRequest(Observable<BaseResponse<T>> observable, final NetLoaderCallBack<T> callback) {

        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(callback::onComplete)
                .onErrorReturn(t -> {
                    // 将异常转换为提示信息交给回调
                    callback.onError(NetLoaderExceptionHandle.handleException(t));
                    return null;
                })
                .subscribe(tBaseResponse -> {
                    // Example: a body with code 401 calls onError with its message and never
                    // reaches onSuccess.
                    if (tBaseResponse.getCode() != 200) {
                        callback.onError(tBaseResponse.getMessage());
                        return;
                    }
                    callback.onSuccess(tBaseResponse.getResult());
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // This consumer only logs; the callback is not notified from here.
                        NetLoaderLogUtil.printE("请求错误:" + t.getMessage());
                    }
                });
    }

    public static Disposable showRequestWithoutBody(Observable<BaseResponse> observable, final NetLoaderCallBack<String> callback) {

        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(callback::onComplete)
                .onErrorReturn(t -> {
                    callback.onError(NetLoaderExceptionHandle.handleException(t));
                    return null;
                })
                .subscribe(tBaseResponse -> {
                    if (tBaseResponse.getCode() != 200) {
                        callback.onError(tBaseResponse.getMessage());
                    } else {
                        // Without a typed body the success value is the server message itself.
                        callback.onSuccess(tBaseResponse.getMessage());
                    }
                }, t -> NetLoaderLogUtil.printE("请求错误:" + t.getMessage()));
    }
}
