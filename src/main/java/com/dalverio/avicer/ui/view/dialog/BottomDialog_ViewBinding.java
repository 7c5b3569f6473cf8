/*
 * Binds BottomDialog's three view fields by id and routes clicks on the close icon to
 * onViewClicked, and unbind undoes both. The findRequired helpers throw if a view is missing,
 * naming the field in the message.
 */
package com.dalverio.avicer.ui.view.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class BottomDialog_ViewBinding implements Unbinder {
  private BottomDialog target;

  private View bgCloseView;

  public BottomDialog_ViewBinding(BottomDialog target) {
    // Searches the dialog's decor view, so the content view must be set before binding, as
    // BottomDialog does by calling bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BottomDialog_ViewBinding(final BottomDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bgClose, "field 'bgClose' and method 'onViewClicked'");
    target.bgClose = Utils.castView(view, R.id.bgClose, "field 'bgClose'", ImageView.class);
    bgCloseView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    final BottomDialog target = this.target;
    // Calling unbind a second time throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.bgClose = null;
    target.rv = null;

    bgCloseView.setOnClickListener(null);
    bgCloseView = null;
  }
}
