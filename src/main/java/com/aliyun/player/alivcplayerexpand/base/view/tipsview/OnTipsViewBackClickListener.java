/*
 * Callback contract for a back click coming from a tips view.
 */
package com.aliyun.player.alivcplayerexpand.base.view.tipsview;

public interface OnTipsViewBackClickListener {
    void onBackClick();
}
