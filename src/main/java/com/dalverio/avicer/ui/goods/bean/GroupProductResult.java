/*
 * Holds one group activity: its name, time window, prices, counts and limits, plus the products
 * and teams attached to it, all through plain get/set pairs. It is Serializable, so an instance
 * can be written whole with Java serialization; that only succeeds when GroupProduct, GroupTeam
 * and the list implementations held are serializable as well, otherwise a NotSerializableException
 * is thrown.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupProductResult implements Serializable {
  private String groupId;
  private String groupName;
  /**
   * startTime, endTime and dateNow are all kept as text and nothing here parses or compares them,
   * so any check of dateNow against the window must parse all three the same way.
   */
  private String startTime;
  private String endTime;
  private int groupActivityType;
  private boolean freeMailing;
  private int joinCount;
  /**
   * Nothing here ties leaderPrice to this flag; both are stored independently and read back as
   * set.
   */
  private boolean leaderDiscount;
  private double leaderPrice;
  private double groupPrice;
  private String activityTag;
  private int groupCount;
  private int groupUser;
  private int limitBuy;
  /**
   * Typed as ArrayList rather than List, so the setter accepts only an ArrayList and callers get
   * that concrete type back; the same list object is returned, so edits through the getter change
   * this result.
   */
  private ArrayList<GroupProduct> groupProductList;
  private List<GroupTeam> groupTeamList;
  private String dateNow;

  public String getGroupId() {
    return groupId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public int getGroupActivityType() {
    return groupActivityType;
  }

  public void setGroupActivityType(int groupActivityType) {
    this.groupActivityType = groupActivityType;
  }

  public boolean isFreeMailing() {
    return freeMailing;
  }

  public void setFreeMailing(boolean freeMailing) {
    this.freeMailing = freeMailing;
  }

  public int getJoinCount() {
    return joinCount;
  }

  public void setJoinCount(int joinCount) {
    this.joinCount = joinCount;
  }

  public boolean isLeaderDiscount() {
    return leaderDiscount;
  }

  public void setLeaderDiscount(boolean leaderDiscount) {
    this.leaderDiscount = leaderDiscount;
  }

  public double getLeaderPrice() {
    return leaderPrice;
  }

  public void setLeaderPrice(double leaderPrice) {
    this.leaderPrice = leaderPrice;
  }

  public double getGroupPrice() {
    return groupPrice;
  }

  public void setGroupPrice(double groupPrice) {
    this.groupPrice = groupPrice;
  }

  public int getGroupCount() {
    return groupCount;
  }

  public void setGroupCount(int groupCount) {
    this.groupCount = groupCount;
  }

  public int getGroupUser() {
    return groupUser;
  }

  public void setGroupUser(int groupUser) {
    this.groupUser = groupUser;
  }

  public int getLimitBuy() {
    return limitBuy;
  }

  public void setLimitBuy(int limitBuy) {
    this.limitBuy = limitBuy;
  }

  public ArrayList<GroupProduct> getGroupProductList() {
    return groupProductList;
  }

  public void setGroupProductList(ArrayList<GroupProduct> groupProductList) {
    this.groupProductList = groupProductList;
  }

  public List<GroupTeam> getGroupTeamList() {
    return groupTeamList;
  }

  public void setGroupTeamList(List<GroupTeam> groupTeamList) {
    this.groupTeamList = groupTeamList;
  }

  public String getActivityTag() {
    return activityTag;
  }

  public void setActivityTag(String activityTag) {
    this.activityTag = activityTag;
  }

  public String getDateNow() {
    return dateNow;
  }

  public void setDateNow(String dateNow) {
    this.dateNow = dateNow;
  }
}
