/*
 * Wires the article-publishing screen's views into PublishANArticleActivity and detaches them
 * again. The constructor looks up each view by id under a source view, stores it in the activity's
 * field, and attaches a debounced click listener to seven of them that forwards the tapped view to
 * the activity's onViewClicked. Those seven clickable views are also kept in this object's own
 * fields so that unbind can remove their listeners. unbind must run at most once: it clears every
 * bound field on the activity and every listener, and a second call throws.
 */
package com.dalverio.avicer.ui.airno.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.rich.RichTextEditor;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
 */
public class PublishANArticleActivity_ViewBinding implements Unbinder {
    private PublishANArticleActivity target;

    /**
     * Kept only so unbind can remove the click listener from each clickable view; views bound
     * without a click handler are not stored here.
     */
    private View ibLeftView;
    private View tvRightView;
    private View ivRichImageView;
    private View tvRichImageView;
    private View ivRichDownView;
    private View ivUploadCoverImageView;
    private View llTypeView;

    public PublishANArticleActivity_ViewBinding(PublishANArticleActivity target) {
        // With no explicit source, views are looked up under the activity window's decor view, so
        // the content view must already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public PublishANArticleActivity_ViewBinding(PublishANArticleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description in its message when the id is not
        // present, so a layout missing any of these ids fails here rather than later with a null
        // field.
        view = Utils.findRequiredView(source, R.id.ibLeft, "field 'mIbLeft' and method 'onViewClicked'");
        target.mIbLeft = Utils.castView(view, R.id.ibLeft, "field 'mIbLeft'", ImageView.class);
        ibLeftView = view;
        // Each tap is debounced by the library listener and then handed to the activity with the
        // tapped view, so the single onViewClicked method must tell sources apart itself.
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
        // Views that need no click handler are looked up and cast in one call and are not kept on
        // this object.
        target.mEtNewContent = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'mEtNewContent'", RichTextEditor.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_rich_image, "field 'mIvRichImage' and method 'onViewClicked'");
        target.mIvRichImage = Utils.castView(view, R.id.iv_rich_image, "field 'mIvRichImage'", ImageView.class);
        ivRichImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rich_image, "field 'mTvRichImage' and method 'onViewClicked'");
        target.mTvRichImage = Utils.castView(view, R.id.tv_rich_image, "field 'mTvRichImage'", TextView.class);
        tvRichImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rich_down, "field 'mIvRichDown' and method 'onViewClicked'");
        target.mIvRichDown = Utils.castView(view, R.id.iv_rich_down, "field 'mIvRichDown'", ImageView.class);
        ivRichDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
        target.mRvCoverImage = Utils.findRequiredViewAsType(source, R.id.rv_cover_image, "field 'mRvCoverImage'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_upload_cover_image, "field 'mIvUploadCoverImage' and method 'onViewClicked'");
        target.mIvUploadCoverImage = Utils.castView(view, R.id.iv_upload_cover_image, "field 'mIvUploadCoverImage'", ImageView.class);
        ivUploadCoverImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.rv_topic_type = Utils.findRequiredViewAsType(source, R.id.rv_topic_type, "field 'rv_topic_type'", RecyclerView.class);
        // ll_type only gets a click binding, with no field on the activity, so unbind only needs
        // to drop its listener.
        view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
        llTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PublishANArticleActivity target = this.target;
        // Calling unbind a second time fails fast instead of touching views whose references were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so the guard above trips on any later call, even though the
        // local copy is still used below.
        this.target = null;

        target.mIbLeft = null;
        target.mTvRight = null;
        target.mEtNewContent = null;
        target.mEtTitle = null;
        target.mIvRichImage = null;
        target.mTvRichImage = null;
        target.mIvRichDown = null;
        target.mRlBottom = null;
        target.mRvCoverImage = null;
        target.mIvUploadCoverImage = null;
        target.tv_type = null;
        target.rv_topic_type = null;

        // Listeners are removed before the stored references are dropped so the views no longer
        // call back into the activity after unbinding.
        ibLeftView.setOnClickListener(null);
        ibLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivRichImageView.setOnClickListener(null);
        ivRichImageView = null;
        tvRichImageView.setOnClickListener(null);
        tvRichImageView = null;
        ivRichDownView.setOnClickListener(null);
        ivRichDownView = null;
        ivUploadCoverImageView.setOnClickListener(null);
        ivUploadCoverImageView = null;
        llTypeView.setOnClickListener(null);
        llTypeView = null;
    }
}
