/*
 * Holds one coupon for the goods detail package as plain get/set pairs with no logic. Compared
 * with CouponModel, it uses int for id, beginDateValue and residueDays, double for the amounts and
 * String for beginTime and endTime; it has canReceive in place of ischeck and lacks the code, item
 * id, limit list and instructions. It does not implement Serializable, so Java serialization of an
 * instance throws NotSerializableException.
 */
package com.dalverio.avicer.ui.goods.bean;

public class GoodsDetailCouponBean {

  /**
   * An int here but a String in CouponModel, so copying between the two needs a conversion.
   */
  private int id;
  private String name;
  private int couponType;
  private int couponCardType;
  /**
   * Double keeps about fifteen to sixteen significant digits, so a value such as 12345.67 is held
   * far more closely than in CouponModel's float field.
   */
  private double couponTypeValue;
  private double limitValue;
  private String value;
  private int limitCount;//领取数量
  private int giveCount;
  private int beginDateValue;
  private int residueDays;
  /**
   * Times are kept as text here, while CouponModel holds them as long; nothing in this class
   * parses or checks them.
   */
  private String beginTime;
  private String endTime;
  private int alreadyCount;
  private int alreadyUser;
  private int useCount;
  private String statusName;
  /**
   * Defaults to false until set.
   */
  private boolean canReceive;
  /**
   * The accessors isIsOriginalPrice and setIsOriginalPrice make the JavaBean property
   * isOriginalPrice, matching the field name, unlike CouponModel, where the property comes out as
   * originalPrice.
   */
  private boolean isOriginalPrice;
  private int limitType;

  public int getId() {
    return id;
  }

  public void setId(int id) {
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

  public int getCouponCardType() {
    return couponCardType;
  }

  public void setCouponCardType(int couponCardType) {
    this.couponCardType = couponCardType;
  }

  public double getCouponTypeValue() {
    return couponTypeValue;
  }

  public void setCouponTypeValue(double couponTypeValue) {
    this.couponTypeValue = couponTypeValue;
  }

  public double getLimitValue() {
    return limitValue;
  }

  public void setLimitValue(double limitValue) {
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

  public int getBeginDateValue() {
    return beginDateValue;
  }

  public void setBeginDateValue(int beginDateValue) {
    this.beginDateValue = beginDateValue;
  }

  public int getResidueDays() {
    return residueDays;
  }

  public void setResidueDays(int residueDays) {
    this.residueDays = residueDays;
  }

  public String getBeginTime() {
    return beginTime;
  }

  public void setBeginTime(String beginTime) {
    this.beginTime = beginTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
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

  public boolean isIsOriginalPrice() {
    return isOriginalPrice;
  }

  public void setIsOriginalPrice(boolean isOriginalPrice) {
    this.isOriginalPrice = isOriginalPrice;
  }

  public int getLimitType() {
    return limitType;
  }

  public void setLimitType(int limitType) {
    this.limitType = limitType;
  }

  public boolean isCanReceive() {
    return canReceive;
  }

  public void setCanReceive(boolean canReceive) {
    this.canReceive = canReceive;
  }
}
