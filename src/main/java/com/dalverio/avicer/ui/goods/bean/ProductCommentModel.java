/*
 * Read-only comment data: author, text, score, like counters and an image list. likeStatus is the
 * only field a setter changes, so a like toggle updates the status while likeNum keeps the
 * server's value.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.util.List;

/**
 * A product comment, or its appended comment, as the comment detail screen shows it.
 */
public class ProductCommentModel {
    private String fromNickname;
    private String fromHeadimg;
    private String content;
    private long creationTime;
    private int descScore;
    private int likeNum;
    private int likeStatus;
    private String productName;
    private String productImg;
    /**
     * commentImg stays null, not empty, when the parsed data has no images key, so check it before
     * iterating.
     */
    private List<CommentImgBean> commentImg;

    public String getFromNickname() {
        return fromNickname;
    }

    public String getFromHeadimg() {
        return fromHeadimg;
    }

    public String getContent() {
        return content;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public int getDescScore() {
        return descScore;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public List<CommentImgBean> getCommentImg() {
        return commentImg;
    }

    /**
     * Each image wraps a single url string.
     */
    public static class CommentImgBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
