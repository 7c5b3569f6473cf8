/*
 * Holds one coupon's fields as plain get/set pairs with no logic between them, so every value is
 * exactly what was last set, or the type default (0, false or null). It implements Serializable,
 * so a whole instance, including limitList, can be written with Java serialization; the list held
 * there and its contents must then be serializable too. Amounts are float and times are long here,
 * while GoodsDetailCouponBean carries similar fields as double, int and String, so moving values
 * between the two needs explicit conversion.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.io.Serializable;
import java.util.List;

public class CouponModel implements Serializable {
  private String id;
  private String name;
  private int couponType;
  /**
   * Held as float, which keeps about seven significant digits: 12345.67 is stored as
   * 12345.669921875, so round or format it before showing or comparing it.
   */
  private float couponTypeValue;
  private int couponCardType;// 卡券标识
  private String couponCode;// 动态券码
  private String couponItemId;// 卡券编号
  /**
   * Same float precision as couponTypeValue.
   */
  private float limitValue;
  private String value;
  private int limitCount;
  private int giveCount;
  private long beginDateValue;
  private long residueDays;//剩余天数
  private long beginTime;
  private long endTime;
  private int alreadyCount;
  private int alreadyUser;
  private int useCount;
  private String statusName;
  /**
   * Defaults to false; exposed through isIscheck and setIscheck, so JavaBean-based tools see the
   * property as ischeck.
   */
  private boolean ischeck;
  /**
   * The accessors are isOriginalPrice and setOriginalPrice, so under JavaBean naming the property
   * is originalPrice while the field is isOriginalPrice; code that maps by field and code that
   * maps by accessor use different keys.
   */
  private boolean isOriginalPrice; //是否是原价 false不是 true是
  private int limitType;
  /**
   * Null until setLimitList is called; the getter hands back the same list object, so changes made
   * through it alter this model directly.
   */
  private List<String>limitList;
  private String instructions;//适用说明

  public List<String> getLimitList() {
    return limitList;
  }

  public void setLimitList(List<String> limitList) {
    this.limitList = limitList;
  }

  public boolean isIscheck() {
    return ischeck;
  }

  public void setIscheck(boolean ischeck) {
    this.ischeck = ischeck;
  }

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

  public int getCouponType() {
    return couponType;
  }

  public void setCouponType(int couponType) {
    this.couponType = couponType;
  }

  public float getCouponTypeValue() {
    return couponTypeValue;
  }

  public void setCouponTypeValue(float couponTypeValue) {
    this.couponTypeValue = couponTypeValue;
  }

  public float getLimitValue() {
    return limitValue;
  }

  public void setLimitValue(float limitValue) {
    this.limitValue = limitValue;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public int getLimitCount() {
    return limitCount;
  }

  public void setLimitCount(int limitCount) {
    this.limitCount = limitCount;
  }

  public int getGiveCount() {
    return giveCount;
  }

  public void setGiveCount(int giveCount) {
    this.giveCount = giveCount;
  }

  public long getBeginDateValue() {
    return beginDateValue;
  }

  public void setBeginDateValue(long beginDateValue) {
    this.beginDateValue = beginDateValue;
  }

  public long getResidueDays() {
    return residueDays;
  }

  public void setResidueDays(long residueDays) {
    this.residueDays = residueDays;
  }

  public long getBeginTime() {
    return beginTime;
  }

  public void setBeginTime(long beginTime) {
    this.beginTime = beginTime;
  }

  public long getEndTime() {
    return endTime;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public int getAlreadyCount() {
    return alreadyCount;
  }

  public void setAlreadyCount(int alreadyCount) {
    this.alreadyCount = alreadyCount;
  }

  public int getAlreadyUser() {
    return alreadyUser;
  }

  public void setAlreadyUser(int alreadyUser) {
    this.alreadyUser = alreadyUser;
  }

  public int getUseCount() {
    return useCount;
  }

  public void setUseCount(int useCount) {
    this.useCount = useCount;
  }

  public String getStatusName() {
    return statusName;
  }

  public void setStatusName(String statusName) {
    this.statusName = statusName;
  }

  public boolean isOriginalPrice() {
    return isOriginalPrice;
  }

  public void setOriginalPrice(boolean originalPrice) {
    isOriginalPrice = originalPrice;
  }

  public int getLimitType() {
    return limitType;
  }

  public void setLimitType(int limitType) {
    this.limitType = limitType;
  }

  public String getInstructions() {
    return instructions;
  }

  public void setInstructions(String instructions) {
    this.instructions = instructions;
  }

  public int getCouponCardType() {
    return couponCardType;
  }

  public void setCouponCardType(int couponCardType) {
    this.couponCardType = couponCardType;
  }

  public String getCouponItemId() {
    return couponItemId;
  }

  public void setCouponItemId(String couponItemId) {
    this.couponItemId = couponItemId;
  }

  public String getCouponCode() {
    return couponCode;
  }

  public void setCouponCode(String couponCode) {
    this.couponCode = couponCode;
  }
}
