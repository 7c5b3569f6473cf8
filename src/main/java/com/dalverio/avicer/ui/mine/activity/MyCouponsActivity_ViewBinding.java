/*
 * Finds the coupon screen's tab strip, pager and title-bar views by id in a root view and stores
 * them in the activity's fields; unbind sets all eight back to null. The constructor without a
 * root searches the activity window's decor view, so the inflated layout must contain every one of
 * these ids. A binding can be cleared only once; a repeated unbind throws.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCouponsActivity_ViewBinding implements Unbinder {
  private MyCouponsActivity target;

  @UiThread
  public MyCouponsActivity_ViewBinding(MyCouponsActivity target) {
    // Delegates to the two-argument constructor with the decor view, the root of the window that
    // holds the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponsActivity_ViewBinding(MyCouponsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing or the found view is not of the
    // stated class, so a layout change that drops or retypes any of these views fails here when
    // the binding is constructed.
    target.tb_layout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tb_layout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.ibLeft = Utils.findRequiredViewAsType(source, R.id.ibLeft, "field 'ibLeft'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_His = Utils.findRequiredViewAsType(source, R.id.tv_His, "field 'tv_His'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rl_titleView = Utils.findRequiredViewAsType(source, R.id.rl_titleView, "field 'rl_titleView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponsActivity target = this.target;
    // The target is read and nulled before the fields are cleared, so the guard sees null on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are cleared so the activity no longer holds references to its views after
    // unbinding.
    target.tb_layout = null;
    target.mViewPager = null;
    target.tv_back = null;
    target.ibLeft = null;
    target.tvTitle = null;
    target.tv_His = null;
    target.tvRight = null;
    target.rl_titleView = null;
  }
}
