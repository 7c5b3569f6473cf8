package com.aliyun.player.alivcplayerexpand.base.view.tipsview;

/**
 * UnConnectInternet: 网络无连接
 * ServerResponseError: 服务器响应错误
 * ServerRequestError: 请求错误
 */
public enum ErrorInfo {
    /**
     * Declaration order fixes the ordinals: Normal is 0 and ServerRequestError is 3.
     */
    Normal,
    UnConnectInternet,
    ServerResponseError,
    ServerRequestError,

}
