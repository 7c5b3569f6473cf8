package com.dalverio.avicer.model.event;

/**
 * Sent after a like is toggled on a detail screen so lists showing the same item can follow.
 * newsType says which kind of item commonId is; amount is its new like count.
 */
public class UpdateLikeEvent {
    public boolean isLike;
    public int amount;
    public long commonId;
    public int newsType;
    // whether the author is followed
    public boolean isFcou;
    public int shareCount;

    public UpdateLikeEvent(boolean isLike, int amount, long commonId, int newsType) {
        this.isLike = isLike;
        this.amount = amount;
        this.commonId = commonId;
        this.newsType = newsType;
    }
}
