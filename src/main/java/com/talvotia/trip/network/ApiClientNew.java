/*
 * Builds and caches a second Retrofit client for a different gateway (API_URL). The callbacks in
 * this package use it to send error reports. The interceptor stamps each request with the version
 * code, app name, a fixed firm value, the channel key and a platform tag. It adds Authorization
 * only when the current token differs from one fixed test token string. The version code is looked
 * up on each call, but the interceptor captures the value read when the client is first built, so
 * it stays fixed while the cache lives.
 */
package com.talvotia.trip.network;

import android.content.pm.PackageManager;

import com.talvotia.trip.config.MyApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientNew {
    public static final String API_URL = "https://powergateway-one.example:10666/";
    private static Retrofit imAdapter;
    private static OkHttpClient client;

    public static ApiService getApiAdapter() {

        try {
            // This lookup runs before the cache check, so even calls that reuse the cached adapter
            // query the package manager.
            int versionCode = MyApplication.appContext.getPackageManager().getPackageInfo(MyApplication.appContext.getPackageName(), 0).versionCode;
            if (imAdapter == null) {
                // The interceptor closes over versionCode from the first successful call; later
                // calls' lookups do not change what it sends.
                Interceptor mTokenInterceptor = new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        Request request;

                        Request.Builder requestBuilder;
                        // 测试用 token 不携带 Authorization 头
                        if (MyApplication.getToken().equals("Just for Swagger Test,The userId is 1")) {
                            // The test-token branch sends the same headers as the normal branch,
                            // minus Authorization; header order is irrelevant because header()
                            // sets values by name.
                            requestBuilder = originalRequest.newBuilder()
                                    .header("VERSION", String.valueOf(versionCode))
                                    .header("APPNAME", "DemoAppUser")
                                    .header("firm", "UUhDWA==")
                                    .header("USER-CHANNEL-KEY", MyApplication.CHANNEL_NAME)
                                    .header("X-USER-PLATFORM", "android")
                                    .method(originalRequest.method(), originalRequest.body());
                        } else {
                            // The normal branch forwards whatever getToken() returns as the
                            // Authorization value, unchanged.
                            requestBuilder = originalRequest.newBuilder()
                                    .header("VERSION", String.valueOf(versionCode))
                                    .header("Authorization", MyApplication.getToken())
                                    .header("APPNAME", "DemoAppUser")
                                    .header("firm", "UUhDWA==")
                                    .header("USER-CHANNEL-KEY", MyApplication.CHANNEL_NAME)
                                    .header("X-USER-PLATFORM", "android")
                                    .method(originalRequest.method(), originalRequest.body());
                        }

                        request = requestBuilder.build();
                        // The rebuilt request continues down the chain, and the server's response
                        // is returned as is.
                        return chain.proceed(request);
                    }
                };

                // It uses the same HttpsUtils TLS setup as ApiClient, but on a separate
                // OkHttpClient with its own connection pool and timeouts.
                final HttpsUtils.SSLParams sslSocketFactory = HttpsUtils.getSslSocketFactory();
                final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(mTokenInterceptor);
                builder.sslSocketFactory(sslSocketFactory.sSLSocketFactory, sslSocketFactory.trustManager);

                builder.build();
                client = builder.build();
                // Built only once; the fields are assigned together, so a non-null imAdapter means
                // the client was also built.
                imAdapter = new Retrofit.Builder()
                        .baseUrl(API_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup only prints the stack trace; nothing is rebuilt on this
            // call.
            e.printStackTrace();
        }
        // Each call returns a fresh proxy over the shared Retrofit instance.
        return imAdapter.create(ApiService.class);
    }
}
