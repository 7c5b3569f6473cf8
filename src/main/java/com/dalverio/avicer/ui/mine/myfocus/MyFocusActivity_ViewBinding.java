/*
 * Connects MyFocusActivity's tab indicator and pager to its layout. The one-argument constructor
 * searches the window's decor view. Each view must exist by id with the expected type, and unbind
 * nulls both fields and releases the activity.
 */
package com.dalverio.avicer.ui.mine.myfocus;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyFocusActivity_ViewBinding implements Unbinder {
  private MyFocusActivity target;

  public MyFocusActivity_ViewBinding(MyFocusActivity target) {
    // Starts the search from the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MyFocusActivity_ViewBinding(MyFocusActivity target, View source) {
    this.target = target;

    target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
    target.mVpFans = Utils.findRequiredViewAsType(source, R.id.vp_fans, "field 'mVpFans'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyFocusActivity target = this.target;
    // A repeated unbind throws because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbLayout = null;
    target.mVpFans = null;
  }
}
