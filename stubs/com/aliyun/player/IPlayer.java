/*
 * Stand-in for the Aliyun player SDK's IPlayer, written from this app's calls: only the types the app
 * reaches through AliyunVodPlayerView and GlobalPlayerConfig (the completion listener it passes as a
 * lambda, and the mirror and rotate modes it copies from GlobalPlayerConfig).
 */
package com.aliyun.player;

public interface IPlayer {

    interface OnCompletionListener {
        void onCompletion();
    }

    enum MirrorMode {
        MIRROR_MODE_NONE
    }

    enum RotateMode {
        ROTATE_0
    }
}
