/*
 * Binds the five views that CourseHomeActivity marks with @BindView to its fields by looking them
 * up by id under a root view, and clears them in unbind. The constructor must finish before the
 * activity uses these fields. unbind may run only once, and afterwards the fields are null.
 */
package com.dalverio.avicer.ui.course;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class CourseHomeActivity_ViewBinding implements Unbinder {
    private CourseHomeActivity target;

    @UiThread
    public CourseHomeActivity_ViewBinding(CourseHomeActivity target) {
        // Searches the whole window from its decor view, so the ids only need to be somewhere in
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseHomeActivity_ViewBinding(CourseHomeActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type throws at once, with the quoted field name in the
        // message, and no further lookups run.
        target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
        target.ll_coure_more = Utils.findRequiredViewAsType(source, R.id.ll_coure_more, "field 'll_coure_more'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseHomeActivity target = this.target;
        // target is cleared on the first call, so calling unbind again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the activity no longer holds its views after unbind.
        target.rv_type = null;
        target.mRefreshLayout = null;
        target.banner = null;
        target.rv_course = null;
        target.ll_coure_more = null;
    }
}
