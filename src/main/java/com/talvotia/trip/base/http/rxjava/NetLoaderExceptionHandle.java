/*
 * Maps a request failure to a user-facing message that NetLoader passes to the callback's onError.
 * The checks run in order, so the first matching exception type decides the text, and anything
 * unrecognised gets a generic system-error message.
 */
package com.talvotia.trip.base.http.rxjava;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

@SuppressWarnings("ALL")
public class NetLoaderExceptionHandle {

    //对应HTTP的状态码
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static String handleException(final Throwable t) {
        // 可根据不同异常进行不同的错误处理
        if (t instanceof retrofit2.HttpException) {
            final retrofit2.HttpException httpException = (retrofit2.HttpException) t;
            // Every listed status, and any other, falls through to default, so all HTTP errors get
            // the same network message with the code appended; a 404 ends with ":404".
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    return "网络异常,请检查网络！:" + httpException.code();
            }
        } else if (t instanceof JsonParseException
                || t instanceof JSONException
                || t instanceof ParseException) {

            // Gson, org.json and android.net parse failures all share this one message.
            return "解析异常";
        } else if (t instanceof ConnectException) {

            return "连接失败";
        } else if (t instanceof javax.net.ssl.SSLHandshakeException) {

            return "证书验证失败";
        } else if (t instanceof ConnectTimeoutException) {

            // The connect timeout here and the socket timeout below give the same retry message.
            return "连接超时，请稍后重试";
        } else if (t instanceof java.net.SocketTimeoutException) {

            return "连接超时，请稍后重试";
        } else {

            // Fallback for any exception type not matched above.
            return "系统异常";
        }
    }

}
