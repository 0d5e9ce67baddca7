/*
 * Starts a payment through the payment SDK's PayTask and reports the outcome to a listener on the
 * main thread. It also opens a verification page inside the installed payment app, or offers a
 * download page when no app handles its URL scheme. payAli wraps the blocking payV2 call in an
 * Observable. doVerify asks hasApplication first and only then builds the deep link.
 */
package com.talvotia.trip.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.talvotia.trip.alipay.PayResult;
import com.talvotia.trip.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class AliPayUtils {
    private static final String TAG = "AliPayUtils";

    /**
     * Returns at once; the listener is called later, on the main thread, after payV2 returns its
     * result map.
     */
    public static void payAli(BaseActivity activity, String orderInfo, PayStatesListener listener) {
        Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
            PayTask alipay = new PayTask(activity);
            // payV2 blocks until the payment screen closes, which is why it runs off the main
            // thread. In RxJava the subscribeOn nearest the source takes effect, so this runs on
            // Schedulers.newThread() and the io() call below has no effect.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            emitter.onNext(result);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> {
                    // PayResult splits the raw map into a status and a message. Only status "9000"
                    // counts as success. Any other status, including a missing one, goes to
                    // payFailed with the same message text.
                    PayResult payResult = new PayResult(result);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.e(TAG, "支付成功:" + payResult);
                        listener.paySuccess(resultInfo);
                    } else {
                        Log.e(TAG, "支付失败:" + payResult);
                        listener.payFailed(resultInfo);
                    }
                })
                .subscribe();
    }

    /**
     * <p>描述：支付宝认证</p>
     */
    public static void doVerify(BaseActivity pensonActivty, String url) {
        if (hasApplication(pensonActivty)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The target url is percent-encoded so its own '?' and '&' stay inside the url
            // parameter instead of splitting the deep link's query.
            intent.setData(Uri.parse("alipays://platformapi/startapp?"
                    + "appId=20000067&url="
                    + URLEncoder.encode(url)));
            pensonActivty.startActivity(intent);
        } else {
            // When no handler is found, the user can open a web page in the browser to get the
            // app. Declining only dismisses the dialog.
            new AlertDialog.Builder(pensonActivty).setMessage("是否下载并安装支付宝完成认证?").setPositiveButton("好的"
                    , (dialog, which) -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://m.alipay.com"));
                        pensonActivty.startActivity(intent);
                    }).setNegativeButton("下次再说",
                    (dialog, which) -> dialog.dismiss()).show();
        }
    }

    /**
     * <p>描述：判断是否安装了支付宝</p>
     */
    private static boolean hasApplication(Activity pensonActivty) {
        PackageManager manager = pensonActivty.getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        // Counts the app as installed when at least one activity resolves a view intent for the
        // bare scheme. The null check covers a null list.
        List<ResolveInfo> list = manager.queryIntentActivities(action,
                PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }


    /**
     * Both callbacks receive PayResult's message text, not the status code.
     */
    public interface PayStatesListener {
        void paySuccess(String payMsg);

        void payFailed(String payMsg);
    }
}
