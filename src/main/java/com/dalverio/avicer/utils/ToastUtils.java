/*
 * Shows short toasts through the application context from MyApp, so no activity is needed; null or
 * empty text shows nothing.
 */
package com.dalverio.avicer.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.dalverio.avicer.base.MyApp;

/**
 * 提示
 */
public class ToastUtils {

    /**
     * 空提示不显示
     */
    public static void toast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
