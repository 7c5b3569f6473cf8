/*
 * Binds six views of the city-selection screen's layout to fields of the activity and later clears
 * them. The one-argument constructor searches the window's decor view; the two-argument one looks
 * up each id under the given root and assigns the typed view to the matching field. unbind nulls
 * the same six fields and may run only once per binding.
 */
package com.dalverio.avicer.ui.airexperience;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.air.view.SideIndexBar;

public class AirExperienceSelectCityActivity_ViewBinding implements Unbinder {
  private AirExperienceSelectCityActivity target;

  /**
   * The decor view is the search root here, so the activity's content view must already be set or
   * the required lookups below will throw.
   */
  public AirExperienceSelectCityActivity_ViewBinding(AirExperienceSelectCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirExperienceSelectCityActivity_ViewBinding(AirExperienceSelectCityActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source, and the quoted field name is
    // used in that error message.
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source,R.id.rl_content,"field 'rl_content'",RelativeLayout.class);
    target.mSideIndexBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideIndexBar'", SideIndexBar.class);
  }

  @Override
  public void unbind() {
    AirExperienceSelectCityActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_head = null;
    target.mRlSearch = null;
    target.mRvList = null;
    target.mTvCenter = null;
    target.rl_content = null;
    target.mSideIndexBar = null;
  }
}
