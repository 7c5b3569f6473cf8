/*
 * Builds the Retrofit and OkHttp objects for the API. createApi joins the server address with a
 * fixed path and wraps a caller-supplied client. The default client builder sets timeouts and adds
 * an interceptor that puts identity, bearer token and JSON accept headers on every request.
 * Callers can add the BODY-level log interceptor before calling build.
 */
package com.dalverio.avicer.http;

import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.MyApp;

import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.SPUtil;
import com.socks.library.KLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * RETROFIT_1 API配置类
 *
 */
public class HttpConfigHelper {

    /**
     * 封装Retrofit创建接口方法
     */
    public <S> S createApi(Class<S> clz, OkHttpClient okHttpClient) {
        // A new Retrofit is built on each call; the trailing slash in the base URL lets relative
        // endpoint paths resolve under it.
        Retrofit retrofit = buildRetrofit(AppConfig.SERVER + "/avic-prod/avic-aviation/", okHttpClient);
        return retrofit.create(clz);
    }


    /**
     * 构建Retrofit
     */
    public Retrofit buildRetrofit(String baseUrl, OkHttpClient okHttpClient) {

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//返回Observable
                .addConverterFactory(GsonConverterFactory.create(JsonUtil.getGson()))
                .client(okHttpClient)
                .build();
    }

    /**
     * 构建OkHttp连接池
     */
    public OkHttpClient.Builder buildDefaultOkHttpClientBuilder() {
        // Returns a builder rather than a client so callers can add more interceptors, such as the
        // log one, before build.
        return new OkHttpClient.Builder()
                .connectTimeout(AppConfig.CONNECT_TIME_OUT_DEFAULT, TimeUnit.SECONDS)
                .readTimeout(AppConfig.READ_TIME_OUT_DEFAULT, TimeUnit.SECONDS)
                .writeTimeout(AppConfig.WRITE_TIME_OUT_DEFAULT, TimeUnit.SECONDS)
            .addInterceptor(chain -> {//添加hearder拦截器


                Request request = chain.request();
                    // The token is read from preferences on every request, so a token saved after
                    // login is used without rebuilding the client.
                    String authorization = "Bearer "+SPUtil.getToken(MyApp.getContext());


                // header() replaces any existing value, so these headers override ones set on the
                // endpoint; method and body are passed through unchanged.
                return chain.proceed(request.newBuilder()
                        .removeHeader("User-Agent")
                        .header("User-Agent","Android_122_avic")
                        .header("Authorization", authorization)
                        .header("Accept", "application/json")
                        .method(request.method(), request.body())
                        .build());

            })

                .retryOnConnectionFailure(true);

    }

    /**
     * 创建Http日志拦截器
     */
    public HttpLogging1Interceptor createHttpLogInterceptor() {
        //定制日志格式
        HttpLogging1Interceptor interceptor = new HttpLogging1Interceptor(
            message -> KLog.i("zhonghang", message));

        //显示日志
        interceptor.setLevel(HttpLogging1Interceptor.Level.BODY);
        // At BODY level the full request and response bodies are written to KLog under the
        // zhonghang tag.
        return interceptor;
    }

}
