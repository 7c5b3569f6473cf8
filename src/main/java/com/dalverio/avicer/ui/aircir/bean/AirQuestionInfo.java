/*
 * Holds one question of the circle area with its author, view and comment counts, media and a
 * nested first answer. Only commentCount has a setter, so the count can be changed on the object
 * after it is filled, and every other field stays as received.
 */
package com.dalverio.avicer.ui.aircir.bean;

import com.dalverio.avicer.model.AuthorInfoBean;

import java.util.List;

/**
 * A question of the circle area, with its first answer.
 */
public class AirQuestionInfo {
    private String id;
    private String content;
    private String circleName;
    private String beforeTime;
    private int createdBy;
    private int pageViews;
    private int commentCount;
    private AuthorInfoBean authorInfo;
    /**
     * Has no initial value, so it can be null as well as carrying an empty commonId. Readers
     * should check both before showing an answer.
     */
    private CommentFirstBean commentFirst;
    private List<PhotoVideosBean> photoVideos;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getBeforeTime() {
        return beforeTime;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public int getPageViews() {
        return pageViews;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * The only setter on a question. It lets the shown count be changed without reloading the
     * question.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }

    public CommentFirstBean getCommentFirst() {
        return commentFirst;
    }

    public List<PhotoVideosBean> getPhotoVideos() {
        return photoVideos;
    }

    /**
     * The first answer; commonId is empty when there is none.
     */
    public static class CommentFirstBean {
        private String commonId;
        private String content;
        private AuthorInfoBean authorInfo;
        /**
         * Plain image URL strings, unlike the typed PhotoVideosBean entries on the question
         * itself.
         */
        private List<String> commentImages;

        public String getCommonId() {
            return commonId;
        }

        public String getContent() {
            return content;
        }

        public AuthorInfoBean getAuthorInfo() {
            return authorInfo;
        }

        public List<String> getCommentImages() {
            return commentImages;
        }
    }
}
