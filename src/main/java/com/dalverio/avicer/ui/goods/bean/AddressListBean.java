/*
 * Holds one saved address as read-only data. No method assigns a field, so every value comes from
 * reflection-based filling such as JSON parsing, and a missing key leaves 0, null or false.
 */
package com.dalverio.avicer.ui.goods.bean;

/**
 * One saved delivery address from the address list. Field names match AddressModel, so a JSON round
 * trip carries an entry over to it.
 */
public class AddressListBean {
    private int id;
    private String customerName;
    private String phoneNumber;
    private String province;
    private int provinceCode;
    private String city;
    private int cityCode;
    private String district;
    private int districtCode;
    private String detailAddress;
    private boolean isDefault;

    public int getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvince() {
        return province;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public String getCity() {
        return city;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    /**
     * Bean introspection reads this getter as the property isDefault, which matches the field. A
     * getter named isDefault would read as the property default instead.
     */
    public boolean isIsDefault() {
        return isDefault;
    }
}
