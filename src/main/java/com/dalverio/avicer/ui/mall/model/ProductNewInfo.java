/*
 * Mutable data holder for one product listing entry. Each private field has a getter and setter
 * that read or write it directly, with no checks or conversion, so any value a caller or parser
 * supplies is stored as is. Unset fields keep Java defaults: 0, false or null.
 */
package com.dalverio.avicer.ui.mall.model;

public class ProductNewInfo {

    private int id;
    private String productName;
    private String productImage;
    private String promotionWord;
    /**
     * Stored as a double, so amounts such as 0.1 are binary approximations; round when formatting
     * for display.
     */
    private double price;
    /**
     * Plain int with no allowed range enforced here.
     */
    private int state;
    private boolean showCornerMark;   //是否展示角标
    private int cornerMarkType;   //角标的类型
    private int tenantId;
    /**
     * Declared as Object, so it can hold any shape of data; callers must check or cast the type
     * before using it.
     */
    private Object tagIcons;
    private int commissionMax;
    /**
     * The field already starts with "is", so its accessors are isIsCoalition and setIsCoalition.
     */
    private boolean isCoalition;
    private int planeType;
    private int planeStatus;
    /**
     * planeId and planeTypeId are strings, while planeType and planeStatus are ints.
     */
    private String planeId;
    private String planeTypeId;
    private int seat;
    private int maunfacturerAttribute;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getPromotionWord() {
        return promotionWord;
    }

    public void setPromotionWord(String promotionWord) {
        this.promotionWord = promotionWord;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isShowCornerMark() {
        return showCornerMark;
    }

    public void setShowCornerMark(boolean showCornerMark) {
        this.showCornerMark = showCornerMark;
    }

    public int getCornerMarkType() {
        return cornerMarkType;
    }

    public void setCornerMarkType(int cornerMarkType) {
        this.cornerMarkType = cornerMarkType;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Returns the stored reference itself, so changes made to the returned object are visible
     * through this instance.
     */
    public Object getTagIcons() {
        return tagIcons;
    }

    public void setTagIcons(Object tagIcons) {
        this.tagIcons = tagIcons;
    }

    public int getCommissionMax() {
        return commissionMax;
    }

    public void setCommissionMax(int commissionMax) {
        this.commissionMax = commissionMax;
    }

    /**
     * Reads the isCoalition field; the doubled prefix comes from the getter pattern for booleans.
     */
    public boolean isIsCoalition() {
        return isCoalition;
    }

    public void setIsCoalition(boolean isCoalition) {
        this.isCoalition = isCoalition;
    }

    public int getPlaneType() {
        return planeType;
    }

    public void setPlaneType(int planeType) {
        this.planeType = planeType;
    }

    public int getPlaneStatus() {
        return planeStatus;
    }

    public void setPlaneStatus(int planeStatus) {
        this.planeStatus = planeStatus;
    }

    public String getPlaneId() {
        return planeId;
    }

    public void setPlaneId(String planeId) {
        this.planeId = planeId;
    }

    public String getPlaneTypeId() {
        return planeTypeId;
    }

    public void setPlaneTypeId(String planeTypeId) {
        this.planeTypeId = planeTypeId;
    }

    public int getSeat() {
        return seat;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public int getMaunfacturerAttribute() {
        return maunfacturerAttribute;
    }

    public void setMaunfacturerAttribute(int maunfacturerAttribute) {
        this.maunfacturerAttribute = maunfacturerAttribute;
    }

    /**
     * Defaults to 0 when never set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
