package com.dalverio.avicer.model;

import java.util.List;

/**
 * One page of a user's published items.
 */
public class UserTrendsAsyncBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * An item the user published: id is the entry in the user's list, itemId/itemType the item
     * itself (type as for the detail pages: 1 news, 2 video, 4 question, 6 dynamic, 8 short video,
     * 32 flight-blog video). auditStatus 0 pending, 1 approved, 2 rejected; status 1 published. For
     * an answer, replyContent is the answer and questioner tells whether the user asked the
     * question.
     */
    public static class ItemsBean {
        private long id;
        private long itemId;
        private int itemType;
        private String title;
        private String content;
        private String replyContent;
        private List<String> coverImages;
        private String videoPath;
        private String nickName;
        private String headimgurl;
        private AuthorInfoBean authorInfo;
        private String beforeTime;
        private int pageViews;
        private int commentCount;
        private int praiseCount;
        private boolean liked;
        private int expertReplyCount;
        private boolean questioner;
        private boolean top;
        private int auditStatus;
        private int status;

        public long getId() {
            return id;
        }

        public long getItemId() {
            return itemId;
        }

        public int getItemType() {
            return itemType;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public List<String> getCoverImages() {
            return coverImages;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public AuthorInfoBean getAuthorInfo() {
            return authorInfo;
        }

        public String getBeforeTime() {
            return beforeTime;
        }

        public int getPageViews() {
            return pageViews;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public int getExpertReplyCount() {
            return expertReplyCount;
        }

        public boolean isQuestioner() {
            return questioner;
        }

        public boolean isTop() {
            return top;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public int getStatus() {
            return status;
        }
    }
}
