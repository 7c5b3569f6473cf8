/*
 * Renders one course-category cell from its picture and name. Tapping the cell opens
 * CourseListActivity with the category id under "typeId", the same key the home list's "more" link
 * uses.
 */
package com.dalverio.avicer.ui.course.adapter;

import android.content.Intent;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.course.CourseTypeInfo;
import com.dalverio.avicer.ui.course.CourseListActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CourseTypeAdapter extends BaseQuickAdapter<CourseTypeInfo.ItemsBean, BaseViewHolder> {

    public CourseTypeAdapter() {
        super(R.layout.item_course_type);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, CourseTypeInfo.ItemsBean itemsBean) {
        // The placeholder image shows until the picture loads, and stays if loading fails.
        GlideUtils.load(mContext, itemsBean.getPictureUrl(), baseViewHolder.getView(R.id.iv_gridItem), R.mipmap.ic_place_64_64);
        baseViewHolder.setText(R.id.tv_itemName, itemsBean.getName());
        // A new listener on each bind captures the current bean, so a recycled cell opens its new
        // category rather than a previous one.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CourseListActivity.class);
                intent.putExtra("typeId", itemsBean.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
