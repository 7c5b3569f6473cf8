package com.dalverio.avicer.model.news;

import java.io.Serializable;

/**
 * A file attached to an article or report: display name, download url and size in bytes.
 */
public class Enclosure implements Serializable {
    private String name;
    private String url;
    private long size;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }
}
