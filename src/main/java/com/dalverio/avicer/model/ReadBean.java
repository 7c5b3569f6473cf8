package com.dalverio.avicer.model;

import java.util.List;

/**
 * Request body that marks notifications as read: id holds their ids.
 */
public class ReadBean {
    private List<String> id;

    public void setId(List<String> id) {
        this.id = id;
    }
}
