/*
 * Connects AirCirFragment to its inflated layout. The constructor looks up four required views by
 * id and stores them in the fragment's fields. It also puts a debouncing click listener on the add
 * icon that calls onViewClicked. unbind clears those fields and the listener, and it may run only
 * once per binding.
 */
package com.dalverio.avicer.ui.aircir;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.qmui.QMUILinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AirCirFragment_ViewBinding implements Unbinder {
  private AirCirFragment target;

  private View icAirCirAddView;

  public AirCirFragment_ViewBinding(final AirCirFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the fragment layout must contain all four ids.
    target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_air_cir_add, "method 'onViewClicked'");
    icAirCirAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AirCirFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbLayout = null;
    target.mViewPager = null;
    target.mLlHead = null;
    target.ll_search = null;

    icAirCirAddView.setOnClickListener(null);
    icAirCirAddView = null;
  }
}
