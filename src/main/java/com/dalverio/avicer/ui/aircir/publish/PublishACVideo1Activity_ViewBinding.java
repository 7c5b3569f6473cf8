/*
 * Binds a PublishACVideo1Activity's layout to that activity's fields and sends clicks on six views
 * to its one onViewClicked(View) handler. The constructor finds each view by id under a source
 * view. It casts the view where a typed field needs it and attaches a debounced click listener.
 * unbind undoes this by clearing the fields and removing the listeners. It must run once, after
 * construction; a second call throws.
 */
package com.dalverio.avicer.ui.aircir.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.topic.RichEditor;

/**
 * The target is held only between construction and unbind, and a null target is how unbind knows
 * it has already run.
 */
public class PublishACVideo1Activity_ViewBinding implements Unbinder {
    private PublishACVideo1Activity target;

    /**
     * These keep the clickable views themselves, three of which have no activity field, so unbind
     * can still remove their listeners after the activity's fields are nulled.
     */
    private View ibLeftView;
    private View tvRightView;
    private View tvEditImageView;
    private View llTypeView;
    private View llCircleView;
    private View ivCloseView;

    /**
     * The decor view is the search root here, so every bound id must exist somewhere in the
     * activity's whole window view tree.
     */
    public PublishACVideo1Activity_ViewBinding(PublishACVideo1Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishACVideo1Activity_ViewBinding(final PublishACVideo1Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming this description, when the id is absent, so a layout
        // missing one of these views fails during binding instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.ibLeft, "field 'mIbLeft' and method 'onViewClicked'");
        target.mIbLeft = Utils.castView(view, R.id.ibLeft, "field 'mIbLeft'", ImageView.class);
        ibLeftView = view;
        // The debouncing listener ignores clicks that arrive right after one it has just accepted,
        // so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are only stored in fields and get no click handling, so no extra reference
        // is kept for unbind.
        target.iv_circle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'iv_circle'", ImageView.class);
        target.tv_circle_hint = Utils.findRequiredViewAsType(source, R.id.tv_circle_hint, "field 'tv_circle_hint'", TextView.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", RichEditor.class);
        target.rv_topic_type = Utils.findRequiredViewAsType(source, R.id.rv_topic_type, "field 'rv_topic_type'", RecyclerView.class);
        target.rv_circle_type = Utils.findRequiredViewAsType(source, R.id.rv_circle_type, "field 'rv_circle_type'", RecyclerView.class);
        target.mRvCoverImage = Utils.findRequiredViewAsType(source, R.id.rv_cover_image, "field 'mRvCoverImage'", RecyclerView.class);
        target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
        target.iv_cov = Utils.findRequiredViewAsType(source, R.id.iv_cov, "field 'iv_cov'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit_image, "field 'tv_edit_image' and method 'onViewClicked'");
        target.tv_edit_image = Utils.castView(view, R.id.tv_edit_image, "field 'tv_edit_image'", TextView.class);
        tvEditImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_type, ll_circle and iv_close only take clicks; the activity gets no field for them.
        view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
        llTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_circle, "method 'onViewClicked'");
        llCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PublishACVideo1Activity target = this.target;
        // Throwing here stops a second unbind from calling methods on the view references that the
        // first call already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbLeft = null;
        target.mTvRight = null;
        target.iv_circle = null;
        target.tv_circle_hint = null;
        target.mEtTitle = null;
        target.rv_topic_type = null;
        target.rv_circle_type = null;
        target.mRvCoverImage = null;
        target.rl_video = null;
        target.iv_cov = null;
        target.tv_edit_image = null;

        // Removing each listener releases the anonymous listener's reference to the target
        // activity.
        ibLeftView.setOnClickListener(null);
        ibLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvEditImageView.setOnClickListener(null);
        tvEditImageView = null;
        llTypeView.setOnClickListener(null);
        llTypeView = null;
        llCircleView.setOnClickListener(null);
        llCircleView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
