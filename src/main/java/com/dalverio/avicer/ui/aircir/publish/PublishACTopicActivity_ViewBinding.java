// Generated code from Butter Knife. Do not modify!
package com.dalverio.avicer.ui.aircir.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.topic.RichEditor;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PublishACTopicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as cleared.
   */
  private PublishACTopicActivity target;

  /**
   * Each clickable view is kept in its own field so that unbind can remove the listener it was
   * given.
   */
  private View view2131296571;

  private View view2131296573;

  private View view2131296520;

  private View view2131296904;

  @UiThread
  public PublishACTopicActivity_ViewBinding(PublishACTopicActivity target) {
    // Looks up the views under the window's decor view, so the whole content tree of the activity
    // is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishACTopicActivity_ViewBinding(final PublishACTopicActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id or if the view is of another type, so the layout must provide
    // every view bound here.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", RichEditor.class);
    target.mRvCoverImage = Utils.findRequiredViewAsType(source, R.id.rv_cover_image, "field 'mRvCoverImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibLeft, "field 'mIbLeft' and method 'onViewClicked'");
    target.mIbLeft = Utils.castView(view, R.id.ibLeft, "field 'mIbLeft'", ImageView.class);
    view2131296571 = view;
    // Butter Knife's debouncing listener ignores a click that comes right after another one. All
    // four clickable views call the same onViewClicked, which has to tell them apart by the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_circle_type = Utils.findRequiredViewAsType(source, R.id.rv_circle_type, "field 'rv_circle_type'", RecyclerView.class);
    target.rv_topic_type = Utils.findRequiredViewAsType(source, R.id.rv_topic_type, "field 'rv_topic_type'", RecyclerView.class);
    target.iv_circle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'iv_circle'", ImageView.class);
    target.tv_circle_hint = Utils.findRequiredViewAsType(source, R.id.tv_circle_hint, "field 'tv_circle_hint'", TextView.class);
    // ll_type and ll_circle get no field on the activity. They are only kept here so their
    // listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle, "method 'onViewClicked'");
    view2131296904 = view;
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
    PublishACTopicActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after the layout is gone.
    target.mEtTitle = null;
    target.mRvCoverImage = null;
    target.mIbLeft = null;
    target.mTvRight = null;
    target.rv_circle_type = null;
    target.rv_topic_type = null;
    target.iv_circle = null;
    target.tv_circle_hint = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
  }
}
