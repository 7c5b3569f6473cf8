package com.dalverio.avicer.model.news;

import java.util.List;

/**
 * One page of comments or replies; totalCount counts all of them, not only this page.
 */
public class CommentAllInfo {
    private int totalCount;
    private List<CommentInfo> items;

    public int getTotalCount() {
        return totalCount;
    }

    public List<CommentInfo> getItems() {
        return items;
    }
}
