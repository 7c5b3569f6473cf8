/*
 * Stand-in for the live-push SDK's AliLiveRemoteVideoStats (com.alivc.live.bean), written from this app's calls: only a
 * callback parameter type; the app reads none of its members and the stand-in engine never sends one.
 */
package com.alivc.live.bean;

public class AliLiveRemoteVideoStats {
}
