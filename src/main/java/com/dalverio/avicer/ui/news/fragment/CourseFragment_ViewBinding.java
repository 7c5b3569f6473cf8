/*
 * Binds CourseFragment's five view fields to views found by id in the given root view, and unbind
 * clears them again. Each field's name is passed to findRequiredViewAsType for its error message
 * when a view is missing or has another type. unbind can succeed only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.dalverio.avicer.ui.news.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class CourseFragment_ViewBinding implements Unbinder {
    private CourseFragment target;

    public CourseFragment_ViewBinding(CourseFragment target, View source) {
        this.target = target;

        target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
        target.ll_coure_more = Utils.findRequiredViewAsType(source, R.id.ll_coure_more, "field 'll_coure_more'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local and nulls the field first, so the fragment reference is
        // released before the view fields are cleared.
        CourseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_type = null;
        target.mRefreshLayout = null;
        target.banner = null;
        target.rv_course = null;
        target.ll_coure_more = null;
    }
}
