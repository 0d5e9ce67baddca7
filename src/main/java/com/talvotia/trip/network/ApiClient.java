/*
 * Builds one Retrofit instance for API_URL on first use, keeps it in static fields, and returns
 * ApiService proxies from it. On that first call it creates an OkHttp client whose interceptor
 * rewrites each outgoing request with the app's version code, a fixed app name, the current token
 * from MyApplication, a platform tag and the channel key. Later calls skip construction and reuse
 * the cached Retrofit and client.
 */
package com.talvotia.trip.network;

import android.content.pm.PackageManager;

import com.talvotia.trip.config.MyApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final String API_URL = "https://rider-api.example:8095/";
    private static Retrofit imAdapter;
    private static OkHttpClient client;

    /**
     * Delegates to getApiAdapter, so both entry points return a proxy over the same cached
     * Retrofit.
     */
    public static ApiService getInstance() {
        return getApiAdapter();
    }

    public static ApiService getApiAdapter() {
        if (imAdapter == null) {
            // The interceptor reads the token and version on every request rather than once at
            // build time, so a token stored later through MyApplication is sent on the next call
            // without rebuilding the client.
            Interceptor mTokenInterceptor = chain -> {
                Request originalRequest = chain.request();
                Request request;

                try {
                    int versionCode = MyApplication.appContext.getPackageManager().getPackageInfo(MyApplication.appContext.getPackageName(), 0).versionCode;

                    // OkHttp's header() replaces any header of the same name, so these values
                    // override any the ApiService methods set; method() keeps the original verb
                    // and body.
                    Request.Builder requestBuilder = originalRequest.newBuilder()
                            .header("VERSION", String.valueOf(versionCode))
                            .header("APPNAME", "DemoAppUser")
                            .header("Authorization", MyApplication.getToken())
                            .header("X-USER-PLATFORM", "android")
                            .header("USER-CHANNEL-KEY", MyApplication.CHANNEL_NAME)
                            .method(originalRequest.method(), originalRequest.body());
                    request = requestBuilder.build();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    request = null;
                }
                return chain.proceed(request);
            };

            final HttpsUtils.SSLParams sslSocketFactory = HttpsUtils.getSslSocketFactory();
            final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(mTokenInterceptor);
            // TLS for every connection of this client uses the socket factory and trust manager
            // supplied by HttpsUtils.
            builder.sslSocketFactory(sslSocketFactory.sSLSocketFactory, sslSocketFactory.trustManager);

            builder.build();
            client = builder.build();
            // API_URL ends in "/", which Retrofit requires of a base URL that relative service
            // paths are resolved against.
            imAdapter = new Retrofit.Builder()
                    .baseUrl(API_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }
        // Each call creates a new proxy, but all proxies share the one client, connection pool and
        // interceptor.
        return imAdapter.create(ApiService.class);

    }
}
