/*
 * Data holder for one circle that implements Serializable, which lets PublishAirCirDialog put an
 * instance into an Intent as the CircleData extra. Each field has a getter and setter that read or
 * write it directly, with no validation or derived values. Primitive fields default to 0 or false
 * and reference fields to null until set. It holds most of the same fields as AirCirCirInfo but
 * keeps friendCount as an int and has no apply or relation fields.
 */
package com.dalverio.avicer.ui.aircir.bean;

import java.io.Serializable;

public class AirCirTypeInfo implements Serializable {

    private String cover;
    private String createTime;
    private int discussCount;
    private String id;
    private String introduce;
    private String name;
    private int circleLeader;
    private int sort;
    /**
     * For serialization, this and the other Object fields (auditDetails, latestNews, heat) must
     * hold null or a Serializable value; any other runtime type makes writing the object throw
     * NotSerializableException.
     */
    private Object circleLeaderName;
    private boolean alreadyJoin;
    private int status;
    private int type;
    /**
     * An int here, so an unset count reads as 0 rather than null.
     */
    private int friendCount;
    private String pinyinInitials;
    /**
     * These three counters are stored independently; no method here relates them or checks their
     * range.
     */
    private int multipleNumber;//已入圈人数
    private int discussNumber;//话题数
    private int initialNumber;//期望入圈人数
    private Object auditDetails;
    private int createdBy;
    private Object latestNews;  //发布动态
    private Object heat;  //圈热度
    private int views;//阅读量
    /**
     * setRobotStatus accepts any int; the two values in the note are not enforced.
     */
    private int robotStatus;//是否有机器人  0没有  1有

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getCircleLeader() {
        return circleLeader;
    }

    public void setCircleLeader(int circleLeader) {
        this.circleLeader = circleLeader;
    }

    public Object getCircleLeaderName() {
        return circleLeaderName;
    }

    public void setCircleLeaderName(Object circleLeaderName) {
        this.circleLeaderName = circleLeaderName;
    }

    /**
     * Boolean getter with the is prefix; it returns false until setAlreadyJoin(true) runs.
     */
    public boolean isAlreadyJoin() {
        return alreadyJoin;
    }

    public void setAlreadyJoin(boolean alreadyJoin) {
        this.alreadyJoin = alreadyJoin;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 when the field was never set.
     */
    public int getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public String getPinyinInitials() {
        return pinyinInitials;
    }

    public void setPinyinInitials(String pinyinInitials) {
        this.pinyinInitials = pinyinInitials;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRobotStatus() {
        return robotStatus;
    }

    public void setRobotStatus(int robotStatus) {
        this.robotStatus = robotStatus;
    }

    public int getInitialNumber() {
        return initialNumber;
    }

    public void setInitialNumber(int initialNumber) {
        this.initialNumber = initialNumber;
    }

    public int getMultipleNumber() {
        return multipleNumber;
    }

    public void setMultipleNumber(int multipleNumber) {
        this.multipleNumber = multipleNumber;
    }

    public int getDiscussNumber() {
        return discussNumber;
    }

    public void setDiscussNumber(int discussNumber) {
        this.discussNumber = discussNumber;
    }

    /**
     * Returns the stored reference unchanged, so its runtime type is whatever the last setter call
     * supplied.
     */
    public Object getAuditDetails() {
        return auditDetails;
    }

    public void setAuditDetails(Object auditDetails) {
        this.auditDetails = auditDetails;
    }

    public Object getLatestNews() {
        return latestNews;
    }

    public void setLatestNews(Object latestNews) {
        this.latestNews = latestNews;
    }

    public Object getHeat() {
        return heat;
    }

    public void setHeat(Object heat) {
        this.heat = heat;
    }
}
