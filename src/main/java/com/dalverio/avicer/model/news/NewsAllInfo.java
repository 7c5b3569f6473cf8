package com.dalverio.avicer.model.news;

import java.util.List;

/**
 * One page of a news feed: items in feed order. newItemsCount is how many of them are new since the
 * last visit (the follow feed uses it).
 */
public class NewsAllInfo {
    private int newItemsCount;
    private List<NewsInfo> items;

    public int getNewItemsCount() {
        return newItemsCount;
    }

    public List<NewsInfo> getItems() {
        return items;
    }
}
