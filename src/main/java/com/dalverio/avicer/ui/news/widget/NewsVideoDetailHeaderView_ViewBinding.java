/*
 * Binds the ten view fields of NewsVideoDetailHeaderView to the child views with matching ids and
 * clears them on unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which
 * fails when an id is missing or the view has the wrong type, and the quoted field name names the
 * field in that error. The header's initView reaches this class through ButterKnife.bind.
 */
package com.dalverio.avicer.ui.news.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;

public class NewsVideoDetailHeaderView_ViewBinding implements Unbinder {
  private NewsVideoDetailHeaderView target;

  public NewsVideoDetailHeaderView_ViewBinding(NewsVideoDetailHeaderView target) {
    // Searches for the ids inside the header view itself.
    this(target, target);
  }

  public NewsVideoDetailHeaderView_ViewBinding(NewsVideoDetailHeaderView target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvWatchs = Utils.findRequiredViewAsType(source, R.id.tv_watchs, "field 'mTvWatchs'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", PowerfulRecyclerView.class);
    target.rv_download = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rv_download'", RecyclerView.class);
    target.tv_download_amount = Utils.findRequiredViewAsType(source, R.id.tv_download_amount, "field 'tv_download_amount'", TextView.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsVideoDetailHeaderView target = this.target;
    // Unbinding is one-shot: target is cleared first, so a repeated call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are set to null so that the header drops its references to the child views.
    target.mTvTitle = null;
    target.mTvAuthor = null;
    target.mTvTime = null;
    target.mTvWatchs = null;
    target.mTvContent = null;
    target.tv_des = null;
    target.mRvRecommend = null;
    target.rv_download = null;
    target.tv_download_amount = null;
    target.ll_download = null;
  }
}
