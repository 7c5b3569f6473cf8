/*
 * Binds views in a DialogMainFragment layout to the fragment's fields and routes taps on two of
 * them to its handlers. The constructor finds each id under source, assigns the views to target
 * and keeps the two clickable views in fields. unbind later nulls the target's fields and detaches
 * those listeners, and it can run only once.
 */
package com.dalverio.avicer.ui.goods.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class DialogMainFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private DialogMainFragment target;

  private View ivDownView;

  private View tvOtherAddressView;

  public DialogMainFragment_ViewBinding(DialogMainFragment target, View source) {
    this.target = target;

    View view;
    target.rl_dialog = Utils.findRequiredViewAsType(source, R.id.rl_dialog, "field 'rl_dialog'", RelativeLayout.class);
    // The quoted text names the field and method in the error that is raised when the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onClick'");
    target.iv_down = Utils.castView(view, R.id.iv_down, "field 'iv_down'", ImageView.class);
    ivDownView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_address = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rv_address'", RecyclerView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_other_address, "field 'tv_other_address', method 'setRv_select_address', and method 'onClick'");
    target.tv_other_address = Utils.castView(view, R.id.tv_other_address, "field 'tv_other_address'", TextView.class);
    tvOtherAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // On every tap of tv_other_address, setRv_select_address runs first and onClick second.
        target.setRv_select_address();
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogMainFragment target = this.target;
    // A second unbind fails here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_dialog = null;
    target.iv_down = null;
    target.rv_address = null;
    target.ll_address = null;
    target.tv_other_address = null;

    ivDownView.setOnClickListener(null);
    ivDownView = null;
    tvOtherAddressView.setOnClickListener(null);
    tvOtherAddressView = null;
  }
}
