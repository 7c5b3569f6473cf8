/*
 * Groups request failures under MessageError, a RuntimeException, so an Rx stream can end with
 * them and a handler can tell the cases apart by type while reading the text through
 * getErrorMessage(); FlowableUtils raises ErrorError for a success=false reply.
 */
package com.dalverio.avicer.http.exception;

/**
 * 网络请求异常
 */
public class NetWorkException {

    /**
     * 带提示信息的异常
     */
    public static class MessageError extends RuntimeException {

        private final String errorMessage;

        public MessageError(String errorMessage) {
            super(errorMessage);
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * Token失效
     */
    public static class TokenError extends MessageError {
        public TokenError(String errorMessage) {
            super(errorMessage);
        }
    }

    /**
     * 服务器返回 success=false
     */
    public static class ErrorError extends MessageError {
        public ErrorError(String errorMessage) {
            super(errorMessage);
        }
    }

    /**
     * Http错误
     */
    public static class HttpError extends MessageError {
        public HttpError(String errorMessage) {
            super(errorMessage);
        }
    }
}
