/*
 * Assigns SelectCov1Fragment's annotated fields from the rv_data and ll_head views under the given
 * root, and clears them on unbind.
 */
package com.dalverio.avicer.ui.publish.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class SelectCov1Fragment_ViewBinding implements Unbinder {
  private SelectCov1Fragment target;

  public SelectCov1Fragment_ViewBinding(SelectCov1Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the view is missing or has
    // a different type.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectCov1Fragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mLlHead = null;
  }
}
