/*
 * Fills the annotated view fields of a BbsDetailHeaderView by looking up each id in a source view,
 * and clears them again on unbind. A lookup throws when a required view is missing or has the
 * wrong type.
 */
package com.dalverio.avicer.ui.aircir.header;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;

public class BbsDetailHeaderView_ViewBinding implements Unbinder {
  private BbsDetailHeaderView target;

  /**
   * Searches the target's own view tree, which is how BbsDetailHeaderView binds itself after
   * inflating its layout.
   */
  public BbsDetailHeaderView_ViewBinding(BbsDetailHeaderView target) {
    this(target, target);
  }

  public BbsDetailHeaderView_ViewBinding(BbsDetailHeaderView target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a failure reports which field lacked its
    // view.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.mTvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'mTvLook'", TextView.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", PowerfulRecyclerView.class);
  }

  /**
   * Works only once. The first call nulls the target, and a second call throws
   * IllegalStateException. Afterwards the header's view fields are null.
   */
  @Override
  public void unbind() {
    BbsDetailHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAuthor = null;
    target.mTvTime = null;
    target.civ_head = null;
    target.mTvLook = null;
    target.tv_focus = null;
    target.mWvContent = null;
    target.mRvRecommend = null;
  }
}
