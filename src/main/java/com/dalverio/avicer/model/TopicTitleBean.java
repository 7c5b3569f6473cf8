package com.dalverio.avicer.model;

/**
 * The head of a topic page. themeId is the topic's id for sharing; favorited tells whether the user
 * follows it.
 */
public class TopicTitleBean {
    private int themeId;
    private String title;
    private String subTitle;
    private String converUrl;
    private String backgroundUrl;
    private int readCount;
    private int discussCount;
    private boolean favorited;

    public int getThemeId() {
        return themeId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getConverUrl() {
        return converUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public boolean isFavorited() {
        return favorited;
    }
}
