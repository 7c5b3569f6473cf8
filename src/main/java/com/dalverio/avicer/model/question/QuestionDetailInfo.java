/*
 * Holds one question as read from the api and hands its fields out through getters. Only the
 * comment count and the favorited flag have setters, so a screen can change those two in place,
 * for example after a new comment or a save, without reloading the question. Because it is
 * Serializable, a non-null authorInfo and both media lists must be serializable objects too, or
 * writing the question out fails at runtime.
 */
package com.dalverio.avicer.model.question;

import com.dalverio.avicer.model.AuthorInfoBean;

import java.util.List;

/**
 * A question. issueImgs/issueVideos are its media urls; circleName/circleId the circle it was asked
 * in; userId who asked it; favorited whether the user saved it.
 */
public class QuestionDetailInfo implements java.io.Serializable {
    private int id;
    private long userId;
    private String content;
    private List<String> issueImgs;
    private List<String> issueVideos;
    private String circleName;
    private String circleId;
    private int circleDiscussNumber;
    private int commentCount;
    private int pageViews;
    private String beforeTime;
    private boolean favorited;
    private AuthorInfoBean authorInfo;

    public int getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public List<String> getIssueImgs() {
        return issueImgs;
    }

    public List<String> getIssueVideos() {
        return issueVideos;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getCircleId() {
        return circleId;
    }

    public int getCircleDiscussNumber() {
        return circleDiscussNumber;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Overwrites the stored count; nothing here keeps it in step with the server, so the caller
     * adds or subtracts itself.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPageViews() {
        return pageViews;
    }

    public String getBeforeTime() {
        return beforeTime;
    }

    public boolean isFavorited() {
        return favorited;
    }

    /**
     * Changes only this local copy; the saved state on the server is not touched here.
     */
    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }
}
