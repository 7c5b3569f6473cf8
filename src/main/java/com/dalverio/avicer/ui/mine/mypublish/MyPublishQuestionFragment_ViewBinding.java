/*
 * Binds the fragment's RecyclerView and refresh layout from a given root view with Butter Knife
 * helpers, and sets both fields back to null on unbind.
 */
package com.dalverio.avicer.ui.mine.mypublish;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPublishQuestionFragment_ViewBinding implements Unbinder {
  private MyPublishQuestionFragment target;

  public MyPublishQuestionFragment_ViewBinding(MyPublishQuestionFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyPublishQuestionFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.refreshLayout = null;
  }
}
