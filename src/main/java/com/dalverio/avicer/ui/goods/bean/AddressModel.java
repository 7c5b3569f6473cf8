/*
 * Carries a delivery address as a mutable bean. Each region name is set beside its int code, along
 * with the detail line, name and phone. Only postCode and isDefault have no setters, so those two
 * keep what deserialization put there, or stay null and false when the object is built by hand.
 */
package com.dalverio.avicer.ui.goods.bean;

/**
 * Delivery address used by order confirmation and stock queries. It is built from a saved address
 * (JSON round trip of AddressListBean), from the server's default address, or from a region picked
 * by hand.
 */
public class AddressModel {
    private String customerName;
    private String phoneNumber;
    private String province;
    /**
     * Each region code stays 0 until it is set. A province, city or district name set without its
     * code leaves the pair unmatched, and nothing here checks that they agree.
     */
    private int provinceCode;
    private String city;
    private int cityCode;
    private String district;
    private int districtCode;
    private String detailAddress;
    private String postCode;
    private boolean isDefault;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(int districtCode) {
        this.districtCode = districtCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getPostCode() {
        return postCode;
    }

    /**
     * Unlike AddressListBean's isIsDefault, this getter reads as the bean property default, not
     * isDefault, to tools that derive names from getters.
     */
    public boolean isDefault() {
        return isDefault;
    }
}
