/*
 * Looks up views by resource id in a source view, stores them in fields of PublishANVideoActivity
 * and routes clicks from five of them to the activity's onViewClicked, following ButterKnife's
 * Unbinder contract. The constructor does every lookup and listener setup at once. It keeps the
 * five clickable views in its own fields so unbind can detach their listeners later. After unbind
 * has run, calling it again throws.
 */
package com.dalverio.avicer.ui.airno.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class PublishANVideoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind nulls it; a null value marks the bindings as already cleared.
   */
  private PublishANVideoActivity target;

  /**
   * The five view fields keep the clickable views, including rl_video and ll_type, which have no
   * activity field, so unbind can remove their listeners.
   */
  private View ibLeftView;

  private View tvEditImageView;

  private View btPublicView;

  private View rlVideoView;

  private View llTypeView;

  public PublishANVideoActivity_ViewBinding(PublishANVideoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PublishANVideoActivity_ViewBinding(final PublishANVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    View view;
    // Clickable views are found once, cast for the activity field, then kept here and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ibLeft, "field 'mIbLeft' and method 'onViewClicked'");
    target.mIbLeft = Utils.castView(view, R.id.ibLeft, "field 'mIbLeft'", ImageView.class);
    ibLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so quick repeated
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five views share this handler, so onViewClicked must tell them apart by the view's
        // id.
        target.onViewClicked(v);
      }
    });
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_image, "field 'mTvEditImage' and method 'onViewClicked'");
    target.mTvEditImage = Utils.castView(view, R.id.tv_edit_image, "field 'mTvEditImage'", TextView.class);
    tvEditImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mIvCov = Utils.findRequiredViewAsType(source, R.id.iv_cov, "field 'mIvCov'", ImageView.class);
    target.rv_topic_type = Utils.findRequiredViewAsType(source, R.id.rv_topic_type, "field 'rv_topic_type'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_public, "field 'mBtPublic' and method 'onViewClicked'");
    target.mBtPublic = Utils.castView(view, R.id.bt_public, "field 'mBtPublic'", TextView.class);
    btPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.rl_video, "method 'onViewClicked'");
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublishANVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so a repeat call fails at the guard above.
    this.target = null;

    target.mProgressBar = null;
    target.mEtContent = null;
    target.mEtTitle = null;
    target.mIbLeft = null;
    target.mTvProgress = null;
    target.mIvStatus = null;
    target.mTvEditImage = null;
    target.tv_type = null;
    target.mIvPlay = null;
    target.mIvCov = null;
    target.rv_topic_type = null;
    target.mBtPublic = null;

    // Removing each listener drops its reference to the activity, so views kept alive elsewhere no
    // longer hold it.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    tvEditImageView.setOnClickListener(null);
    tvEditImageView = null;
    btPublicView.setOnClickListener(null);
    btPublicView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
  }
}
