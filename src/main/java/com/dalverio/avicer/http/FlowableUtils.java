/*
 * Adapts an AjaxResult stream for pages: the call runs on the io scheduler, a result whose success
 * is false ends the stream with an ErrorError, and the data is delivered on the Android main
 * thread.
 */
package com.dalverio.avicer.http;

import com.dalverio.avicer.http.exception.NetWorkException;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 把 AjaxResult<T> 转为 Optional<T>：请求在io线程，结果回到主线程。
 * success=false 以服务器的提示结束（Callback 显示它）；retrofit2.HttpException 原样交给 Callback。
 */
public class FlowableUtils {

    public static <T> Flowable<Optional<T>> create(Flowable<AjaxResult<T>> call) {
        return call.subscribeOn(Schedulers.io())
                .map(result -> {
                    if (!result.isSuccess()) {
                        // A null error field gives an empty message instead of calling
                        // getMessage().
                        throw new NetWorkException.ErrorError(result.error == null ? "" : result.getMessage());
                    }
                    return result.getData();
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
