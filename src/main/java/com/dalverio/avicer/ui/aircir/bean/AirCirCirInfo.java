/*
 * Plain data holder for one circle entry, used as the element type of AirCirCirAllInfo's records
 * list. Each of its fields has a getter and setter that read or write that field directly, with no
 * checks, conversions or derived values. Numeric fields start at 0, alreadyJoin at false and every
 * reference field at null until a setter runs. Unlike AirCirTypeInfo it is not Serializable,
 * carries applyName, applyPhone, relationId and relationType, and keeps friendCount as an Object
 * rather than an int.
 */
package com.dalverio.avicer.ui.aircir.bean;

public class AirCirCirInfo {

    /**
     * The fields declared as Object, here and below, accept a value of any runtime type, and their
     * getters hand back that same reference, so callers must check its type before casting.
     */
    private Object applyName;
    private Object applyPhone;
    private Object auditDetails;
    private String cover;
    private String createTime;
    /**
     * createdBy is an int, unlike the String id, so an unset value reads as 0 rather than null.
     */
    private int createdBy;
    private int discussCount;
    private String id;
    private String introduce;
    private String name;
    private int circleLeader;
    private int sort;
    private Object circleLeaderName;
    /**
     * Defaults to false and is exposed through isAlreadyJoin rather than a get-prefixed getter.
     */
    private boolean alreadyJoin;
    private int status;
    private int type;
    /**
     * Typed Object here but int in AirCirTypeInfo, so copying between the two types needs a
     * conversion.
     */
    private Object friendCount;
    private String pinyinInitials;
    private Object relationId;
    private Object relationType;
    /**
     * setRobotStatus stores any int without checking it against the two values named in the note.
     */
    private int robotStatus;//是否有机器人  0没有  1有
    private int initialNumber;//期望入圈人数
    /**
     * initialNumber and multipleNumber are stored independently; nothing in this type compares one
     * with the other or keeps either within a range.
     */
    private int multipleNumber;//已入圈人数
    /**
     * Held apart from discussCount; the two counters have separate setters and neither is updated
     * from the other.
     */
    private int discussNumber;//话题数
    private Object latestNews;  //发布动态
    private Object heat;  //圈热度
    private int views;//阅读量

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
     * Returns false until setAlreadyJoin(true) is called on this instance.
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


    public Object getApplyName() {
        return applyName;
    }

    public void setApplyName(Object applyName) {
        this.applyName = applyName;
    }

    public Object getApplyPhone() {
        return applyPhone;
    }

    public void setApplyPhone(Object applyPhone) {
        this.applyPhone = applyPhone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored Object as it is, or null if it was never set.
     */
    public Object getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(Object friendCount) {
        this.friendCount = friendCount;
    }

    public String getPinyinInitials() {
        return pinyinInitials;
    }

    public void setPinyinInitials(String pinyinInitials) {
        this.pinyinInitials = pinyinInitials;
    }

    public Object getRelationType() {
        return relationType;
    }

    public void setRelationType(Object relationType) {
        this.relationType = relationType;
    }

    public Object getRelationId() {
        return relationId;
    }

    public void setRelationId(Object relationId) {
        this.relationId = relationId;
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
