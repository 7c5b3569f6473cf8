/*
 * Connects PublishACArticleActivity to its layout. Each required view is looked up by id in a
 * source view, cast, and stored in the activity's field. Clicks on seven views are routed to the
 * activity's onViewClicked through DebouncingOnClickListener. Views that received listeners are
 * also kept in this object so unbind can detach them. unbind then nulls the activity's view
 * fields, and it may run only once.
 */
package com.dalverio.avicer.ui.aircir.publish;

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

public class PublishACArticleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private PublishACArticleActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View viewIbLeft;
  private View viewTvRight;
  private View viewIvRichImage;
  private View viewTvRichImage;
  private View viewIvRichDown;
  private View viewIvUploadCoverImage;
  private View viewLlType;

  public PublishACArticleActivity_ViewBinding(PublishACArticleActivity target) {
    // Uses the window's decor view as the source, so lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public PublishACArticleActivity_ViewBinding(final PublishACArticleActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is not
    // found in the source.
    view = Utils.findRequiredView(source, R.id.ibLeft, "field 'mIbLeft' and method 'onViewClicked'");
    target.mIbLeft = Utils.castView(view, R.id.ibLeft, "field 'mIbLeft'", ImageView.class);
    viewIbLeft = view;
    // Butter Knife's debouncing listener drops taps that come in quick succession, so a double tap
    // on publish reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.mEtNewContent = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'mEtNewContent'", RichTextEditor.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_rich_image, "field 'mIvRichImage' and method 'onViewClicked'");
    target.mIvRichImage = Utils.castView(view, R.id.iv_rich_image, "field 'mIvRichImage'", ImageView.class);
    viewIvRichImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rich_image, "field 'mTvRichImage' and method 'onViewClicked'");
    target.mTvRichImage = Utils.castView(view, R.id.tv_rich_image, "field 'mTvRichImage'", TextView.class);
    viewTvRichImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rich_down, "field 'mIvRichDown' and method 'onViewClicked'");
    target.mIvRichDown = Utils.castView(view, R.id.iv_rich_down, "field 'mIvRichDown'", ImageView.class);
    viewIvRichDown = view;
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
    viewIvUploadCoverImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // This view has no field in the activity; only its listener is bound, and the view is kept in
    // viewLlType for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishACArticleActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields.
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

    // Each listener is removed before the view is dropped, so the views no longer call into the
    // activity.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvRichImage.setOnClickListener(null);
    viewIvRichImage = null;
    viewTvRichImage.setOnClickListener(null);
    viewTvRichImage = null;
    viewIvRichDown.setOnClickListener(null);
    viewIvRichDown = null;
    viewIvUploadCoverImage.setOnClickListener(null);
    viewIvUploadCoverImage = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
  }
}
