/*
 * Binds nine child views of an AirNoNewsDetailHeaderView to its fields by id and throws when any
 * is absent or of the wrong type. The one-argument constructor uses the view itself as the root of
 * each lookup. No click listeners are set here, so unbind only sets the fields to null, and
 * calling it a second time throws.
 */
package com.dalverio.avicer.ui.airno.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;

public class AirNoNewsDetailHeaderView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is the guard against unbinding twice.
   */
  private AirNoNewsDetailHeaderView target;

  public AirNoNewsDetailHeaderView_ViewBinding(AirNoNewsDetailHeaderView target) {
    // The view is its own lookup root, so its layout must already be inflated into it.
    this(target, target);
  }

  public AirNoNewsDetailHeaderView_ViewBinding(AirNoNewsDetailHeaderView target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'mTvLook'", TextView.class);
    target.mTvNewsType = Utils.findRequiredViewAsType(source, R.id.tv_news_type, "field 'mTvNewsType'", TextView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", PowerfulRecyclerView.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
  }

  @Override
  public void unbind() {
    AirNoNewsDetailHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind call reaches the throw above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvAuthor = null;
    target.mTvTime = null;
    target.mTvLook = null;
    target.mTvNewsType = null;
    target.civ_head = null;
    target.mWvContent = null;
    target.mRvRecommend = null;
    target.tv_focus = null;
  }
}
