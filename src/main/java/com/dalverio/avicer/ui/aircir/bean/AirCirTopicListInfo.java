/*
 * Holds one post of a topic: its text, author, time, counts, attached media and the viewer's like
 * and follow flags. Every field is private and has a getter. Only stars, alreadyLike and
 * alreadyFollowAuthor also have setters, so they are the only values that can be changed on an
 * object after it is filled.
 */
package com.dalverio.avicer.ui.aircir.bean;

import java.util.List;

/**
 * Posts of a topic. Only the post type is read by the app.
 */
public class AirCirTopicListInfo {

    public static class ListBean {
        private String id;
        private String content;
        private String createTime;
        private int createdBy;
        private String creator;
        private String headPicture;
        private int views;
        private int commentCount;
        private int stars;
        /**
         * No initial value is given, so this stays null when no media was filled in, and callers
         * must check for that before iterating.
         */
        private List<PhotoVideosBean> photoVideos;
        private boolean alreadyLike;
        private boolean alreadyFollowAuthor;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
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

        public int getViews() {
            return views;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getStars() {
            return stars;
        }

        /**
         * Sets only the count. The alreadyLike flag is a separate field and is not changed with
         * it, so a like toggle has to update both.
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

        public void setAlreadyLike(boolean alreadyLike) {
            this.alreadyLike = alreadyLike;
        }

        public boolean isAlreadyFollowAuthor() {
            return alreadyFollowAuthor;
        }

        /**
         * Changes only this post's flag. Other posts by the same author keep their own copies of
         * the flag.
         */
        public void setAlreadyFollowAuthor(boolean alreadyFollowAuthor) {
            this.alreadyFollowAuthor = alreadyFollowAuthor;
        }
    }
}
