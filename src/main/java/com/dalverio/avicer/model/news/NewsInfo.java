package com.dalverio.avicer.model.news;

import com.dalverio.avicer.model.AdAllInfo;
import com.dalverio.avicer.model.AuthorInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * One feed entry or article/video detail (type 1 news, 2 video, 6 dynamic, 7 post, 8 talk, 31/32
 * flight-blog article/video). Feeds also mix in ads: isAd marks such an entry and mItemsBean holds
 * the ad it shows; both are set by the app, not read from JSON.
 */
public class NewsInfo implements Serializable {
    private long id;
    private int type;
    private String name;
    private String content;
    private List<String> coverImages;
    // 1: text with a centred picture
    private int styleType;
    // 1: audio
    private int mediaType;
    private String videoPath;
    // play length in seconds
    private double duration;
    // relative publish time for display, e.g. "3小时前"
    private String beforeTime;
    private List<String> channelNames;
    private List<Enclosure> enclosures;
    private long authorId;
    private AuthorInfoBean authorInfo;
    /**
     * items of the follow feed with the same aggsType (above 0) and author are shown as one group
     */
    private int aggsType;
    private int pageViews;
    private int commentCount;
    private int praiseCount;
    private int sharesCount;
    private boolean liked;
    private boolean favorited;
    private boolean top;
    // 1: approved
    private int auditStatus;
    public boolean isAd;
    public AdAllInfo.ItemsBean mItemsBean;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getCoverImages() {
        return coverImages;
    }

    public void setCoverImages(List<String> coverImages) {
        this.coverImages = coverImages;
    }

    public int getStyleType() {
        return styleType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public double getDuration() {
        return duration;
    }

    public String getBeforeTime() {
        return beforeTime;
    }

    public List<String> getChannelNames() {
        return channelNames;
    }

    public List<Enclosure> getEnclosures() {
        return enclosures;
    }

    public long getAuthorId() {
        return authorId;
    }

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(AuthorInfoBean authorInfo) {
        this.authorInfo = authorInfo;
    }

    public int getAggsType() {
        return aggsType;
    }

    public int getPageViews() {
        return pageViews;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setSharesCount(int sharesCount) {
        this.sharesCount = sharesCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public boolean isTop() {
        return top;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }
}
