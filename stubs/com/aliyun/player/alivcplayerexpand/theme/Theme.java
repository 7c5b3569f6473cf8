/*
 * Stand-in for the player view's Theme (com.aliyun.player.alivcplayerexpand), written from this app's
 * calls: the colour theme handed to AliyunVodPlayerView.setTheme; the app uses Blue.
 */
package com.aliyun.player.alivcplayerexpand.theme;

public enum Theme {
    Blue
}
