/*
 * Serializable advertisement entry holding two public text fields, title and info.
 */
package com.dalverio.avicer.ui.mall.model;

import java.io.Serializable;

/**
 * 广告实体类
 */
public class AdvertisementObject implements Serializable {
    public String title;
    public String info;

}
