/*
 * Connects MyPlaneLicenseActivity's annotated fields to views in its layout and sends clicks on
 * the image and the finish button to onViewClicked. Every lookup is required, so the constructor
 * fails if the layout lacks one of the ids and must run after the content view is set. unbind
 * undoes all of this exactly once, nulling each field and removing both click listeners.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class MyPlaneLicenseActivity_ViewBinding implements Unbinder {
  private MyPlaneLicenseActivity target;

  /**
   * Kept in the binding so the listener can be detached in unbind after the target's fields are
   * cleared.
   */
  private View ivImageView;

  private View tvFinishView;

  public MyPlaneLicenseActivity_ViewBinding(MyPlaneLicenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPlaneLicenseActivity_ViewBinding(final MyPlaneLicenseActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    ivImageView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap opens the
    // picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEt1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'mEt1'", EditText.class);
    target.mEt2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'mEt2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClicked'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    tvFinishView = view;
    // The finish button shares onViewClicked with the image; the handler switches on the view id
    // to choose submit or pick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPlaneLicenseActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mIvImage = null;
    target.mEt1 = null;
    target.mEt2 = null;
    target.mTvFinish = null;
    target.ll_bottom = null;
    target.tv_hint = null;

    ivImageView.setOnClickListener(null);
    ivImageView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
