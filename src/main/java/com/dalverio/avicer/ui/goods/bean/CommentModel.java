/*
 * Models a comment listing as nested static classes. The top level holds percent and totalWords
 * strings plus a CommentDataBean, which holds four ...Words strings and a CommentListBean whose
 * ItemsBean entries each carry a comment, an optional appended comment, a tenant reply and image
 * lists. Nothing here computes or validates: each class only stores what is set into it, and every
 * instance field of reference type stays null until a setter or a Parcel constructor assigns it.
 * ItemsBean and all types nested in it implement Serializable, and the two tenant-reply classes
 * also implement Parcelable with hand-written write and read methods that must list fields in the
 * same order.
 */
package com.dalverio.avicer.ui.goods.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike ItemsBean and its nested types, this class implements neither Serializable nor
 * Parcelable, so a whole CommentModel cannot go through Java serialization or a Parcel as it
 * stands.
 */
public class CommentModel {

    /**
     * percent and totalWords are kept as Strings exactly as set; nothing here parses or formats
     * them, so any numeric use must convert them and handle null or non-numeric text.
     */
    private String percent;
    private String totalWords;
    private CommentDataBean commentData;

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getTotalWords() {
        return totalWords;
    }

    public void setTotalWords(String totalWords) {
        this.totalWords = totalWords;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this model; it is
     * null when setCommentData has not been called.
     */
    public CommentDataBean getCommentData() {
        return commentData;
    }

    public void setCommentData(CommentDataBean commentData) {
        this.commentData = commentData;
    }

    /**
     * Static nested holder, so it can be created with new CommentModel.CommentDataBean() without a
     * CommentModel instance; like its parent it is not Serializable.
     */
    public static class CommentDataBean {

        /**
         * The four ...Words fields are independent Strings; nothing ties them to each other or to
         * commentList, so they agree only if the setters were given agreeing values.
         */
        private String goodWords;
        private String averageWords;
        private String badWords;
        private String imgWords;
        /**
         * Null until set; code reaching the items has to check each level for null in turn:
         * commentData, then commentList, then items.
         */
        private CommentListBean commentList;

        public String getGoodWords() {
            return goodWords;
        }

        public void setGoodWords(String goodWords) {
            this.goodWords = goodWords;
        }

        public String getAverageWords() {
            return averageWords;
        }

        public void setAverageWords(String averageWords) {
            this.averageWords = averageWords;
        }

        public String getBadWords() {
            return badWords;
        }

        public void setBadWords(String badWords) {
            this.badWords = badWords;
        }

        public String getImgWords() {
            return imgWords;
        }

        public void setImgWords(String imgWords) {
            this.imgWords = imgWords;
        }

        public CommentListBean getCommentList() {
            return commentList;
        }

        public void setCommentList(CommentListBean commentList) {
            this.commentList = commentList;
        }

        public static class CommentListBean {

            /**
             * Stored as given and never derived from items, so totalCount can be 57 while items
             * holds 10 entries; items.size() gives what is actually present.
             */
            private int totalCount;
            /**
             * A null list and an empty list are distinct states here; only the null check tells a
             * missing list apart from one with no entries.
             */
            private List<ItemsBean> items;

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            /**
             * Hands back the same List that was set, not a copy, so adding or removing entries
             * through it changes this bean; it is null when no list was set.
             */
            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * Implements Serializable, so one comment can be written with Java serialization on
             * its own; as a static nested class it holds no reference to the enclosing
             * CommentListBean, which therefore need not be Serializable. With no serialVersionUID
             * declared, Java derives one from the class structure, so adding, removing or retyping
             * a field makes bytes written before the change fail to read back.
             */
            public static class ItemsBean implements Serializable {
                /**
                 * Primitive fields such as this one and the ints below default to false or 0 when
                 * never set, so a 0 cannot be told apart from a value that was never supplied.
                 */
                private boolean isAnonymous;
                private int type;
                private String content;
                private int id;
                private int fromCustomId;
                private String fromNickname;
                private String fromHeadimg;
                private int descScore;
                private int likeNum;
                /**
                 * replyCount and likeNum are stored numbers, not sizes of any list held here, so
                 * they can differ from the data actually present.
                 */
                private int replyCount;
                /**
                 * productId is an int while orderId is a String, so code moving ids between the
                 * two must convert explicitly.
                 */
                private int productId;
                private String orderId;
                private int likeId;
                /**
                 * A long here and in AppendCommentBean, but a String in both tenant-reply classes,
                 * so a reply's time cannot be compared with this one without parsing.
                 */
                private long creationTime;
                /**
                 * Null when no appended comment was set; its type carries its own tenant reply and
                 * image list, giving a second level of nesting under one item.
                 */
                private AppendCommentBean appendComment;
                /**
                 * Typed TenantReplyBean, while AppendCommentBean uses TenantReplyBeanX; the two
                 * have the same fields but are distinct classes, so one cannot be assigned to the
                 * other without copying field by field.
                 */
                private TenantReplyBean tenantReply;
                private int likeStatus;
                /**
                 * Java serialization of this field succeeds only if the List object itself is
                 * serializable, not just its CommentImgBeanX elements; that depends on which list
                 * instance was passed to setCommentImg.
                 */
                private List<CommentImgBeanX> commentImg;

                public int getProductId() {
                    return productId;
                }

                public void setProductId(int productId) {
                    this.productId = productId;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public int getFromCustomId() {
                    return fromCustomId;
                }

                public void setFromCustomId(int fromCustomId) {
                    this.fromCustomId = fromCustomId;
                }

                public String getFromNickname() {
                    return fromNickname;
                }

                public void setFromNickname(String fromNickname) {
                    this.fromNickname = fromNickname;
                }

                public String getFromHeadimg() {
                    return fromHeadimg;
                }

                public void setFromHeadimg(String fromHeadimg) {
                    this.fromHeadimg = fromHeadimg;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getLikeNum() {
                    return likeNum;
                }

                public void setLikeNum(int likeNum) {
                    this.likeNum = likeNum;
                }

                public int getLikeStatus() {
                    return likeStatus;
                }

                public void setLikeStatus(int likeStatus) {
                    this.likeStatus = likeStatus;
                }

                public int getLikeId() {
                    return likeId;
                }

                public void setLikeId(int likeId) {
                    this.likeId = likeId;
                }

                public int getReplyCount() {
                    return replyCount;
                }

                public void setReplyCount(int replyCount) {
                    this.replyCount = replyCount;
                }

                public int getDescScore() {
                    return descScore;
                }

                public void setDescScore(int descScore) {
                    this.descScore = descScore;
                }

                public long getCreationTime() {
                    return creationTime;
                }

                public void setCreationTime(long creationTime) {
                    this.creationTime = creationTime;
                }


                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                /**
                 * Named isIsAnonymous because the field is isAnonymous and boolean getters take an
                 * is prefix; JavaBeans introspection therefore reports a property called
                 * isAnonymous.
                 */
                public boolean isIsAnonymous() {
                    return isAnonymous;
                }

                public void setIsAnonymous(boolean isAnonymous) {
                    this.isAnonymous = isAnonymous;
                }


                public TenantReplyBean getTenantReply() {
                    return tenantReply;
                }

                public void setTenantReply(TenantReplyBean tenantReply) {
                    this.tenantReply = tenantReply;
                }


                public AppendCommentBean getAppendComment() {
                    return appendComment;
                }

                public void setAppendComment(AppendCommentBean appendComment) {
                    this.appendComment = appendComment;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * Returns the stored list reference or null; the appended comment's images are
                 * held in AppendCommentBean's own commentImg field, not in this list.
                 */
                public List<CommentImgBeanX> getCommentImg() {
                    return commentImg;
                }

                public void setCommentImg(List<CommentImgBeanX> commentImg) {
                    this.commentImg = commentImg;
                }

                /**
                 * Serializable leaf with four fields and no behaviour; sortOrder is only stored
                 * and nothing here sorts a list of these by it, so any ordering is left to the
                 * reader.
                 */
                public static class CommentImgBeanX implements Serializable {
                    private int commentId;
                    private String url;
                    private int sortOrder;
                    private int id;

                    public int getCommentId() {
                        return commentId;
                    }

                    public void setCommentId(int commentId) {
                        this.commentId = commentId;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public int getSortOrder() {
                        return sortOrder;
                    }

                    public void setSortOrder(int sortOrder) {
                        this.sortOrder = sortOrder;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }
                }

                /**
                 * Serializable and static like its enclosing ItemsBean, so it can be built or
                 * serialized on its own; it repeats many of the item's fields and adds appendDiff
                 * plus its own reply and images.
                 */
                public static class AppendCommentBean implements Serializable {

                    private String content;
                    private int productId;
                    private int fromCustomId;
                    private String fromNickname;
                    private String fromHeadimg;
                    private int likeNum;
                    private int replyCount;
                    private long creationTime;
                    /**
                     * Uses the TenantReplyBeanX type nested in this class, which keeps it apart
                     * from ItemsBean.TenantReplyBean even though both hold the same fifteen
                     * fields.
                     */
                    private TenantReplyBeanX tenantReply;
                    private int id;
                    /**
                     * Stored int; nothing in this class derives it from creationTime or any other
                     * field.
                     */
                    private int appendDiff;
                    /**
                     * The simple name CommentImgBeanX resolves through the enclosing scope to
                     * ItemsBean.CommentImgBeanX, so appended-comment images share the main
                     * comment's image element type rather than CommentImgBean declared below.
                     */
                    private List<CommentImgBeanX> commentImg;

                    public int getAppendDiff() {
                        return appendDiff;
                    }

                    public void setAppendDiff(int appendDiff) {
                        this.appendDiff = appendDiff;
                    }

                    public int getProductId() {
                        return productId;
                    }

                    public void setProductId(int productId) {
                        this.productId = productId;
                    }

                    public int getFromCustomId() {
                        return fromCustomId;
                    }

                    public void setFromCustomId(int fromCustomId) {
                        this.fromCustomId = fromCustomId;
                    }

                    public String getFromNickname() {
                        return fromNickname;
                    }

                    public void setFromNickname(String fromNickname) {
                        this.fromNickname = fromNickname;
                    }

                    public String getFromHeadimg() {
                        return fromHeadimg;
                    }

                    public void setFromHeadimg(String fromHeadimg) {
                        this.fromHeadimg = fromHeadimg;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public int getLikeNum() {
                        return likeNum;
                    }

                    public void setLikeNum(int likeNum) {
                        this.likeNum = likeNum;
                    }

                    public int getReplyCount() {
                        return replyCount;
                    }

                    public void setReplyCount(int replyCount) {
                        this.replyCount = replyCount;
                    }

                    public long getCreationTime() {
                        return creationTime;
                    }

                    public void setCreationTime(long creationTime) {
                        this.creationTime = creationTime;
                    }

                    public TenantReplyBeanX getTenantReply() {
                        return tenantReply;
                    }

                    public void setTenantReply(TenantReplyBeanX tenantReply) {
                        this.tenantReply = tenantReply;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }


                    public List<CommentImgBeanX> getCommentImg() {
                        return commentImg;
                    }

                    public void setCommentImg(List<CommentImgBeanX> commentImg) {
                        this.commentImg = commentImg;
                    }

                    /**
                     * Has the same four fields as ItemsBean.CommentImgBeanX but is a separate
                     * type, so instances of one cannot stand in for the other.
                     */
                    public static class CommentImgBean implements Serializable {
                        private int commentId;
                        private String url;
                        private int sortOrder;
                        private int id;

                        public int getCommentId() {
                            return commentId;
                        }

                        public void setCommentId(int commentId) {
                            this.commentId = commentId;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public int getSortOrder() {
                            return sortOrder;
                        }

                        public void setSortOrder(int sortOrder) {
                            this.sortOrder = sortOrder;
                        }

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                    }

                    /**
                     * Implements both Parcelable, for passing through an Android Parcel, and
                     * Serializable; the two paths are independent. A field added here must be
                     * handled in both writeToParcel and the Parcel constructor to survive
                     * parceling, while Java serialization includes any non-transient field by
                     * default.
                     */
                    public static class TenantReplyBeanX implements Parcelable, Serializable {

                        private int commentId;
                        private int replyType;
                        private int targetId;
                        private int fromCustomId;
                        private String fromNickname;
                        private String fromHeadimg;
                        private int toCustomId;
                        private String toNickname;
                        private String toHeadimg;
                        private String replyContent;
                        /**
                         * Kept as a String and moved with writeString and readString below, so a
                         * null value round-trips through a Parcel as null.
                         */
                        private String creationTime;
                        private int likeNum;
                        private int replyCategory;
                        private int sortOrder;
                        private int id;

                        public int getCommentId() {
                            return commentId;
                        }

                        public void setCommentId(int commentId) {
                            this.commentId = commentId;
                        }

                        public int getReplyType() {
                            return replyType;
                        }

                        public void setReplyType(int replyType) {
                            this.replyType = replyType;
                        }

                        public int getTargetId() {
                            return targetId;
                        }

                        public void setTargetId(int targetId) {
                            this.targetId = targetId;
                        }

                        public int getFromCustomId() {
                            return fromCustomId;
                        }

                        public void setFromCustomId(int fromCustomId) {
                            this.fromCustomId = fromCustomId;
                        }

                        public String getFromNickname() {
                            return fromNickname;
                        }

                        public void setFromNickname(String fromNickname) {
                            this.fromNickname = fromNickname;
                        }

                        public String getFromHeadimg() {
                            return fromHeadimg;
                        }

                        public void setFromHeadimg(String fromHeadimg) {
                            this.fromHeadimg = fromHeadimg;
                        }

                        public int getToCustomId() {
                            return toCustomId;
                        }

                        public void setToCustomId(int toCustomId) {
                            this.toCustomId = toCustomId;
                        }

                        public String getToNickname() {
                            return toNickname;
                        }

                        public void setToNickname(String toNickname) {
                            this.toNickname = toNickname;
                        }

                        public String getToHeadimg() {
                            return toHeadimg;
                        }

                        public void setToHeadimg(String toHeadimg) {
                            this.toHeadimg = toHeadimg;
                        }

                        public String getReplyContent() {
                            return replyContent;
                        }

                        public void setReplyContent(String replyContent) {
                            this.replyContent = replyContent;
                        }

                        public String getCreationTime() {
                            return creationTime;
                        }

                        public void setCreationTime(String creationTime) {
                            this.creationTime = creationTime;
                        }

                        public int getLikeNum() {
                            return likeNum;
                        }

                        public void setLikeNum(int likeNum) {
                            this.likeNum = likeNum;
                        }

                        public int getReplyCategory() {
                            return replyCategory;
                        }

                        public void setReplyCategory(int replyCategory) {
                            this.replyCategory = replyCategory;
                        }

                        public int getSortOrder() {
                            return sortOrder;
                        }

                        public void setSortOrder(int sortOrder) {
                            this.sortOrder = sortOrder;
                        }

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        /**
                         * Returns 0, the bitmask value meaning the flattened data holds no file
                         * descriptors; only ints and strings are written below.
                         */
                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        /**
                         * Writes the fifteen fields in a fixed sequence, nine ints and six
                         * strings, with no names; the flags argument is not consulted. The Parcel
                         * constructor must read the same types in the same order: if likeNum and
                         * replyCategory were written in the opposite order from how they are read,
                         * each would land in the other's field.
                         */
                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeInt(this.commentId);
                            dest.writeInt(this.replyType);
                            dest.writeInt(this.targetId);
                            dest.writeInt(this.fromCustomId);
                            // writeString accepts null, so a missing nickname does not stop
                            // parceling and is read back as null.
                            dest.writeString(this.fromNickname);
                            dest.writeString(this.fromHeadimg);
                            dest.writeInt(this.toCustomId);
                            dest.writeString(this.toNickname);
                            dest.writeString(this.toHeadimg);
                            dest.writeString(this.replyContent);
                            dest.writeString(this.creationTime);
                            dest.writeInt(this.likeNum);
                            dest.writeInt(this.replyCategory);
                            dest.writeInt(this.sortOrder);
                            dest.writeInt(this.id);
                        }

                        /**
                         * Declaring the Parcel constructor removes Java's implicit default
                         * constructor, so this empty one keeps new TenantReplyBeanX() available
                         * for building a reply and filling it with setters.
                         */
                        public TenantReplyBeanX() {
                        }

                        /**
                         * Mirrors writeToParcel read for read and advances the Parcel past all
                         * fifteen values, so it expects the Parcel to be positioned at the first
                         * int written for this object. Being protected, it is reachable from code
                         * outside the package that is not a subclass only through CREATOR.
                         */
                        protected TenantReplyBeanX(Parcel in) {
                            this.commentId = in.readInt();
                            this.replyType = in.readInt();
                            this.targetId = in.readInt();
                            this.fromCustomId = in.readInt();
                            this.fromNickname = in.readString();
                            this.fromHeadimg = in.readString();
                            this.toCustomId = in.readInt();
                            this.toNickname = in.readString();
                            this.toHeadimg = in.readString();
                            this.replyContent = in.readString();
                            this.creationTime = in.readString();
                            this.likeNum = in.readInt();
                            this.replyCategory = in.readInt();
                            this.sortOrder = in.readInt();
                            this.id = in.readInt();
                        }

                        /**
                         * The unqualified Creator resolves to Parcelable.Creator because a class
                         * inherits the member types of the interfaces it implements. Android finds
                         * this public static final field by the name CREATOR when unparceling, so
                         * it must keep that name.
                         */
                        public static final Creator<TenantReplyBeanX> CREATOR = new Creator<TenantReplyBeanX>() {
                            @Override
                            public TenantReplyBeanX createFromParcel(Parcel source) {
                                // Delegates to the Parcel constructor, so the read order lives in
                                // one place.
                                return new TenantReplyBeanX(source);
                            }

                            @Override
                            public TenantReplyBeanX[] newArray(int size) {
                                // Only allocates; every slot of the returned array starts null.
                                return new TenantReplyBeanX[size];
                            }
                        };
                    }
                }

                /**
                 * Same fields, parcel layout and serialization as TenantReplyBeanX but a distinct
                 * class, used for the reply on the main comment. A layout change to one class does
                 * not carry over to the other, so both must be edited together to stay alike.
                 */
                public static class TenantReplyBean implements Parcelable, Serializable {

                    private int commentId;
                    private int replyType;
                    private int targetId;
                    private int fromCustomId;
                    private String fromNickname;
                    private String fromHeadimg;
                    private int toCustomId;
                    private String toNickname;
                    private String toHeadimg;
                    private String replyContent;
                    /**
                     * The same String type as in TenantReplyBeanX, so both reply classes can be
                     * filled from the same text without conversion.
                     */
                    private String creationTime;
                    private int likeNum;
                    private int replyCategory;
                    private int sortOrder;
                    private int id;

                    public int getCommentId() {
                        return commentId;
                    }

                    public void setCommentId(int commentId) {
                        this.commentId = commentId;
                    }

                    public int getReplyType() {
                        return replyType;
                    }

                    public void setReplyType(int replyType) {
                        this.replyType = replyType;
                    }

                    public int getTargetId() {
                        return targetId;
                    }

                    public void setTargetId(int targetId) {
                        this.targetId = targetId;
                    }

                    public int getFromCustomId() {
                        return fromCustomId;
                    }

                    public void setFromCustomId(int fromCustomId) {
                        this.fromCustomId = fromCustomId;
                    }

                    public String getFromNickname() {
                        return fromNickname;
                    }

                    public void setFromNickname(String fromNickname) {
                        this.fromNickname = fromNickname;
                    }

                    public String getFromHeadimg() {
                        return fromHeadimg;
                    }

                    public void setFromHeadimg(String fromHeadimg) {
                        this.fromHeadimg = fromHeadimg;
                    }

                    public int getToCustomId() {
                        return toCustomId;
                    }

                    public void setToCustomId(int toCustomId) {
                        this.toCustomId = toCustomId;
                    }

                    public String getToNickname() {
                        return toNickname;
                    }

                    public void setToNickname(String toNickname) {
                        this.toNickname = toNickname;
                    }

                    public String getToHeadimg() {
                        return toHeadimg;
                    }

                    public void setToHeadimg(String toHeadimg) {
                        this.toHeadimg = toHeadimg;
                    }

                    public String getReplyContent() {
                        return replyContent;
                    }

                    public void setReplyContent(String replyContent) {
                        this.replyContent = replyContent;
                    }

                    public String getCreationTime() {
                        return creationTime;
                    }

                    public void setCreationTime(String creationTime) {
                        this.creationTime = creationTime;
                    }

                    public int getLikeNum() {
                        return likeNum;
                    }

                    public void setLikeNum(int likeNum) {
                        this.likeNum = likeNum;
                    }

                    public int getReplyCategory() {
                        return replyCategory;
                    }

                    public void setReplyCategory(int replyCategory) {
                        this.replyCategory = replyCategory;
                    }

                    public int getSortOrder() {
                        return sortOrder;
                    }

                    public void setSortOrder(int sortOrder) {
                        this.sortOrder = sortOrder;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    /**
                     * Bitmask of special contents; 0 since only ints and strings are written.
                     */
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Nine writeInt and six writeString calls in field order; reading back with a
                     * different order, or with readInt where a string was written, misaligns every
                     * value after that point.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeInt(this.commentId);
                        dest.writeInt(this.replyType);
                        dest.writeInt(this.targetId);
                        dest.writeInt(this.fromCustomId);
                        dest.writeString(this.fromNickname);
                        dest.writeString(this.fromHeadimg);
                        dest.writeInt(this.toCustomId);
                        dest.writeString(this.toNickname);
                        dest.writeString(this.toHeadimg);
                        dest.writeString(this.replyContent);
                        dest.writeString(this.creationTime);
                        dest.writeInt(this.likeNum);
                        dest.writeInt(this.replyCategory);
                        dest.writeInt(this.sortOrder);
                        dest.writeInt(this.id);
                    }

                    /**
                     * Kept explicit because the Parcel constructor below would otherwise leave the
                     * class with no no-argument constructor.
                     */
                    public TenantReplyBean() {
                    }

                    /**
                     * Reads in exactly the write order above; a field added to writeToParcel must
                     * be read here at the same position.
                     */
                    protected TenantReplyBean(Parcel in) {
                        this.commentId = in.readInt();
                        this.replyType = in.readInt();
                        this.targetId = in.readInt();
                        this.fromCustomId = in.readInt();
                        this.fromNickname = in.readString();
                        this.fromHeadimg = in.readString();
                        this.toCustomId = in.readInt();
                        this.toNickname = in.readString();
                        this.toHeadimg = in.readString();
                        this.replyContent = in.readString();
                        this.creationTime = in.readString();
                        this.likeNum = in.readInt();
                        this.replyCategory = in.readInt();
                        this.sortOrder = in.readInt();
                        this.id = in.readInt();
                    }

                    /**
                     * Spelled Parcelable.Creator here, the same type TenantReplyBeanX names
                     * unqualified; it must stay public static final and named CREATOR for Android
                     * to find it.
                     */
                    public static final Parcelable.Creator<TenantReplyBean> CREATOR = new Parcelable.Creator<TenantReplyBean>() {
                        @Override
                        public TenantReplyBean createFromParcel(Parcel source) {
                            // Builds the reply straight from the Parcel's current read position.
                            return new TenantReplyBean(source);
                        }

                        @Override
                        public TenantReplyBean[] newArray(int size) {
                            // Allocation only; the slots stay null until filled.
                            return new TenantReplyBean[size];
                        }
                    };
                }
            }
        }
    }
}
