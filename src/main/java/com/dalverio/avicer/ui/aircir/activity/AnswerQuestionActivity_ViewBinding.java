/*
 * Binds AnswerQuestionActivity's views by id, failing if any required view is missing, and sends
 * clicks on the back icon and the right-hand text to onViewClicked through debouncing listeners.
 * unbind clears the bound fields and both listeners, and it can run only once.
 */
package com.dalverio.avicer.ui.aircir.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

public class AnswerQuestionActivity_ViewBinding implements Unbinder {
  private AnswerQuestionActivity target;

  private View mIbLeftView;

  private View mTvRightView;

  public AnswerQuestionActivity_ViewBinding(AnswerQuestionActivity target) {
    // Binds against the activity's decor view, so it must run after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerQuestionActivity_ViewBinding(final AnswerQuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibLeft, "field 'mIbLeft' and method 'onViewClicked'");
    target.mIbLeft = Utils.castView(view, R.id.ibLeft, "field 'mIbLeft'", ImageView.class);
    // Keeps the clickable view so unbind can detach its listener.
    mIbLeftView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    // The submit text uses the same debounced routing, so onViewClicked tells the two apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", ExpandableTextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mRvCoverImage = Utils.findRequiredViewAsType(source, R.id.rv_cover_image, "field 'mRvCoverImage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnswerQuestionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbLeft = null;
    target.mTvRight = null;
    target.mTvContent = null;
    target.mEtTitle = null;
    target.mRvCoverImage = null;

    mIbLeftView.setOnClickListener(null);
    mIbLeftView = null;
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
  }
}
