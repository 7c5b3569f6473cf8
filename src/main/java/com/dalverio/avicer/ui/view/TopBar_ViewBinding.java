/*
 * Fills TopBar's child view fields by id and wires ibLeft and ibRight clicks to TopBar.onClick;
 * unbind reverses both. The two click views are also kept in this object's own fields, so unbind
 * can still clear their listeners after it has nulled the TopBar fields.
 */
package com.dalverio.avicer.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class TopBar_ViewBinding implements Unbinder {
  private TopBar target;

  private View leftClickView;
  private View rightClickView;

  public TopBar_ViewBinding(TopBar target) {
    // With no separate source, the TopBar itself is searched for the child ids.
    this(target, target);
  }

  public TopBar_ViewBinding(final TopBar target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the id is missing or the view has the wrong
    // type.
    target.ibLeft_close = Utils.findRequiredViewAsType(source, R.id.ibLeft_close, "field 'ibLeft_close'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.ibLeft, "field 'ibLeft' and method 'onClick'");
    target.ibLeft = Utils.castView(view, R.id.ibLeft, "field 'ibLeft'", ImageView.class);
    leftClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibRight, "field 'ibRight' and method 'onClick'");
    target.ibRight = Utils.castView(view, R.id.ibRight, "field 'ibRight'", ImageView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.divier = Utils.findRequiredViewAsType(source, R.id.divier, "field 'divier'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
  }

  @Override
  public void unbind() {
    TopBar target = this.target;
    // A second unbind fails here instead of acting on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibLeft_close = null;
    target.ibLeft = null;
    target.tvTitle = null;
    target.ibRight = null;
    target.divier = null;
    target.tvRight = null;
    target.tv_back = null;

    // This removes whatever listener the view holds now, including one that TopBar set later, not
    // only the debouncing one.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
