/*
 * Stand-in for ShareSDK's WXMediaMessage, written from this app's calls: only the parameter type of
 * WXEntryActivity.onGetMessageFromWXReq; the app reads none of its members.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
}
