/*
 * Connects a ProductSelectDialogFragment1 to an already inflated layout. The constructor looks up
 * each required view by id in source and stores it in the matching target field. It also attaches
 * click listeners to four views that forward to the target's reduce, add, submitClicks and
 * closeDialog methods. unbind may run only once per instance and clears every field and listener
 * the constructor set.
 */
package com.dalverio.avicer.ui.goods.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.sku.view.SkuSelectScrollView;

public class ProductSelectDialogFragment1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ProductSelectDialogFragment1 target;

  /**
   * These four fields hold the clickable views only so unbind can remove their listeners; the
   * iv_close view has no target field, so its field here is its only reference.
   */
  private View view2131231110;

  private View view2131231081;

  private View view2131231718;

  private View view2131230934;

  public ProductSelectDialogFragment1_ViewBinding(final ProductSelectDialogFragment1 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout mismatch fails at bind time rather than later as a null field.
    target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'icon'", ImageView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceView'", TextView.class);
    target.priceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'priceOld'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'stock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'iv_reduce' and method 'reduce'");
    // iv_reduce is bound as a TextView despite its name; changing its widget type in the layout
    // means changing this cast and the target's field type together.
    target.iv_reduce = Utils.castView(view, R.id.iv_reduce, "field 'iv_reduce'", TextView.class);
    view2131231110 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // calls reduce once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduce();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'add'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", TextView.class);
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'et_num'", EditText.class);
    target.guigeView = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'guigeView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'submit' and method 'submitClicks'");
    target.submit = Utils.castView(view, R.id.tv_bottom, "field 'submit'", TextView.class);
    view2131231718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClicks();
      }
    });
    target.mTvCaption = Utils.findRequiredViewAsType(source, R.id.tv_caption, "field 'mTvCaption'", TextView.class);
    target.scroll_sku_list = Utils.findRequiredViewAsType(source, R.id.scroll_sku_list, "field 'scroll_sku_list'", SkuSelectScrollView.class);
    // iv_close is looked up only to attach the closeDialog listener; the target gets no field for
    // it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeDialog'");
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    ProductSelectDialogFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_layout = null;
    target.icon = null;
    target.priceView = null;
    target.priceOld = null;
    target.stock = null;
    target.iv_reduce = null;
    target.iv_add = null;
    target.et_num = null;
    target.guigeView = null;
    target.submit = null;
    target.mTvCaption = null;
    target.scroll_sku_list = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the target.
    view2131231110.setOnClickListener(null);
    view2131231110 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    view2131231718.setOnClickListener(null);
    view2131231718 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
  }
}
