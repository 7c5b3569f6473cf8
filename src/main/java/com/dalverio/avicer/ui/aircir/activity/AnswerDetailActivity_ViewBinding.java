// Generated code from Butter Knife. Do not modify!
package com.dalverio.avicer.ui.aircir.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the answer detail screen's fields from its layout and sends clicks on iv_like and
 * ll_comment to onViewClicked. unbind undoes both and may be called only once.
 */
public class AnswerDetailActivity_ViewBinding implements Unbinder {
  private AnswerDetailActivity target;

  /**
   * Holds iv_like so that unbind can remove its click listener; the next field does the same for
   * ll_comment.
   */
  private View view2131296562;

  private View view2131296564;

  @UiThread
  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target) {
    // The decor view holds the content layout, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerDetailActivity_ViewBinding(final AnswerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    // iv_like is found once and used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'onViewClicked'");
    target.iv_like = Utils.castView(view, R.id.iv_like, "field 'iv_like'", ImageView.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    // ll_comment has no field; onViewClicked has to tell it apart from iv_like by the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    view2131296564 = view;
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
    AnswerDetailActivity target = this.target;
    // A second unbind throws here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRvComment = null;
    target.iv_like = null;
    target.mRlContent = null;

    // Removing the listeners stops the views from referring back to the activity through them.
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
  }
}
