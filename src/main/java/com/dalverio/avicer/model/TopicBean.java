package com.dalverio.avicer.model;

import java.util.List;

/**
 * Topics found by a search.
 */
public class TopicBean {
    private List<Object> items;

    public List<Object> getItems() {
        return items;
    }
}
