/*
 * Assigns SelectVideoImageActivity's two annotated fields from the views with ids vp_data and
 * tb_layout, and clears them again on unbind.
 */
package com.dalverio.avicer.ui.publish;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SelectVideoImageActivity_ViewBinding implements Unbinder {
  private SelectVideoImageActivity target;

  public SelectVideoImageActivity_ViewBinding(SelectVideoImageActivity target) {
    // When no root view is given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectVideoImageActivity_ViewBinding(SelectVideoImageActivity target, View source) {
    this.target = target;

    target.mVpData = Utils.findRequiredViewAsType(source, R.id.vp_data, "field 'mVpData'", NoScrollViewPager.class);
    target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    SelectVideoImageActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpData = null;
    target.mTbLayout = null;
  }
}
