/*
 * Connects `AirCirTopicListActivity`'s annotated fields and click handler to views found by id
 * under a root view, and disconnects them in `unbind`. The constructor fills every field and
 * attaches listeners; `unbind` nulls them again and may run only once.
 */
package com.dalverio.avicer.ui.aircir.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AirCirTopicListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; `unbind` sets it to null, which marks the bindings as cleared.
     */
    private AirCirTopicListActivity target;

    /**
     * The clickable views are kept so `unbind` can detach their listeners.
     */
    private View view7f0901b7;
    private View view7f090177;

    @UiThread
    public AirCirTopicListActivity_ViewBinding(AirCirTopicListActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AirCirTopicListActivity_ViewBinding(final AirCirTopicListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under `source` or the view has the wrong type,
        // so the layout must contain every bound id.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
        target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
        target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0901b7 = view;
        // The debouncing listener drops rapid repeat clicks. Both buttons route to
        // `onViewClicked`, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_air_cir_bbs_publish, "method 'onViewClicked'");
        view7f090177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AirCirTopicListActivity target = this.target;
        // A second call to `unbind` fails here instead of running the cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and listeners removes the references between the views and the
        // activity.
        target.tv_name = null;
        target.tv_amount = null;
        target.tv_intro = null;
        target.iv_content = null;
        target.mTbLayout = null;
        target.mViewPager = null;

        view7f0901b7.setOnClickListener(null);
        view7f0901b7 = null;
        view7f090177.setOnClickListener(null);
        view7f090177 = null;
    }
}
