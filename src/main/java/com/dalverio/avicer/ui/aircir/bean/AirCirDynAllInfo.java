/*
 * Holds one page of circle posts. Each ListBean carries the post's content, the circle it belongs
 * to, its author, views, comment and star counts, attached media, and like, collect and
 * follow-author flags. Only the comment count, the stars and those three flags have setters. So
 * after an action a screen can update an item in place, and every other field keeps the value it
 * was given.
 */
package com.dalverio.avicer.ui.aircir.bean;

import java.util.List;

/**
 * One page of circle posts (dynamics, topics and questions). imageTxtType 4 marks a question. Times
 * are epoch milliseconds as text.
 */
public class AirCirDynAllInfo {
    /**
     * Has no default value, so it is null unless filled in, and callers must check it before use.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private int imageTxtType;
        private String content;
        private String circleId;
        private String circleName;
        private int circleDiscussNumber;
        /**
         * Held as text, so it has to be parsed into a number before it can be shown as a time.
         */
        private String createTime;
        private int createdBy;
        private String creator;
        private String creatorIdentityName;
        private String headPicture;
        private int views;
        private int commentCount;
        private int stars;
        /**
         * Also null unless filled in, so a post without this list must be handled before
         * iterating.
         */
        private List<PhotoVideosBean> photoVideos;
        private boolean alreadyLike;
        private boolean alreadyCollection;
        private boolean alreadyFollowAuthor;

        public String getId() {
            return id;
        }

        public int getImageTxtType() {
            return imageTxtType;
        }

        public String getContent() {
            return content;
        }

        public String getCircleId() {
            return circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public int getCircleDiscussNumber() {
            return circleDiscussNumber;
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

        public String getCreatorIdentityName() {
            return creatorIdentityName;
        }

        public String getHeadPicture() {
            return headPicture;
        }

        public int getViews() {
            return views;
        }

        public int getCommentCount() {
            return commentCount;
        }

        /**
         * Writable so that a shown post can take a new comment count without the page being loaded
         * again.
         */
        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getStars() {
            return stars;
        }

        /**
         * Writable like the comment count, so the star total on a shown post can change in place.
         */
        public void setStars(int stars) {
            this.stars = stars;
        }

        public List<PhotoVideosBean> getPhotoVideos() {
            return photoVideos;
        }

        public boolean isAlreadyLike() {
            return alreadyLike;
        }

        /**
         * The like, collect and follow flags can each be flipped on the shown item in the same
         * way.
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
