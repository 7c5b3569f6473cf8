package com.dalverio.avicer.model;

/**
 * Result of a WeChat authorization: on success code is the one-time code that the login screen
 * exchanges with the server; on failure code is null.
 */
public class WxLoginBus {
    private boolean success;
    private String code;

    public WxLoginBus(boolean success, String code) {
        this.success = success;
        this.code = code;
    }

    public WxLoginBus(boolean success) {
        this(success, null);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }
}
