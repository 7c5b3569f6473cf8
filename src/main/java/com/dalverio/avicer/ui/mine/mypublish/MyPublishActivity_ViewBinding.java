/*
 * Looks up MyPublishActivity's indicator, pager, top bar and background image by id and stores
 * them in its fields. It also sends clicks on tv_exchange_bg to onViewClicked. The one-argument
 * constructor searches the activity's window decor view. unbind clears the fields and the listener
 * and throws if called a second time.
 */
package com.dalverio.avicer.ui.mine.mypublish;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyPublishActivity_ViewBinding implements Unbinder {
  private MyPublishActivity target;

  /**
   * Keeps a reference to the clickable view so unbind can detach its listener.
   */
  private View view7f090630;

  public MyPublishActivity_ViewBinding(MyPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPublishActivity_ViewBinding(final MyPublishActivity target, View source) {
    this.target = target;

    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", 
        MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", 
        ViewPager.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", 
        TopBar.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", 
        ImageView.class);
    view7f090630 = Utils.findRequiredView(source, R.id.tv_exchange_bg, "method 'onViewClicked'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap opens the picker only
    // once.
    view7f090630.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbLayout = null;
    target.viewPager = null;
    target.mTopBar = null;
    target.mIvBg = null;

    // Removes the listener, which holds a reference to the activity, from a view that may outlive
    // the binding.
    view7f090630.setOnClickListener(null);
    view7f090630 = null;
  }
}
