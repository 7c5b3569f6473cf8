/*
 * Connects DatasHomeActivity's annotated fields and click handler to views found in the layout.
 * The constructor looks up the banner and the list by id, then attaches a debouncing click
 * listener to each of the four tiles that forwards to onViewClicked. unbind reverses this by
 * nulling the activity's fields and detaching the listeners. Required-view lookups throw if an id
 * is missing from the layout.
 */
package com.dalverio.avicer.ui.datas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.youth.banner.Banner;

public class DatasHomeActivity_ViewBinding implements Unbinder {
  private DatasHomeActivity target;

  /**
   * The tile views are kept so that unbind can remove their listeners later.
   */
  private View llDatas1View;
  private View llDatas2View;
  private View llDatas3View;
  private View llDatas4View;

  @UiThread
  public DatasHomeActivity_ViewBinding(DatasHomeActivity target) {
    // Binding against the decor view covers the whole window, so ids anywhere in the activity's
    // content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatasHomeActivity_ViewBinding(final DatasHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_datas1, "method 'onViewClicked'");
    llDatas1View = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens one screen rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_datas2, "method 'onViewClicked'");
    llDatas2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_datas3, "method 'onViewClicked'");
    llDatas3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_datas4, "method 'onViewClicked'");
    llDatas4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DatasHomeActivity target = this.target;
    // unbind may run only once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mRvList = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold the
    // activity through their anonymous listeners.
    llDatas1View.setOnClickListener(null);
    llDatas1View = null;
    llDatas2View.setOnClickListener(null);
    llDatas2View = null;
    llDatas3View.setOnClickListener(null);
    llDatas3View = null;
    llDatas4View.setOnClickListener(null);
    llDatas4View = null;
  }
}
