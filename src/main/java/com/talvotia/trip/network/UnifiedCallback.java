/*
 * Retrofit callback base that closes the loading dialog on every outcome and passes only usable
 * responses to the subclass's onSuccess. A response reaches onSuccess only when its body is
 * non-null and its code is neither 700 nor 701. A null body finishes refresh and load-more as
 * failed, while codes 700 and 701 return silently. On a transport failure it finishes both as
 * failed and shows a network dialog when the device is offline. It then posts a JSON report of the
 * failed call's path, parameters and error message through ApiClientNew.
 */
package com.talvotia.trip.network;

import android.content.Context;

import com.alibaba.fastjson.util.IOUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.NetworkUtils;
import com.talvotia.trip.util.SrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class UnifiedCallback<T> implements Callback<T> {

	private String TAG = getClass().getSimpleName();
	private Context context;
	/**
	 * Layout whose refresh and load-more states this class finishes with a failed result on the
	 * null-body and failure paths.
	 */
	private SmartRefreshLayout refreshLayout;

	public UnifiedCallback(Context context, SmartRefreshLayout srl) {
		this.context = context;
		this.refreshLayout = srl;
	}
	@Override
	public void onResponse(Call<T> call, Response<T> response) {
		DialogUtils.dismissLoadingDialog();
		if (response.body() == null){
			SrlUtils.finishRefresh(refreshLayout,false);
			SrlUtils.finishLoadMore(refreshLayout,false);
			return;
		};

		// The body is cast to ResultDto, so T must be ResultDto or a subtype; codes 700 and 701
		// return without calling onSuccess and without finishing the refresh layout.
		if (((ResultDto)response.body()).getCode() == 700) {
			return;
		}
		if (((ResultDto)response.body()).getCode() == 701) {
			return;
		}
		// This class does not finish the refresh layout on the success path.
		onSuccess(call, response);
	}
	@Override
	public void onFailure(Call<T> call, Throwable t) {
		DialogUtils.dismissLoadingDialog();
		SrlUtils.finishRefresh(refreshLayout,false);
		SrlUtils.finishLoadMore(refreshLayout,false);

		// The dialog appears only when the device reports no connection; the report below is
		// attempted either way.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			DialogUtils.showNetErrorDialog(context, "请检查网络连接");
		}
		exception(call, t.getMessage());

	}

	private void exception(final Call<T> call, String result) {
		Request request = call.request();
		if (request == null) {
			return;
		}
		HttpUrl httpUrl = request.url();
		String method = null;
		if (httpUrl != null) {
			// The reported method is the URL text from index 35 onward, and its query part is
			// parsed below.
			method = httpUrl.toString().substring(35);
		}

		// Failures of the report endpoint itself are not reported, so a failing report cannot
		// start another report.
		if (method.equals("api-system/v3.1/sys/exception")) {
			return;
		}

		Map<String, Object> reportMap = new HashMap<>();
		reportMap.put("method", method);

		String reportRequestString = request.method();
		String params = "";
		Map<String, String> map = new HashMap<>();
		// Query pairs are collected from the query string, including a single pair. With
		// a limit of -1, "a=" maps to an empty value.
		if ("GET".equals(reportRequestString) || "PUT".equals(reportRequestString)) {
			if (method.contains("?")) {
				String urlParams = method.substring(method.indexOf("?") + 1);
				if (!urlParams.isEmpty()) {
					String[] splitArray = urlParams.split("&");
					for (int index = 0; index < splitArray.length; index++) {
						String str = splitArray[index];
						// Pieces without "=" are dropped, and a repeated key keeps its last value;
						// "a=1&b&a=2" gives {"a":"2"}, and "k=x=y" splits to [k, x, y], giving
						// {"k":"x"}.
						if (str.contains("=")) {
							String[] splitArray2 = str.split("=", -1);
							map.put(splitArray2[0], splitArray2[1]);
						}
					}
				}
			}
			Gson gson = new Gson();
			params = gson.toJson(map);
		} else if ("POST".equals(reportRequestString)) {
			RequestBody body = request.body();
			if (body != null) {
				Buffer buffer = new Buffer();
				try {
					body.writeTo(buffer);
					Charset charset = IOUtils.UTF8;
					MediaType contentType = body.contentType();
					// The charset comes from the content type, defaulting to UTF-8; with no
					// content type, params stays "".
					if (contentType != null) {
						charset = contentType.charset(IOUtils.UTF8);
						String jsonString = buffer.readString(charset);
						Gson gson = new Gson();
						// Serializing a String yields a quoted JSON string, so a body {"a":1} is
						// sent as "{\"a\":1}" rather than as a nested object; other methods such
						// as DELETE leave params "".
						params = gson.toJson(jsonString);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		reportMap.put("params", params);
		reportMap.put("result", result);
		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		String jsonStr = gson.toJson(reportMap);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
		// Sent asynchronously with the application context and no refresh layout; the reply is
		// ignored.
		ApiClientNew.getApiAdapter().exception(requestBody).enqueue(new CustomCallback<ResponseBody>(MyApplication.getAppContext(),null) {
			@Override
			public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
			}
		});
	}

	/**
	 * Receives only responses whose body is non-null and whose code is neither 700 nor 701.
	 */
	public abstract void onSuccess(Call<T> call, Response<T> response);
}
