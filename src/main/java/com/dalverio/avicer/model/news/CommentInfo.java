/*
 * Holds one comment or reply with its commenter, text, images, time and counters. Setters exist
 * for id, user id, author, content, time, like count and like flag, so code outside can fill or
 * change those, while the parent id, images, reply counts and pinned flag have getters only.
 */
package com.dalverio.avicer.model.news;

import com.dalverio.avicer.model.AuthorInfoBean;

import java.util.List;

/**
 * A comment, or a reply to one (then longCommonId is the id of the comment it answers). userId is
 * the commenter; replyNum and commentCount count its replies.
 */
public class CommentInfo implements java.io.Serializable {
    private long id;
    private long longCommonId;
    private int userId;
    private AuthorInfoBean authorInfo;
    private String content;
    private List<String> commentImages;
    private String beforeTime;
    /**
     * setPraiseCount and setIsLikeNum are independent, so a caller toggling a like must update
     * both to keep count and flag in step.
     */
    private int praiseCount;
    // whether the current user liked it
    private boolean isLikeNum;
    private int commentCount;
    /**
     * commentCount and replyNum are separate counters with getters only; nothing here keeps them
     * equal.
     */
    private int replyNum;
    private boolean top;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLongCommonId() {
        return longCommonId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(AuthorInfoBean authorInfo) {
        this.authorInfo = authorInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getCommentImages() {
        return commentImages;
    }

    public String getBeforeTime() {
        return beforeTime;
    }

    public void setBeforeTime(String beforeTime) {
        this.beforeTime = beforeTime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    /**
     * Named isIsLikeNum and setIsLikeNum because the field itself is called isLikeNum.
     */
    public boolean isIsLikeNum() {
        return isLikeNum;
    }

    public void setIsLikeNum(boolean isLikeNum) {
        this.isLikeNum = isLikeNum;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public boolean isTop() {
        return top;
    }
}
