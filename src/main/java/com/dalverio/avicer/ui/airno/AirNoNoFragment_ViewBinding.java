/*
 * Binds the three views of AirNoNoFragment's layout to its fields by id, and nulls them on unbind.
 * The constructor must run before the fragment touches those fields. unbind works once per
 * binding.
 */
package com.dalverio.avicer.ui.airno;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AirNoNoFragment_ViewBinding implements Unbinder {
  private AirNoNoFragment target;

  public AirNoNoFragment_ViewBinding(AirNoNoFragment target, View source) {
    this.target = target;

    target.mRvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'mRvHot'", RecyclerView.class);
    target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AirNoNoFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHot = null;
    target.mTbLayout = null;
    target.mViewPager = null;
  }
}
