/*
 * Stores the application context in a static field for code that has none and keeps a shared list
 * of open activities. On start it loads OkUtil on the main thread, and third-party SDK setup waits
 * for initSdk().
 */
package com.dalverio.avicer.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dalverio.avicer.http.OkUtil;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口（清单中的 Application）
 */
public class MyApp extends Application {

    private static Context mContext;

    /**
     * 打开中的页面，BaseNoMvpActivity 创建时加入、销毁时移除
     */
    public static List<Activity> mActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // OkUtil 的 Handler 绑定首次加载它的线程：在主线程创建
        OkUtil.getInstance();
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 用户同意隐私政策后初始化第三方 SDK：向微信注册应用（与登录页同一 AppId）；
     * 分享、推送、支付宝在使用处初始化
     */
    public static void initSdk() {
        // Reads mContext, so it only works after onCreate has run.
        WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true).registerApp("YOUR_WX_APP_ID");
    }
}
