/*
 * Checks how three Retrofit callback types handle success and error responses, using a local
 * server that setUp starts and tearDown stops around each test. Every test runs its call
 * synchronously through run, so the callback fires on the test thread. Each callback reports what
 * it saw into the shared results list as a string, and the test compares the list's toString at
 * the end. The acting user is whichever token login last wrote to shared preferences. Failures
 * posted on EventBus reach onFailure only while a test has registered this instance.
 */
package com.talvotia.trip.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.talvotia.trip.activity.CodeCetActivity;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.entity.AppSetBean;
import com.talvotia.trip.entity.AppVersionBean;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.event.FailureCodeEvent;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubserver.StubServer;

/** Each callback class's success and error rule against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CallbackRulesTest {
    private StubServer server;
    /**
     * Filled in call order by the callbacks and the EventBus subscriber; JUnit builds a new
     * instance for each test, so the list starts empty every time.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        server = StubServer.start();
        // Every test starts as user 1; a test that needs a stale or logged-out user overwrites the
        // token before its next call.
        login("token-user-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes the token under the same file and key that the logout tests read back, expecting an
     * empty string once the app has logged the user out.
     */
    static void login(String token) {
        SharedPreferencesUtils.putStringValue(MyApplication.getAppContext(), "sp_user_info", "key_user_token", token);
    }

    /**
     * Hands the executed response straight to onResponse, so the callback's rules run before run
     * returns and the asserts can follow at once; an IOException from execute propagates to the
     * test and never reaches the callback's onFailure.
     */
    static <T> void run(Call<T> call, Callback<T> callback) throws Exception {
        callback.onResponse(call, call.execute());
    }

    /**
     * The success handler casts the body to ResultDto and reads result.mallOrder.totalMoney,
     * recording the code and that amount, for example "200 120.00" for order 101.
     */
    private <T> UnifiedCallback<T> unified() {
        return new UnifiedCallback<T>(MyApplication.getAppContext(), null) {
            @Override
            public void onSuccess(Call<T> call, Response<T> response) {
                ResultDto body = (ResultDto) response.body();
                results.add(body.getCode() + " " + RespToJsonUtil.ObjectToJson(body, "test").getJSONObject("result")
                        .getJSONObject("mallOrder").getString("totalMoney"));
            }
        };
    }

    /**
     * Records a success as "ok" plus the simple class name of the BaseResponse result, and an
     * error as code and message, so the asserts show which path ran and with what payload.
     */
    private <T> ApiNetLisner<T> lisner() {
        return new ApiNetLisner<T>() {
            @Override
            public void onSuccess(Call<T> call, Response<T> response) {
                results.add("ok " + ((BaseResponse<?>) response.body()).getResult().getClass().getSimpleName());
            }

            @Override
            public void onError(int code, String msg) {
                results.add(code + " " + msg);
            }
        };
    }

    /**
     * Collects the message of each FailureCodeEvent posted while this instance is registered.
     */
    @Subscribe
    public void onFailure(FailureCodeEvent event) {
        results.add("event " + event.getMag());
    }

    @Test
    public void unifiedCallbackPassesResultDtoAndDropsForcedLogout() throws Exception {
        run(ApiClient.getApiAdapter().getOrderDetail(101), unified());
        // Under a stale token the second fetch must add nothing, so a single entry proves the
        // forced-logout reply never reached onSuccess.
        login("stale-token");
        run(ApiClient.getApiAdapter().getOrderDetail(101), unified());
        assertEquals("[200 120.00]", results.toString());
    }

    @Test
    public void customCallbackSucceedsOn2xxAndPostsTheErrorMessageOtherwise() throws Exception {
        CustomCallback<RentBatteryInfoEntity> callback = new CustomCallback<RentBatteryInfoEntity>(MyApplication.getAppContext(), null) {
            @Override
            public void onSuccessful(Call<RentBatteryInfoEntity> call, Response<RentBatteryInfoEntity> response) {
                results.add(response.body().getData5().get(0).getUeSn());
            }
        };
        run(ApiClientNew.getApiAdapter().getUeList(), callback);
        login("Just for Swagger Test,The userId is 1"); // logged out: no Authorization header
        // Registered only around the second call, so the only event recorded is the one for the
        // logged-out request.
        EventBus.getDefault().register(this);
        try {
            run(ApiClientNew.getApiAdapter().getUeList(), callback);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // One battery serial from the first call, then the event carrying the server's message for
        // the call without a token.
        assertEquals("[B1000001, event 请先登录]", results.toString());
    }

    @Test
    public void customCallbackLogsOutWhenTheServerEndsTheLogin() throws Exception {
        login("stale-token");
        run(ApiClientNew.getApiAdapter().getUeList(), new CustomCallback<RentBatteryInfoEntity>(MyApplication.getAppContext(), null) {
            @Override
            public void onSuccessful(Call<RentBatteryInfoEntity> call, Response<RentBatteryInfoEntity> response) {
                results.add("ok");
            }
        });
        // Nothing reached onSuccessful; instead the token reads back empty and the next started
        // activity is CodeCetActivity.
        assertEquals("[]", results.toString());
        assertEquals("", SharedPreferencesUtils.getStringValue(MyApplication.getAppContext(), "sp_user_info", "key_user_token", null));
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CodeCetActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void apiNetLisnerChecksTheBusinessCodeAndLogsOutOnHttp700() throws Exception {
        // An empty JSON object body, shared by both showAppSet calls.
        RequestBody empty = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}");
        run(ApiClientNew.getApiAdapter().showAppSet(empty), this.<BaseResponse<AppSetBean>>lisner());
        // An empty versionCode makes the server reply with business code 400 and a message, which
        // lisner records through onError.
        run(ApiClientNew.getApiAdapter().showAppVersion(""), this.<BaseResponse<AppVersionBean>>lisner());
        assertEquals("[ok AppSetBean, 400 缺少参数versionCode]", results.toString());

        login("stale-token");
        run(ApiClientNew.getApiAdapter().showAppSet(empty), this.<BaseResponse<AppSetBean>>lisner());
        // The size stays 2, so the stale-token reply reached neither onSuccess nor onError; the
        // logout shows only in the cleared token and the started CodeCetActivity.
        assertEquals(2, results.size());
        assertEquals("", SharedPreferencesUtils.getStringValue(MyApplication.getAppContext(), "sp_user_info", "key_user_token", null));
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CodeCetActivity.class.getName(), next.getComponent().getClassName());
    }
}
