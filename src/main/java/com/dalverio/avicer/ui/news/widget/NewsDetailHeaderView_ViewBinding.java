/*
 * Binds the ten view fields of NewsDetailHeaderView to the child views with matching ids and
 * clears them again on unbind. Each lookup goes through ButterKnife's findRequiredViewAsType,
 * which fails when an id is absent or the view has the wrong type, and the quoted field name
 * labels that error. ButterKnife.bind in the header's initView reaches this class.
 */
package com.dalverio.avicer.ui.news.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;

public class NewsDetailHeaderView_ViewBinding implements Unbinder {
  private NewsDetailHeaderView target;

  public NewsDetailHeaderView_ViewBinding(NewsDetailHeaderView target) {
    // Uses the header view itself as the tree in which the ids are searched.
    this(target, target);
  }

  public NewsDetailHeaderView_ViewBinding(NewsDetailHeaderView target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'mTvLook'", TextView.class);
    target.mTvNewsType = Utils.findRequiredViewAsType(source, R.id.tv_news_type, "field 'mTvNewsType'", TextView.class);
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", PowerfulRecyclerView.class);
    target.rv_download = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rv_download'", RecyclerView.class);
    target.tv_download_amount = Utils.findRequiredViewAsType(source, R.id.tv_download_amount, "field 'tv_download_amount'", TextView.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailHeaderView target = this.target;
    // A second unbind throws, because target is cleared before the fields, so each instance can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so that the header no longer refers to its child views.
    target.mTvTitle = null;
    target.mTvAuthor = null;
    target.mTvTime = null;
    target.mTvLook = null;
    target.mTvNewsType = null;
    target.mWvContent = null;
    target.mRvRecommend = null;
    target.rv_download = null;
    target.tv_download_amount = null;
    target.ll_download = null;
  }
}
