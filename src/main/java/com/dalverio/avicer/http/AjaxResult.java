/*
 * Holds a parsed server reply: a success flag, an error object and a typed result that is handed
 * out wrapped in an Optional.
 */
package com.dalverio.avicer.http;

import android.text.TextUtils;

import com.dalverio.avicer.model.response.RequestError;
import com.dalverio.avicer.utils.StringUtils;

/**
 * Ajax操作消息类
 *
 */
public class AjaxResult<T>{


    private boolean success;

    public RequestError error;

    private T result;

    public AjaxResult() {
    }

    public boolean isSuccess() {
        return success;
    }


    /**
     * Reads error unconditionally, so it must only be called when error is set; Callback catches
     * the exception a missing error would raise.
     */
    public String getMessage() {
        if (StringUtils.isEmpty(error.getDetails())) {
            return error.getMessage();
        }
        return TextUtils.isEmpty(error.getDetails()) ? error.getDetails():error.getMessage();
    }

    public Optional<T> getData() {
        // A missing result becomes an empty Optional, which Callback.onNext turns into
        // onSuccess(null).
        return Optional.ofNullable(result);
    }
    public void setData(T data) {
        result = data;
    }
}
