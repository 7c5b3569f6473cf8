/*
 * Binds the three views that CourseHome1Activity marks with @BindView to its fields and clears
 * them again in unbind, which may be called only once.
 */
package com.dalverio.avicer.ui.course;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseHome1Activity_ViewBinding implements Unbinder {
    private CourseHome1Activity target;

    @UiThread
    public CourseHome1Activity_ViewBinding(CourseHome1Activity target) {
        // The window's decor view is the search root, so the ids may be anywhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseHome1Activity_ViewBinding(CourseHome1Activity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, and the error
        // message names the field.
        target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CourseHome1Activity target = this.target;
        // target is cleared before the fields, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_course = null;
        target.topBar = null;
        target.refreshLayout = null;


    }
}
