/*
 * Keeps one process-wide ApiService. newInstance creates the instance under a class lock and runs
 * init once, building an OkHttpClient from HttpConfigHelper's default builder and passing it to
 * createApi.
 */
package com.dalverio.avicer.api;

import com.dalverio.avicer.http.HttpConfigHelper;

import okhttp3.OkHttpClient;

public class ApiData {

    private ApiService apiService;

    private HttpConfigHelper configHelper;

    private static ApiData apiData = null;

    private OkHttpClient okHttpClient;

    ApiData() {
    }

    public synchronized static ApiData newInstance() {
        if (apiData == null) {
            apiData = new ApiData();
            apiData.init();
        }
        return apiData;
    }

    /**
     * Calling this again replaces the helper, client and service on the same instance.
     */
    public void init() {
        configHelper = new HttpConfigHelper();


        okHttpClient = configHelper.buildDefaultOkHttpClientBuilder().build();

        apiService = configHelper.createApi(ApiService.class, okHttpClient);
    }

    public ApiService getApiService() {
        return apiService;
    }
}
