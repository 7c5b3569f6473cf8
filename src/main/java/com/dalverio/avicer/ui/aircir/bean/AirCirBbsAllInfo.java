/*
 * Holds one page of forum articles. Each ListBean item carries an article's text, cover, forum,
 * author and counts, along with like, collect and follow-author flags. Only those three flags have
 * setters, so a screen can change them after a tap, and every other field keeps the value it was
 * given.
 */
package com.dalverio.avicer.ui.aircir.bean;

import java.util.List;

/**
 * One page of forum articles of the circle area. Times are epoch milliseconds as text.
 */
public class AirCirBbsAllInfo {
    /**
     * Has no default value, so it is null unless filled in, and callers must check it before use.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One article or video in the page, keyed by a String id.
     */
    public static class ListBean {
        private String id;
        private int type; //0 = article, 1 = video (content holds the video URL)
        private String title;
        private String content;
        private String cover; //one or more image URLs, comma separated
        private String forumName;
        /**
         * Held as text, so it has to be parsed into a number before it can be shown as a time.
         */
        private String createTime;
        private int createdBy;
        private String creator;
        private String headPicture;
        private int commentCount;
        private int totalViews;
        private boolean alreadyLike;
        private boolean alreadyCollection;
        private boolean alreadyFollowAuthor;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public String getForumName() {
            return forumName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCreatedBy() {
            return createdBy;
        }

        public String getCreator() {
            return creator;
        }

        public String getHeadPicture() {
            return headPicture;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getTotalViews() {
            return totalViews;
        }

        public boolean isAlreadyLike() {
            return alreadyLike;
        }

        /**
         * The three flags are the only writable fields, so a shown item can reflect a like,
         * collect or follow without the page being loaded again.
         */
        public void setAlreadyLike(boolean alreadyLike) {
            this.alreadyLike = alreadyLike;
        }

        public boolean isAlreadyCollection() {
            return alreadyCollection;
        }

        public void setAlreadyCollection(boolean alreadyCollection) {
            this.alreadyCollection = alreadyCollection;
        }

        public boolean isAlreadyFollowAuthor() {
            return alreadyFollowAuthor;
        }

        public void setAlreadyFollowAuthor(boolean alreadyFollowAuthor) {
            this.alreadyFollowAuthor = alreadyFollowAuthor;
        }
    }
}
