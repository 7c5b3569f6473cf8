/*
 * Holds one data report for its detail view; attachments reuse the news Enclosure type, so they
 * carry the same name, url and size as article attachments.
 */
package com.dalverio.avicer.model.datas;

import com.dalverio.avicer.model.news.Enclosure;

import java.util.List;

/**
 * A data report: HTML content and its attachments.
 */
public class DatasReportDetailInfo {
    private String title;
    private String source;
    private String content;
    private List<Enclosure> enclosureList;

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getContent() {
        return content;
    }

    public List<Enclosure> getEnclosureList() {
        return enclosureList;
    }
}
