/*
 * Collects string keys and one int code shared across the app. Interface fields are implicitly
 * public static final, so each constant is a compile-time value. The names are grouped by suffix:
 * _SP, _BODY and _BUNDLE, plus a few keys with no suffix.
 */
package com.dalverio.avicer.api;

public interface AppParams {
    /**
     * The _SP keys sit together. Changing a value changes the key itself, so data stored under the
     * old string is no longer found by the new one.
     */
    String SP_NAME = "vplife";
    String USERINFO_SP = "userinfo_sp";
    String PHONE_SP = "user_phone";
    String TOKEN_SP ="token_sp";
    String USERID_SP ="userId_sp";
    String LOGINBEAN_SP="loginbean_sp";
    String FIRSTAPP_SP="firstapp_sp";
    String SEARCH_HISTORY_SP="search_goods_history";


    /**
     * The _BODY values are used as request field names and must match the server's names exactly.
     * Some values repeat in other groups; for example ORDERID_BODY and ORDERID_BUNDLE are both
     * "orderId".
     */
    String USERID_BODY = "userId";
    String ORDERID_BODY = "orderId";

    String TENANTID_BODY = "tenantId";

    String PWD_BODY = "password";
    String REPWD_BODY = "rePassword";

    String ID_BODY="id";
    String SMSCODE_BODY="smsCode";

    String PHONENUMBER_BODY="phoneNumber";

    String PRODUCTID_BODY="productId";

    String CATEGORYID_BODY="categoryId";

    String BRANDID_BODY="brandId";

    String MAXCOUNT_BODY="maxResultCount";

    String PAGESIZE_BODY="pageSize";

    String PAGENUMBER_BODY="pageNumber";

    String KEYWORDS_BODY="keywords";

    String UPLOADIMGINFO_BODY="uploadImgInfo";

    String SKUID_BODY="skuId";

    String QUANTITY_BODY="quantity";

    String ORDERPRODUCTID_BODY="orderProductId";

    String ORDERCODE_BODY="orderCode";

    String CUSTOMERNAME_BODY="customerName";

    String PROVINCE_BODY="province";

    String CITY_BODY="city";

    String DISTRICT_BODY="district";

    String DETAILSADDRESS_BODY="detailAddress";

    String IMAGECODE_BODY="imagecode";

    String PAYMENTPRODUCT_BODY="paymentProdcut";

    String PAYMENTID_BODY="paymentId";

    String IMAGEKEY_BODY="imageKey";

    String PAYORDERID_BODY="payOrderId";

    String SORTING_BODY="sorting";

    String STATUS_BDOY="status";

    String LOGINTYPE_BODY="loginType";

    String REFUNDTYPE_BODY="refundType";

    String PROVINCECODE_BODY="provinceCode";
    String CITYCODE_BODY="cityCode";
    String DISTRICTCODE_BODY="districtCode";

    String EXPRESS_BODY="express";

    String EXPRESSCODE_BODY="expressCode";

    String REMARK_BODY = "remark";
    String PRODUCTS_BODY="products";

    String PAY_STATUS="payStatus";

    /**
     * These unsuffixed keys carry no group marker, so their use can only be told from the call
     * sites.
     */
    String VERSION="versionCode";

    String ORDER ="order";

    /**
     * From here on, most names end in _BUNDLE; these keys label values handed between components.
     */
    String INDEX_BUNDLE ="index";

    String SPEC_BUNDLE="spec_bundles";

    String ORDERINFO_BUNDLE="orderinfo";

    /**
     * The only int constant; as a request code it has to stay distinct from any other request code
     * that the same receiver handles.
     */
    int HEBAO_PAY_CODE = 101;

    String ORDERID_BUNDLE ="orderId";

    String PRICE_BUNDLE="pricebundle";

    String MAINTURNS_BUNDLE ="mainactivity_turns";

    String MAINTURNS_NUM_BUNDLE="mainactivity_nums";

    String PAYID_BUNDLE="payID";

    String NOWTOME="nowtime";

    String ADDRESS_BUNDLE="addressInfo";

    String ADDRESSDATA_BUNDLE="addressdata";

    String ISUPDATA="isupdata";

    String ISDEFAULT="isDefault";

    String ORDERTURN_BUNDLE="order_turns";

    String SEARCH_NAME_BUNDLE="search_name";
}
