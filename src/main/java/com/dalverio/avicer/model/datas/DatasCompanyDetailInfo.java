/*
 * Holds one company's full profile for a detail view, as private fields with getters and no
 * setters, so code outside can read an instance but not change it.
 */
package com.dalverio.avicer.model.datas;

import java.util.List;

/**
 * A company. introduction is HTML; introduceName/introduceValue are an optional extra labelled
 * line; enterpriseBanners are image urls.
 */
public class DatasCompanyDetailInfo {
    private String name;
    private String businessScope;
    private String legalRepresentative;
    private String telephone;
    /**
     * Kept as a number rather than text, unlike the other fields; getEstablishmentTime returns 0
     * when no value was set.
     */
    private long establishmentTime;
    private String enterpriseType;
    private String address;
    private List<String> enterpriseBanners;
    private String introduceName;
    private String introduceValue;
    private String introduction;

    public String getName() {
        return name;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getLegalRepresentative() {
        return legalRepresentative;
    }

    public String getTelephone() {
        return telephone;
    }

    public long getEstablishmentTime() {
        return establishmentTime;
    }

    public String getEnterpriseType() {
        return enterpriseType;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object; it is null
     * when no list was set.
     */
    public List<String> getEnterpriseBanners() {
        return enterpriseBanners;
    }

    public String getIntroduceName() {
        return introduceName;
    }

    public String getIntroduceValue() {
        return introduceValue;
    }

    public String getIntroduction() {
        return introduction;
    }
}
