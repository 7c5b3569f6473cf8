/*
 * Assigns AirNoFragment's six view fields from an inflated root view and clears them again in
 * unbind. The constructor must run after the layout exists, and unbind may be called only once.
 */
package com.dalverio.avicer.ui.airno;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.qmui.QMUILinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AirNoFragment_ViewBinding implements Unbinder {
  private AirNoFragment target;

  /**
   * Each lookup throws if the id is missing or the view has the wrong class, so the layout must
   * contain all six views.
   */
  public AirNoFragment_ViewBinding(AirNoFragment target, View source) {
    this.target = target;

    target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", QMUILinearLayout.class);
    target.ll_publish = Utils.findRequiredViewAsType(source, R.id.ll_publish, "field 'll_publish'", LinearLayout.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AirNoFragment target = this.target;
    // A second unbind throws; target is cleared before the fields, so a repeated call fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbLayout = null;
    target.mViewPager = null;
    target.mLlHead = null;
    target.ll_search = null;
    target.ll_publish = null;
    target.rl_content = null;
  }
}
