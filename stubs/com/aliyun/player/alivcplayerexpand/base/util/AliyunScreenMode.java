/*
 * Stand-in for the player view's AliyunScreenMode (com.aliyun.player.alivcplayerexpand), written from
 * this app's calls: whether the player fills the screen (Full) or sits in the page (Small).
 */
package com.aliyun.player.alivcplayerexpand.base.util;

public enum AliyunScreenMode {
    Small,
    Full
}
