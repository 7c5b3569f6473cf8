/*
 * Sends plain OkHttp requests outside Retrofit: GET with query parameters, form POST and JSON
 * POST, each carrying the bearer token from preferences. Every reply body is read on OkHttp's
 * thread, then handed through a shared Handler, parsed as BaseInfo and passed to an
 * OnDataListener. Network failures go through the same Handler and reach the listener as a fixed
 * message. The static client is only assigned when an instance is constructed, so getInstance must
 * run before the static request methods are used.
 */
package com.dalverio.avicer.http;

import android.os.Handler;
import android.text.TextUtils;

import com.dalverio.avicer.base.MyApp;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.utils.SPUtil;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkUtil {

    private static volatile OkUtil mInstance;

    /**
     * Static but assigned in the constructor; every new OkUtil replaces it.
     */
    private static OkHttpClient okHttpClient;

    private static MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * A no-argument Handler binds to the Looper of the thread that first loads this class, and
     * listener callbacks run there.
     */
    private static Handler handler = new Handler();

    public static OkUtil getInstance() {
        if (mInstance == null) {
            synchronized (OkUtil.class) {
                if (mInstance == null) {
                    mInstance = new OkUtil();
                }
            }
        }
        return mInstance;
    }

    public OkUtil() {
        // Timeouts of 15 minutes on connect, read and write suit long transfers; connection
        // failures are not retried.
        okHttpClient = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.MINUTES)
                .readTimeout(15, TimeUnit.MINUTES)
                .writeTimeout(15, TimeUnit.MINUTES)
                .retryOnConnectionFailure(false)
                .build();

    }

    /**
     * Appends the map as a raw, unencoded query, e.g. {a=1, b=2} gives url?a=1&b=2 in map
     * iteration order. A null or empty map returns url unchanged.
     */
    public static String getUrl(String url, Map<String, String> paras) {
        if (paras != null) {
            StringBuffer params = null;
            for (Map.Entry<String, String> map : paras.entrySet()) {
                //通过Map.entrySet遍历key和value
                String keyString = map.getKey();
                String value = map.getValue();

                if (params == null) {
                    params = new StringBuffer();
                    params.append("?");
                } else {
                    params.append("&");
                }
                params.append(keyString);
                params.append("=");
                params.append(value);
            }
            if (params != null) {
                url += params.toString();
            }
        }
        return url;
    }

    /**
     * @descript get异步请求
     */
    public static void get(String url, Map<String, String> paras, OnDataListener l) {
        // Builds the same query string as getUrl.
        if (paras != null) {
            StringBuffer params = null;
            for (Map.Entry<String, String> map : paras.entrySet()) {
                //通过Map.entrySet遍历key和value
                String keyString = map.getKey();
                String value = map.getValue();

                if (params == null) {
                    params = new StringBuffer();
                    params.append("?");
                } else {
                    params.append("&");
                }
                params.append(keyString);
                params.append("=");
                params.append(value);
            }
            if (params != null) {
                url += params.toString();
            }
        }
        String authorization = "Bearer "+SPUtil.getToken(MyApp.getContext());


        Request request = new Request.Builder()
                .url(url)
                .header("User-Agent","Android_122_avic")
                .header("Authorization", authorization)
                .addHeader("Connection", "close")
                .build();
        KLog.i("qn", url);
        okHttpClient.newCall(request).enqueue(new OkHttpCallback(url, l));

    }
    /**
     * @descript post异步请求
     */
    public static void post(String url, Map<String, String> paras, OnDataListener l) {
        String authorization = "Bearer "+SPUtil.getToken(MyApp.getContext());


        FormBody.Builder builder = new FormBody.Builder();
        // paras must be non-null; keys with null or empty values are left out of the form.
        for (String key : paras.keySet()) {
            if(!TextUtils.isEmpty(paras.get(key))) builder.add(key, paras.get(key));
        }
        RequestBody body = builder.build();

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .header("User-Agent","Android_122_avic")
                .header("Authorization", authorization)
                .addHeader("Connection", "close")
                .build();

        okHttpClient.newCall(request).enqueue(new OkHttpCallback(url, l));




    }
    /**
     * json
     */
    public static void postJson(String url, Object paras, OnDataListener l) {
        String authorization = "Bearer "+SPUtil.getToken(MyApp.getContext());
        KLog.i("qn", url+paras.toString());
        // The body is String.valueOf(paras), so callers must pass a JSON string or an object whose
        // toString yields JSON.
        RequestBody body = RequestBody.create(JSON,String.valueOf(paras));
        Request request = new Request.Builder()
                .url(url)
                .post(body)

                .header("User-Agent","Android_122_avic")
                .header("Authorization", authorization)
                .addHeader("Connection", "close")
                .build();
        if (okHttpClient!=null) {
            okHttpClient.newCall(request).enqueue(new OkHttpCallback(url, l));
        }
    }


    private static void onFail(OnDataListener l, String url, IOException e) {
        if (l != null) {
            KLog.i("qn","请求失败，请检查网络重试1");
            l.onFail("请求失败，请检查网络重试");
        }
    }

    private static void onResp(OnDataListener l, String json) {
        // Parsing and listener calls run on the Handler's thread, not OkHttp's.
        handler.post(() -> {
            // An empty body is reported as a network failure rather than parsed.
            if (l != null && !TextUtils.isEmpty(json)) {

                    KLog.i("qn", json);
                    try {
                        // Any parse exception is turned into a data-parse failure message.
                        l.onSuccess(new Gson().fromJson(json, BaseInfo.class));
                    } catch (Exception e) {
                        KLog.i("qn","解析错误"+e.getMessage());
                        l.onFail("请求失败，数据解析错误");
                    }

            } else if (l != null) {
                l.onFail("请求失败，请检查网络重试");
            }
        });
    }

    public void cancelTag(Object tag) {
        // Cancels queued and running calls whose request tag equals tag; tag must be non-null.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public interface OnDataListener {
        void onSuccess(BaseInfo m);

        void onFail(String cause);
    }


    static class OkHttpCallback implements okhttp3.Callback {
        private String url;
        private OnDataListener dataListener;

        public OkHttpCallback(String url, OnDataListener dataListener) {
            this.url = url;
            this.dataListener = dataListener;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            handler.post(() -> onFail(dataListener, url, e));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The HTTP status is not checked, so the body of a non-2xx reply is parsed like any
            // other.
            onResp(dataListener, response.body().string());
        }

    }

}
