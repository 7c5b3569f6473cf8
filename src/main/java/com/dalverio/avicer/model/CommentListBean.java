/*
 * Holds one page of comments as a list of nested items. Every item field except edit has only a
 * getter, so the comment data is read as received and only the selection flag changes on the
 * client. items has no default value, so it is null when no list was supplied; check it before
 * iterating.
 */
package com.dalverio.avicer.model;

import java.util.List;

/**
 * One page of comments: the user's own, or those on the user's content.
 */
public class CommentListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A comment with the item it belongs to (commonId of type commentType, shown by commonContent
     * and coverImgs). creationTime is in seconds. edit is only the app's selection state while
     * editing the list.
     */
    public static class ItemsBean {
        private long id;
        private long commonId;
        private int commentType;
        private String commonContent;
        private List<String> coverImgs;
        private int mediaType;
        private String content;
        /**
         * beforeTime is kept as text while creationTime is a count of seconds, and nothing here
         * keeps the two in step.
         */
        private String beforeTime;
        private long creationTime;
        private int commentCount;
        private int praiseCount;
        private int pageViews;
        private int expertReplyCount;
        /**
         * The getter for this flag is isIsLikeNum, with a doubled prefix; keep that exact name
         * wherever the property is bound.
         */
        private boolean isLikeNum;
        private AuthorInfoBean authorInfo;
        private AuthorInfoBean commentUserInfo;
        /**
         * Defaults to false, so every item on a newly built page starts unselected until setEdit
         * changes it.
         */
        private boolean edit;

        public long getId() {
            return id;
        }

        public long getCommonId() {
            return commonId;
        }

        public int getCommentType() {
            return commentType;
        }

        public String getCommonContent() {
            return commonContent;
        }

        public List<String> getCoverImgs() {
            return coverImgs;
        }

        public int getMediaType() {
            return mediaType;
        }

        public String getContent() {
            return content;
        }

        public String getBeforeTime() {
            return beforeTime;
        }

        public long getCreationTime() {
            return creationTime;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getPageViews() {
            return pageViews;
        }

        public int getExpertReplyCount() {
            return expertReplyCount;
        }

        public boolean isIsLikeNum() {
            return isLikeNum;
        }

        public AuthorInfoBean getAuthorInfo() {
            return authorInfo;
        }

        public AuthorInfoBean getCommentUserInfo() {
            return commentUserInfo;
        }

        public boolean isEdit() {
            return edit;
        }

        /**
         * The only mutator in the class. Flipping it item by item lets the list track a
         * multi-selection without touching the comment data.
         */
        public void setEdit(boolean edit) {
            this.edit = edit;
        }
    }
}
