/*
 * Looks up the three annotated views of FcousFragment by resource id and stores them in its
 * fields. A missing view or one of the wrong type fails with the field name in the message, and
 * unbind clears all three fields.
 */
package com.dalverio.avicer.ui.news.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TipView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FcousFragment_ViewBinding implements Unbinder {
  private FcousFragment target;

  public FcousFragment_ViewBinding(FcousFragment target, View source) {
    this.target = target;

    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FcousFragment target = this.target;
    // A second call to unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;
    target.mRefreshLayout = null;
    target.mRvNews = null;
  }
}
