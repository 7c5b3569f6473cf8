/*
 * Connects DialogCouponFragment to its layout. The constructor looks up the four annotated views
 * by id and stores them in the fragment's fields, then wires the duihuan and iv_down views to the
 * fragment's duihuan() and onClick(). unbind undoes this once by nulling the fields and detaching
 * both listeners, and a second call throws IllegalStateException.
 */
package com.dalverio.avicer.ui.goods.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DialogCouponFragment_ViewBinding implements Unbinder {
  private DialogCouponFragment target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view7f09010b;

  private View view7f0901d7;

  public DialogCouponFragment_ViewBinding(final DialogCouponFragment target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id or the view is of another type; the string names the field in
    // that error message.
    target.tb_layout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tb_layout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.duihuan, "method 'duihuan'");
    view7f09010b = view;
    // DebouncingOnClickListener ignores repeat taps in quick succession, so a double tap runs
    // duihuan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.duihuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "method 'onClick'");
    view7f0901d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means any later unbind call fails the check above.
    this.target = null;

    target.tb_layout = null;
    target.mViewPager = null;
    target.ll_layout = null;
    target.editText = null;

    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    view7f0901d7.setOnClickListener(null);
    view7f0901d7 = null;
  }
}
