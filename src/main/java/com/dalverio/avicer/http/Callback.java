/*
 * An RxJava subscriber that runs the view side of one request. onStart shows a loading dialog,
 * onNext unwraps the Optional into onSuccess, and onError turns any failure into a message for the
 * view. Each view action is skipped when no view was given. onError calls onComplete itself
 * because the stream ends after an error, so that call is what hides the dialog.
 */
package com.dalverio.avicer.http;

import com.dalverio.avicer.base.BaseContract;
import com.dalverio.avicer.http.exception.NetWorkException;
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.SPUtil;
import com.socks.library.KLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * 请求回调封装类
 *
 */
public abstract class Callback<T> extends ResourceSubscriber<Optional<T>> {

    /**
     * 视图接口（配合MVP模式使用，可在各层添加相应操作）
     */
    private BaseContract.View mView;

    /**
     * 操作类型
     */
    public enum Type {
        LOADING_NO,
        LOADING_DIALOG,
    }

    /**
     * 加载动画类型
     */
    private Type mType = Type.LOADING_DIALOG;

    public Callback() {
        // With no view attached the dialog type has no effect, because every view call checks
        // mView first.
        mType = Type.LOADING_DIALOG;
    }

    public Callback(BaseContract.View view) {
        mView = view;
        mType = Type.LOADING_DIALOG;
    }

    public Callback(BaseContract.View view, Type type) {
        mView = view;
        mType = type;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mView != null) {
            // Only LOADING_DIALOG shows anything; with LOADING_NO the view is left untouched.
            switch (mType) {
                case LOADING_DIALOG:
                    mView.loadingDialog();
                    break;
            }
        }
    }

    @Override
    public void onNext(Optional<T> t) {
        // Subclasses receive null whenever the reply carried no result.
        if (t.isEmpty()) {
            onSuccess(null);
        } else {
            onSuccess(t.get());
        }
    }

    @Override
    public void onError(Throwable e) {
        KLog.i("QN", e.toString());
        String msg = "";
        // A token error also sends the user to the login screen when a view is attached.
        if (e instanceof NetWorkException.TokenError) {
            msg = ((NetWorkException.TokenError) e).getErrorMessage();
            if (mView != null) {
                mView.startLoginActivity();
            }

        } else if (e instanceof NetWorkException.ErrorError) {
            msg = ((NetWorkException.ErrorError) e).getErrorMessage();
        } else if (e instanceof NetWorkException.HttpError) {
            msg = ((NetWorkException.HttpError) e).getErrorMessage();
        } else if (e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException
                || e instanceof UnknownServiceException) {
            // Connection, timeout, unknown host and unknown service failures all show the same
            // network message.
            msg = "连接超时,请检查网络";
        } else if (e instanceof NullPointerException) {
            msg = "空指针异常";
        } else if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            // The error body is read once here and that text is what gets parsed below.
            ResponseBody responseBody = exception.response().errorBody();
            String errorMsg = "";
            try {
                errorMsg = responseBody.string();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            KLog.i("QN", errorMsg);

            int code = exception.code();
            // A 502 response ends handling here: no message is shown, but onComplete still hides the dialog.
            if(code == 502) {
                onComplete();
                return;
            }
            try{
                // The body is parsed as an AjaxResult; if it has no error object, getMessage
                // throws and the catch below falls back to the HTTP status text.
                AjaxResult result = JsonUtil.fromJson(errorMsg, AjaxResult.class);
                String message;
                if (result != null) {
                    message = result.getMessage();
                    // A message mentioning token in any of three casings, or the not-logged-in
                    // text, clears stored preferences, posts LoginInfo(0L) and opens login, but
                    // only when a view exists.
                    if (message.contains("token") || message.contains("Token") || message.contains("TOKEN") || message.contains("当前用户没有登录到系统")) {
                        if (mView != null) {
                            SPUtil.clear(mView.getViewActivity());
                        EventBus.getDefault().post(new LoginInfo(0L));

                     mView.startLoginActivity();
                    }}
                    // For login-failure messages the error details are shown in place of the
                    // generic message.
                    if (message.contains("登录失败")) {
                        message = result.error.getDetails();
                    }
                } else {
                    message = exception.message();
                }
                msg = message;
            }catch (Exception e1){
                // 错误信息无法解析时使用HTTP状态描述
                KLog.i("QN", e1.toString());
                msg = exception.message();
            }

        }

        if (mView != null) {
            mView.show(msg);
        }
        // onComplete hides the dialog after the message has been shown.
        onComplete();
    }

    @Override
    public void onComplete() {
        // The dialog is hidden for every type except LOADING_NO.
        if (mView != null && mType != Type.LOADING_NO) {
            mView.hidden();
        }
    }

    protected abstract void onSuccess(T t);
}
