/*
 * Binds a NewsList1Fragment's tip view and news list from a layout root and later releases them.
 * The constructor fills the fragment's fields once, and unbind must follow at most once.
 */
package com.dalverio.avicer.ui.news.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TipView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;

public class NewsList1Fragment_ViewBinding implements Unbinder {
  private NewsList1Fragment target;

  public NewsList1Fragment_ViewBinding(NewsList1Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type.
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", PowerfulRecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsList1Fragment target = this.target;
    // Nulling target below makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;
    target.mRvNews = null;
  }
}
