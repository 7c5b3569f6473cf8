/*
 * Fills the annotated view fields of a BbsVideoDetailHeaderView by looking up each id in a source
 * view, and clears them on unbind. A lookup throws when a required view is missing or has the
 * wrong type.
 */
package com.dalverio.avicer.ui.aircir.header;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;

public class BbsVideoDetailHeaderView_ViewBinding implements Unbinder {
  private BbsVideoDetailHeaderView target;

  /**
   * Searches the target's own view tree.
   */
  public BbsVideoDetailHeaderView_ViewBinding(BbsVideoDetailHeaderView target) {
    this(target, target);
  }

  public BbsVideoDetailHeaderView_ViewBinding(BbsVideoDetailHeaderView target, View source) {
    this.target = target;

    // The field name in each message tells which field lacked its view.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.mTvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'mTvLook'", TextView.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", PowerfulRecyclerView.class);
  }

  /**
   * Works only once. A second call throws IllegalStateException because the target was nulled.
   * Afterwards the header's view fields are null.
   */
  @Override
  public void unbind() {
    BbsVideoDetailHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAuthor = null;
    target.mTvTime = null;
    target.civ_head = null;
    target.mTvLook = null;
    target.tv_focus = null;
    target.mRvRecommend = null;
  }
}
