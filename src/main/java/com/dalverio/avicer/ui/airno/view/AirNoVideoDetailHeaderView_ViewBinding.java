/*
 * Wires the header's seven view fields to children of a source view, looked up by id, and nulls
 * them again on unbind. The constructor fails if any of those children is missing or has the wrong
 * type, and unbind may run only once.
 */
package com.dalverio.avicer.ui.airno.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;

public class AirNoVideoDetailHeaderView_ViewBinding implements Unbinder {
  private AirNoVideoDetailHeaderView target;

  /**
   * The header holds its own children, so the target also serves as the view to search.
   */
  public AirNoVideoDetailHeaderView_ViewBinding(AirNoVideoDetailHeaderView target) {
    this(target, target);
  }

  public AirNoVideoDetailHeaderView_ViewBinding(AirNoVideoDetailHeaderView target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message if the id is absent or the view
    // has another type, so a layout mismatch fails here rather than later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", PowerfulRecyclerView.class);
    target.mTvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'mTvLook'", TextView.class);
  }

  @Override
  public void unbind() {
    AirNoVideoDetailHeaderView target = this.target;
    // The target is cleared before the fields, so a second unbind fails at once instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAuthor = null;
    target.mTvTime = null;
    target.civ_head = null;
    target.tv_focus = null;
    target.mRvRecommend = null;
    target.mTvLook = null;
  }
}
