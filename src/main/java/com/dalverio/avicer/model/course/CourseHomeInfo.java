package com.dalverio.avicer.model.course;

import java.util.List;

/**
 * One block of the course home, made by the app: a category (mItemsBean) and its first courses
 * (items).
 */
public class CourseHomeInfo {
    public CourseTypeInfo.ItemsBean mItemsBean;
    public List<CourseListInfo.ItemsBean> items;

    public CourseHomeInfo(CourseTypeInfo.ItemsBean itemsBean, List<CourseListInfo.ItemsBean> items) {
        this.mItemsBean = itemsBean;
        this.items = items;
    }
}
