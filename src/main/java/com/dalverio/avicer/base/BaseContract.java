/*
 * Declares the callbacks a page offers through View to shared logic: a loading dialog, messages, a
 * toast dialog with a click listener, opening login, its activity and finishing.
 */
package com.dalverio.avicer.base;

import android.support.v4.app.FragmentActivity;

/**
 * 视图接口，由各 Base 页面实现
 */
public interface BaseContract {

    interface View {

        void loadingDialog();

        void show(String msg);

        void showToastDialog(CharSequence message, android.view.View.OnClickListener listener);

        void hidden();

        void startLoginActivity();

        FragmentActivity getViewActivity();

        void finishView();
    }
}
