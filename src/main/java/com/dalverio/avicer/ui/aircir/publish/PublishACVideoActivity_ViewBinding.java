/*
 * Binds the publish-video screen's widgets to fields of PublishACVideoActivity with ButterKnife
 * helpers and routes clicks on five views to its onViewClicked method. The constructor looks up
 * each id in a source view, casts the view to the field's type and stores it. The five clickable
 * views are also kept in private fields so that unbind can detach their listeners. unbind clears
 * the activity's fields, removes the listeners and leaves this binding unusable.
 */
package com.dalverio.avicer.ui.aircir.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class PublishACVideoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; the constructor sets it and unbind nulls it, and unbind uses that null as
   * its already-cleared check.
   */
  private PublishACVideoActivity target;

  private View view7f090173;

  private View view7f09062b;

  private View view7f0900a6;

  private View view7f09046d;

  private View view7f09033c;

  /**
   * Uses the activity's window decor view as the search root, so every id below must exist
   * somewhere in the activity's current window content.
   */
  public PublishACVideoActivity_ViewBinding(PublishACVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishACVideoActivity_ViewBinding(final PublishACVideoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // another type, so a layout change that drops one of these ids fails at bind time.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    // Views that are both a field and a click target are looked up once, cast for the field and
    // then given a listener; all five listeners call the same onViewClicked, which must tell the
    // views apart by id.
    view = Utils.findRequiredView(source, R.id.ibLeft, "field 'mIbLeft' and method 'onViewClicked'");
    target.mIbLeft = Utils.castView(view, R.id.ibLeft, "field 'mIbLeft'", ImageView.class);
    view7f090173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_image, "field 'mTvEditImage' and method 'onViewClicked'");
    target.mTvEditImage = Utils.castView(view, R.id.tv_edit_image, "field 'mTvEditImage'", TextView.class);
    view7f09062b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mIvCov = Utils.findRequiredViewAsType(source, R.id.iv_cov, "field 'mIvCov'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_public, "field 'mBtPublic' and method 'onViewClicked'");
    target.mBtPublic = Utils.castView(view, R.id.bt_public, "field 'mBtPublic'", TextView.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_video and ll_type have no field in the activity and are bound for clicks only, so this
    // private reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.rl_video, "method 'onViewClicked'");
    view7f09046d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    view7f09033c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PublishACVideoActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.mBtPublic = null;

    // Removing each listener drops the anonymous forwarder that holds the activity before the view
    // reference itself is released.
    view7f090173.setOnClickListener(null);
    view7f090173 = null;
    view7f09062b.setOnClickListener(null);
    view7f09062b = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f09046d.setOnClickListener(null);
    view7f09046d = null;
    view7f09033c.setOnClickListener(null);
    view7f09033c = null;
  }
}
