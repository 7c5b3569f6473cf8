package com.dalverio.avicer.model.news;

/**
 * One reason offered in the report sheet; content is the text sent to the server.
 */
public class NewsReportInfo {
    private String content;

    public NewsReportInfo(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
