/*
 * Connects CertAddCompanyIntroActivity's annotated fields and click handler to views in the
 * inflated layout, using ButterKnife's generated binding pattern. The constructor looks up each
 * required view by id, casts it, and stores it in the activity. It routes clicks on the five
 * clickable views through debounced listeners to onViewClicked. unbind reverses this: it clears
 * the activity's fields and the listeners, and it must be called only once.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.rich.RichTextEditor;

public class CertAddCompanyIntroActivity_ViewBinding implements Unbinder {
  /**
   * Is non-null while bound; unbind sets it to null to detect a second call.
   */
  private CertAddCompanyIntroActivity target;

  /**
   * Keeps the clickable views so unbind can remove their listeners after the activity fields are
   * cleared.
   */
  private View ibLeftView;
  private View tvRightView;
  private View ivRichImageView;
  private View tvRichImageView;
  private View ivRichDownView;

  public CertAddCompanyIntroActivity_ViewBinding(CertAddCompanyIntroActivity target) {
    // With no root given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CertAddCompanyIntroActivity_ViewBinding(final CertAddCompanyIntroActivity target,
          View source) {
    this.target = target;

    View view;
    // Fails with this description if the layout lacks the id, so a missing or renamed view shows
    // up at bind time rather than later as a null.
    view = Utils.findRequiredView(source, R.id.ibLeft, "field 'mIbLeft' and method 'onViewClicked'");
    target.mIbLeft = Utils.castView(view, R.id.ibLeft, "field 'mIbLeft'", ImageView.class);
    ibLeftView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to the
    // activity's shared handler.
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
    // Has no click handler, so it is looked up and cast in one step.
    target.mEtNewContent = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'mEtNewContent'", RichTextEditor.class);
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
    // Bound for field access only; it gets no listener.
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CertAddCompanyIntroActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbLeft = null;
    target.mTvRight = null;
    target.mEtNewContent = null;
    target.mIvRichImage = null;
    target.mTvRichImage = null;
    target.mIvRichDown = null;
    target.mRlBottom = null;

    // Removes the listeners, which reference the activity, then drops the view references.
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
  }
}
