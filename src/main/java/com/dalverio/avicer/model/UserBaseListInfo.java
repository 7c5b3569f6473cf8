package com.dalverio.avicer.model;

import java.util.List;

/**
 * One page of users (fans, followed users or recommended users).
 */
public class UserBaseListInfo {
    private List<UserBaseInfo> items;

    public List<UserBaseInfo> getItems() {
        return items;
    }
}
