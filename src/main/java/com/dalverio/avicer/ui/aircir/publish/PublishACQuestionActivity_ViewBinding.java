/*
 * Connects the activity's view fields to views in its layout and sends clicks on four of those
 * views to its onViewClicked method, then undoes both on unbind. The constructor looks up each
 * required view by id and casts it where the field needs a typed view. The four clickable views
 * are also kept here, so unbind can later detach their listeners. unbind works once per binding; a
 * second call throws.
 */
package com.dalverio.avicer.ui.aircir.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.topic.RichEditor;

public class PublishACQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private PublishACQuestionActivity target;

  /**
   * Kept only so unbind can remove the listeners; ll_type and ll_circle have no matching field on
   * the activity.
   */
  private View ibLeftView;
  private View tvRightView;
  private View llTypeView;
  private View llCircleView;

  public PublishACQuestionActivity_ViewBinding(PublishACQuestionActivity target) {
    // The window's decor view is the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PublishACQuestionActivity_ViewBinding(final PublishACQuestionActivity target, View source) {
    this.target = target;

    View view;
    // The description text is what ButterKnife puts in its error if this id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ibLeft, "field 'mIbLeft' and method 'onViewClicked'");
    target.mIbLeft = Utils.castView(view, R.id.ibLeft, "field 'mIbLeft'", ImageView.class);
    ibLeftView = view;
    // Debouncing drops a rapid repeat click; all four views share onViewClicked, which tells them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_circle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'iv_circle'", ImageView.class);
    target.tv_circle_hint = Utils.findRequiredViewAsType(source, R.id.tv_circle_hint, "field 'tv_circle_hint'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", RichEditor.class);
    target.rv_topic_type = Utils.findRequiredViewAsType(source, R.id.rv_topic_type, "field 'rv_topic_type'", RecyclerView.class);
    target.rv_circle_type = Utils.findRequiredViewAsType(source, R.id.rv_circle_type, "field 'rv_circle_type'", RecyclerView.class);
    target.mRvCoverImage = Utils.findRequiredViewAsType(source, R.id.rv_cover_image, "field 'mRvCoverImage'", RecyclerView.class);
    // Only a listener is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle, "method 'onViewClicked'");
    llCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublishACQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before releasing anything, so any later unbind call fails at the check above.
    this.target = null;

    target.mIbLeft = null;
    target.mTvRight = null;
    target.iv_circle = null;
    target.tv_circle_hint = null;
    target.mEtTitle = null;
    target.rv_topic_type = null;
    target.rv_circle_type = null;
    target.mRvCoverImage = null;

    // Each listener captures the activity, so removing it stops these views from keeping it
    // reachable.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llCircleView.setOnClickListener(null);
    llCircleView = null;
  }
}
