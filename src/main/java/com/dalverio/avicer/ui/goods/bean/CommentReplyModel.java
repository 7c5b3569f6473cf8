/*
 * Wraps one page of reply entries together with the overall count. items holds only this page, so
 * totalCount can be larger than items.size(). Comparing totalCount with the number loaded so far
 * shows whether more pages remain.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.util.List;

/**
 * One page of replies to a product comment.
 */
public class CommentReplyModel {
    private int totalCount;
    private List<ItemsBean> items;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String fromNickname;
        private String fromHeadimg;
        private String replyContent;
        private long creationTime;
        private int likeNum;
        private int likeStatus;

        public int getId() {
            return id;
        }

        public String getFromNickname() {
            return fromNickname;
        }

        public String getFromHeadimg() {
            return fromHeadimg;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public long getCreationTime() {
            return creationTime;
        }

        public int getLikeNum() {
            return likeNum;
        }

        /**
         * likeNum and likeStatus are the only writable fields, so a like toggle can update an
         * entry in place without a reload. Change both together so that the count and the status
         * agree.
         */
        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }
    }
}
