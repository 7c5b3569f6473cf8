/*
 * Binds the two annotated views of AirByTypeFragment: the constructor looks each one up by id in
 * the inflated root and assigns it to the fragment's fields. unbind nulls them and forbids a
 * second call.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AirByTypeFragment_ViewBinding implements Unbinder {
  private AirByTypeFragment target;

  public AirByTypeFragment_ViewBinding(AirByTypeFragment target, View source) {
    this.target = target;

    // The Required lookup fails immediately if the layout lacks this id or the view is not the
    // expected type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_fans, "field 'mRvList'", PowerfulRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AirByTypeFragment target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.refreshLayout = null;
  }
}
