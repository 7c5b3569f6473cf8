package com.dalverio.avicer.model.live;

/**
 * The banned users of a live channel.
 */
public class LiveUserInfo {

    /**
     * A banned user. The app reads no field of it.
     */
    public static class ItemsBean {
    }
}
