/*
 * Connects AirDetail4Fragment to its inflated layout. The constructor looks up six required views
 * into the fragment's fields and routes clicks on tv_more1 and tv_more2 to onViewClicked through
 * debouncing listeners. unbind reverses this exactly once, nulling the fields and detaching both
 * listeners; a second call throws IllegalStateException.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class AirDetail4Fragment_ViewBinding implements Unbinder {
  private AirDetail4Fragment target;

  /**
   * The clicked views are kept here, not on the fragment, so unbind can still reach them to remove
   * their listeners after the fragment's fields are cleared.
   */
  private View tvMore1View;
  private View tvMore2View;

  public AirDetail4Fragment_ViewBinding(final AirDetail4Fragment target, View source) {
    this.target = target;

    target.rv_list1 = Utils.findRequiredViewAsType(source, R.id.rv_list1, "field 'rv_list1'", RecyclerView.class);
    target.rv_list2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'rv_list2'", RecyclerView.class);
    target.rv_list3 = Utils.findRequiredViewAsType(source, R.id.rv_list3, "field 'rv_list3'", RecyclerView.class);
    target.rl_list1 = Utils.findRequiredViewAsType(source, R.id.rl_list1, "field 'rl_list1'", RelativeLayout.class);
    target.rl_list2 = Utils.findRequiredViewAsType(source, R.id.rl_list2, "field 'rl_list2'", RelativeLayout.class);
    target.rl_list3 = Utils.findRequiredViewAsType(source, R.id.rl_list3, "field 'rl_list3'", RelativeLayout.class);
    View view;
    // The description string names the method that needs this view and ends up in the error thrown
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_more1, "method 'onViewClicked'");
    tvMore1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more2, "method 'onViewClicked'");
    tvMore2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirDetail4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list1 = null;
    target.rv_list2 = null;
    target.rv_list3 = null;
    target.rl_list1 = null;
    target.rl_list2 = null;
    target.rl_list3 = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    tvMore1View.setOnClickListener(null);
    tvMore1View = null;
    tvMore2View.setOnClickListener(null);
    tvMore2View = null;
  }
}
