// Generated code from Butter Knife. Do not modify!
package com.dalverio.avicer.ui.air.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.air.view.SideIndexBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six views of HangarFragment from the given root view and clears them on unbind; there is
 * only the constructor that takes a source view, so the fragment passes in the view it inflated.
 */
public class HangarFragment_ViewBinding implements Unbinder {
  private HangarFragment target;

  @UiThread
  public HangarFragment_ViewBinding(HangarFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the layout lacks the id or the view has another type, binding
    // fails at once instead of leaving the field null.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    // Looked up as SideIndexBar, so the view with id side_bar must be that class.
    target.mSideIndexBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideIndexBar'", SideIndexBar.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", LinearLayout.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HangarFragment target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are set to null so the fragment holds no views after its view is gone.
    target.mRvList = null;
    target.mTvCenter = null;
    target.mSideIndexBar = null;
    target.rl_content = null;
    target.mRlSearch = null;
    target.ll_head = null;
  }
}
