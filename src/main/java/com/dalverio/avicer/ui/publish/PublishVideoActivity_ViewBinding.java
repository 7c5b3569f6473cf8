/*
 * Binds the views of a PublishVideoActivity to its fields and sends clicks from eight views to its
 * onViewClicked method. unbind undoes all of it. The constructor finds each view by id under a
 * source view and casts it into the matching activity field. For each clickable view it also keeps
 * the view in a private field and attaches a debouncing listener that passes the clicked view on.
 * unbind may run only once after construction: it clears the activity's fields, removes each
 * listener it set and drops the held views.
 */
package com.dalverio.avicer.ui.publish;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

/**
 * Holds the bound activity until unbind. The view fields exist only so that unbind can later
 * remove the listeners the constructor attached.
 */
public class PublishVideoActivity_ViewBinding implements Unbinder {
    private PublishVideoActivity target;

    private View view7f0803d8;
    private View view7f08015b;
    private View view7f0802b8;
    private View view7f0802d9;
    private View view7f0802e3;
    private View view7f0802e9;
    private View view7f0800e3;
    private View view7f0802d0;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs. Otherwise the required lookups below fail.
     */
    public PublishVideoActivity_ViewBinding(PublishVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. A missing id or a view of the wrong class throws
     * IllegalStateException, and the quoted description string names the field or method in the
     * message.
     */
    public PublishVideoActivity_ViewBinding(final PublishVideoActivity target, View source) {
        this.target = target;

        View view;
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // ll_title is both stored in mLlTitle and made clickable. It is fetched untyped first,
        // then cast into the field, and the untyped view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_title, "field 'mLlTitle' and method 'onViewClicked'");
        target.mLlTitle = Utils.castView(view, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        view7f0803d8 = view;
        // The anonymous listener captures target, which is why unbind must remove it.
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so rapid double taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_intro, "field 'mLlIntro' and method 'onViewClicked'");
        target.mLlIntro = Utils.castView(view, R.id.ll_intro, "field 'mLlIntro'", LinearLayout.class);
        view7f08015b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_public, "field 'mBtPublic' and method 'onViewClicked'");
        target.mBtPublic = Utils.castView(view, R.id.bt_public, "field 'mBtPublic'", Button.class);
        view7f0802b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibLeft, "field 'mIbLeft' and method 'onViewClicked'");
        target.mIbLeft = Utils.castView(view, R.id.ibLeft, "field 'mIbLeft'", ImageView.class);
        view7f0802d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_status, "field 'mIvStatus' and method 'onViewClicked'");
        target.mIvStatus = Utils.castView(view, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
        view7f0802e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_image, "field 'mTvEditImage' and method 'onViewClicked'");
        target.mTvEditImage = Utils.castView(view, R.id.tv_edit_image, "field 'mTvEditImage'", TextView.class);
        view7f0802e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
        target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        view7f0800e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvCov = Utils.findRequiredViewAsType(source, R.id.iv_cov, "field 'mIvCov'", ImageView.class);
        // rl_video has no field in the activity and is bound only for clicks. The private field
        // here is the only reference this class keeps to it.
        view = Utils.findRequiredView(source, R.id.rl_video, "method 'onViewClicked'");
        view7f0802d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target and nulling it first makes a second call throw, instead of clearing views
        // that are already gone.
        PublishVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all thirteen activity fields set by the constructor. rl_video is not among them
        // because it was never stored in the activity.
        target.mProgressBar = null;
        target.mVideoView = null;
        target.mTvTitle = null;
        target.mLlTitle = null;
        target.mTvIntro = null;
        target.mLlIntro = null;
        target.mBtPublic = null;
        target.mIbLeft = null;
        target.mTvProgress = null;
        target.mIvStatus = null;
        target.mTvEditImage = null;
        target.mIvPlay = null;
        target.mIvCov = null;

        // Each of the eight clickable views gets a null listener, so it no longer reaches the
        // activity through the captured target. The held reference is then dropped.
        view7f0803d8.setOnClickListener(null);
        view7f0803d8 = null;
        view7f08015b.setOnClickListener(null);
        view7f08015b = null;
        view7f0802b8.setOnClickListener(null);
        view7f0802b8 = null;
        view7f0802d9.setOnClickListener(null);
        view7f0802d9 = null;
        view7f0802e3.setOnClickListener(null);
        view7f0802e3 = null;
        view7f0802e9.setOnClickListener(null);
        view7f0802e9 = null;
        view7f0800e3.setOnClickListener(null);
        view7f0800e3 = null;
        view7f0802d0.setOnClickListener(null);
        view7f0802d0 = null;
    }
}
