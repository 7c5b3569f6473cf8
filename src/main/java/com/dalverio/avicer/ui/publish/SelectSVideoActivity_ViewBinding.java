/*
 * Binds SelectSVideoActivity's annotated fields to views found under a source view and sends
 * clicks on ibLeft, tv_right and ll_edit to its onViewClicked. Each clickable view is kept in a
 * private field so unbind can remove its listener. unbind clears the activity's fields and may be
 * called only once.
 */
package com.dalverio.avicer.ui.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.video.MyJZVideoPlayerStandard;

public class SelectSVideoActivity_ViewBinding implements Unbinder {
    private SelectSVideoActivity target;

    private View view7f0802d9;
    private View view7f08039d;
    private View view7f080158;

    /**
     * Searches from the window's decor view, so the activity's layout must already be set or the
     * required lookups fail.
     */
    public SelectSVideoActivity_ViewBinding(SelectSVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id or a view of the wrong class throws
     * IllegalStateException, and the quoted text names the field or method.
     */
    public SelectSVideoActivity_ViewBinding(final SelectSVideoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibLeft, "field 'mIbLeft' and method 'onViewClicked'");
        target.mIbLeft = Utils.castView(view, R.id.ibLeft, "field 'mIbLeft'", ImageView.class);
        view7f0802d9 = view;
        // The listener captures target, so unbind must detach it. The debouncing base class
        // ignores a click that comes while an earlier debounced click is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        view7f08039d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlDrafts = Utils.findRequiredViewAsType(source, R.id.ll_draft, "field 'mLlDrafts'", LinearLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", MyJZVideoPlayerStandard.class);
        target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
        target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
        // ll_edit has no field in the activity. It is bound only so its clicks reach
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_edit, "method 'onViewClicked'");
        view7f080158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target before anything else makes any later call throw instead of repeating the
        // cleanup.
        SelectSVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbLeft = null;
        target.mTvRight = null;
        target.mLlDrafts = null;
        target.mVideoView = null;
        target.mRvVideo = null;
        target.mLlHead = null;

        // Setting each stored view's listener to null removes the path from the view back to the
        // activity. The reference is then dropped.
        view7f0802d9.setOnClickListener(null);
        view7f0802d9 = null;
        view7f08039d.setOnClickListener(null);
        view7f08039d = null;
        view7f080158.setOnClickListener(null);
        view7f080158 = null;
    }
}
