/*
 * Renders each home-page course category as a header with the category name, a nested two-column
 * grid of its courses, and a "more" link. The grid is driven by a fresh CourseListAdapter on each
 * bind. The link opens CourseListActivity with the category id as "typeId".
 */
package com.dalverio.avicer.ui.course.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.course.CourseHomeInfo;
import com.dalverio.avicer.ui.course.CourseListActivity;
import com.dalverio.avicer.ui.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CourseHomeAdapter extends BaseQuickAdapter<CourseHomeInfo, BaseViewHolder> {

    public CourseHomeAdapter() {
        super(R.layout.item_course_home);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseHomeInfo courseHomeInfo) {
        holder.setText(R.id.tv_data, courseHomeInfo.mItemsBean.getName());

        CourseListAdapter courseListAdapter = new CourseListAdapter();
        RecyclerView recyclerView = holder.getView(R.id.rv_data);
        // Holders are recycled, so adding spacing on every bind would stack decorations, and the
        // count check adds it only once.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration((int) mContext.getResources().getDimension(R.dimen.px10)));
        }
        // With nested scrolling off, the inner grid moves with the outer list instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        courseListAdapter.bindToRecyclerView(recyclerView);
        courseListAdapter.setNewData(courseHomeInfo.items);

        // The link is shown only when the category has 4 or more courses. For example, 3 courses
        // hide it.
        if (courseHomeInfo.items.size() < 4) {
            holder.setGone(R.id.ll_coure_more, false);
        } else {
            holder.setGone(R.id.ll_coure_more, true);
        }
        holder.setOnClickListener(R.id.ll_coure_more, v -> {
            Intent intent = new Intent(mContext, CourseListActivity.class);
            intent.putExtra("typeId", courseHomeInfo.mItemsBean.getId());
            mContext.startActivity(intent);
        });
    }
}
