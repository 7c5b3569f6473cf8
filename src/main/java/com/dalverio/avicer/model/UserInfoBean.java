package com.dalverio.avicer.model;

/**
 * The user's profile.
 */
public class UserInfoBean {

    /**
     * The profile itself. The app reads no field of it.
     */
    public static class ResultBean {
    }
}
