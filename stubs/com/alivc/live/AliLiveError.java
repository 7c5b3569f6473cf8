/*
 * Stand-in for the live-push SDK's AliLiveError, written from this app's calls: an error reported to
 * StatusCallback.onLiveSdkError; the app compares errorCode with AliLiveSdkErrorCodePushError.
 */
package com.alivc.live;

public class AliLiveError {

    /** The push to the server failed. */
    public static final int AliLiveSdkErrorCodePushError = 0x1001;

    public int errorCode;
    public String errorDescription;

    public AliLiveError(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }
}
